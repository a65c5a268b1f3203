/*
 * Binds one session card in the progress list and opens the matching screen on tap. bindSession
 * stores the session and position, fills the title and the series or challenge line, tints
 * gradientView with a colour chosen by position and loads the image. When showStress is true it
 * also writes a stress-change message into progressTextView. The whole item view is the click
 * target: onClick logs an analytics event and opens the challenge, single-session or series screen
 * for the stored session, so bindSession must run before the first tap.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.progress.view_holders;

import af.ProgressColors;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.screens.home.challenges.challengesDetails.ChallengesDetailActivity;
import com.briroria.tappingsolution.screens.home.details.SessionDetailsActivity;
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationActivity;
import com.briroria.tappingsolution.screens.webview.WebViewActivity;
import com.squareup.picasso.Picasso;

import ef.ScreenType;

import ji.StringUtils;

import ye.Analytics;

public class ProgressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.ViewIds.itemImage)
    ImageView itemImage;
    @BindView(R.ViewIds.gradientView)
    View gradientView;
    /**
     * Optional: when the layout lacks this view the field is null.
     */
    @Nullable
    @BindView(R.ViewIds.progressTextView)
    TextView progressTextView;
    @BindView(R.ViewIds.seriesTextView)
    TextView seriesTextView;
    @BindView(R.ViewIds.titleTextView)
    TextView titleTextView;

    private int position;
    private Session session;
    private ScreenType source;

    public ProgressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The listener is set once here; the data it uses comes from the latest bindSession.
        itemView.setOnClickListener(this);
    }

    /**
     * Opens a fixed support web page; the clicked view is ignored.
     */
    private void openSupportArticle(View view){
        WebViewActivity.start(itemView.getContext(), "https://support.company.example/hc/en-us/articles/360000554379");
    }

    public void bindSession(Session session, int position, ScreenType source, boolean showStress) {
        final float alpha = ProgressColors.gradientAlpha;
        this.session = session;
        this.position = position;
        this.source = source;
        titleTextView.setText(session.sessionName);
        // The colour depends only on position, via ProgressColors.colorForPosition; the alpha is
        // the shared ProgressColors.gradientAlpha.
        gradientView.setBackgroundColor(MyApp.getInstance().getResources().getColor(ProgressColors.colorForPosition(position)));
        gradientView.setAlpha(alpha);

        // A series title wins over a challenge title. Series gives a mixed-font line at 16sp, so
        // seriesDays 7 and title Calm give "7 Day Calm Series". Otherwise a challenge title shows
        // in caps at 11sp, and with neither the line is hidden.
        if (session.seriesTitle != null && !session.seriesTitle.isEmpty()) {
            CharSequence seriesTextTitle = TextUtils.concat(
                    StringUtils.applyFont(session.seriesDays + " Day ", "fonts/sofia.ttf", 16),
                    StringUtils.applyFont(session.seriesTitle, "fonts/asap_medium.ttf", 16),
                    StringUtils.applyFont(" Series", "fonts/sofia.ttf", 16));
            seriesTextView.setText(seriesTextTitle);
            seriesTextView.setTextSize(16);
            seriesTextView.setVisibility(View.VISIBLE);
        } else if (session.getChallengeTitle() != null && !session.getChallengeTitle().isEmpty()) {
            seriesTextView.setAllCaps(true);
            seriesTextView.setText(session.getChallengeTitle());
            seriesTextView.setTextSize(11);
            seriesTextView.setVisibility(View.VISIBLE);
            // With a challenge day X and session name Y the title becomes "X: Y"; otherwise it
            // stays the plain session name.
            if (session.challengeDay != null && !session.challengeDay.isEmpty()) {
                CharSequence challengeDayTitle = session.challengeDay + ": " + session.sessionName;
                titleTextView.setText(challengeDayTitle);
            } else {
                titleTextView.setText(session.sessionName);
            }
        } else {
            seriesTextView.setVisibility(View.GONE);
        }
        Picasso.get().load(session.sessionImage).into(itemImage);
        // The message needs both start and end stress; when either is missing the no-intensity
        // text is shown instead.
        if (showStress && session.sessionStressDelta != null && session.sessionStressDelta.startStress != null && session.sessionStressDelta.endStress != null) {
            final int startValue = session.sessionStressDelta.startStress,
                    endValue = session.sessionStressDelta.endStress,
                    resultValue = startValue - endValue;
            CharSequence spannableProgressText;
            View.OnClickListener clickListener;
            switch (session.sessionStressDelta.getSessionIntensity()) {
                case UNCHANGED:
                    final String unchangedLabel = String.format(itemView.getContext().getString(R.string.unchanged_stress), startValue);
                    // spanRange covers the last 24 characters of the label. styleRange covers
                    // characters 33 up to 34, or up to 35 when startValue is 10, the one value
                    // this case widens for.
                    spannableProgressText = StringUtils.styleRange(StringUtils.spanRange(unchangedLabel, unchangedLabel.length() - 24, unchangedLabel.length()), 33, startValue == 10 ? 35 : 34);
                    // Unchanged and increased stress both make the text open the support page on
                    // tap.
                    clickListener = view -> openSupportArticle(view);
                    progressTextView.setText(spannableProgressText);
                    progressTextView.setOnClickListener(clickListener);
                    break;

                case INCREASED:
                    final String increaseStressLabel = itemView.getContext().getString(R.string.increased_stress);
                    spannableProgressText = StringUtils.spanRange(increaseStressLabel, increaseStressLabel.length() - 24, increaseStressLabel.length());
                    clickListener = view -> openSupportArticle(view);
                    progressTextView.setText(spannableProgressText);
                    progressTextView.setOnClickListener(clickListener);
                    break;

                case REDUCED:
                    final String reducedLabel = String.format(itemView.getContext().getString(R.string.reduced_stress), startValue, endValue, resultValue);
                    // The ranges come from digit counts. With start 8, end 3 and result 5,
                    // spanRange covers the last 9 characters ("5 points!"), the first styleRange
                    // covers 33 to 34 for the start value and the second covers 40 to 41 for the
                    // end value, 6 characters further on.
                    spannableProgressText = StringUtils.styleRange(StringUtils.styleRange(StringUtils.spanRange(reducedLabel, reducedLabel.length() - (String.valueOf(resultValue) + " points!").length(), reducedLabel.length()),
                            33, 33 + String.valueOf(startValue).length()), 33 + String.valueOf(startValue).length() + 6, 33 + String.valueOf(startValue).length() + 6 + String.valueOf(endValue).length());
                    progressTextView.setText(spannableProgressText);
                    // No link here, so a listener left from a recycled bind is cleared.
                    progressTextView.setOnClickListener(null);
                    break;
            }
        } else {
            // When showStress is false, progressTextView is left as a previous bind set it.
            if (showStress) {
                progressTextView.setText(itemView.getContext().getString(R.string.progress_no_intensity));
                progressTextView.setOnClickListener(null);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The event carries the session name.
        Analytics.getInstance().trackEvent("My Progress Clicks", this.session.sessionName);
        // A challenge flag or a positive challengeId opens the challenge screen by id. Otherwise a
        // session without a series opens its details with the stored position, and one with a
        // series opens the sorted series.
        if (session.isChallenge() || session.challengeId > 0) {
            ChallengesDetailActivity.startById(itemView.getContext(), this.session.challengeId);
        } else {
            if (session.series == null)
                SessionDetailsActivity.start(itemView.getContext(), this.session, this.position);
            else
                MultiMeditationActivity.start(itemView.getContext(), this.session.series.toSeriesSorted(), "series", this.session.categoryTitle);
        }
    }
}
