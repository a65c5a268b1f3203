/*
 * Supplies one of three view model inputs from the stored activity, chosen by index: 0 gives its
 * default provider factory, 1 its view model store, and any other value its default creation
 * extras. Each call reads the activity again and caches nothing.
 */
package app.onboarding;

import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSuppliers implements Function0 {

    public final int index;
    public final CredentialsActivity activity;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    public ViewModelSuppliers(CredentialsActivity credentialsActivity, int i) {
        this.index = i;
        this.activity = credentialsActivity;
    }
}
