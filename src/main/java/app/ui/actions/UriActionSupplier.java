/*
 * Deferred call on the stored UriAction: index 0 calls UriAction.k, 1 calls UriAction.e and any
 * other value calls UriAction.c, each given that action, and the result is returned.
 */
package app.ui.actions;

import com.braze.ui.actions.UriAction;

import kotlin.jvm.functions.Function0;

public final class UriActionSupplier implements Function0 {

    public final int index;
    public final UriAction action;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UriAction.k(this.action);
            case 1:
                return UriAction.e(this.action);
            default:
                return UriAction.c(this.action);
        }
    }

    public UriActionSupplier(UriAction uriAction, int i) {
        this.index = i;
        this.action = uriAction;
    }
}
