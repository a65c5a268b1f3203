/*
 * A Kotlin one-argument function that receives a ClearCredentialStateResponse and passes it, with
 * the captured cancellation signal, executor and completer, to a static helper, returning that
 * helper's result.
 */
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import credentials.StoryGroupHolderGetter;

public final class c_2
implements Function1 {
    public final CancellationSignal a;
    public final Executor b;
    public final StoryGroupHolderGetter c;

    public c_2(CancellationSignal signal, Executor executor, StoryGroupHolderGetter completer) {
        this.a = signal;
        this.b = executor;
        this.c = completer;
    }

    @Override
    public final Object invoke(Object object) {
        StoryGroupHolderGetter completer = this.c;
        // The cast throws ClassCastException if invoke is given a non-null object of another type;
        // null passes through to the helper.
        ClearCredentialStateResponse response = (ClearCredentialStateResponse)object;
        return CredentialProviderPlayServicesImpl.$r8$lambda$nLqf08e3fIgSrrhjRatjutfw5fE(this.a, this.b, completer, response);
    }
}
