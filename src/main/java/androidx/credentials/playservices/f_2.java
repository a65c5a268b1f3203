/*
 * Runnable that calls one of thirteen static helpers, each given only the captured completer. The
 * id passed to the constructor picks the helper, so one class covers many small tasks that can be
 * handed to an executor. Nothing else is stored, and run returns nothing.
 */
package androidx.credentials.playservices;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

import credentials.StoryGroupHolderGetter;

public final class f_2
implements Runnable {
    /**
     * Selector for run: ids 0 through 11 map to explicit cases, and every other value runs the
     * helper at the end.
     */
    public final int a;
    /**
     * Completer passed as the only argument to whichever helper runs.
     */
    public final StoryGroupHolderGetter b;

    public f_2(StoryGroupHolderGetter completer, int i) {
        this.a = i;
        this.b = completer;
    }

    @Override
    public final void run() {
        // Cases 0 to 7 call helpers on CredentialProviderPlayServicesImpl, 8 and 9 on
        // CreatePublicKeyCredentialController, 10 on GetCredentialController and 11 on
        // ResponseUtils.Companion.
        switch (this.a) {
            case 0: {
                CredentialProviderPlayServicesImpl.$r8$lambda$e26_TJ45BetGQtJZIcAQ5s9rm3c(this.b);
                return;
            }
            case 1: {
                CredentialProviderPlayServicesImpl.$r8$lambda$v2_cK85gsZZQw32xnN1qU13GbKQ(this.b);
                return;
            }
            case 2: {
                CredentialProviderPlayServicesImpl.$r8$lambda$eKxW_gs1lUPICybr1syVFaQsVp0(this.b);
                return;
            }
            case 3: {
                CredentialProviderPlayServicesImpl.$r8$lambda$Qhj5bSmYMsKY2IK3G30xvMhtcXQ(this.b);
                return;
            }
            case 4: {
                CredentialProviderPlayServicesImpl.$r8$lambda$hCjUIdJpkFZZ_R4jPEVDfW9xTXk(this.b);
                return;
            }
            case 5: {
                CredentialProviderPlayServicesImpl.$r8$lambda$v5kLi_w59Ybz8Cu6DmJc3hm3YW4(this.b);
                return;
            }
            case 6: {
                CredentialProviderPlayServicesImpl.$r8$lambda$ZmeORH0b9a1FJ17DY04w0WU6DDE(this.b);
                return;
            }
            case 7: {
                CredentialProviderPlayServicesImpl.$r8$lambda$27hAKj8hhFiHQnNA1lTKsiG_Oxw(this.b);
                return;
            }
            case 8: {
                CreatePublicKeyCredentialController.$r8$lambda$H8m58jFF48xOVIW7wbb_qAohYTk(this.b);
                return;
            }
            case 9: {
                CreatePublicKeyCredentialController.$r8$lambda$EktFgG8fKJBAiksRwFhMIhMprWQ(this.b);
                return;
            }
            case 10: {
                GetCredentialController.$r8$lambda$Pk2aOlFyA3EIck7KXp7BpFKY4Os(this.b);
                return;
            }
            case 11: {
                ResponseUtils.Companion.$r8$lambda$A06gwChzcFuhXsKmyMy0CkBHQxI(this.b);
                return;
            }
        }
        // Fallback for any id outside 0 to 11, including negative ones.
        SignalCredentialStateController.$r8$lambda$b3puoOwGj3hPeeVU7q4sQGzSAjA(this.b);
    }
}
