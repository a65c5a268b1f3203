/*
 * Creates a static composition local once, when the class is initialized; its default comes from
 * ThunkSupplier(28).
 */
package app.compose.textfield;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import app.eldania.ThunkSupplier;

public abstract class DefaultsHolder {

    public static final StaticProvidableCompositionLocal compositionLocal;

    static {
        ThunkSupplier defaultFactory = new ThunkSupplier(28);
        compositionLocal = new androidx.compose.runtime.StaticProvidableCompositionLocal(defaultFactory);
    }
}
