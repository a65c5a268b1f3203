/*
 * Builds a display model for one category and flattens its sessions for lists. The Category
 * constructor copies the scalar fields, wraps the free, premium and featured solo sessions in a
 * SessionsSorted, copies the series, and converts each SubCategory into a SubCategorySorted. Then
 * sort() fills the flat lists and sessionCount from those sources. The getters build a new list
 * from sessionsSorted, series and subCategoriesSorted on each call, while isDarkMode() reads the
 * lists that sort() filled. sort() only appends and never clears, so it must run once per
 * instance.
 */
package com.briroria.tappingsolution.models.meditations.categories;

import androidx.annotation.NonNull;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.search.TopSearch;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.session.SessionsSorted;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategory;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted;
import com.briroria.tappingsolution.models.section.SectionHeader;
import com.briroria.tappingsolution.models.series.Series;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import ja.ApiField;
import ja.ApiName;

import java.io.Serializable;
import java.util.ArrayList;

@Instrumented
public class CategorySorted extends BaseResponse implements Serializable {

    /**
     * Series copied from the source category. sort() adds every session of every series to
     * featuredSessions, whatever the session's own featured flag, and adds each series itself to
     * meditations.
     */
    @ApiName("series") @ApiField
    public ArrayList<Series> series = new ArrayList<>();

    /**
     * One entry per source SubCategory, built through toSubCategorySorted(). sort() sorts each
     * entry again before reading its lists.
     */
    @ApiName("subcategories") @ApiField
    public ArrayList<SubCategorySorted> subCategoriesSorted = new ArrayList<>();

    /**
     * Mixed list filled by sort(), in this order: top-level free sessions, top-level premium
     * sessions, series, free subcategory sessions kept for display, then the subcategories
     * themselves.
     */
    public ArrayList<Meditation> meditations = new ArrayList<>();
    public ArrayList<Session> soloSessions = new ArrayList<>();
    public ArrayList<Session> featuredSessions = new ArrayList<>();
    /**
     * After sort(), holds the free sessions of every subcategory, followed by the premium sessions
     * of every subcategory.
     */
    public ArrayList<Session> subCategorySessions = new ArrayList<>();
    public ArrayList<Session> freeSubCategorySessions = new ArrayList<>();
    /**
     * Holds only the free sessions of subcategories whose free count differs from what their
     * getSessions() returns. See the check in sort().
     */
    public ArrayList<Session> freeSubCategorySessionsForDisplay = new ArrayList<>();
    public ArrayList<Session> premiumSubCategorySessions = new ArrayList<>();
    public ArrayList<TopSearch> topSearchList = new ArrayList<>();
    public SectionHeader sectionHeader;

    @ApiName("category_id") @ApiField
    public Integer categoryId;

    @ApiName("category_title") @ApiField
    public String categoryTitle;

    @ApiName("category_image") @ApiField
    public String categoryImage;

    @ApiName("category_description") @ApiField
    public String description;

    @ApiName("category_is_active") @ApiField
    public Integer categoryIsActive;

    @ApiName("category_sort_order") @ApiField
    public Integer categorySortOrder;

    @ApiName("category_is_deleted") @ApiField
    public Integer categoryIsDeleted;

    @ApiName("category_num_sessions") @ApiField
    public Integer categoryNumSessions;

    @ApiName("category_num_subs") @ApiField
    public Integer categoryNumSubs;

    @ApiName("category_is_picked") @ApiField
    public Integer categoryIsPicked;

    @ApiName("category_is_promoted") @ApiField
    public Integer categoryIsPromoted;

    @ApiName("category_infusionsoft_tag_id") @ApiField
    public Integer categoryInfusionsoftTagId;

    @ApiName("category_infusionsoft_tag_name") @ApiField
    public String categoryInfusionsoftTagName;

    @ApiName("sessions") @ApiField
    public SessionsSorted sessionsSorted;

    /**
     * This field is separate from the isDarkMode() method, which works its result out from the
     * lists and does not read this field.
     */
    public int isDarkMode;
    /**
     * sort() adds up the free and premium sessions of the category and of all its subcategories.
     * Featured sessions and series sessions are not counted.
     */
    public int sessionCount = 0;

    /**
     * Sets only the header, title and description. sessionsSorted stays null here, so
     * getAllSessions(), getFeaturedSessions(), getSessions() and sort() need it assigned first or
     * they throw NullPointerException.
     */
    public CategorySorted(SectionHeader sectionHeader,String categoryTitle, String description) {

        this.sectionHeader  = sectionHeader;
        this.categoryTitle  = categoryTitle;
        this.description    = description;

    }

