/*
 * Implements l9.e_2 for the welcome activity. Of its three callbacks only b(int) acts, and a and c
 * are left empty.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial;

public final class WelcomePagerListener implements l9.e_2 {
    public final WelcomeActivity this$0;

    public WelcomePagerListener(WelcomeActivity welcomeActivity) {
        this.this$0 = welcomeActivity;
    }

    @Override // l9.e_2
    public final void a(int i) {
    }

    /**
     * The index is shifted by one before tracking, so 0 is reported as slide 1 and 2 as slide 3.
     */
    @Override // l9.e_2
    public final void b(int i) {
        // Reading the static field forces the class to initialize.
        int clinit = WelcomeActivity.$r8$clinit;
        ((WelcomeViewModel) this.this$0.viewModel$delegate.getValue()).trackSlideViewed(i + 1);
    }

    @Override // l9.e_2
    public final void c(int i, float f) {
    }
}
