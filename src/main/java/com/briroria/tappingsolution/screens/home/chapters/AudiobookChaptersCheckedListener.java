/*
 * Forwards each toggle of a compound button to the chapters activity's view model, saving the new
 * checked state against the subcategory id of the audiobook the activity holds at that moment.
 */
package com.briroria.tappingsolution.screens.home.chapters;

import android.widget.CompoundButton;

import com.briroria.tappingsolution.models.tapping.TappingSubCategory;
import com.briroria.tappingsolution.utils.AppUtils;

public final class AudiobookChaptersCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AudiobookChaptersActivity activity;

    public AudiobookChaptersCheckedListener(AudiobookChaptersActivity audiobookChaptersActivity) {
        this.activity = audiobookChaptersActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int initFlag = AudiobookChaptersActivity.INIT_FLAG;
        AudiobookChaptersActivity audiobookChaptersActivity = this.activity;
        AudiobookChaptersViewModel viewModel = audiobookChaptersActivity.getViewModel();
        // The audiobook is read at every change rather than at construction, so a later swap on
        // the activity is picked up. When it is null, a null id goes to intOrZero instead of a
        // dereference failing.
        TappingSubCategory tappingSubCategory = audiobookChaptersActivity.audiobook;
        viewModel.setSkipAudiobookTapping(AppUtils.intOrZero(tappingSubCategory != null ? tappingSubCategory.getSubcategoryId() : null), isChecked);
    }
}
