/*
 * Header row of a series screen showing the title, a collapsible description, the author, and
 * favourite, share and download buttons. bind stores the series and listener, then fills the
 * title, description, author and favourite icon. The list owner calls updateDownloadButton and
 * showDownloadProgress separately to reflect download state. Per-holder flags track whether the
 * description is expanded, whether the series is a favourite and whether a share is in progress,
 * and the click handlers read and flip them. Several handlers read series, so they rely on bind
 * having run first.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.analytics.PopupSource;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.constants.MediaTypes;
import com.briroria.tappingsolution.enums.TriggeringFeature;
import com.briroria.tappingsolution.managers.DownloadManager;
import com.briroria.tappingsolution.managers.PermissionManager;
import com.briroria.tappingsolution.managers.SubscriptionManager;
import com.briroria.tappingsolution.models.author.Author;
import com.briroria.tappingsolution.models.meditations.MeditationsGeneric;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.series.Series;
import com.briroria.tappingsolution.models.tapping.TappingMedia;
import com.briroria.tappingsolution.repositories.SessionRepository;
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationListener;
import com.briroria.tappingsolution.screens.upgrade.TriggeredFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeActivity;
import com.briroria.tappingsolution.usecases.FreeTrialEligible;
import com.briroria.tappingsolution.utils.DialogUtils;
import com.briroria.tappingsolution.utils.ScreenMetrics;
import com.briroria.tappingsolution.utils.ImageLoader;
import com.briroria.tappingsolution.utils.TextStyler;
import com.briroria.tappingsolution.utils.ShareUtils;
import com.briroria.tappingsolution.utils.TextMeasurer;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import tracking.AmplitudeManager;
import tracking.AnalyticsEvents;
import tracking.AnalyticsTracker;
import tracking.AppSettings;
import callbacks.ResultCallback;

import kotlin.Unit;

public class MultiMeditationSessionHeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.titleTextView) TextView titleTextView;
    @BindView(R.id.downloadButtonView) LinearLayout downloadButtonView;
    @BindView(R.id.downloadButtonImageView) ImageView downloadButtonImageView;
    @BindView(R.id.downloadButtonTextView) TextView downloadButtonTextView;
    @BindView(R.id.downloadProgressBar) ProgressBar downloadProgressBar;
    @BindView(R.id.favoriteButtonView) LinearLayout favoriteButtonView;
    @BindView(R.id.favoriteButtonImageView) ImageView favoriteButtonImageView;
    @BindView(R.id.shareButtonView) LinearLayout shareButtonView;
    @BindView(R.id.shareButtonImageView) ImageView shareButtonImageView;
    @BindView(R.id.descriptionTextView) TextView descriptionTextView;
    @BindView(R.id.readMoreTextView) TextView readMoreTextView;
    @BindView(R.id.authorImageView) ImageView authorImageView;
    @BindView(R.id.authorTextView) TextView authorTextView;
    /**
     * Description state toggled by read; starts collapsed.
     */
    private boolean expanded = false;
    /**
     * Local favourite state. A click flips it before the repository replies.
     */
    private boolean favorite = false;
    /**
     * Latch that blocks overlapping shares: cleared when a share starts and set again by either
     * share callback.
     */
    private Boolean shareEnabled = true;
    private Series series;
    private MultiMeditationListener listener;

    public MultiMeditationSessionHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Looks for an entry in the repository's favourites whose media id equals this series' id. It
     * returns false when the series has no id, when the favourites are missing or empty, or when
     * the series has no sessions. Only a matching id returns true.
     */
    private boolean containsSeriesMedia() {
        MeditationsGeneric meditationsGeneric = SessionRepository.getInstance().getFavorites();
        boolean hasSeriesData = series != null && series.sessions != null && !series.sessions.isEmpty();
        if (series != null && series.seriesId == null) {
            return false;
        }
        if (meditationsGeneric != null && SessionRepository.getInstance().getFavorites().isNotEmpty() && hasSeriesData) {
            if (meditationsGeneric.objects != null) {
                for (TappingMedia tappingMedia : meditationsGeneric.objects) {
                    if (tappingMedia.getMediaId() == series.seriesId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Must run before updateDescription and the click handlers, all of which read the stored
     * series.
     */
    public void bind(Series series, MultiMeditationListener listener) {
        this.series = series;
        this.listener = listener;
        bindSeriesData();
    }

    public void collapseDescription() {
        // Three visible lines match the threshold updateDescription uses to decide whether the
        // read-more link appears.
        descriptionTextView.setMaxLines(3);
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        readMoreTextView.setText(2132017914);
    }

    public void expandDescription() {
        // Integer.MAX_VALUE lifts the line limit. Clearing the ellipsis stops truncation of the
        // now unlimited text.
        descriptionTextView.setMaxLines(Integer.MAX_VALUE);
        descriptionTextView.setEllipsize(null);
        readMoreTextView.setText(2132017913);
    }

    /**
     * Receives the eligibility result. Eligible users get the triggered free-trial screen tagged
     * with the series feature, and others get the plain upgrade screen. Both use the same source
     * tag. It returns Unit because it is passed as a Kotlin function value.
     */
    private Unit openUpgrade(Boolean fromTrial) {
        if (fromTrial) {
            TriggeredFreeTrialUpgradeActivity.Companion.start(
                    itemView.getContext(),
                    "from_session",
                    TriggeringFeature.SERIES
            );
        } else {
            UpgradeActivity.Companion.start(itemView.getContext(), "from_session");
        }
        return Unit.INSTANCE;
    }

    /**
     * Starts the eligibility check and hands its result to openUpgrade through a method reference.
     */
    private void checkFreeTrial() {
        FreeTrialEligible freeTrialEligible = new FreeTrialEligible();
        freeTrialEligible.checkEligibility(
                this::openUpgrade
        );
    }

    private void bindSeriesData() {
        // Set title
        SpannableStringBuilder concatenatedTitleMessage = new SpannableStringBuilder(
                itemView.getContext().getResources().getString(
                        2132017377,
                        series.seriesDays,
                        series.seriesTitle
                )
        );
        concatenatedTitleMessage.append(
                TextStyler.applyFont(
                        " " + itemView.getContext().getString(2132017992),
                        "fonts/sofia.ttf",
                        28
                )
        );
        // Concatenating one item returns it as a CharSequence and keeps the spans built above.
        CharSequence mainTitleText = TextUtils.concat(
                concatenatedTitleMessage
        );
        titleTextView.setText(mainTitleText);
        // Set Description
        updateDescription();
        // Set Author Info
        if (!series.getSeriesAuthorImage().isEmpty()) {
            ImageLoader.loadAuthorImage(authorImageView, series.getSeriesAuthorImage());
            authorTextView.setText(series.getSeriesAuthor());
        }
        // Set Favorite
        if (series != null) {
            // Boolean.TRUE.equals treats a null isFavorite as not a favourite.
            favorite = Boolean.TRUE.equals(series.isFavorite());
        } else {
            favorite = containsSeriesMedia();
        }


        // Setting the icon from the flag keeps later clicks, which swap the icon according to the
        // flag, consistent with what is shown.
        int favoriteIcon = favorite ? 2131231221 : 2131231224;
        favoriteButtonImageView.setImageResource(favoriteIcon);
    }

    @OnClick(R.id.readMoreTextView)
    public void read() {
        // The flag is updated together with the view change so the next tap reverses it.
        if (!expanded) {
            expanded = true;
            expandDescription();
        } else {
            expanded = false;
            collapseDescription();
        }
    }

    @OnClick({R.id.authorTextView, R.id.authorImageView})
    public void onAuthorInfoClicked() {
        // Each link of the chain is checked before use. The author object comes from the first
        // session, while the emptiness check is on the series-level author name.
        if (itemView.getContext() != null && series != null && series.sessions != null && !series.sessions.isEmpty() && series.sessions.get(0).sessionAuthor != null && !series.getSeriesAuthor().isEmpty()) {
            Author author = series.sessions.get(0).sessionAuthor;
            if (author != null) {
                DialogUtils.showAuthorDialog(itemView.getContext(), author);
            }
        }
    }

    @OnClick(R.id.favoriteButtonView)
    public void onFavoriteClicked() {
        if (series != null) {
            Integer seriesId = series.seriesId;
            String seriesTitle = series.seriesTitle;
            if (seriesId != null && seriesTitle != null) {
                // Tracks the intended new state, !favorite, before anything changes, and only when
                // both id and title exist.
                AmplitudeManager.getInstance().trackFavoriteToggled(
                        seriesId,
                        seriesTitle,
                        !favorite
                );
            }
        }

        // Updates the local settings entry keyed by title and the icon, then flips the flag before
        // the request, so the request carries the new state. For example, a flag of false adds the
        // title, shows the favourite icon, sets the flag to true and sends true.
        if (favorite) {
            AppSettings.getInstance().removeFavorite(series.seriesTitle);
            favoriteButtonImageView.setImageResource(2131231224);
        } else {
            AppSettings.getInstance().addFavorite(series.seriesTitle);
            favoriteButtonImageView.setImageResource(2131231221);
        }

        favorite = !favorite;

        Integer seriesId = series != null ? series.seriesId : null;
        if (seriesId != null) {
            SessionRepository.getInstance()
                    .updateFavorite(seriesId, MediaTypes.SERIES, favorite, new ResultCallback<Boolean, Error>() {
                        @Override
                        public void onError(Error error) {
                            if (error != null) {
                                // Errors are only logged, and the flag keeps the new state.
                                LogInstrumentation.e("MMSessionHeaderVH", "Error: " + error.getMessage(), error);
                            }
                        }

                        @Override
                        public void onSuccess(Boolean success) {
                            // A null result is treated the same as false.
                            if (success == null || !success) {
                                // If the series favorite toggle failed then toggle it back.
                                favorite = !favorite;
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.shareButtonView)
    public void onShareClicked() {
        // The first tap clears the latch and goes on, and later taps return early until a callback
        // restores it. This allows only one share at a time.
        if (shareEnabled) {
            shareEnabled = false;
        } else {
            return;
        }
        // The sharing flag and share record are written before the share starts, whatever its
        // outcome.
        AppSettings.getInstance().setSharing(true);
        AppSettings.getInstance().recordShare();
        AnalyticsTracker
                .getInstance()
                .logEvent("Share Series Clicks", series.seriesTitle);
        Context context = itemView.getContext();
        // Shares the series title together with its page and image links.
        ShareUtils.shareContent(
                context,
                series.seriesTitle,
                series.seriesTextPageUrl,
                series.seriesTextImageUrl,
                false,
                new ResultCallback<Boolean, Error>() {
                    @Override
                    public void onError(Error error) {
                        shareEnabled = true;

                    }

                    @Override
                    public void onSuccess(Boolean success) {
                        shareEnabled = true;
                    }
                }
        );

    }

    @OnClick(R.id.downloadButtonView)
    public void onDownloadClicked() {
        // Logs one analytics event per session, and only subscribers go further. For them the
        // button works as a toggle: if every session is downloaded, all are deleted; otherwise the
        // series downloads. For example, three sessions with one missing starts a full download,
        // while three of three present deletes all three.
        if (series != null && series.sessions != null) {
            for (Session session : series.sessions) {
                AnalyticsTracker
                        .getInstance()
                        .logEvent("Download Session Clicks", session.sessionName);
            }
            if (SubscriptionManager.getInstance().isSubscribed()) {
                boolean hasUndownloadedSession = false;
                for (Session session : series.sessions) {
                    if (!DownloadManager.Companion.getInstance().isSessionDownloaded(session)) {
                        hasUndownloadedSession = true;
                        break;
                    }
                }
                for (Session session : series.sessions) {
                    // When every session is downloaded they are all deleted. Otherwise the whole
                    // series is downloaded once.
                    if (!hasUndownloadedSession) {
                        DownloadManager.Companion.getInstance().deleteSession(session);
                    } else {
                        // Make sure we have permission to persist files and download
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            if (PermissionManager.hasStoragePermission()) {
                                downloadAllSessions();
                            } else { //request files permission
                                PermissionManager.requestStoragePermission(MyApp.getCurrentActivity());
                            }
                        } else {
                            downloadAllSessions();
                        }
                        // Ends the loop after the first pass; without it the download or
                        // permission request would repeat once per session.
                        break;
                    }
                }
            } else {
                // Non-subscribers see the upgrade dialog, and its action runs checkFreeTrial.
                AnalyticsEvents.INSTANCE.trackPopupShown(PopupSource.FROM_DOWNLOAD_BUTTON);
                DialogUtils.showUpgradeDialog(itemView.getContext(), this::checkFreeTrial, "Upgrade To Download");
            }
        }

    }

    public void showDownloadProgress(int progress) {
        // Hides the icon in favour of the bar and sets the downloading label. A progress value
        // above zero is stored on the bar, while zero, as passed by downloadAllSessions, leaves
        // the bar's value unchanged.
        downloadButtonImageView.setVisibility(View.GONE);
        downloadProgressBar.setVisibility(View.VISIBLE);
        downloadProgressBar.setIndeterminate(true);
        downloadButtonTextView.setText(2132017401);

        if (progress > 0) {
            downloadProgressBar.setProgress(progress);
        }
    }

    private void downloadAllSessions() {
        // The progress state is shown first, then each session is queued with a null second
        // argument.
        showDownloadProgress(0);
        if (series != null && series.sessions != null) {
            for (Session session : series.sessions) {
                DownloadManager.Companion.getInstance().startChallengeDownload(session, null);
            }
        }
    }

    public void updateDownloadButton() {
        // Chooses one of three button states. Any pending session shows the bar with the
        // downloading label, and pending takes priority: with one pending and two done, the bar
        // shows.
        if (series != null && series.sessions != null) {
            boolean noDownloadingSession = true;

            for (Session session : series.sessions) {
                if (DownloadManager.Companion.getInstance().isSessionPending(session)) {
                    noDownloadingSession = false;
                    downloadButtonImageView.setVisibility(View.GONE);
                    downloadProgressBar.setVisibility(View.VISIBLE);
                    downloadButtonTextView.setText(2132017401);
                    break;
                }
            }

            if (noDownloadingSession) {
                // Checked only when nothing is pending. It uses the same all-downloaded test as
                // onDownloadClicked, so the icon and label match what a tap will do: delete when
                // all are present, download otherwise.
                boolean hasUndownloadedSession = false;
                for (Session session : series.sessions) {
                    if (!DownloadManager.Companion.getInstance().isSessionDownloaded(session)) {
                        hasUndownloadedSession = true;
                        break;
                    }
                }

                if (!hasUndownloadedSession) {
                    downloadButtonImageView.setVisibility(View.VISIBLE);
                    downloadProgressBar.setVisibility(View.GONE);
                    downloadButtonImageView.setImageResource(2131231217);
                    downloadButtonTextView.setText(2132017400);
                } else {
                    downloadButtonImageView.setVisibility(View.VISIBLE);
                    downloadProgressBar.setVisibility(View.GONE);
                    downloadButtonImageView.setImageResource(2131231219);
                    downloadButtonTextView.setText(2132017399);
                }
            }
        }
    }

    public void updateDescription() {
        // Measures the description at 86% of screen width with a 16dp italic asset font. For
        // example, a 1080-pixel-wide screen gives a layout width of 928.8 pixels. More than three
        // lines shows the read-more link and turns on end ellipsis.
        boolean hasTwoLines = TextMeasurer.countLines(
                null,
                series.seriesDescription,
                (float) (ScreenMetrics.getScreenWidth() * 0.86),
                ScreenMetrics.dpToPx(16.0F),
                Typeface
                        .createFromAsset(
                                itemView.getContext().getAssets(),
                                "fonts/asap_italic.ttf"
                        )
        ) > 3 ? true : false;

        if (hasTwoLines) {
            readMoreTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        }

        descriptionTextView.setText(series.seriesDescription);
    }
}
