/*
 * Shows one home-screen section, such as popular, favourite, series, progress or category, as a
 * title row, a "see all" button and a nested list. bind stores the section, listener and shared
 * view pool, then picks a bindX method by section type. Each bindX builds the matching adapter
 * through a setupX method and fills the header through bindHeader. The series type always goes
 * through filterSeries, so the list, the header and the see-all click all use the same subset. A
 * window-size observer set up in the constructor hides the item or restores its size.
 */
package com.briroria.tappingsolution.recycler_views.home.view_holders;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.MeditationsGeneric;
import com.briroria.tappingsolution.models.meditations.categories.CategorySorted;
import com.briroria.tappingsolution.models.meditations.progress.LastWeekHistory;
import com.briroria.tappingsolution.models.meditations.series.SeriesSorted;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.section.SectionGeneric;
import com.briroria.tappingsolution.models.section.SectionHeader;
import com.briroria.tappingsolution.models.user.User;
import com.briroria.tappingsolution.screens.home.see_all.SeeAllScreenActivity;
import com.briroria.tappingsolution.views.TSRecyclerView;

import ef.ScreenType;

import java.util.ArrayList;
import java.util.List;

import ji.StringUtils;
import ji.WindowSizes;
import ji.WindowState;

import kf.SessionManager;

import of.CategoryCache;

import uf.SectionListener;

import wf.ProgressAdapter;

import ye.Analytics2;

import ff.QuickTapSource;

import kh.SessionStatus;

import vf.ProgressListener;

import ag.SessionAdapter;

