/*
 * Routes taps on the finished-tutorial screen to its activity, with the id picking the action. Id
 * 0 just finishes the activity, ids 1 and 2 pass it to v9.e_2.N and then finish it, and 3 or any
 * other id calls finishOrShare(). Ids 1 and 2 run identical code, as do 3 and the default.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial;

import android.view.View;

public final class FinishedTutorialClickListener implements View.OnClickListener {
    public final int $r8$classId;
    /**
     * The activity that all five branches act on, kept for as long as the listener lives.
     */
    public final FinishedTutorialActivity f$0;

    public FinishedTutorialClickListener(FinishedTutorialActivity activity, int i) {
        this.$r8$classId = i;
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                FinishedTutorialActivity this$0 = this.f$0;
                // Reading the static field forces the class to initialize.
                int clinit = FinishedTutorialActivity.$r8$clinit;
                this$0.finish();
                break;
            case 1:
                FinishedTutorialActivity this$02 = this.f$0;
                int clinit2 = FinishedTutorialActivity.$r8$clinit;
                v9.e_2.N(this$02);
                this$02.finish();
                break;
            case 2:
                FinishedTutorialActivity this$03 = this.f$0;
                int clinit3 = FinishedTutorialActivity.$r8$clinit;
                v9.e_2.N(this$03);
                this$03.finish();
                break;
            case 3:
                FinishedTutorialActivity this$04 = this.f$0;
                int clinit4 = FinishedTutorialActivity.$r8$clinit;
                this$04.finishOrShare();
                break;
            default:
                FinishedTutorialActivity this$05 = this.f$0;
                int clinit5 = FinishedTutorialActivity.$r8$clinit;
                this$05.finishOrShare();
                break;
        }
    }
}
