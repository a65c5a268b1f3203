/*
 * Handles a dialog's dismissal by asking the chapters activity's view model to check free-trial
 * eligibility, handing it a new AudiobookChaptersCallback on the same activity. The kind fixed at
 * construction only chooses the kind number of that follow-up callback. The eligibility call
 * itself is the same in every branch.
 */
package com.briroria.tappingsolution.screens.home.chapters;

import com.briroria.tappingsolution.utils.DialogCallback;

public final class AudiobookChaptersCallback2 implements DialogCallback {
    public final int kind;
    public final AudiobookChaptersActivity activity;

    public AudiobookChaptersCallback2(AudiobookChaptersActivity audiobookChaptersActivity, int kind) {
        this.kind = kind;
        this.activity = audiobookChaptersActivity;
    }

    @Override // com.briroria.tappingsolution.utils.DialogCallback
    public final void onDismissed() {
        int kind = this.kind;
        AudiobookChaptersActivity audiobookChaptersActivity = this.activity;
        // Kind 0 maps to follow-up kind 2 and kind 1 to kind 4. Any other value, for example 5,
        // maps to kind 0.
        switch (kind) {
            case 0:
                int initFlag = AudiobookChaptersActivity.INIT_FLAG;
                audiobookChaptersActivity.getViewModel().checkFreeTrialEligibility(new AudiobookChaptersCallback(audiobookChaptersActivity, 2));
                break;
            case 1:
                int initFlag2 = AudiobookChaptersActivity.INIT_FLAG;
                audiobookChaptersActivity.getViewModel().checkFreeTrialEligibility(new AudiobookChaptersCallback(audiobookChaptersActivity, 4));
                break;
            default:
                int initFlag3 = AudiobookChaptersActivity.INIT_FLAG;
                audiobookChaptersActivity.getViewModel().checkFreeTrialEligibility(new AudiobookChaptersCallback(audiobookChaptersActivity, 0));
                break;
        }
    }
}
