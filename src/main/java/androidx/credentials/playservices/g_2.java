/*
 * Runnable that passes a captured completer and exception to one of four static helpers, chosen by
 * the id given to the constructor.
 */
package androidx.credentials.playservices;

import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import credentials.StoryGroupHolderGetter;

public final class g_2
implements Runnable {
    /**
     * Selector: 0, 1 and 2 pick explicit helpers, and other values run the last one.
     */
    public final int a;
    public final StoryGroupHolderGetter b;
    /**
     * Exception forwarded as the second argument; it is stored as given, so a null here reaches
     * the helper as null.
     */
    public final Exception c;

    public g_2(StoryGroupHolderGetter completer, Exception exc, int i) {
        this.a = i;
        this.b = completer;
        this.c = exc;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(this.b, this.c);
                return;
            }
            case 1: {
                CreateDigitalCredentialController.$r8$lambda$6AHM4Ecq_jSoj6uE8tvEtNKfUB4(this.b, this.c);
                return;
            }
            case 2: {
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$_grL4I3hEFlp7E_aiVKZRHqZH9s(this.b, this.c);
                return;
            }
        }
        // Fallback for ids other than 0 to 2.
        CredentialProviderGetRestoreCredentialController.$r8$lambda$hHHRU_r8yQ6pC85WTLEcbfy_LJY(this.b, this.c);
    }
}
