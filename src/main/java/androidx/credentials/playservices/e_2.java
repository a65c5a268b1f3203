/*
 * Deferred call that forwards a captured exception, executor and completer to one of four static
 * helpers when it is invoked as a Kotlin no-argument function. The three-argument constructor
 * fixes the id at 0, while the four-argument one takes the id explicitly.
 */
package androidx.credentials.playservices;

import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import credentials.StoryGroupHolderGetter;

public final class e_2
implements Function0 {
    /**
     * Selector: 0, 1 and 2 are explicit, and any other value reaches the last helper.
     */
    public final int a;
    public final Executor b;
    public final StoryGroupHolderGetter c;
    public final Exception d;

    public e_2(Exception exc, Executor executor, StoryGroupHolderGetter completer) {
        this.a = 0;
        this.d = exc;
        this.b = executor;
        this.c = completer;
    }

    public e_2(Executor executor, StoryGroupHolderGetter completer, Exception exc, int i) {
        this.a = i;
        this.b = executor;
        this.c = completer;
        this.d = exc;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                // Case 0 passes the exception first, unlike the other helpers, which take it last.
                return CredentialProviderPlayServicesImpl.$r8$lambda$I96JcpYfaG8OJdM_2J7UmFIJHiE(this.d, this.b, this.c);
            }
            case 1: {
                return CreateDigitalCredentialController.$r8$lambda$d65dNeHZ_pvudacsyUobMsQHpDY(this.b, this.c, this.d);
            }
            case 2: {
                return CredentialProviderCreateRestoreCredentialController.$r8$lambda$UocC3QxRDoycxx6BMp6avlxBbe4(this.b, this.c, this.d);
            }
        }
        // Default helper, used for ids other than 0 to 2.
        return CredentialProviderGetRestoreCredentialController.$r8$lambda$82BNbyG1HnSoswvjbSpH7RSPSSc(this.b, this.c, this.d);
    }
}
