/*
 * Binds one meditation list row, which can be a regular session, a downloaded session or a daily
 * inspiration, into a card with background image, tinted gradient, titles, author, duration,
 * badges and play and favorite buttons. Each of the three bind methods stores the row's data in
 * fields that onClick, isInFavorites and the observer callbacks read later, so a bind must run
 * before any click. Every bind first drops the holder's previous observer of the repository's
 * inspirations LiveData; bindSession and bindDailyInspiration then register a new one for daily
 * inspiration rows, which sets the play icon and playLocked. onClick either toggles a favorite
 * through FavoriteApi, whose callback settles the favorite flag and icon, or logs analytics and
 * opens the daily inspiration, challenge, session details or multi-meditation screen.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.sessions;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.author.Author;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.screens.home.challenges.challengesDetails.ChallengesDetailActivity;
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationActivity;
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationModel;
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.InspirationListModel;
import com.briroria.tappingsolution.screens.home.details.SessionDetailsActivity;
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import af.ProgressColors;

import bh.DailyInspirationRepository;

import ef.ScreenType;

import hf.ItemType;

import java.util.ArrayList;
import java.util.List;

import ji.ConnectivityUtils;
import ji.DurationFormatter;
import ji.FeatureFlags;

import kf.DownloadManager;
import kf.SessionManager;

import of.FavoriteApi;

import qf.ResultCallback;

import uf.DownloadListener;

import ye.Analytics;
import ye.Analytics2;
import ye.AnalyticsTracker;

/**
 * The holder is the single click listener for the whole row, the play button and the favorite
 * button, and onClick tells them apart by view id: the favorite button has its own branch, and the
 * row and play button share the navigation branch.
 */
