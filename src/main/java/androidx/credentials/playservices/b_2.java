/*
 * Adapts a Play services task failure callback to one of four static handlers, forwarding the
 * captured cancellation signal, executor and completer together with the exception. The id given
 * last to the constructor picks the handler, and nothing is returned to the caller.
 */
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

import credentials.StoryGroupHolderGetter;

public final class b_2
implements OnFailureListener {
    /**
     * Handler selector: 0, 1 and 2 are explicit cases, and any other value uses the handler at the
     * end of onFailure.
     */
    public final int a;
    public final CancellationSignal b;
    public final Executor c;
    public final StoryGroupHolderGetter d;

    public b_2(CancellationSignal signal, Executor executor, StoryGroupHolderGetter completer, int i) {
        this.a = i;
        this.b = signal;
        this.c = executor;
        this.d = completer;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Each case returns right after its call, so only one handler sees the exception.
        switch (this.a) {
            case 0: {
                CredentialProviderPlayServicesImpl.$r8$lambda$Z8tlc7Lp2cNhbHTy0dCxp0FF7rQ(this.b, this.c, this.d, exc);
                return;
            }
            case 1: {
                CreateDigitalCredentialController.$r8$lambda$EDkHaGlP_mHW1RQZYVppmec_1tc(this.b, this.c, this.d, exc);
                return;
            }
            case 2: {
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$ze7d2_rwDYdgQ7CRcUoA7qz8XOk(this.b, this.c, this.d, exc);
                return;
            }
        }
        // Default branch, also taken for ids outside 0 to 2.
        CredentialProviderGetRestoreCredentialController.$r8$lambda$tO6y8ElnBXVfZNoZjI_XJpiQLZI(this.b, this.c, this.d, exc);
    }
}
