/*
 * Shows the full list for one category or special section, such as favorites, recent, downloaded
 * or recommended. onCreate reads the category and screen type from the static SeeAllState before
 * inflating, and closes the screen if either is missing. setupContent flattens the category into
 * two parallel lists, itemTypes and items. Each position's type tells the adapter how to draw that
 * row, and its item is the matching object, or null when the adapter draws the row from the
 * category lists it also receives. Nested "see all" clicks save new state and start another
 * instance of this activity, while download and option callbacks go to the player and dialog
 * helpers.
 */
package com.briroria.tappingsolution.screens.home.see_all;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.MeditationsGeneric;
import com.briroria.tappingsolution.models.meditations.categories.CategorySorted;
import com.briroria.tappingsolution.models.meditations.progress.LastWeekHistory;
import com.briroria.tappingsolution.models.meditations.series.SeriesSorted;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted;
import com.briroria.tappingsolution.models.section.SectionGeneric;
import com.briroria.tappingsolution.models.section.SectionHeader;
import com.briroria.tappingsolution.screens.home.dashboard.progress.ProgressActivity;
import com.briroria.tappingsolution.screens.settings.SettingsActivity;

import ef.ScreenType;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ji.DialogUtils;

import kf.MeditationPlayer;
import kf.NavigationState;
import kf.SeeAllState;

import of.FavoriteApi;
import of.SectionCache;

import uf.ListListener;
import uf.SectionListener;

import fg.SeeAllAdapter;
import hf.ItemType;
import ye.Analytics;
import ye.Analytics2;
import ye.AppPreferences;
import ye.AnalyticsTracker;
import ye.ScreenName;

public class SeeAllActivity extends AppCompatActivity implements SectionListener, ListListener {

    /**
     * Copied from SeeAllState in onCreate. It decides the theme, the header icon, how the rows are
     * built and which mode the adapter uses.
     */
    private ScreenType screenType;
    /**
     * Source of every row shown; its seriesSorted, featuredSessions and soloSessions lists are
     * also handed to the adapter as they are.
     */
    private CategorySorted category;
    private SeeAllAdapter adapter;
    /**
     * Read from the IS_DASHBOARD extra that start puts in the intent; it only chooses which
     * analytics event onCreate logs.
     */
    private boolean isDashboard = false;