public class SessionDetailedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    /**
     * Shown when the session is new, otherwise made INVISIBLE so the layout keeps its space; both
     * binds that set it wrap the call in a try block.
     */
    @BindView(R.id.newBadge)
    FrameLayout newBadge;

    /**
     * Row being shown; bindDailyInspiration builds one from its model, so onClick and the favorite
     * calls can read sessionId and sessionName the same way for every row kind.
     */
    private Session              session;
    /**
     * Set only by bindDailyInspiration; the other binds leave the value from an earlier bind in
     * place.
     */
    private DailyInspirationModel dailyInspiration;
    /**
     * At most one observer per holder is registered on the repository LiveData, because every bind
     * calls clearInspirationObserver before it may add a new one.
     */
    private Observer<InspirationListModel> inspirationObserver;
    /**
     * Made visible in place of titleTextView for daily inspiration rows, and hidden with INVISIBLE
     * for the others.
     */
    @BindView(R.id.daily_inspiration_title)
    TextView               dailyInspirationTitle;

    @BindView(R.id.detailsRelativeLayout)
    RelativeLayout relativeLayout;

    @BindView(R.id.itemImage)
    ImageView bgImageView;

    @BindView(R.id.authorImageView)
    ImageView authorImageView;

    @BindView(R.id.itemTitle)
    TextView titleTextView;

    @BindView(R.id.durationTextView)
    TextView durationTextView;

    @BindView(R.id.freeLabel)
    FrameLayout freeLayout;

    @BindView(R.id.playImageButton)
    ImageButton playImageButton;

    @BindView(R.id.favoriteButton)
    ImageButton favoriteButton;

    @BindView(R.id.itemParentTitle)
    TextView parentTitleTextView;
    @BindView(R.id.authorNameTextView)
    TextView authorNameTextView;

    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;

    /**
     * Tinted with the color that ProgressColors gives for the row position; its alpha is 0 for
     * daily inspiration rows and GRADIENT_ALPHA for all others.
     */
    @BindView(R.id.gradientView)
    View gradientView;
    /**
     * Adapter position passed at bind time; it picks the gradient color and is passed on to
     * SessionDetailsActivity when the row opens.
     */
    private int        colorIndex;
    /**
     * Row origin; it selects dark styling in the binds and which click analytics are sent in
     * onClick.
     */
    private ItemType   sourceType;
    /**
     * Stored only by bindDailyInspiration; navigation in onClick uses itemView.getContext()
     * instead.
     */
    private Context    context;
    /**
     * Local favorite state: recomputed from the cached favorites in the session binds, forced true
     * for daily inspiration, flipped before each add or remove request, and then replaced by the
     * callback result.
     */
    private boolean    favorite       = false;
    /**
     * Compared with ScreenType values in onClick; bindDownloadedSession does not set it, so it
     * keeps its value from an earlier bind, starting at 0.
     */
    private int        sourceCode     = 0;
    private boolean    isHighlighted  = false;
    /**
     * Written by the inspiration observer callbacks and passed to DailyInspirationActivity on
     * click; it stays false, or at its last value, until a callback runs.
     */
    private boolean    playLocked     = false;
    /**
     * Set only by bindSession and passed as the list title when SessionDetailsActivity opens.
     */
    private String     listTitle      = "";
    /**
     * Set only by bindDownloadedSession; while it is DOWNLOADED, a challenge session opens session
     * details instead of the challenge screen.
     */
    private ScreenType listSource     = ScreenType.FAVORITE;

    /**
     * These three views exist only in some row layouts, so they are nullable and every use is
     * null-checked.
     */
    @Nullable @BindView(R.id.downloadedSessionInfoLayout)
    ConstraintLayout downloadedSessionInfoLayout;

    @Nullable @BindView(R.id.downloadedSessionInfoTextView)
    TextView downloadedSessionInfoTextView;

    @Nullable @BindView(R.id.clearDownloadLayout)
    ConstraintLayout clearDownloadLayout;

    public SessionDetailedViewHolder(View itemView)
    {
        super(itemView);

        // Fills every @BindView field from itemView; any view field used before this call would
        // still be null.
        ButterKnife.bind(this, itemView);
        // A tap anywhere on the row goes to onClick and takes the navigation branch, because its
        // id is not the favorite button's id.
        itemView.setOnClickListener(this);
    }

    /**
     * Scans the cached favorites list. A regular session matches on sessionId equality, and a
     * daily inspiration item matches when its reflection id equals sessionId. A null or empty
     * cache returns false and null entries are skipped, so the result depends on what FavoriteApi
     * last loaded. The session field must already be set.
     */
    private boolean isInFavorites()
    {
        if((FavoriteApi.getInstance().getFavorites() != null) && (FavoriteApi.getInstance().getFavorites().isNotEmpty()))
        {
            // The cast through a raw ArrayList lets objects be read as Meditation items; it throws
            // ClassCastException if objects is not an ArrayList at run time.
            ArrayList<Meditation> favorites = (ArrayList<Meditation>) (ArrayList) FavoriteApi.getInstance().getFavorites().objects;

            for(Meditation item : favorites)
            {
                if((item != null) && item.isSession() && (((Session) item).sessionId.equals(session.sessionId)))
                {
                    return true;
                }
                else if((item != null) && item.isDailyInspiration() && ((DailyInspirationModel) item).getDailyReflectionId() == session.sessionId)
                {
                    return true;
                }
            }
        }

        return false;
    }

    private void clearInspirationObserver()
    {
        if (inspirationObserver != null)
        {
            // Removing the observer stops a recycled holder from changing the play icon and
            // playLocked for a row it no longer shows; nulling the field turns the next call into
            // a no-op.
            DailyInspirationRepository.INSTANCE.getInspirations().removeObserver(inspirationObserver);
            inspirationObserver = null;
        }
    }

    /**
     * Picks the challenge title, or the session title when that is null or empty, and picks
     * challengeId when it is positive or sessionId otherwise; for example, challengeId 0 with
     * sessionId 42 gives 42.
     */
    private void resolveChallengeTitle()
    {
        String title = (session.getChallengeTitle() == null || session.getChallengeTitle().isEmpty())
                ? session.getTitle()
                : session.getChallengeTitle();

        int challengeId = session.challengeId > 0 ? session.challengeId : session.sessionId;
    }

    /**
     * Binds a regular list session in this order: stored fields, optional dark styling, image and
     * gradient, titles, author, duration, then the observer or play icon, badges, favorite state
     * and parent title. Last of all it hides the download info, since a recycled holder may have
     * been shown as a downloaded row.
     */
    public void bindSession(Session session, String titleOfList, int position, ItemType sourceType, int sourceCode, boolean isHighlighted)
    {
        this.session      = session;
        this.colorIndex   = position;
        this.sourceType   = sourceType;
        this.sourceCode   = sourceCode;
        this.isHighlighted = isHighlighted;
        this.listTitle    = titleOfList;

        // Dark colors are applied only to dark category sessions while the app itself is not in
        // dark mode; in every other case the colors are left as the layout or an earlier bind set
        // them.
        if(sourceType == ItemType.CATEGORY && session.isDarkMode() && !MyApp.isDarkMode())
        {
            relativeLayout.setBackgroundColor(MyApp.getAppContext()
                                                   .getResources()
                                                   .getColor(R.color.music_setting));
            titleTextView.setTextColor(MyApp.getAppContext()
                                            .getResources()
                                            .getColor(R.color.sleep_white));
            descriptionTextView.setTextColor(MyApp.getAppContext()
                                                  .getResources()
                                                  .getColor(R.color.sleep_white));
            authorNameTextView.setTextColor(MyApp.getAppContext()
                                                 .getResources()
                                                 .getColor(R.color.white));
            durationTextView.setTextColor(MyApp.getAppContext()
                                                 .getResources()
                                                 .getColor(R.color.white));
        }

        // An empty sessionImage leaves the previous image in place; sessionImage must not be null,
        // or isEmpty throws. Daily inspiration rows use a bundled drawable instead of loading the
        // URL.
        if(!session.sessionImage.isEmpty())
        {
            if (session.isDailyInspiration())
            {
                bgImageView.setImageResource(R.drawable.daily_reflection_bg);

            } else
                {
                    Picasso.get()
                           .load(session.sessionImage)
                           .into(bgImageView);
                }
        }

        gradientView.setBackgroundColor(MyApp.getAppContext()
                                             .getResources()
                                             .getColor(ProgressColors.colorForPosition(colorIndex)));

        // INVISIBLE rather than GONE keeps the hidden titles' space, so rows of both kinds keep
        // the same height.
        if(session.isDailyInspiration())
        {
            gradientView.setAlpha(0f);
            titleTextView.setVisibility(View.INVISIBLE);
            if (parentTitleTextView != null) {
                parentTitleTextView.setVisibility(View.INVISIBLE);
            }
            dailyInspirationTitle.setVisibility(View.VISIBLE);
            dailyInspirationTitle.setText(session.sessionName);
        }
        else
        {
            gradientView.setAlpha(ProgressColors.GRADIENT_ALPHA);
            titleTextView.setVisibility(View.VISIBLE);
            if (parentTitleTextView != null) {
                parentTitleTextView.setVisibility(View.VISIBLE);
            }
            dailyInspirationTitle.setVisibility(View.INVISIBLE);
        }

        // A challenge day is put before the name, so "Day 3" with "Grounding" shows "Day 3:
        // Grounding"; a null or empty day shows the name alone.
        if(this.session.challengeDay != null && !this.session.challengeDay.isEmpty()){

            this.titleTextView.setText(this.session.challengeDay + ": " + session.sessionName);
        }
        else
            titleTextView.setText(session.sessionName);
        descriptionTextView.setText(session.sessionDescription);

        // With no author, the author name and image keep whatever the holder showed before.
        if(session.sessionAuthor != null)
        {
            authorNameTextView.setText(session.sessionAuthor.authorName);
            Picasso.get()
                   .load(session.sessionAuthor.authorImage)
                   .into(authorImageView);
        }

        // Daily inspiration lengths come in seconds and go through DurationFormatter; other
        // sessions print sessionLength unchanged, so a length of 10 shows "10 mins".
        if(session.isDailyInspiration())
        {
            DurationFormatter formatter = new DurationFormatter();
            String            duration  = formatter.format(session.sessionLengthInSec);
            durationTextView.setText(String.format("%s mins", duration));
        }
        else
        {
            durationTextView.setText(String.format("%s mins", session.sessionLength));
        }

        // Clearing first, before a daily inspiration row registers again, keeps one observer per
        // holder across rebinds.
        clearInspirationObserver();
        if (session.isDailyInspiration())
        {
            inspirationObserver = this::onDailyInspirationsLoaded;
            // The current activity must be a LifecycleOwner or the cast throws. LiveData sends its
            // latest value once the owner is started and removes the observer when the owner is
            // destroyed.
            DailyInspirationRepository.INSTANCE.getInspirations().observe((LifecycleOwner) MyApp.getCurrentActivity(), inspirationObserver);
        }
        else
        {
            // Regular sessions get a lock icon when they are paid and the user is not premium;
            // playLocked is not changed on this path.
            if(!session.isFree() && !SessionManager.getInstance().isPremiumUser())
            {
                playImageButton.setImageResource(R.drawable.lock_white);
            }
            else
            {
                if(sourceType == ItemType.CATEGORY && session.isDarkMode())
                {
                    playImageButton.setImageResource(R.drawable.play_icon_white);
                }
                else
                {
                    playImageButton.setImageResource(MyApp.isDarkMode() ? R.drawable.play_icon_white : R.drawable.play_icon);
                }
            }
        }

        // The free label shows only to non-premium users, because for premium users every session
        // is playable anyway.
        freeLayout.setVisibility(session.isFree() && !SessionManager.getInstance().isPremiumUser() ? View.VISIBLE : View.GONE);
        // A failure while setting the badge is logged to Crashlytics so that the rest of the bind
        // still runs.
        try
        {
            newBadge.setVisibility(session.isNew() ? View.VISIBLE : View.INVISIBLE);
        }
        catch (Exception exception)
        {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

        favoriteButton.setOnClickListener(this);
        playImageButton.setOnClickListener(this);

        // Recomputed on every bind, because a recycled holder would otherwise keep the favorite
        // flag of its previous row.
        favorite = isInFavorites();

        // Parent title priority is subcategory, then category, then series, then challenge, and
        // the value "0" counts as absent. A series with 21 days and title "Calm" reads "21 Day
        // Calm Series"; with null or 0 days it reads "Calm Series".
        if(parentTitleTextView != null)
        {
            if(session.isDailyInspiration())
            {
                parentTitleTextView.setText(R.string.the_daily_inspiration);
            }
            else if(session.subcategoryTitle != null && !session.subcategoryTitle.isEmpty() && !session.subcategoryTitle.equals("0"))
            {
                parentTitleTextView.setText(session.subcategoryTitle);
            }
            else if(session.categoryTitle != null && !session.categoryTitle.isEmpty() && !session.categoryTitle.equals("0"))
            {
                parentTitleTextView.setText(session.categoryTitle);
            }
            else if(session.seriesTitle != null && !session.seriesTitle.isEmpty() && !session.seriesTitle.equals("0"))
            {
                String seriesTitle = this.session.seriesDays != null && this.session.seriesDays > 0 ? this.session.seriesDays + " Day " + this.session.seriesTitle + " Series" : this.session.seriesTitle + " Series";
                parentTitleTextView.setText(seriesTitle);
            }
            else if(session.getChallengeTitle() != null && !session.getChallengeTitle().isEmpty() && !session.getChallengeTitle().equals("0"))
            {
                parentTitleTextView.setText(session.getChallengeTitle());
            }
            else
            {
                parentTitleTextView.setText("");
            }
        }

        setFavoriteIcon(favorite);

        if (downloadedSessionInfoLayout != null)
        {
            downloadedSessionInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a row of the downloaded list. It differs from bindSession in also styling
     * SPECIAL_CATEGORY rows, restyling every other row in app dark mode, registering no
     * inspiration observer, and showing the download size with a clear action that reports to
     * listener. It leaves sourceCode, listTitle and isHighlighted as earlier binds left them.
     */
    public void bindDownloadedSession(Session session, int position, ItemType sourceType, DownloadListener listener, ScreenType listSource)
    {
        this.session      = session;
        this.colorIndex   = position;
        this.sourceType   = sourceType;
        this.listSource   = listSource;
        clearInspirationObserver();

        // Dark sessions in either category type take the dark colors only outside app dark mode;
        // while the app is in dark mode, these rows keep their current colors.
        if(((sourceType == ItemType.CATEGORY) || (sourceType == ItemType.SPECIAL_CATEGORY)) && session.isDarkMode())
        {
            if(!MyApp.isDarkMode())
            {

                relativeLayout.setBackgroundColor(MyApp.getAppContext()
                        .getResources()
                        .getColor(R.color.music_setting));
                titleTextView.setTextColor(MyApp.getAppContext()
                        .getResources()
                        .getColor(R.color.sleep_white));
                descriptionTextView.setTextColor(MyApp.getAppContext()
                        .getResources()
                        .getColor(R.color.sleep_white));
                authorNameTextView.setTextColor(MyApp.getAppContext()
                        .getResources()
                        .getColor(R.color.white));
                durationTextView.setTextColor(MyApp.getAppContext()
                        .getResources()
                        .getColor(R.color.white));
            }
        }
        else if(MyApp.isDarkMode())
        {
            // Rows that are not dark category sessions take the app's dark-mode colors only while
            // the app is in dark mode.
            relativeLayout.setBackgroundColor(MyApp.getAppContext()
                                                   .getResources()
                                                   .getColor(R.color.dark_mode_primary));
            titleTextView.setTextColor(MyApp.getAppContext()
                                                   .getResources()
                                                   .getColor(R.color.white));
            descriptionTextView.setTextColor(MyApp.getAppContext()
                                            .getResources()
                                            .getColor(R.color.white));
            authorNameTextView.setTextColor(MyApp.getAppContext()
                                                 .getResources()
                                                 .getColor(R.color.white));
            durationTextView.setTextColor(MyApp.getAppContext()
                                                 .getResources()
                                                 .getColor(R.color.light_gray));
        }

        if(!session.sessionImage.isEmpty())
        {
            if (session.isDailyInspiration())
            {
                bgImageView.setImageResource(R.drawable.daily_reflection_bg);

            } else
                {
                    Picasso.get()
                           .load(session.sessionImage)
                           .into(bgImageView);
                }
        }
        else
        {
            // Unlike bindSession, a daily inspiration with an empty image URL still gets the
            // bundled background here.
            if (session.isDailyInspiration())
            {
                bgImageView.setImageResource(R.drawable.daily_reflection_bg);
            }
        }

        gradientView.setBackgroundColor(MyApp.getAppContext()
                                             .getResources()
                                             .getColor(ProgressColors.colorForPosition(colorIndex)));

        if(session.isDailyInspiration())
        {
            gradientView.setAlpha(0f);
            titleTextView.setVisibility(View.INVISIBLE);
            if (parentTitleTextView != null) {
                parentTitleTextView.setVisibility(View.INVISIBLE);
            }
            dailyInspirationTitle.setVisibility(View.VISIBLE);
            dailyInspirationTitle.setText(session.sessionName);
        }
        else
        {
            gradientView.setAlpha(ProgressColors.GRADIENT_ALPHA);
            titleTextView.setVisibility(View.VISIBLE);
            if (parentTitleTextView != null) {
                parentTitleTextView.setVisibility(View.VISIBLE);
            }
            dailyInspirationTitle.setVisibility(View.INVISIBLE);
        }

        if(this.session.challengeDay != null && !this.session.challengeDay.isEmpty()){

            titleTextView.setText(this.session.challengeDay + ": " + this.session.sessionName);
        }
        else
            titleTextView.setText(session.sessionName);
        descriptionTextView.setText(session.sessionDescription);

        if(session.sessionAuthor != null)
        {
            authorNameTextView.setText(session.sessionAuthor.authorName);
            Picasso.get()
                   .load(session.sessionAuthor.authorImage)
                   .into(authorImageView);
        }

        if(session.isDailyInspiration())
        {
            DurationFormatter formatter = new DurationFormatter();
            String            duration  = formatter.format(session.sessionLengthInSec);
            durationTextView.setText(String.format("%s mins", duration));
        }
        else
        {
            durationTextView.setText(String.format("%s mins", session.sessionLength));
        }

        // No observer runs in this bind, so a daily inspiration row always shows the plain play
        // icon here and playLocked keeps its earlier value.
        if (this.session.isDailyInspiration())
        {
            playImageButton.setImageResource(MyApp.isDarkMode() ? R.drawable.play_icon_white : R.drawable.play_icon);
        }
        else if(!this.session.isFree() && !SessionManager.getInstance().getUser().isPremium())
        {
            // Paid sessions show the lock when the stored user is not premium.
            playImageButton.setImageResource(R.drawable.lock_white);
        }
        else
        {
            playImageButton.setImageResource(MyApp.isDarkMode() ? R.drawable.play_icon_white : R.drawable.play_icon);
        }

        freeLayout.setVisibility(this.session.isFree() && !SessionManager.getInstance().isPremiumUser() ? View.VISIBLE : View.GONE);
        try
        {
            newBadge.setVisibility(session.isNew() ? View.VISIBLE : View.INVISIBLE);
        }
        catch (Exception exception)
        {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

        favoriteButton.setOnClickListener(this);
        playImageButton.setOnClickListener(this);

        favorite = isInFavorites();

        // Same priority as in bindSession, but only the challenge title treats "0" as absent here;
        // a subcategory or category of "0" is shown as it is.
        if(parentTitleTextView != null)
        {
            if(session.isDailyInspiration())
            {
                parentTitleTextView.setText(R.string.the_daily_inspiration);
            }
            else if(this.session.subcategoryTitle != null && !this.session.subcategoryTitle.isEmpty())
            {
                parentTitleTextView.setText(this.session.subcategoryTitle);
            }
            else if(this.session.categoryTitle != null && !this.session.categoryTitle.isEmpty())
            {
                parentTitleTextView.setText(this.session.categoryTitle);
            }
            else if (this.session.seriesTitle != null && !this.session.seriesTitle.isEmpty() )
            {
                String seriesTitle = this.session.seriesDays != null && this.session.seriesDays > 0 ? this.session.seriesDays + " Day " + this.session.seriesTitle + " Series" : this.session.seriesTitle + " Series";
                parentTitleTextView.setText(seriesTitle);
            }
            else if(this.session.getChallengeTitle() != null && !this.session.getChallengeTitle().isEmpty() && !this.session.getChallengeTitle().equals("0"))
            {
                parentTitleTextView.setText(this.session.getChallengeTitle());
            }
            else
            {
                parentTitleTextView.setText("");
            }
        }

        setFavoriteIcon(favorite);

        // Shows "1 Session" with the size rounded as the downloader reports it: 12 gives "1
        // Session (12 MB)", and 0 gives "1 Session (<1 MB)".
        if (downloadedSessionInfoLayout != null)
        {
            downloadedSessionInfoLayout.setVisibility(View.VISIBLE);

            int    sizeInMB = DownloadManager.INSTANCE.getDownloader().getSizeInMb(session);
            String text     = "1 Session";

            if (sizeInMB >= 1)
            {
                text += " (" + sizeInMB + " MB)";
            }
            else
            {
                text += " (<1 MB)";
            }

            if (downloadedSessionInfoTextView != null)
            {
                downloadedSessionInfoTextView.setText(text);
            }

            if (clearDownloadLayout != null)
            {
                // Remove previous listener
                clearDownloadLayout.setOnClickListener(null);
                // Set new listener
                clearDownloadLayout.setOnClickListener(new View.OnClickListener()
                {
                    // The session and position are the values captured at bind time, not a live
                    // adapter position; with no listener, the tap does nothing.
                    @Override
                    public void onClick(View view)
                    {
                        if (listener != null)
                        {
                            listener.onClearDownload(session, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets playLocked, which onClick passes on to the daily inspiration screen. The lock applies
     * only without full access and when sessionIsLocked is 1. A null model changes nothing. The
     * list may be empty.
     */
    private void onDailyInspirationsLoaded(InspirationListModel model)
    {
        if (model != null)
        {
            List<DailyInspirationModel> inspirations = model.getDailyInspirationList();
            DailyInspirationModel       newTodaysIns = inspirations.isEmpty() ? null : inspirations.get(0);
            // Locks only when full access is missing and sessionIsLocked is exactly 1; for
            // example, a value of 0 or 2 leaves play unlocked, and full access unlocks every
            // value.
            playLocked = !FeatureFlags.hasFullAccess() && session.sessionIsLocked == 1;
            if (playLocked)
            {
                playImageButton.setImageResource(R.drawable.lock_white);
            } else
            {
                playImageButton.setImageResource(MyApp.isDarkMode() ? R.drawable.play_icon_white : R.drawable.play_icon);
            }
        }
    }

    /**
     * Binds a daily inspiration model directly. It wraps the model in a Session so that clicks and
     * favorite calls share the session paths, treats the row as already a favorite, and registers
     * an observer tied to this model. Unlike the other binds, it sets the background and text
     * colors for both dark and light mode.
     */
    public void bindDailyInspiration(DailyInspirationModel dailyInspiration, int position, ItemType sourceType, int sourceCode, boolean isHighlighted, Context context)
    {
        this.dailyInspiration    = dailyInspiration;
        this.colorIndex          = position;
        this.sourceType          = sourceType;
        this.sourceCode          = sourceCode;
        this.isHighlighted       = isHighlighted;
        this.context             = context;
        // The wrapped session decides the branch below and supplies sessionId and sessionName to
        // onClick.
        this.session             = new Session(dailyInspiration);

        // Assumed true without checking FavoriteApi, so the first tap on the favorite button sends
        // a remove request.
        favorite = true;
        if (downloadedSessionInfoLayout != null) {
            downloadedSessionInfoLayout.setVisibility(View.GONE);
        }

        gradientView.setBackgroundColor(MyApp.getAppContext()
                .getResources()
                .getColor(ProgressColors.colorForPosition(colorIndex)));

        if(session.isDailyInspiration())
        {
            gradientView.setAlpha(0f);
            if (parentTitleTextView != null) {
                parentTitleTextView.setVisibility(View.INVISIBLE);
            }
            titleTextView.setVisibility(View.INVISIBLE);
            dailyInspirationTitle.setVisibility(View.VISIBLE);
            dailyInspirationTitle.setText(dailyInspiration.getTitle());
        }
        else
        {
            gradientView.setAlpha(ProgressColors.GRADIENT_ALPHA);
            if (parentTitleTextView != null) {
                parentTitleTextView.setVisibility(View.VISIBLE);
                parentTitleTextView.setText(R.string.the_daily_inspiration);
            }
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(dailyInspiration.getTitle());
            dailyInspirationTitle.setVisibility(View.INVISIBLE);
        }

        // Set directly to the filled icon to match favorite being true, rather than going through
        // setFavoriteIcon.
        favoriteButton.setImageResource(R.drawable.ic_favorite_pink_stroke);


        clearInspirationObserver();
        // The lambda captures this model, so the lock rule uses this row's premium flag even after
        // later list updates.
        inspirationObserver = (InspirationListModel model) -> onDailyInspirationLoadedFor(dailyInspiration, model);
        DailyInspirationRepository.INSTANCE.getInspirations().observe((LifecycleOwner) MyApp.getCurrentActivity(), inspirationObserver);

        favoriteButton.setOnClickListener(this);
        playImageButton.setOnClickListener(this);
        // Daily inspiration rows never show the free label.
        freeLayout.setVisibility(View.GONE);

        bgImageView.setImageResource(R.drawable.daily_reflection_bg);

        // getAuthor() and its authorImage must not be null; an empty image URL falls back to a
        // bundled profile drawable.
        if (!dailyInspiration.getAuthor().authorImage.isEmpty())
        {
            Picasso.get()
                    .load(dailyInspiration.getAuthor().authorImage)
                    .into(authorImageView);
        }
        else
        {
            authorImageView.setImageResource(R.drawable.jessica_app_profile_2);
        }

        authorNameTextView.setText(dailyInspiration.getAuthor().authorName);
        DurationFormatter formatter = new DurationFormatter();
        String duration = formatter.format(dailyInspiration.getAudioLength());
        durationTextView.setText(String.format("%s mins", duration));

        // Both branches set every color, so this bind also undoes colors left by an earlier bind
        // of a different row.
        if(MyApp.isDarkMode())
        {
            relativeLayout.setBackgroundColor(MyApp.getAppContext()
                    .getResources()
                    .getColor(R.color.music_setting));

            titleTextView.setTextColor(MyApp.getAppContext()
                    .getResources()
                    .getColor(R.color.white));
            descriptionTextView.setTextColor(MyApp.getAppContext()
                    .getResources()
                    .getColor(R.color.white));
            authorNameTextView.setTextColor(MyApp.getAppContext()
                    .getResources()
                    .getColor(R.color.white));
            durationTextView.setTextColor(MyApp.getAppContext()
                    .getResources()
                    .getColor(R.color.white));
        }
        else
        {
            relativeLayout.setBackgroundColor(MyApp.getAppContext()
                    .getResources().getColor(R.color.white));

            titleTextView.setTextColor(MyApp.getAppContext()
                    .getResources()
                    .getColor(R.color.sleep_white));
            descriptionTextView.setTextColor(MyApp.getAppContext()
                    .getResources()
                    .getColor(R.color.sleep_white));
            authorNameTextView.setTextColor(MyApp.getAppContext()
                    .getResources()
                    .getColor(R.color.black));
            durationTextView.setTextColor(MyApp.getAppContext()
                    .getResources()
                    .getColor(R.color.light_black));
        }
    }

    /**
     * Same lock rule as onDailyInspirationsLoaded, but keyed on the model's isPremium flag. It
     * accepts an empty list in the same way.
     */
    private void onDailyInspirationLoadedFor(DailyInspirationModel model, InspirationListModel listModel)
    {
        if (listModel != null)
        {
            List<DailyInspirationModel> inspirations = listModel.getDailyInspirationList();
            DailyInspirationModel newTodaysIns = inspirations.isEmpty() ? null : inspirations.get(0);
            // For example, no full access with isPremium 1 shows the lock and passes true on
            // click; any other isPremium value leaves play unlocked.
            playLocked = !FeatureFlags.hasFullAccess() && model.isPremium() == 1;
            if (playLocked)
            {
                playImageButton.setImageResource(R.drawable.lock_white);
            } else
            {
                playImageButton.setImageResource(MyApp.isDarkMode() ? R.drawable.play_icon_white : R.drawable.play_icon);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the favorite button takes this branch; the row and the play button both fall
        // through to navigation.
        if(v.getId() == favoriteButton.getId())
        {
            // Offline taps show a toast and return before favorite changes, so state and icon stay
            // as they were.
            if(!ConnectivityUtils.isConnected())
            {
                Toast.makeText(MyApp.getAppContext(), MyApp.getAppContext()
                                            .getString(R.string.restore_internet), Toast.LENGTH_SHORT)
                     .show();
                return;
            }

            // The flag is flipped before the request, and favoriteCallback then replaces it with
            // the server result. Daily inspirations pass type 4 and all other sessions pass 0.
            if(favorite)
            {
                favorite = false;
                AnalyticsTracker.getInstance().trackRemoveFavorite(session.sessionName);
                if (session.isDailyInspiration()) {
                    FavoriteApi.getInstance().removeFavorite(session.sessionId, 4, favoriteCallback);
                } else {
                    FavoriteApi.getInstance().removeFavorite(session.sessionId, 0, favoriteCallback);
                }
            }
            else
            {
                favorite = true;
                // Adding sends two analytics events while removing sends one.
                Analytics2.getInstance().trackEvent("Favorite session Clicks", session.sessionName);
                AnalyticsTracker.getInstance().trackAddFavorite(session.sessionName);
                if (session.isDailyInspiration()) {
                    FavoriteApi.getInstance().addFavorite(session.sessionId, 4, favoriteCallback);
                } else {
                    FavoriteApi.getInstance().addFavorite(session.sessionId, 0, favoriteCallback);
                }
            }
        }
        else
        {
            // Rows from the three recent-item screens run resolveChallengeTitle before navigating.
            if((sourceCode == ScreenType.RECENT_SESSION.getValue()) || (sourceCode == ScreenType.RECENT_SERIES_SESSION.getValue()) || (sourceCode == ScreenType.RECENT_CHALLENGE.getValue()))
            {
                resolveChallengeTitle();
            }


            // Send Analytics for the "Clicked" Events
            if((sourceType != ItemType.SEARCH) && (sourceType != ItemType.NONE))
            {
                // Every source except SEARCH and NONE logs a session click, SEARCH logs two search
                // events, and NONE logs nothing.
                Analytics2.getInstance().trackSessionClick(session.categoryTitle, session.sessionName);
            }
            else if(sourceType == ItemType.SEARCH)
            {
                Analytics2.getInstance().trackClickEvent("Search_Clicked", "Yes", session.sessionName);
                AnalyticsTracker.getInstance().trackSearch(MyApp.getAppContext(), "Yes", session.sessionName);
            }

            // Routing order: daily inspiration first, then challenge sessions, then single
            // sessions, and a series last.
            if (session.isDailyInspiration())
            {
                DailyInspirationModel model = null;
                // Offline, the repository resolves the inspiration for this session. Online, the
                // loaded list, when getValue() is non-null, is scanned by id. If
                // several items match, the last one wins. With no match, nothing is launched.
                if (!ConnectivityUtils.isConnected())
                {
                    model = DailyInspirationRepository.INSTANCE.getDailyInspirationFor(session);
                } else {
                    InspirationListModel listModel = DailyInspirationRepository.INSTANCE.getInspirations().getValue();
                    List<DailyInspirationModel> inspirations = listModel != null ? listModel.getDailyInspirationList() : new ArrayList<>();
                    for (DailyInspirationModel aModel : inspirations) {
                        if (session.sessionId == aModel.getDailyReflectionId()) {
                            model = aModel;
                        }
                    }
                }

                if (model != null) {
                    Analytics analytics = Analytics.INSTANCE;
                    analytics.getSource();

                    // playLocked carries the lock result of the most recent observer callback for
                    // this holder.
                    DailyInspirationActivity.Companion.launch(itemView.getContext(), model, analytics.getSource().getName(), playLocked);
                }
            }
            else if(session.challengeId > 0 && sourceCode != ScreenType.DOWNLOADED.getValue() && sourceCode != ScreenType.DOWNLOADED_CHALLENGE_SESSION.getValue() && listSource != ScreenType.DOWNLOADED)
            {
                // Challenge sessions open the challenge screen only online and outside the
                // downloaded screens; offline they fall back to session details, which can work
                // from the session alone.
                if(ConnectivityUtils.isConnected())
                {
                    ChallengesDetailActivity.startById(itemView.getContext(), session.challengeId);
                }
                else
                {
                    SessionDetailsActivity.startWithCategory(itemView.getContext(), session, listTitle, colorIndex);
                }
            }
            else if (session.series == null) {
                SessionDetailsActivity.startWithCategory(itemView.getContext(), session, listTitle, colorIndex);
            }
            else
            {
                MultiMeditationActivity.launch(itemView.getContext(), session.series.toSeriesSorted(), "series", session.categoryTitle);
            }
        }
    }

    /**
     * onSuccess unboxes the returned Boolean into favorite, so a null result would throw, and then
     * redraws the icon. onError only re-enables the button, and favorite keeps the value set in
     * onClick.
     */
    private ResultCallback<Boolean> favoriteCallback = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean id) {

            favorite = id;
            setFavoriteIcon(favorite);
            favoriteButton.setEnabled(true);
        }

        @Override
        public void onError(Error error) {
            favoriteButton.setEnabled(true);
        }
    };

    /**
     * A filled pink stroke icon marks a favorite and the white icon marks a non-favorite.
     */
    private void setFavoriteIcon(boolean isFavorite)
    {
        if(isFavorite)
        {
            favoriteButton.setImageResource(R.drawable.ic_favorite_pink_stroke);
        }
        else
        {
            favoriteButton.setImageResource(R.drawable.ic_favorite_white);
        }
    }
}
