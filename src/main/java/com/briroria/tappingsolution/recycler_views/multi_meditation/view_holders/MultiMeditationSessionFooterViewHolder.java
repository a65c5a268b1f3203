/*
 * Footer row of the multi-meditation list that shows a styled prompt and forwards taps on its
 * refresher layout to the screen listener. bind stores the listener and rebuilds the prompt text.
 * The click handler is wired up by the generated binding and calls that listener, so bind must run
 * before the first tap.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationListener;
import com.briroria.tappingsolution.utils.TextStyler;

public class MultiMeditationSessionFooterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.refresherLinearLayout) LinearLayout refresherLinearLayout;
    @BindView(R.id.tapHereTextView) TextView tapHereTextView;
    private MultiMeditationListener listener;

    public MultiMeditationSessionFooterViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    private void setTapHereText() {
        // Styles the last four characters of the text.
        SpannableString spannableString = TextStyler.styleRange(
                R.string.review_how_to_tap_here,
                MyApp.getAppContext().getResources().getString(R.string.review_how_to_tap_here).length() - 4,
                MyApp.getAppContext().getResources().getString(R.string.review_how_to_tap_here).length()
        );

        tapHereTextView.setText(spannableString);
    }

    /**
     * Sets the listener and the prompt text again on every bind, so a recycled footer always shows
     * freshly styled text.
     */
    public void bind(MultiMeditationListener listener) {
        this.listener = listener;
        setTapHereText();
    }

    @OnClick(R.id.refresherLinearLayout)
    public void startTappingBasics() {
        // Requires bind to have set the listener first, since it is called without a null check.
        listener.onTappingBasicsClicked();
    }
}