public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    /**
     * Set only by bindCollapsible; a later plain bind keeps the value, and while it is true
     * bindHeader shows a bare count on a disabled button.
     */
    private boolean collapsible = false;

    @BindView(R.id.sectionTitle)
    TextView sectionTitle;

    @BindView(R.id.sectionItemRecyclerView)
    TSRecyclerView sectionItemRecyclerView;

    @BindView(R.id.seeAllButton)
    Button seeAllButton;

    @BindView(R.id.headerImageView)
    ImageView headerImageView;

    @BindView(R.id.emptyListText)
    TextView emptyTextView;

    private SectionGeneric section;

    private SectionListener callback;

    /**
     * One pool passed to every nested list, so item views can be reused across sections.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Read once in the constructor; bindHeader takes the progress section's total session count
     * from it.
     */
    private User user;

    private FragmentActivity activity;

    private SessionManager sessionManager;

    /**
     * Acts only for the recent and downloaded types; empty-state clicks in other sections log
     * nothing and do nothing.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (section.getType() == ScreenType.RECENT)
            {
                Analytics2.getInstance().logEvent("Empty State Clicks", "Recent");
                callback.onRecentEmptyStateClicked();
            }
            else if (section.getType() == ScreenType.DOWNLOADED)
            {
                Analytics2.getInstance().logEvent("Empty State Clicks", "Downloaded");
                callback.onDownloadedEmptyStateClicked();
            }
        }
    };

    @SuppressLint("CheckResult")
    public SectionViewHolder(View itemView, FragmentActivity activity)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.sessionManager = SessionManager.getInstance();
        this.user = sessionManager.getUser();

        // The same LayoutParams object is captured once and changed in place on every window-state
        // change.
        ViewGroup.LayoutParams paramsContainer = itemView.getLayoutParams();
        // The observer is tied to the hosting activity, and each reported state goes to
        // applyLayoutState.
        WindowSizes.instance.observe(activity, electedWindowSizeState -> applyLayoutState(paramsContainer, electedWindowSizeState));
    }

    /**
     * Stops at the first series with progress; an empty list gives false.
     */
    private boolean hasAnyProgress(ArrayList<SeriesSorted> series)
    {
        for(SeriesSorted s: series)
        {
            if(s.hasProgress()) return true;
        }
        return false;
    }

    private void applyLayoutState(ViewGroup.LayoutParams param, WindowState windowSizeState)
    {
        // A hidden state shrinks the item to zero by zero so it takes no room in the outer list;
        // any other state restores wrap-content height and full width.
        if(windowSizeState == WindowState.Mode.HIDDEN)
        {
            param.height = 0;
            param.width = 0;
        }
        else
        {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        itemView.setLayoutParams(param);
    }

    private void setupCategoryList(CategorySorted category)
    {
        SessionAdapter adapter = new SessionAdapter<>(itemView.getContext(), category.meditations, this.section.getType(),
                section.getPosition());
        sectionItemRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        sectionItemRecyclerView.setAdapter(adapter);
    }

    /**
     * Parses the text as HTML and makes the empty-state view clickable, so emptyClickListener can
     * send the user to the right place.
     */
    private void setEmptyText(String text)
    {
        emptyTextView.setText(Html.fromHtml(text));
        emptyTextView.setOnClickListener(emptyClickListener);
    }

    private void setupMeditationList(MeditationsGeneric<Meditation> meditations)
    {
        SessionAdapter adapter = new SessionAdapter<>(itemView.getContext(), (ArrayList) meditations.objects,
                this.section.getType(),
                section.getPosition());
        sectionItemRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        sectionItemRecyclerView.setAdapter(adapter);
    }

    /**
     * Fills the title row; for the progress type the button label uses the user's total sessions,
     * not sessionCount.
     */
    private void bindHeader(SectionHeader header, boolean hasHeaderTitle, boolean shouldShowSeeAllButton, int sessionCount)
    {
        // An icon of 0 leaves whatever image the view already shows.
        if (header.icon != 0)
            this.headerImageView.setImageResource(header.icon);

        headerImageView.setVisibility(hasHeaderTitle ? View.VISIBLE : View.GONE);

        this.sectionTitle.setText((header.headerText));

        if(this.section.getType() == ScreenType.SERIES)
        {
            // Filters again so the colour check looks at the same first series the list shows.
            ArrayList<SeriesSorted> series = filterSeries((MeditationsGeneric<SeriesSorted>) this.section.getData());
            if(series != null
                && !series.isEmpty()
                && series.get(0) != null
                && series.get(0).isDarkMode()
                && !MyApp.isDarkTheme())
            {
                sectionTitle.setTextColor(MyApp.getInstance().getResources().getColor(R.color.sleep_support_dialog_title_color));
                seeAllButton.setTextColor(MyApp.getInstance().getResources().getColor(R.color.unavailable_text));
            }
            // Replaces the plain header text: on the dashboard the title reads "My Tapping
            // Series", elsewhere "Tapping Series", with only "Series" in the custom font at size
            // 24.
            SpannableStringBuilder myTap = new SpannableStringBuilder(section.isDashboard ? "My " : "");
            SpannableStringBuilder headerTitle = new SpannableStringBuilder("Tapping ");
            CharSequence sessionTypeTitle = TextUtils.concat(myTap, headerTitle,
                    StringUtils.applyFont("Series", "fonts/sofia.ttf", 24));
            sectionTitle.setText(sessionTypeTitle);
        }

        seeAllButton.setVisibility(shouldShowSeeAllButton ? View.VISIBLE : View.GONE);
        // The branches are checked in order, so a collapsible section never reaches the
        // type-specific cases.
        if(collapsible)
        {
           // For example, a sessionCount of 12 shows "(12)" on a button that cannot be pressed.
           seeAllButton.setText(String.format("(%d)", sessionCount));
           seeAllButton.setOnClickListener(this);
           seeAllButton.setEnabled(false);
        }
        else if(section.getType() == ScreenType.PROGRESS)
        {
            if(user.userTotalSessions > 0)
            {
                seeAllButton.setText("See All (" + user.userTotalSessions + ")");
                seeAllButton.setOnClickListener(this);
                seeAllButton.setEnabled(true);
            }
            else
            {
                // Only the label is cleared here; visibility, listener and enabled state stay as
                // set before.
                seeAllButton.setText("");
            }
        }
        else if((section.getType() == ScreenType.CATEGORY || section.getType() == ScreenType.PROMOTION) &&
            CategoryCache.getInstance().categoryCount <= 1)
        {
            seeAllButton.setText("(" + sessionCount + ")");
            seeAllButton.setTextColor(MyApp.getInstance().getResources().getColor(R.color.unavailable_text));
            seeAllButton.setOnClickListener(null);
            seeAllButton.setEnabled(false);
        }
        else
        {
            // For example, 12 sessions give "See All (12)", and a tap goes to onClick.
            seeAllButton.setText(String.format("See All (%d)", sessionCount));
            seeAllButton.setTextColor(MyApp.getInstance().getResources().getColor(R.color.darkgray));
            seeAllButton.setOnClickListener(this);
            seeAllButton.setEnabled(true);
        }
    }

    private void setupProgressList(LastWeekHistory history)
    {
        ProgressAdapter adapter = new ProgressAdapter(itemView.getContext());
        adapter.setData(history.getProgressData());
        // The listener passed to bind must also implement ProgressListener, or this cast throws.
        adapter.setListener((ProgressListener) callback);
        sectionItemRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        sectionItemRecyclerView.setAdapter(adapter);
    }

    private void setupSeriesList(ArrayList<SeriesSorted> series)
    {
        boolean hasProgress = hasAnyProgress(series);
        SessionAdapter adapter = new SessionAdapter<>(itemView.getContext(), series, this.section.getType(),
            this.section.getPosition(), hasProgress, section.isDashboard);
        sectionItemRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        sectionItemRecyclerView.setAdapter(adapter);
    }

    private void setupSessionList(MeditationsGeneric<Session> sessions)
    {
        SessionAdapter adapter = new SessionAdapter<>(itemView.getContext(), (ArrayList) sessions.objects, this.section.getType(),
                section.getPosition());
        sectionItemRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        sectionItemRecyclerView.setAdapter(adapter);
    }

    /**
     * Off the dashboard the full list is returned unchanged. On the dashboard, series with
     * progress are kept if any exist; otherwise only the first promoted series is kept. For
     * example, [A promoted, B promoted] with no progress gives [A], and no promoted series gives
     * an empty list.
     */
    private ArrayList<SeriesSorted> filterSeries(MeditationsGeneric<SeriesSorted> series)
    {
        boolean hasProgress = hasAnyProgress((ArrayList<SeriesSorted>) series.objects);

        ArrayList<SeriesSorted> filteredSeries = new ArrayList<>();

        if(!this.section.isDashboard)
        {
            return (ArrayList<SeriesSorted>) series.objects;
        }
        else if(hasProgress)
        {
            for(SeriesSorted s: series.objects)
            {
                if(s.hasProgress()) filteredSeries.add(s);
            }
        }
        else
        {
            if(!series.objects.isEmpty())
            {
                for(SeriesSorted s: series.objects)
                {
                    if(s.isPromoted())
                    {
                        filteredSeries.add(s);
                        break;
                    }
                }
            }
        }
        return filteredSeries;
    }

    public void bind(SectionGeneric section, SectionListener callback, RecyclerView.RecycledViewPool recycledViewPool)
    {
        // These fields must be set before dispatch, because every setup and header method reads
        // this.section and this.callback.
        this.section = section;
        this.callback = callback;
        this.recycledViewPool = recycledViewPool;

        // The scroll state comes from the old layout manager before the setup methods replace it,
        // so it can be restored into the new one below.
        Parcelable state = (this.sectionItemRecyclerView.getLayoutManager() != null)
                ? this.sectionItemRecyclerView.getLayoutManager().onSaveInstanceState() : null;
        this.sectionItemRecyclerView.setHasFixedSize(true);
        this.sectionItemRecyclerView.setRecycledViewPool(recycledViewPool);
        this.sectionItemRecyclerView.setEmptyView(this.emptyTextView);

        // The raw empty text is set first; bindMeditations and bindSessions then replace it with
        // styled HTML for the downloaded and recent types.
        this.emptyTextView.setText(section.getEmptyText());
        
        if(section.getType() == ScreenType.POPULAR ||
            section.getType() == ScreenType.RECOMMENDED)
        {
            bindSessions((MeditationsGeneric<Session>) section.getData());
        }
        else if(section.getType() == ScreenType.FAVORITE
            || section.getType() == ScreenType.DOWNLOADED
            || section.getType() == ScreenType.RECENT)
        {
            bindMeditations((MeditationsGeneric<Meditation>) section.getData());
        }
        else if(section.getType() == ScreenType.SERIES)
        {
            bindSeries((MeditationsGeneric<SeriesSorted>) section.getData());
        }
        else if(section.getType() == ScreenType.PROGRESS)
        {
            bindProgress((LastWeekHistory) section.getData());
        }
        else if(section.getType() == ScreenType.CATEGORY)
        {
            bindCategory((CategorySorted)section.getData());
        }
        else
        {
            // Any other type, such as promotion, gets a blank header with the image and see-all
            // button hidden, and the nested list keeps its old adapter.
            bindHeader(new SectionHeader("", "", 0, ""), false, false, 0);
        }

        // This block of code aims to preserve the scroll position of a RecyclerView when the ViewHolder is reused by the RecyclerView.
        // This allows the RecyclerView to maintain the scroll position of each item when scrolling through the RecyclerView.
        if(state != null)
        {
            this.sectionItemRecyclerView.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    /**
     * Sets the collapsible flag before binding so bindHeader sees it.
     */
    public void bindCollapsible(SectionGeneric section, SectionListener callback, boolean collapsible, RecyclerView.RecycledViewPool recycledViewPool)
    {
        this.collapsible = collapsible;
        this.bind(section, callback, recycledViewPool);
    }

    public void bindMeditations(MeditationsGeneric<Meditation> meditations)
    {
        // The button appears only when the list has items; a null list counts as 0.
        boolean shouldShowSeeAllButton = !(meditations.objects == null || meditations.objects.isEmpty());
        bindHeader(meditations.headerData, true, shouldShowSeeAllButton, meditations.objects != null ? meditations.objects.size() : 0);

        if(section.getType() == ScreenType.DOWNLOADED)
        {
            // Styles a fixed character range of the empty text (0–9 here, 12–19 for recent), and
            // setEmptyText then parses the result as HTML.
            String lastWord = StringUtils.styleRange(section.getEmptyText(), 0, 9).toString();
            setEmptyText(lastWord);
        }
        else if(section.getType() == ScreenType.RECENT)
        {
            String lastWord = StringUtils.styleRange(section.getEmptyText(), 12, 19).toString();
            setEmptyText(lastWord);
        }
        setupMeditationList(meditations);
    }

    public void bindCategory(CategorySorted category)
    {
        // The category's own sessionCount is shown, not the number of meditations passed to the
        // adapter.
        setupCategoryList(category);
        bindHeader(category.sectionHeader, false, true, category.sessionCount);
    }

    public void bindProgress(LastWeekHistory history)
    {
        setupProgressList(history);
        // The count passed here only matters for a collapsible section, since the progress branch
        // of bindHeader reads the user's total instead.
        bindHeader(history.headerData, true, true, history.noOFObjects());
    }

    public void bindSeries(MeditationsGeneric<SeriesSorted> series)
    {
        ArrayList<SeriesSorted> filteredSeries = filterSeries(series);
        // && binds tighter than ||, so off the dashboard the button always shows, even for an
        // empty list. On the dashboard it shows only when the kept series have progress, so a lone
        // promoted series hides it.
        boolean shouldShowSeeAllButton = !(filteredSeries == null || filteredSeries.isEmpty()) && hasAnyProgress(filteredSeries)
            || !this.section.isDashboard;
        setupSeriesList(filteredSeries);
        bindHeader(series.headerData, true, shouldShowSeeAllButton, filteredSeries != null ? filteredSeries.size() : 0);
    }

    public void bindSessions(MeditationsGeneric<Session> sessions)
    {
        // Hides the button only for downloaded or recent data with no items; popular and
        // recommended always pass.
        boolean shouldShowSeeAllButton = !(
            ((section.getType() == ScreenType.DOWNLOADED || section.getType() == ScreenType.RECENT)
                && (sessions.objects == null || sessions.objects.isEmpty()))
        );
        bindHeader(sessions.headerData, true, shouldShowSeeAllButton,  sessions.objects != null ? sessions.objects.size() : 0);

        if(section.getType() == ScreenType.DOWNLOADED)
        {
            String lastWord = StringUtils.styleRange(section.getEmptyText(), 0, 9).toString();
            setEmptyText(lastWord);
        }
        else if(section.getType() == ScreenType.RECENT)
        {
            String lastWord = StringUtils.styleRange(section.getEmptyText(), 12, 19).toString();
            setEmptyText(lastWord);
        }

        setupSessionList(sessions);
    }

    @Override
    public void onClick(View v)
    {
        // Wraps the filtered series in a new section, so the see-all screen gets the same subset
        // the row shows, together with the dashboard flag.
        if(section.getType() == ScreenType.SERIES)
        {
            ArrayList<SeriesSorted> filteredSeries = filterSeries((MeditationsGeneric<SeriesSorted>)this.section.getData());
            MeditationsGeneric<SeriesSorted> seriesSorted = new MeditationsGeneric<>(filteredSeries);
            SectionGeneric<MeditationsGeneric<SeriesSorted>> sectionWithFilteredSeries =
                    new SectionGeneric<>(this.section.getType());
            sectionWithFilteredSeries.setData(seriesSorted);
            callback.onSeeAllClicked(sectionWithFilteredSeries, this.section.isDashboard);
        }
        else if(section.getType() == ScreenType.RECOMMENDED)
        {
            // Recommended opens the see-all screen directly with fixed arguments instead of going
            // through the callback.
            SeeAllScreenActivity
                .launcher
                .start(
                    v.getContext(),
                    QuickTapSource.RECOMMENDED,
                    false,
                    SessionStatus.IN_PROGRESS,
                    "library"
                );
        }
        else
        {
            callback.onSeeAllClicked(section, this.section.isDashboard);
        }
    }
}