    public CategorySorted(String categoryTitle, String description) {

        this.categoryTitle  = categoryTitle;
        this.description    = description;

    }

    /**
     * The order matters: series and subCategoriesSorted must be filled before sort() runs, because
     * sort() reads both.
     */
    public CategorySorted(@NonNull Category category) {

        this.categoryId                     = category.categoryId;
        this.categoryTitle                  = category.categoryTitle;
        this.categoryImage                  = category.categoryImage;
        this.description                    = category.description;
        this.categoryIsActive               = category.categoryIsActive;
        this.categorySortOrder              = category.categorySortOrder;
        this.categoryIsDeleted              = category.categoryIsDeleted;
        this.categoryNumSessions            = category.categoryNumSessions;
        this.categoryNumSubs                = category.categoryNumSubs;
        this.categoryIsPicked               = category.categoryIsPicked;
        this.categoryIsPromoted             = category.categoryIsPromoted;
        this.categoryInfusionsoftTagId      = category.categoryInfusionsoftTagId;
        this.categoryInfusionsoftTagName    = category.categoryInfusionsoftTagName;
        // The arguments are passed in the order free, premium, featured.
        this.sessionsSorted                 = new SessionsSorted(category.freeSoloSessions, category.premiumSoloSessions, category.featuredSoloSessions);

        // Replaces the empty default list with the category's own list object, which may be null.
        this.topSearchList                  = category.topSearchList;

        if (category.series != null) {
            this.series.addAll(category.series);
        }

        // A null subcategory list leaves subCategoriesSorted empty, so sort() adds nothing from
        // subcategories.
        if (category.subCategories != null) {
            for(SubCategory subCategory : category.subCategories) {
                subCategoriesSorted.add(subCategory.toSubCategorySorted());
            }
        }

        sort();

    }

    /**
     * Logs a debug message through New Relic and leaves every field at its default. sessionsSorted
     * is null, as in the other light constructors.
     */
    public CategorySorted() {
        LogInstrumentation.d("regularcategorysorted", "nothing");
    }

    /**
     * Concatenates, in order: top-level free sessions, top-level premium sessions, each series'
     * sessions, then each subcategory's free and premium sessions. For example, 2 free, 1 premium,
     * one series of 3 and one subcategory with 1 free and 2 premium give 9 entries. The result is
     * a new list on every call.
     */
    public ArrayList<Session> getAllSessions() {

        ArrayList<Session> sessions = new ArrayList<>();
        sessions.addAll(sessionsSorted.freeSessions);
        sessions.addAll(sessionsSorted.premiumSessions);

        for (Series series : this.series) {
            sessions.addAll(series.sessions);
        }

        for (SubCategorySorted sub : subCategoriesSorted) {
            sessions.addAll(sub.sessionsSorted.freeSessions);
            sessions.addAll(sub.sessionsSorted.premiumSessions);
        }

        return sessions;
    }

    /**
     * Works out the same content that sort() puts into featuredSessions, but fresh on each call.
     * It includes all series sessions, not only featured ones.
     */
    public ArrayList<Session> getFeaturedSessions() {

        ArrayList<Session> sessions = new ArrayList<>();
        sessions.addAll(sessionsSorted.featuredSessions);

        for (Series series : this.series) {
            sessions.addAll(series.sessions);
        }

        for (SubCategorySorted sub : subCategoriesSorted) {
            sessions.addAll(sub.sessionsSorted.featuredSessions);
        }

        return sessions;
    }

    /**
     * Free sessions only, gathered subcategory by subcategory. The top-level solo sessions are not
     * included.
     */
    public ArrayList<Session> getFreeSubCategorySessions() {

        ArrayList<Session> sessions = new ArrayList<>();

        for (SubCategorySorted sub : subCategoriesSorted) {
            sessions.addAll(sub.sessionsSorted.freeSessions);
        }

        return sessions;
    }

    public ArrayList<Session> getPremiumSubCategorySessions() {

        ArrayList<Session> sessions = new ArrayList<>();

        for (SubCategorySorted sub : subCategoriesSorted) {
            sessions.addAll(sub.sessionsSorted.premiumSessions);
        }

        return sessions;
    }

    /**
     * Returns a new list holding the same Series objects. Adding to or removing from it leaves
     * this instance's list unchanged.
     */
    public ArrayList<Series> getSeries() {

        ArrayList<Series> series = new ArrayList<>();

        for(Series s : this.series) {
            series.add(s);
        }

        return series;
    }

    /**
     * Only the top-level free and premium solo sessions. Series and subcategory sessions are left
     * out.
     */
    public ArrayList<Session> getSessions() {

        ArrayList<Session> sessions = new ArrayList<>();
        sessions.addAll(sessionsSorted.freeSessions);
        sessions.addAll(sessionsSorted.premiumSessions);

        return sessions;
    }

