/*
 * Returns, each time it is invoked, one of three view-model objects taken from the wrapped
 * activity, choosing which by a kind number fixed at construction. Nothing is cached, so every
 * call asks the activity again.
 */
package com.briroria.tappingsolution.screens.home.chapters;

import kotlin.jvm.functions.Function0;

public final class AudiobookChaptersViewModelSource implements Function0 {
    public final int kind;
    public final AudiobookChaptersActivity activity;

    public AudiobookChaptersViewModelSource(AudiobookChaptersActivity audiobookChaptersActivity, int kind) {
        this.kind = kind;
        this.activity = audiobookChaptersActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 gives the default provider factory and kind 1 the view-model store. Every other
        // value, such as 2 or 7, falls through to the creation extras.
        switch (this.kind) {
            case 0:
                AudiobookChaptersActivity audiobookChaptersActivity = this.activity;
                return audiobookChaptersActivity.getDefaultViewModelProviderFactory();
            case 1:
                AudiobookChaptersActivity audiobookChaptersActivity2 = this.activity;
                return audiobookChaptersActivity2.getViewModelStore();
            default:
                AudiobookChaptersActivity audiobookChaptersActivity3 = this.activity;
                return audiobookChaptersActivity3.getDefaultViewModelCreationExtras();
        }
    }
}
