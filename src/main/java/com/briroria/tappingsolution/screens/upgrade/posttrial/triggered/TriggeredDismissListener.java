/*
 * On a dialog button press, dismisses the dialog and then moves the triggered post-trial view
 * model toward closing. contentState gets PostTrialBack.instance, and screenState then gets a new
 * Finish(true).
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered;

import android.content.DialogInterface;

import com.briroria.tappingsolution.screens.upgrade.posttrial.Finish;
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialBack;

import kotlinx.coroutines.flow.x0_2;

public final class TriggeredDismissListener implements DialogInterface.OnClickListener {
    public final TriggeredPostFreeTrialUpgradeActivity activity;

    public TriggeredDismissListener(TriggeredPostFreeTrialUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        TriggeredPostFreeTrialUpgradeViewModel viewModel = activity.getViewModel();
        // Both updates run in this fixed order on every press, content before screen; the button
        // index in which is not read.
        x0_2 mutableStateFlow = viewModel.contentState;
        PostTrialBack postTrialBack = PostTrialBack.instance;
        mutableStateFlow.getClass();
        mutableStateFlow.k(null, postTrialBack);
        x0_2 mutableStateFlow2 = viewModel.screenState;
        Finish value = new Finish(true);
        mutableStateFlow2.getClass();
        mutableStateFlow2.k(null, value);
    }
}
