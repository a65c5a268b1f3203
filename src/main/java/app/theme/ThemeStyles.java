package app.theme;

import androidx.compose.runtime.u2_2;

import app.provider.ProviderFunction;

public abstract class ThemeStyles {

    public static final u2_2 typography;

    static {
        // The argument 23 is fixed, so typography is built from this one factory, once, when the
        // class loads.
        ProviderFunction defaultFactory = new ProviderFunction(23);
        typography = new u2_2(defaultFactory);
    }
}
