package com.briroria.tappingsolution.screens.onboarding.credentials;

import androidx.compose.ui.platform.k2_2;

import kotlin.jvm.functions.Function1;

/**
 * Plain holder. The constructor takes mode last, and the values are stored unchecked.
 */
public final class PlatformHolder
{
    public final int mode;
    public final Function1 callback;
    public final k2_2 controller;

    public PlatformHolder(final Function1 callback, final k2_2 controller, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.controller = controller;
    }
}
