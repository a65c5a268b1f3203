package app.compose.textfield;

import androidx.compose.runtime.u2_2;

import app.eldania.ThunkSupplier;

public abstract class DefaultsHolder {

    public static final u2_2 compositionLocal;

    static {
        // Built once when the class loads. Every reader shares this single instance.
        ThunkSupplier defaultFactory = new ThunkSupplier(28);
        compositionLocal = new u2_2(defaultFactory);
    }
}
