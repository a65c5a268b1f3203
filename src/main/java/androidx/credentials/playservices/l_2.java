/*
 * A Kotlin one-argument function that casts its argument to Boolean and forwards it, with the
 * captured cancellation signal, executor and completer, to a static helper whose result it
 * returns.
 */
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import credentials.StoryGroupHolderGetter;

public final class l_2
implements Function1 {
    public final CancellationSignal a;
    public final Executor b;
    public final StoryGroupHolderGetter c;

    public l_2(CancellationSignal signal, Executor executor, StoryGroupHolderGetter completer) {
        this.a = signal;
        this.b = executor;
        this.c = completer;
    }

    @Override
    public final Object invoke(Object object) {
        StoryGroupHolderGetter completer = this.c;
        // A non-Boolean argument fails the cast with ClassCastException; null passes through to
        // the helper.
        Boolean result = (Boolean)object;
        return CredentialProviderPlayServicesImpl.$r8$lambda$pdpGIYvPEfq_hpYnJSMZXGd3BSQ(this.a, this.b, completer, result);
    }
}
