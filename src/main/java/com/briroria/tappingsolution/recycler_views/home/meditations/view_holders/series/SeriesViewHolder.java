/*
 * Renders one meditation series as a list card and handles taps on the card and on its favorite
 * button. bindSeries stores the series, list type and selectable flag, then sets the tags,
 * favorite icon, image, tint, three-part title, progress bar and new badge. The click, favorite
 * and progress methods later read that stored series. The favorite state flips locally on a tap
 * and is settled by favoriteCallback once FavoriteApi answers. In a category-series list the card
 * is dimmed and ignores taps when the access level is 1 or lower.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.series;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.series.SeriesSorted;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import screens.ScreenType;

import utils.FeatureFlags;
import utils.StringUtils;

import managers.SeriesAvailability;
import managers.FavoriteApi;

import callbacks.ResultCallback;

import analytics.AnalyticsTracker;

import colors.ProgressColors;

import lists.ItemType;

/**
 * The holder is the click listener for the whole item view, and the binding class also sends taps
 * on the two constraint layouts to onClick.
 */
public class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    @BindView(R.id.itemTitle)
    TextView itemTitle;

    @BindView(R.id.itemImage)
    ImageView itemImage;

    @BindView(R.id.emptyTextView)
    TextView emptyTextView;

    @BindView(R.id.progressTextView)
    TextView progressTextView;

    @BindView(R.id.gradientView)
    View gradientView;

    @BindView(R.id.guideline)
    Guideline guideline;

    @BindView(R.id.newBadge)
    FrameLayout newBadge;

    @BindView(R.id.progressConstraintLayout)
    ConstraintLayout progressConstraintLayout;

    @BindView(R.id.itemConstraintLayout)
    ConstraintLayout itemConstraintLayout;

    @BindView(R.id.seriesConstraintLayout)
    ConstraintLayout seriesConstraintLayout;

    @BindView(R.id.progress100View)
    View progress100View;

    @BindView(R.id.favoriteButton)
    ImageButton favoriteButton;

    @BindView(R.id.progressView)
    View progressView;
    /**
     * listType is compared with ScreenType and ItemType values to choose the dimming, click and
     * progress behaviour.
     */
    private int listType;
    private SeriesSorted series;
    private boolean selectable;
    /**
     * Tracks whether the series is a favorite: isSeriesFavorite sets it on bind, a tap flips it at
     * once, and favoriteCallback overwrites or reverts it.
     */
    private boolean favoriteSelected = false;

    public SeriesViewHolder(View itemView)
    {
        super(itemView);

        selectable = false;

        // Binding must come before the favoriteButton check below, because every bound field is
        // null until now. favoriteButton is optional in the layout and stays null when it is
        // absent.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(this);

        if (favoriteButton != null)
        {
            favoriteButton.setOnClickListener(null);
            // Taps on the favorite button go to onFavoriteClicked, not to the card's onClick.
            favoriteButton.setOnClickListener(this::onFavoriteClicked);
        }
    }

    /**
     * Shortcut that always passes selectable as true.
     */
    public void bind(SeriesSorted series, int position, boolean showFavoritesRibbon, boolean showProgress, int listType, boolean showEmptyText)
    {
        bindSeries(series, position, showFavoritesRibbon, showProgress, listType, true, showEmptyText);
    }

    public void bindSeries(final SeriesSorted series, int position, boolean showFavoritesRibbon, boolean showProgress, int listType, boolean selectable, boolean showEmptyText)
    {
        // These fields are set first because isSeriesFavorite, updateProgress and onClick read
        // this.series and listType.
        this.series = series;
        this.listType = listType;
        this.selectable = selectable;

        Log.d("tag", "SeriesSorted obj " + series.objectID);

        // The adapter position is kept as a tag so that onClick reads the latest position after
        // the holder is recycled.
        if (seriesConstraintLayout != null) {
            seriesConstraintLayout.setTag(position);
        }

        if (itemConstraintLayout != null) {
            itemConstraintLayout.setTag(position);
        }

        // Recomputed on every bind so that a recycled holder does not keep the previous series'
        // favorite state.
        favoriteSelected = isSeriesFavorite();
        if (favoriteButton != null) {
            favoriteButton.setImageResource(favoriteSelected ? 2131231266 : R.drawable.ic_favorite_white);
         }

        // A null or empty image URL skips loading, so the image view keeps whatever it showed
        // before.
        if (series.seriesImage != null && !series.seriesImage.isEmpty())
        {
            Picasso.get()
                    .load(series.seriesImage)
                    .into(itemImage);
        }

        // Locked case: this is the same condition onClick uses to ignore taps, and here it paints
        // the card with the unavailable scrim colour.
        if (listType == ScreenType.CATEGORY_SERIES.getValue() && SeriesAvailability.getInstance().accessLevel <= 1)
        {
            gradientView.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.unavailable_skrim));
        }
        else
        {
            // Unlocked cards pick a tint from ProgressColors by position and all share one alpha.
            int color = ProgressColors.colorForPosition(position);
            gradientView.setBackgroundColor(MyApp.getContext().getResources().getColor(color));
            gradientView.setAlpha(ProgressColors.gradientAlpha);
        }

        // Example: seriesDays 21 and title "Calm" give "21 Day", "Calm" and "Series" on three
        // lines. The outer lines use one font and the title another, all at size 24.
        SpannableStringBuilder title1 = StringUtils.styleText(series.seriesDays + " Day\n", "fonts/sofia.ttf", 24);
        SpannableStringBuilder title2 = StringUtils.styleText(series.seriesTitle, "fonts/asap_medium.ttf", 24);
        SpannableStringBuilder title3 = StringUtils.styleText("\nSeries", "fonts/sofia.ttf", 24);
        CharSequence txt = TextUtils.concat(title1, title2, title3);
        itemTitle.setText(txt);

        // Favorites lists always show progress. Other lists show the empty state only when the
        // series has no progress and showEmptyText is true, and hideEmptyText then decides whether
        // that text is visible.
        if (showProgress)
        {
            if (listType == ItemType.FAVORITE_SERIES.getValue())
            {
                emptyTextView.setVisibility(View.GONE);
                updateProgress();
            }
            else if (!series.hasProgress() && showEmptyText)
            {
                progressConstraintLayout.setVisibility(View.INVISIBLE);
                if (FeatureFlags.hideEmptyText())
                {
                    emptyTextView.setVisibility(View.GONE);
                }
                else
                {
                    emptyTextView.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                emptyTextView.setVisibility(View.GONE);
                updateProgress();
            }
        }

        try
        {
            // newBadge is optional. Any exception from isNew is recorded, and the badge keeps its
            // previous visibility.
            if (newBadge != null) {
                newBadge.setVisibility(!series.isNew() ? View.INVISIBLE : View.VISIBLE);
            }
        }
        catch(Exception e)
        {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Scans the cached favorites in order and matches on seriesId among entries flagged as series,
     * casting each one to SeriesSorted. Any exception is sent to Crashlytics and the series then
     * counts as not a favorite.
     */
    private boolean isSeriesFavorite() {
        boolean isFavorite = false;

        try {
           if (FavoriteApi.getInstance().getFavorites() != null
                && FavoriteApi.getInstance().getFavorites().isNotEmpty()) {
                for (Meditation favorite : FavoriteApi.getInstance().getFavorites().objects) {
                     if (favorite != null
                     && favorite.isSeries()
                     && ((SeriesSorted)favorite).seriesId.equals(this.series.seriesId)) {
                        isFavorite = true;
                        break;
                     }
                }
            }

        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return isFavorite;
    }

    /**
     * The flag flips before the request, so a second tap sends the opposite request. The icon
     * changes only when favoriteCallback.onSuccess runs.
     */
    private void onFavoriteClicked(View v) {
        if (favoriteSelected) {
            favoriteSelected = false;
            AnalyticsTracker.getInstance().trackFavoriteRemoved(this.series.seriesTitle);
            FavoriteApi.getInstance().removeFavorite(this.series.seriesId, 1, favoriteCallback);

        }
        else {
            favoriteSelected = true;
            AnalyticsTracker.getInstance().trackFavoriteAdded(this.series.seriesTitle);
            FavoriteApi.getInstance().addFavorite(this.series.seriesId, 1, favoriteCallback) ;
        }
    }

    /**
     * onSuccess treats the state reported by the API as final and redraws the icon. onError
     * inverts the flag again, undoing the flip made in onFavoriteClicked, and leaves the icon as
     * it was.
     */
    private ResultCallback<Boolean> favoriteCallback = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean favoriteSelected) {
            SeriesViewHolder.this.favoriteSelected = favoriteSelected;

            if (favoriteButton != null) {
                favoriteButton.setImageResource(favoriteSelected ? 2131231266 : R.drawable.ic_favorite_white);
                favoriteButton.setEnabled(true);
            }

        }


        @Override
        public void onError(Error error)
        {
            SeriesViewHolder.this.favoriteSelected = !SeriesViewHolder.this.favoriteSelected;
            if (favoriteButton != null) {
                favoriteButton.setEnabled(true);
            }
        }
    };


    /**
     * Counts completed sessions and sizes the progress bar from that count. Example: 3 of 5
     * completed moves the guideline to 0.6 and shows "3/5 completed". 5 of 5 shows the
     * full-progress view instead.
     */
    private void updateProgress()
    {
        int completedSessions = 0;
        for (Session session : series.allSessions)
        {
            if (session.isCompleted()) {
                completedSessions++;
            }
        }

        if (progressConstraintLayout != null)
        {
            if (completedSessions > 0) {
                if (completedSessions == series.allSessions.size())
                {
                    // At full completion the guideline is not moved and progress100View covers the
                    // bar.
                    progress100View.setVisibility(View.VISIBLE);
                }
                else
                {
                    progress100View.setVisibility(View.GONE);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)guideline.getLayoutParams();
                    // Both values are cast to float so the result is a fraction between 0 and 1,
                    // not an integer division that would give 0.
                    params.guidePercent = (float)completedSessions / (float)series.allSessions.size();
                    guideline.setLayoutParams(params);
                }


                progressTextView.setText(String.format("%d/%d completed", completedSessions, series.allSessions.size()));
                progressConstraintLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                // An empty session list also ends here with a count of zero, so the division above
                // is never reached with a size of 0.
                progressConstraintLayout.setVisibility(View.GONE);
            }
        }
    }

    @Optional
    @OnClick({R.id.itemConstraintLayout, R.id.seriesConstraintLayout})
    @Override
    public void onClick(View v)
    {
        FeatureFlags.trackClick();
        int pos = 0;

        // The seriesConstraintLayout tag is read first. The cast unboxes the Integer position set
        // in bindSeries.
        if (seriesConstraintLayout != null) {
            pos = (int)seriesConstraintLayout.getTag();
        }
        else if (itemConstraintLayout != null) {
            pos = (int)itemConstraintLayout.getTag();
        }

        // Same lock test as in bindSeries, so dimmed cards do not open.
        if (listType == ScreenType.CATEGORY_SERIES.getValue() && SeriesAvailability.getInstance().accessLevel <= 1)
        {
            //do nothing
        }
        else
        {
            // Opens the multi-meditation screen with this series, the fixed string "Dashboard" and
            // the series title.
            MultiMeditationActivity.launch(itemView.getContext(), series, "Dashboard", series.seriesTitle);
        }
    }
}
