/*
 * A Kotlin one-argument function that takes a Void result, which can only be null, and passes it
 * with the captured cancellation signal, executor and completer to a static helper, returning that
 * helper's result.
 */
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import credentials.StoryGroupHolderGetter;

public final class h_2
implements Function1 {
    public final CancellationSignal a;
    public final Executor b;
    public final StoryGroupHolderGetter c;

    public h_2(CancellationSignal signal, Executor executor, StoryGroupHolderGetter completer) {
        this.a = signal;
        this.b = executor;
        this.c = completer;
    }

    @Override
    public final Object invoke(Object object) {
        StoryGroupHolderGetter completer = this.c;
        Void result = (Void)object;
        return CredentialProviderPlayServicesImpl.$r8$lambda$CkXA6uyZF5r3Uy4uE_kF2MrG3TY(this.a, this.b, completer, result);
    }
}