    /**
     * Converts each sorted subcategory back through toSubCategory(), which yields new objects on
     * every call.
     */
    public ArrayList<SubCategory> getSubCategories() {

        ArrayList<SubCategory> subCategories = new ArrayList<>();

        for(SubCategorySorted sub : subCategoriesSorted) {
            subCategories.add(sub.toSubCategory());
        }

        return subCategories;
    }

    /**
     * Interleaves free and then premium sessions per subcategory. The subCategorySessions field
     * instead lists all free sessions before all premium ones, so the two orders differ when there
     * is more than one subcategory.
     */
    public ArrayList<Session> getSubCategorySessions() {

        ArrayList<Session> subCategorySessions = new ArrayList<>();

        for (SubCategorySorted sub : this.subCategoriesSorted) {
            subCategorySessions.addAll(sub.sessionsSorted.freeSessions);
            subCategorySessions.addAll(sub.sessionsSorted.premiumSessions);

        }

        return subCategorySessions;
    }

    /**
     * Unboxes the Integer, so a null value throws. Only 1 counts as active. isPicked() and
     * isPromoted() follow the same rule.
     */
    public boolean isActive() {
        return categoryIsActive == 1;
    }

    public boolean isDarkMode() { // returns false if the section has any light mode item, else true

        // Before sort() every list is empty, so this returns true. meditations already holds the
        // subcategories after sort(), so they are checked here too.
        for (Meditation m : meditations) {
            if (!m.isDarkMode()) {
                return false;
            }
        }

        for (Session s : subCategorySessions) {
            if (!s.isDarkMode()) {
                return false;
            }
        }

        for (Session s : soloSessions) {
            if (!s.isDarkMode()) {
                return false;
            }
        }

        for (Session s : featuredSessions) {
            if (!s.isDarkMode()) {
                return false;
            }
        }

        for (Series s : this.series) {
            if (!s.isDarkMode()) {
                return false;
            }
        }

        return true;
    }

    public boolean isPicked() {
        return categoryIsPicked == 1;
    }

    public boolean isPromoted() {
        return categoryIsPromoted == 1;
    }

    /**
     * Stores 1 or 0, so isPicked() reads back the same value that was set.
     */
    public void setIsPicked(boolean isPicked) {
        this.categoryIsPicked = isPicked ? 1 : 0;
    }

    public void sort() {

        // Solo sessions list free sessions before premium sessions.
        soloSessions.addAll(sessionsSorted.freeSessions);
        soloSessions.addAll(sessionsSorted.premiumSessions);
        featuredSessions.addAll(sessionsSorted.featuredSessions);

        for(Series series : this.series) {
            featuredSessions.addAll(series.sessions);
        }

        for (SubCategorySorted sub : subCategoriesSorted) {

            // Each subcategory is sorted before its sessionsSorted lists are read.
            sub.sort();
            featuredSessions.         addAll(sub.sessionsSorted.featuredSessions);
            freeSubCategorySessions.addAll(sub.sessionsSorted.freeSessions);
            premiumSubCategorySessions.addAll(sub.sessionsSorted.premiumSessions);

            // Example: if getSessions() returns 3 sessions and all 3 are free, nothing is added.
            // With 2 free out of 3, those 2 are added for display.
            if (sub.sessionsSorted.freeSessions.size() != sub.getSessions().size()) {
                freeSubCategorySessionsForDisplay.addAll(sub.sessionsSorted.freeSessions);
            }

            // Example: two subcategories with 1+2 and 3+0 free+premium sessions add 6. Top-level
            // sessions are added after the loop.
            sessionCount += sub.sessionsSorted.freeSessions.size() + sub.sessionsSorted.premiumSessions.size();
        }

        subCategorySessions.addAll(freeSubCategorySessions);
        subCategorySessions.addAll(premiumSubCategorySessions);

        sessionCount += sessionsSorted.freeSessions.size() + sessionsSorted.premiumSessions.size();

        // meditations is built last, because it needs freeSubCategorySessionsForDisplay, which the
        // loop above filled.
        meditations.addAll(sessionsSorted.freeSessions);
        meditations.addAll(sessionsSorted.premiumSessions);
        meditations.addAll(series);
        meditations.addAll(freeSubCategorySessionsForDisplay);
        meditations.addAll(subCategoriesSorted);
    }

    /**
     * Delegates the conversion back to the Category constructor that takes a CategorySorted.
     */
    public Category toCategory() {

        return new Category(this);
    }

}
