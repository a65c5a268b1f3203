/*
 * Provides the two nested composable bodies of the library screen. Kind 0 builds a kind 1 instance
 * for the same fragment and passes it, through c1.g_2.d with key 875453755, to AppThemeFromPrefs.
 * Kind 1 takes the view model from the fragment's viewModelLazy and calls LibraryScreen with it.
 * Both kinds skip their group when shouldExecute returns false.
 */
package com.briroria.tappingsolution.screens.home.library;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class LibraryScreenContent implements Function2 {
    public final int kind;
    public final LibraryFragment fragment;

    public LibraryScreenContent(LibraryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is tested, so any other kind, including 1, takes the default branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                boolean changed = (flags & 3) != 2;
                int flag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flag)) {
                    // Wraps the library screen in the app theme.
                    Function2 content = new LibraryScreenContent(this.fragment, 1);
                    AppTheme.INSTANCE.AppThemeFromPrefs(false, false, c1.g_2.d(875453755, content, composer), composer, 384, 3);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                boolean changed = (flags & 3) != 2;
                int flag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flag)) {
                    // viewModelLazy is read here, on each run that passes the shouldExecute check, not in the
                    // constructor.
                    LibraryComposables.LibraryScreen(this.fragment.viewModelLazy.getValue(), composer, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