    @BindView(R.id.seeAllConstraintLayout) ConstraintLayout seeAllConstraintLayout;
    @BindView(R.id.seeAllRecyclerView) RecyclerView seeAllRecyclerView;
    @BindView(R.id.actionBarLayout) ConstraintLayout actionBarLayout;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.settingsButton ) ImageButton settingsButton;
    @BindView(R.id.searchButton) ImageButton searchButton;
    @BindView(R.id.backButton ) ImageButton backButton;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    /**
     * Kept the same length as items: itemTypes.get(i) is the row kind for items.get(i), and that
     * item may be null when the adapter draws the row from the category lists.
     */
    private ArrayList<ItemType> itemTypes;
    private ArrayList<Meditation> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State comes from SeeAllState, which openSeeAll sets before start. If the state is absent
        // the activity closes before any view is bound, so nothing after this check has to handle
        // a null category.
        if(SeeAllState.category == null || SeeAllState.screenType == null) {
            finish();
            return;
        }

        category = SeeAllState.category;
        screenType = SeeAllState.screenType;

        // The transparent theme must be set before setContentView to affect the inflated layout,
        // and only dark-mode category screens use it.
        if (screenType.isCategoryType()) {
            if (category.isDarkMode()) {
                setTheme(R.style.TransparentBarTheme);
            }
        }

        setContentView(R.layout.activity_see_all);
        // The bound fields are null until this call, so the button hiding below and setupContent
        // must come after it.
        ButterKnife.bind(this);

        // Disable the Settings/Search Icon
        settingsButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);

        // Check if the screen was started from the dashboard
        isDashboard = getIntent().getBooleanExtra("IS_DASHBOARD", false);
        // Dashboard launches log an event only for the six listed section types, using the name
        // from getScreenName, and then clear the navigation source.
        if (isDashboard) {
            // Check if it's one of the main screens
            if (screenType == ScreenType.FAVORITE ||
                    screenType == ScreenType.SERIES ||
                    screenType == ScreenType.RECOMMENDED ||
                    screenType == ScreenType.DOWNLOADED ||
                    screenType == ScreenType.RECENT ||
                    screenType == ScreenType.PROGRESS
            ) {
                String screenName = getScreenName(screenType);
                AppPreferences.getInstance().logDashboardSeeAllOpened(screenName, NavigationState.getInstance().source);
                // Reset the navigation state
                NavigationState.getInstance().source = "";
            }
        }
        else if (NavigationState.getInstance().sourceType == 2 ||
                NavigationState.getInstance().previousSourceType == 2) {
            AppPreferences.getInstance().logCategorySeeAllOpened(category.categoryTitle, NavigationState.getInstance().source);
            // Reset the navigation state
            NavigationState.getInstance().source = "";
            NavigationState.getInstance().sourceType = 0;
        }

        setupContent();
    }

    @Override protected void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreenView(ScreenName.SEE_ALL_SCREEN);
        // Redraws every row on return, so state that changed while the activity was paused shows
        // up.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.backButton) public void clickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.settingsButton) public void clickSettings() {
        SettingsActivity.Companion.start(this);
    }

    @Override
    public void onSeeAllClick(SectionGeneric section, boolean isDashboard) {
        // Turns a nested section into a CategorySorted and reopens this activity for it, except
        // progress, which goes to ProgressActivity instead.
        ScreenType screenType = section.getType();
        if (screenType.isCategoryType()) {
            CategorySorted categorySorted = (CategorySorted) section.getData();
            openSeeAll(categorySorted, screenType, isDashboard);
        } else if (screenType == ScreenType.PROGRESS) {
            LastWeekHistory lastWeekHistory = (LastWeekHistory) section.getData();
            // The progress header data is attached to the history object before ProgressActivity
            // starts; the history itself is not passed to start.
            lastWeekHistory.headerData = FavoriteApi.getInstance().progressHeaderData;
            Analytics2.getInstance().logEvent("See All My Progress Clicks",null);

            ProgressActivity.start(this);
        } else if (screenType == ScreenType.SERIES) {
            SectionHeader headerSection = SectionCache.getInstance().seriesHeader;
            String headerTitle = headerSection.headerText;
            String headerDesc = headerSection.description;
            // From the dashboard the title gets a "My " prefix (a header text of "Series" becomes
            // "My Series"), and the description switches to the dashboard string resource.
            if (isDashboard) {
                headerTitle = "My " + headerSection.headerText;
                headerDesc = MyApp.getContext().getResources().getString(R.string.series_description_dashboard);
            }
            CategorySorted categorySorted = new CategorySorted(headerSection, headerTitle, headerDesc);
            MeditationsGeneric generic = (MeditationsGeneric) section.getData();
            // With an empty or null object list, categoryId stays unset and seriesSorted stays
            // empty.
            if (generic.objects != null && !generic.objects.isEmpty()) {
                // The cast assumes the series section holds SeriesSorted objects; only the first
                // one is read for the id.
                categorySorted.categoryId = ((SeriesSorted) generic.objects.get(0)).categoryId;
                categorySorted.seriesSorted.addAll(generic.objects);
            }

            openSeeAll(categorySorted, screenType, isDashboard);
        } else {
            if (screenType == ScreenType.RECOMMENDED){
                Analytics2.getInstance().logEvent("See All Recommended Clicks",null);
            } else if (screenType == ScreenType.POPULAR){
                Analytics2.getInstance().logEvent("See All Popular Clicks",null);
            }

            SectionHeader headerSection = FavoriteApi.getInstance().getSectionHeader(screenType);

            CategorySorted categorySorted = new CategorySorted(headerSection, headerSection.headerText, headerSection.description);
            MeditationsGeneric generic = (MeditationsGeneric) section.getData();
            if (generic.objects != null && !generic.objects.isEmpty()) {
                // Same shape as the series branch, but the objects go into soloSessions and must
                // be Session instances.
                categorySorted.categoryId = ((Session) generic.objects.get(0)).categoryId;
                categorySorted.soloSessions.addAll(generic.objects);
            }

            openSeeAll(categorySorted, screenType, isDashboard);
        }
    }


    // Opens a new see all activity based on the give category
    public void openSeeAll(CategorySorted category, ScreenType screenType, boolean isDashboard) {
        Analytics2.getInstance().logEvent("See All Clicks",category.categoryTitle);
        // The state must be saved before start, because the new instance reads SeeAllState in
        // onCreate. isCheckCreate is false, so no new-task flag is added.
        SeeAllState.save(category, screenType);
        start(this, isDashboard, false);
    }

    /**
     * Show a dialog with options in the context of a session or series list
     *
     * @param meditation The meditation for the dialog
     */
    @Override
    public void onOptionsClick(Meditation meditation, int position) {
        DialogUtils.showMeditationOptionsDialog(this, meditation, position, this);
    }

    @Override
    public void onAddListClick() {

    }

    /**
     * Start download all meditations
     */
    @Override
    public void onDownloadAllClick() {
        // Queues downloads for every item FavoriteApi reports as downloadable, not only the rows
        // on this screen.
        progressBar.setVisibility(View.VISIBLE);
        MeditationsGeneric generic = FavoriteApi.getInstance().getDownloadableMeditations();
        if (generic != null && generic.objects != null && !generic.objects.isEmpty()) {
            for (Object object : generic.objects) {
                Meditation meditation = (Meditation) object;
                // Sessions start at index 0, audiobooks and subcategories are cast to
                // SubCategorySorted, and objects of any other kind are skipped.
                if (meditation.isSession()) {

                    MeditationPlayer.instance.get().downloadSession((Session) meditation, 0);

                } else if (meditation.isAudiobook() || meditation.isSubCategory()) {

                    MeditationPlayer.instance.get().downloadSubCategory((SubCategorySorted) meditation);

                }
            }
        }
        // Analytics logs the adapter's items and the adapter is told all downloads started, even
        // when nothing was downloadable.
        AppPreferences.getInstance().logDownloadAll(adapter.getItems());
        adapter.notifyAllDownloadsStarted();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    /**
     * Start download for single item
     * @param meditation meditation object to download
     * @param position recyclerview's adapter position
     */
    @Override
    public void onDownloadClick(Meditation meditation, int position) {
        // A session is queued, and its row marked, only if the player allows the download.
        // Audiobooks are queued without that check, and other kinds are ignored.
        if (meditation.isSession()) {
            if (MeditationPlayer.instance.get().canDownload((Session) meditation)) {
                MeditationPlayer.instance.get().downloadSession((Session) meditation, 0);
                adapter.notifyDownloadStarted(position);
            }

        } else if (meditation.isAudiobook()) {

            MeditationPlayer.instance.get().downloadSubCategory((SubCategorySorted) meditation);
            adapter.notifyDownloadStarted(position);

        }
    }

    /**
     * Show a dialog for removing all downloaded content
     */
    @Override
    public void q() {
        DialogUtils.showRemoveAllDownloadsDialog(this, this);
    }

    private void setupContent() {

        // Dark category screens get a light back-button tint and title, the music_setting bar
        // color and the night gradient, but only while the app is not in night mode.
        if (screenType != null && screenType.isCategoryType() && category.isDarkMode() && !MyApp.isNightMode()) {
            ImageViewCompat.setImageTintList(backButton,
                    ColorStateList.valueOf(ContextCompat.getColor(MyApp.getContext(), R.color.white_two))
            );
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            actionBarLayout.setBackgroundColor(getResources().getColor(R.color.music_setting));
            seeAllConstraintLayout.setBackgroundResource(R.drawable.gradient_night);
        }

        itemTypes = new ArrayList<>();
        items = new ArrayList<>();

        // Row 0 is always a QUOTE row; its matching entry in items is the SectionHeader added in
        // the branch below, which carries the title, description and dark-mode flag.
        itemTypes.add(ItemType.QUOTE);

        AnalyticsTracker.getInstance().setCategory(category.categoryTitle);
        // The category id is the tracking id when present; otherwise the title is used in its
        // place.
        AnalyticsTracker.getInstance().trackCategoryView(
                this,
                category.categoryId != null ? category.categoryId.toString() : category.categoryTitle,
                category.categoryTitle
        );

        backButton.setVisibility(View.VISIBLE);

        tvTitle.setText(category.categoryTitle);

        // The four listed special sections each get a header with their own icon resource; other
        // types use the constructor without an icon. The header id is the category id only for
        // category screens, otherwise "0".
        if (screenType == ScreenType.FAVORITE) {
            items.add(new SectionHeader(
                    screenType.isCategoryType() ? Integer.toString(category.categoryId) : "0",
                    category.categoryTitle,
                    2131231268,
                    category.description,
                    category.isDarkMode()));
        } else if (screenType == ScreenType.RECENT) {
            items.add(new SectionHeader(
                    screenType.isCategoryType() ? Integer.toString(category.categoryId) : "0",
                    category.categoryTitle,
                    2131231298,
                    category.description,
                    category.isDarkMode()));
        } else if (screenType == ScreenType.DOWNLOADED) {
            items.add(new SectionHeader(
                    screenType.isCategoryType() ? Integer.toString(category.categoryId) : "0",
                    category.categoryTitle,
                    R.drawable.downloaded_icon,
                    category.description,
                    category.isDarkMode()));
        } else if (screenType == ScreenType.RECOMMENDED) {
            items.add(new SectionHeader(
                    screenType.isCategoryType() ? Integer.toString(category.categoryId) : "0",
                    category.categoryTitle,
                    2131231300,
                    category.description,
                    category.isDarkMode()));
        } else {
            items.add(new SectionHeader(
                    screenType.isCategoryType() ? Integer.toString(category.categoryId) : "0",
                    category.categoryTitle,
                    category.description,
                    category.isDarkMode()));
        }

        // if favorites, downloaded or recent then skip featured
        if (screenType == ScreenType.FAVORITE
                || screenType == ScreenType.DOWNLOADED
                || screenType == ScreenType.RECENT
        ) {
            // Favorites, downloaded and recent rows come from category.meditations, one row per
            // item, and the first matching check picks the row kind. Daily-inspiration sessions
            // fall through to the DAILY_INSPIRATION branch, and items matching no check are
            // dropped.
            for (Meditation meditation : category.meditations) {
                if (meditation.isSession() && !meditation.isDailyInspiration()) {
                    itemTypes.add(ItemType.SESSION);
                    items.add(meditation);
                } else if (meditation.isSeries()) {
                    itemTypes.add(ItemType.FAVORITE_SERIES);
                    items.add(meditation);
                } else if (meditation.isAudiobook()) {
                    itemTypes.add(ItemType.FAVORITE_AUDIOBOOK);
                    items.add(meditation);
                } else if (meditation.isChallenge()) {
                    itemTypes.add(ItemType.FAVORITE_CHALLENGE);
                    items.add(meditation);
                } else if (meditation.isDailyInspiration()) {
                    itemTypes.add(ItemType.DAILY_INSPIRATION);
                    items.add(meditation);
                }
            }

        } else {

            // Other screens are built in a fixed order: featured block, then series, then solo and
            // subcategory sessions. Each block is added only when its source list is non-empty.
            if (!category.featuredSessions.isEmpty() &&
                    screenType != ScreenType.FAVORITE &&
                    screenType != ScreenType.DOWNLOADED &&
                    screenType != ScreenType.RECENT
            ) {
                addFeaturedHeader();
            }


            if (!category.seriesSorted.isEmpty()) {
                addSeriesItems();
            }

            // Skipped only when both the solo and the subcategory lists are empty.
            if (!(category.soloSessions.isEmpty() && category.subCategorySessions.isEmpty())) {
                addSoloAndSubCategoryItems();
            }
        }

        // The downloaded screen ends with a remove-all row that has no data object.
        if (screenType == ScreenType.DOWNLOADED) {
            itemTypes.add(ItemType.DOWNLOAD_REMOVE_ALL);
            items.add(null);
        }

        // The adapter also receives the category lists so that rows with null data can be drawn
        // from them. Category screens use the CATEGORY mode and special sections use
        // SPECIAL_CATEGORY.
        adapter = new SeeAllAdapter(
                this,
                this,
                itemTypes,
                items,
                category.seriesSorted,
                category.featuredSessions,
                category.soloSessions,
                screenType,
                screenType.isCategoryType() ? ItemType.CATEGORY : ItemType.SPECIAL_CATEGORY,
                this,
                this
        );

        seeAllRecyclerView.setAdapter(adapter);
        seeAllRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setCategoryTitle(category.categoryTitle);
    }

    /**
     * Adds a header row and then one FEATURED row with null data, which the adapter fills from
     * featuredSessions. The title is "Featured" for one session or for several.
     */
    private void addFeaturedHeader() {
        String headerText = "Featured";
        String headerId = screenType.isCategoryType() ? Integer.toString(category.categoryId) : "0";

        if (category.featuredSessions.size() == 1) {
            headerText = "Featured";
        }

        addHeader(headerId, headerText, 0, category.isDarkMode());
        itemTypes.add(ItemType.FEATURED);
        items.add(null);
    }

    /**
     * Adds a HEADER row. The section value is passed straight to SectionHeader: callers give 0 for
     * the featured header and the solo session count for the sessions header.
     */
    private void addHeader(String id, String text, int section, boolean isDarkMode) {
        itemTypes.add(ItemType.HEADER);
        items.add(new SectionHeader(id, text, section, isDarkMode));
    }

    private void addSubHeader(String id, String text, boolean isDarkMode) {
        itemTypes.add(ItemType.SUBHEADER);
        items.add(new SectionHeader(id, text, isDarkMode));
    }

    /**
     * With no solo sessions, each series gets its own row. Otherwise all series share one SERIES
     * row with null data, which the adapter fills from seriesSorted. For example, 3 series with 2
     * solo sessions give one row, and 3 series with none give three rows.
     */
    private void addSeriesItems() {
        if(category.soloSessions==null || category.soloSessions.isEmpty()) {
            for (SeriesSorted series : category.seriesSorted) {
                itemTypes.add(ItemType.SERIES);
                items.add(series);
            }
        } else {
            itemTypes.add(ItemType.SERIES);
            items.add(null);
        }
    }

    private void addSession(Session session) {
        itemTypes.add(ItemType.SESSION);
        items.add(session);
    }

    private void addSoloAndSubCategoryItems() {
        // The count starts from all subcategory and solo sessions and drops solo sessions that
        // have a subcategory title. For example, 4 subcategory sessions and 5 solo sessions, 2 of
        // them titled, give 9 - 2 = 7.
        int soloSessionSize = category.subCategorySessions.size() + category.soloSessions.size();
        // check if solo sessions in the solo list have a subtitle
        for (Session session : category.soloSessions) {
            if (session.subcategoryTitle != null && !session.subcategoryTitle.isEmpty()) {
                soloSessionSize--;
            }
        }

        // Only plain CATEGORY screens get this header; other types list the sessions without one.
        if (screenType == ScreenType.CATEGORY) {
            String headerId = screenType.isCategoryType() ? Integer.toString(category.categoryId) : "0";
            addHeader(headerId, "Single Tapping Meditations", soloSessionSize, category.isDarkMode());
        }

        for (Session session : category.soloSessions) {
            addSession(session);
        }

        // A LinkedHashMap keeps subcategories in subCategoriesSorted order, and titles seen only
        // in sessions are appended after them. A listed subcategory with no sessions produces no
        // rows, since a subheader is added only together with a first session.
        LinkedHashMap<String, ArrayList<Session>> subCategorySessionMap = new LinkedHashMap<>();
        for (SubCategorySorted subCategory : category.subCategoriesSorted) {
            ArrayList<Session> subCategorySessions = new ArrayList<>();
            subCategorySessionMap.put(subCategory.subcategoryTitle, subCategorySessions);
        }

        for (Session session : category.subCategorySessions) {
            if (!subCategorySessionMap.containsKey(session.subcategoryTitle)) {
                subCategorySessionMap.put(session.subcategoryTitle, new ArrayList<Session>());
            }
            subCategorySessionMap.get(session.subcategoryTitle).add(session);
        }

        for (ArrayList<Session> subCategorySessions : subCategorySessionMap.values()) {
            for (int i = 0; i < subCategorySessions.size(); i++) {
                if (i == 0) {
                    // Each group gets one subheader before its first session, built from that
                    // session's category id, subcategory title and dark-mode flag.
                    String subCategoryHeaderId = screenType.isCategoryType() ? Integer.toString(subCategorySessions.get(i).categoryId) : "0";
                    addSubHeader(subCategoryHeaderId, subCategorySessions.get(i).subcategoryTitle, subCategorySessions.get(i).isDarkMode());
                }

                addSession(subCategorySessions.get(i));
            }
        }
    }

    /**
     * Names used by the dashboard analytics in onCreate; any other screen type gives an empty
     * string.
     */
    private String getScreenName(ScreenType screenType) {
        if (screenType == ScreenType.FAVORITE) {
            return "Favorites Screen";
        } else if (screenType == ScreenType.SERIES) {
            return "My Tapping Series Screen";
        } else if (screenType == ScreenType.RECOMMENDED) {
            return "Recommended For You Screen";
        } else if (screenType == ScreenType.DOWNLOADED) {
            return "Downloaded Screen";
        } else if (screenType == ScreenType.RECENT) {
            return "Recent Screen";
        }else if (screenType == ScreenType.PROGRESS) {
            return "My Progress See All Screen";
        }else{
            return "";
        }
    }

    /**
     * Start Activity
     */
    public static void start(Context from, boolean isDashboard, boolean isCheckCreate) {
        // isCheckCreate adds FLAG_ACTIVITY_NEW_TASK, which Android needs when from is not an
        // activity context.
        Intent intent = new Intent(from, SeeAllActivity.class);
        intent.putExtra("IS_DASHBOARD", isDashboard);
        if (isCheckCreate)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        from.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
