/*
 * Binds an AudiobooksFragment to its inflated layout. The constructor finds the recycler view, the
 * offline message screen and the downloads button by id, stores them in the fragment's fields, and
 * attaches a click listener that calls startDownloadsActivity. The button view is also kept here
 * so that unbind can detach that listener. unbind clears every bound field and can run only once:
 * a second call finds target null and throws.
 */
package com.briroria.tappingsolution.screens.home.audiobooks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.views.LetterSpacingButton;

public class AudiobooksFragment_ViewBinding implements Unbinder {
    private AudiobooksFragment target;
    private View downloadsButtonView;

    public AudiobooksFragment_ViewBinding(final AudiobooksFragment target, View view) {
        this.target = target;
        target.audiobookRecylerView = Utils.findRequiredViewAsType(view, R.id.audiobookRecyclerView, "field 'audiobookRecylerView'", RecyclerView.class);
        target.audiobookOfflineMessageScreen = Utils.findRequiredView(view, R.id.audiobookOfflineMessageScreen, "field 'audiobookOfflineMessageScreen'");
        // The description names both the field and the click method, so a missing view reports
        // every binding that depends on it.
        View view2 = Utils.findRequiredView(view, R.id.offlineGoToDownloadsButton, "field 'downloadsButton' and method 'startDownloadsActivity'");
        target.downloadsButton = Utils.castView(view2, R.id.offlineGoToDownloadsButton, "field 'downloadsButton'", LetterSpacingButton.class);
        this.downloadsButtonView = view2;
        // The debouncing listener keeps rapid repeated taps from each launching the downloads
        // screen.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startDownloadsActivity();
            }
        });
    }

    @Override
    public void unbind() {
        AudiobooksFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.audiobookRecylerView = null;
        target.audiobookOfflineMessageScreen = null;
        target.downloadsButton = null;
        this.downloadsButtonView.setOnClickListener(null);
        this.downloadsButtonView = null;
    }
}
