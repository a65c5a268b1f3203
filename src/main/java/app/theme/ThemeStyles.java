package app.theme;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import app.provider.ProviderFunction;

public abstract class ThemeStyles {

    public static final StaticProvidableCompositionLocal typography;

    static {
        // The argument 23 is fixed, so typography is built from this one factory, once, when the
        // class loads.
        ProviderFunction defaultFactory = new ProviderFunction(23);
        typography = new androidx.compose.runtime.StaticProvidableCompositionLocal(defaultFactory);
    }

    /** The same local under the name the buttons read their colours by. */
    public static final StaticProvidableCompositionLocal LocalColors = typography;

    /** And under the name email setup's done button reads them by. */
    public static final StaticProvidableCompositionLocal localColors = typography;
}
