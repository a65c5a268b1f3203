/*
 * Holds a mode number, a one-argument callback and a keyboard controller in final fields, set once
 * by the constructor. It has no behaviour of its own.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

public final class PlatformHolder
{
    public final int mode;
    public final Function1 callback;
    public final SoftwareKeyboardController controller;

    public PlatformHolder(final Function1 callback, final SoftwareKeyboardController controller, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.controller = controller;
    }
}
