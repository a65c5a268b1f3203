/*
 * Defers a call to one of ten static helpers until it is invoked as a Kotlin no-argument function,
 * passing each helper the same captured executor and completer. The integer id fixed at
 * construction chooses the helper. The instance holds no other state, so invoking it again repeats
 * the same call.
 */
package androidx.credentials.playservices;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import credentials.StoryGroupHolderGetter;

public final class a_2
implements Function0 {
    /**
     * Selector for invoke: 0 to 8 name specific helpers, and every other value, negatives
     * included, falls through to the final helper.
     */
    public final int a;
    /**
     * Executor handed unchanged as the first argument to whichever helper runs.
     */
    public final Executor b;
    /**
     * Completer handed as the second argument; invoke returns whatever the chosen helper returns.
     */
    public final StoryGroupHolderGetter c;

    public a_2(Executor executor, StoryGroupHolderGetter completer, int i) {
        this.a = i;
        this.b = executor;
        this.c = completer;
    }

    @Override
    public final Object invoke() {
        // The id picks which captured lambda this instance stands for.
        switch (this.a) {
            case 0: {
                return CredentialProviderPlayServicesImpl.$r8$lambda$xrkLPQ171M9o_LLsi3Kz8A_1kSE(this.b, this.c);
            }
            case 1: {
                return CredentialProviderPlayServicesImpl.$r8$lambda$xgrl6ZZEG6yNGAU_HQNbfaxXN8I(this.b, this.c);
            }
            case 2: {
                return CredentialProviderPlayServicesImpl.$r8$lambda$deaEx7cFJz8WB4dww9fPUSax2YE(this.b, this.c);
            }
            case 3: {
                return CredentialProviderPlayServicesImpl.$r8$lambda$VsxIaY9CMEklHrOXk5cdkiRsqcE(this.b, this.c);
            }
            case 4: {
                return CredentialProviderPlayServicesImpl.$r8$lambda$mCecmz7sSDa7vQZdPoDQHAX0H3U(this.b, this.c);
            }
            case 5: {
                return CredentialProviderPlayServicesImpl.$r8$lambda$NFvwqGaQl8vK3ul8X_0RI454oIM(this.b, this.c);
            }
            case 6: {
                return CreatePublicKeyCredentialController.$r8$lambda$zkGnpDDNsVFwHCJOiX_5XJVtI70(this.b, this.c);
            }
            case 7: {
                return CreatePublicKeyCredentialController.$r8$lambda$yvnKpwglMNiBQxT4pAHzT8tD_Fs(this.b, this.c);
            }
            case 8: {
                return GetCredentialController.$r8$lambda$egT11jQPPywk25a7Okkh__7Vf4U(this.b, this.c);
            }
        }
        // Reached for ids outside 0 to 8, so an unexpected id is not rejected but routed to this
        // helper.
        return ResponseUtils.Companion.$r8$lambda$Rj_QcAAEo31zdXJsqOqntcts71A(this.b, this.c);
    }
}
