/*
 * Fills one recycler row for an audiobook and handles taps on it. bind() stores the subcategory,
 * and when offline it uses a cached copy with the same id. It then sets the title, author, cover,
 * favorite icon, progress bar, new badge, download summary and play icon. A tap on the row either
 * opens the table-of-contents screen or, for locked content, shows an upgrade dialog that leads to
 * a trial or a regular upgrade screen. The favorite button flips a local flag, calls FavoriteApi,
 * and the shared callback then applies the result. bind() must run before any tap, because the
 * click handlers read the subcategory field that it sets.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.audiobooks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted;
import com.briroria.tappingsolution.screens.home.audiobooks.table_of_contents.AudiobookTableOfContentsActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeTrialActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import ji.DialogUtils;
import ji.StringUtils;

import kf.NavigationState;
import kf.OfflineSessionStorage;
import kf.PurchaseInfoProvider;
import kf.SessionManager;

import of.AudiobookProgressConfig;
import of.FavoriteApi;

import qf.ResultCallback;

import uf.ClearDownloadCallback;

import ye.AppPreferences;
import ye.TrackingManager;
import ye.TrackingSource;

public class AudiobookViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.audiobookCardView)
    CardView audiobookCardView;

    @BindView(R.id.audiobookImageView)
    ImageView audiobookImageView;

    @BindView(R.id.audiobookTitleTextView)
    TextView audiobookTitleTextView;

    @BindView(R.id.authorTextView)
    TextView authorTextView;

    @BindView(R.id.progressBarConstraintLayout)
    ConstraintLayout progressBarConstraintLayout;

    @BindView(R.id.guideline)
    Guideline guideline;

    @BindView(R.id.progressView)
    View progressView;

    @BindView(R.id.progress100View)
    View progress100View;

    @BindView(R.id.timeRemainingTextView)
    TextView timeRemainingTextView;

    @Nullable @BindView(R.id.playImageView)
    ImageView playImageView;

    @Nullable @BindView(R.id.favoriteButton)
    ImageButton favoriteButton;

    @Nullable @BindView(R.id.newBadge)
    FrameLayout newBadge;

    @Nullable @BindView(R.id.downloadedSessionInfoLayout)
    ConstraintLayout downloadedSessionInfoLayout;

    @Nullable @BindView(R.id.downloadedSessionInfoTextView)
    TextView downloadedSessionInfoTextView;

    @Nullable @BindView(R.id.clearDownloadLayout)
    ConstraintLayout clearDownloadLayout;

    /**
     * Set by bind(), and may be the offline copy rather than the object passed in; the row click
     * and updateProgressDisplay() read this field.
     */
    private SubCategorySorted subcategory;

    /**
     * Flipped by the favorite click before the API answers, then overwritten by the value the
     * callback receives; on error it keeps the flipped value.
     */
    private boolean favorited;
    /**
     * Copied from bind()'s isOffline flag; when true, onPlayClicked lets a non-premium user open
     * an audiobook that has no free session.
     */
    private boolean unlocked = false;
    private int position = 0;

    /**
     * Shared by the add and remove calls, so the icon shows whatever state the API reports. In
     * dark theme only the not-favorited icon is tinted, which matches setFavoriteIcon.
     */
    private ResultCallback<Boolean> favoriteCallback = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean isFavorite) {
            favorited = isFavorite;
            favoriteButton.setImageResource(isFavorite ? 2131231266 : 2131231267);
            favoriteButton.setEnabled(true);
            if (MyApp.isDarkTheme()) {
                if (isFavorite) {
                    favoriteButton.setColorFilter(null);
                } else {
                    favoriteButton.setColorFilter(MyApp.getAppContext().getResources().getColor(R.color.audiobooks_media_controls_blue));
                }
            }
        }

        @Override
        public void onError(Error error) {
            favoriteButton.setEnabled(true);
        }
    };

    /**
     * ButterKnife fills the view fields first, so the listeners below can use them; a tap anywhere
     * on the row goes to onPlayClicked.
     */
    public AudiobookViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(view -> onPlayClicked(view));

        // The click flips the flag and then calls add or remove depending on its previous value;
        // it reads the subcategory field, so it needs a prior bind().
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (favorited) {
                        favorited = false;
                        FavoriteApi.getInstance().removeFavorite(subcategory.subcategoryId, 2, favoriteCallback);
                    } else {
                        favorited = true;
                        FavoriteApi.getInstance().addFavorite(subcategory.subcategoryId, 2, favoriteCallback);
                    }
                }
            });
        }
    }

    /**
     * Checks the cached favorites list for an audiobook entry whose subcategoryId equals the bound
     * one. A null or empty list returns false. The cast is done only after isAudiobook() passes.
     */
    private boolean isSubcategoryFavorited() {
        if (FavoriteApi.getInstance().getFavorites() != null && FavoriteApi.getInstance().getFavorites().isNotEmpty()) {
            for (Meditation meditation : FavoriteApi.getInstance().getFavorites().objects) {
                if (meditation != null && meditation.isAudiobook() && ((SubCategorySorted) meditation).subcategoryId.equals(subcategory.subcategoryId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Covers three cases. With no started session (sessionId null or 0), the bar is hidden and the
     * total duration is shown. A completed book shows the finished label with the full bar.
     * Otherwise the remaining time is shown and the guideline is moved. Any exception, such as a
     * null audiobookProgress, is sent to Crashlytics and leaves the row's earlier state in place.
     */
    private void updateProgressDisplay() {
        try {
            if (subcategory != null) {
                if (subcategory.audiobookProgress.sessionId != null && subcategory.audiobookProgress.sessionId != 0) {
                    progressBarConstraintLayout.setVisibility(View.VISIBLE);
                    
                    // Check if audiobook is finished first
                    if (subcategory.audiobookProgress.isCompleted()) {
                        // Show the finished label and the full progress bar
                        timeRemainingTextView.setText(itemView.getContext().getString(R.string.audiobook_finished));
                        progress100View.setVisibility(View.VISIBLE);
                    } else {
                        // Show remaining time and actual progress percentage
                        timeRemainingTextView.setText(subcategory.audiobookProgress.timeRemaining + " left");
                        progress100View.setVisibility(View.GONE);
                        
                        // Progress below the configured minimum shows as empty; above it is capped at the maximum
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
                        // Example with a minimum of 5 and a maximum of 95: a value of 3 gives 0,
                        // 50 gives 50 and 99 gives 95.
                        if( subcategory.audiobookProgress.percentCompleted >= AudiobookProgressConfig.getInstance().getMinimumPercent())
                        {
                            layoutParams.c = Math.min(subcategory.audiobookProgress.percentCompleted, AudiobookProgressConfig.getInstance().getMaximumPercent() );
                        }
                        else
                        {
                            layoutParams.c = 0;
                        }
                        guideline.setLayoutParams(layoutParams);
                    }
                } else {
                    progressBarConstraintLayout.setVisibility(View.GONE);
                    // Books that have not been started show their full length instead of a "left"
                    // text.
                    timeRemainingTextView.setText(StringUtils.formatDuration(subcategory.audiobookProgress.subcategoryTotalDuration, false));
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The trial screen opens when no customer info is loaded or the trial is unused; otherwise the
     * regular upgrade screen opens. Both get the same source string.
     */
    private static void openUpgradeFlow(View view) {
        if(PurchaseInfoProvider.INSTANCE.getCustomerInfo() != null) {
            if (!PurchaseInfoProvider.INSTANCE.hasUsedTrial(PurchaseInfoProvider.INSTANCE.getCustomerInfo())) {
                UpgradeTrialActivity.Companion.launch(view.getContext(),"from_audiobook");
            } else {
                UpgradeActivity.Companion.launch(view.getContext(),"from_audiobook");
            }
        }
        else {
            UpgradeTrialActivity.Companion.launch(view.getContext(),"from_audiobook");
        }
    }

    /**
     * The title and current section are saved as the last selection before the access check, so
     * they are recorded even when the upgrade dialog appears.
     */
    private void onPlayClicked(View view) {
        AppPreferences.getInstance().setLastSelectedItem(audiobookTitleTextView.getText().toString(), NavigationState.getInstance().currentSection);

        // Playback is blocked only when all three hold: the user is not premium, the book has no
        // free session, and the holder was bound in offline mode as false.
        if (!SessionManager.getInstance().getCurrentUser().isPremium() && !subcategory.hasFreeSession() && !unlocked) {
            // The upgrade source is set before the dialog opens, so the upgrade screen reached
            // from it carries this source.
            TrackingManager.INSTANCE.setUpgradeSource(TrackingSource.FROM_PLAY_BUTTON);
            DialogUtils.showUpgradeDialog(view.getContext(), () -> openUpgradeFlow(view),"Upgrade To Play Audiobook");
        } else {
            // The cover and title views are passed along with the subcategory so the next screen
            // can animate from them.
            AudiobookTableOfContentsActivity.launchWithTransitions(view.getContext(), audiobookImageView, audiobookTitleTextView, subcategory);
        }
    }

    /**
     * Applies the same icon and dark-theme tint rules as favoriteCallback; bind() uses it with the
     * cached favorite state, without a network call.
     */
    private void setFavoriteIcon(boolean isFavorited) {
        if (favoriteButton != null) {
            if (isFavorited) {
                favoriteButton.setImageResource(2131231266);
                if (MyApp.isDarkTheme()) {
                    favoriteButton.setColorFilter(null);
                }
            } else {
                favoriteButton.setImageResource(2131231267);
                if (MyApp.isDarkTheme()) {
                    favoriteButton.setColorFilter(MyApp.getAppContext().getResources().getColor(R.color.audiobooks_media_controls_blue));
                }
                favoriteButton.setImageResource(2131231267);
            }
        }
    }

    /**
     * isOffline, the map and its size are read only when isOffline is true, so the map is not
     * touched otherwise. The parameter subcategory shadows the field: most display code below
     * reads the parameter, while the progress display, the author fallback and the row tap use the
     * field.
     */
    public void bind(
            final SubCategorySorted subcategory,
            final int position,
            boolean isDownloaded,
            ClearDownloadCallback callback,
            boolean isOffline,
            HashMap<Integer, SubCategorySorted> offlineSubcategories
    ) {
        unlocked = isOffline;
        audiobookTitleTextView.setText(subcategory.getTitle());

        this.subcategory = subcategory;
        this.position = position;

        audiobookTitleTextView.setText(subcategory.getTitle());

        // The cached copy is used only when the map holds this subcategoryId; otherwise the passed
        // object stays.
        if (isOffline && offlineSubcategories.size() > 0 && offlineSubcategories.containsKey(subcategory.subcategoryId)) {
            if (this.subcategory == null) {
                this.subcategory = new SubCategorySorted();
            }
            this.subcategory = offlineSubcategories.get(subcategory.subcategoryId);
        } else {
            this.subcategory = subcategory;
        }

        // The author comes from the passed object's progress first, then from the stored copy; if
        // neither has one, the text view keeps what it showed before.
        if( subcategory.audiobookProgress != null && subcategory.audiobookProgress.author != null) {
            authorTextView.setText(subcategory.audiobookProgress.author.authorName);
        }
        else if (this.subcategory != null && this.subcategory.audiobookProgress != null && this.subcategory.audiobookProgress.author != null) {
            authorTextView.setText(this.subcategory.audiobookProgress.author.authorName);
        }

        // A cover is loaded only for a non-empty URL; otherwise the image view is left as it is.
        if (subcategory.subcategoryImage != null && !subcategory.subcategoryImage.isEmpty()) {
            Picasso.get()
                    .load(subcategory.subcategoryImage)
                    .e()
                    .a()
                    .into(audiobookImageView);
        }

        // The favorite state is recomputed from the cache on every bind, since a recycled holder
        // still carries the previous row's flag.
        favorited = isSubcategoryFavorited();
        setFavoriteIcon(favorited);

        // This reads the field, so in offline mode the cached copy's progress is shown.
        updateProgressDisplay();

        try {
            if (newBadge != null) {
                // INVISIBLE keeps the badge's space in the layout, so the row does not reflow when
                // there is no badge.
                newBadge.setVisibility(subcategory.isNew() ? View.VISIBLE : View.INVISIBLE);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Sums whole megabytes per session and builds a label. Two sessions totalling 0 MB give "2
        // Sessions (<1 MB)", and one 12 MB session gives "1 Session (12 MB)". offlineSessions must
        // be non-null whenever isDownloaded is true.
        if (downloadedSessionInfoLayout != null) {
            if (isDownloaded) {
                downloadedSessionInfoLayout.setVisibility(View.VISIBLE);

                int subCategorySessionsDownloadSizeMB = 0;

                ArrayList<Session> sessions = subcategory.offlineSessions;
                for (Session session : sessions) {
                    int sessionSizeMB = OfflineSessionStorage.Companion.getInstance().getSessionSizeInMb(session);
                    subCategorySessionsDownloadSizeMB += sessionSizeMB;
                }

                String displayText = String.valueOf(sessions.size()) + (sessions.size() > 1 ? " Sessions" : " Session");

                if (subCategorySessionsDownloadSizeMB >= 1) {
                    displayText += " (" + subCategorySessionsDownloadSizeMB + " MB)";
                } else {
                    displayText += " (<1 MB)";
                }

                if (downloadedSessionInfoTextView != null) {
                    downloadedSessionInfoTextView.setText(displayText);
                }

                if (clearDownloadLayout != null) {
                    clearDownloadLayout.setOnClickListener(null);

                    // The listener captures bind()'s subcategory and position parameters, so
                    // clearing reports the object passed in; a null callback makes the tap do
                    // nothing.
                    clearDownloadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onClearDownload(subcategory, position);
                            }
                        }
                    });
                }
            } else {
                downloadedSessionInfoLayout.setVisibility(View.GONE);
            }
        }

        if (playImageView != null) {
            // The locked icon is chosen only from the free-session and premium checks; unlike
            // onPlayClicked, the offline unlock is not considered here.
            if (subcategory.hasFreeSession() || SessionManager.getInstance().getCurrentUser().isPremium()) {
                playImageView.setImageResource(MyApp.isDarkTheme() ? 2131231433 : R.drawable.play_icon);
            } else {
                playImageView.setImageResource(2131231435);
            }
        }
    }
}
