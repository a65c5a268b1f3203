/*
 * Models one subcategory of meditations whose sessions arrive split into free, premium and
 * featured groups inside sessionsSorted, together with its own and its parent category's titles,
 * images and flags. It can be built empty or copied from a SubCategory, and toSubCategory converts
 * it back. The flat allSessions list is filled only by the copying constructor or by sort(), which
 * rebuilds it from the free and premium groups, while getSessions() assembles a fresh list on each
 * call. As a Meditation it reports itself as a nested subcategory, and its Integer flag checks
 * count as true only when the value equals 1.
 */
package com.briroria.tappingsolution.models.meditations.subcategories;

import androidx.annotation.NonNull;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.author.Author;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.categories.Category;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.session.SessionsSorted;
import com.briroria.tappingsolution.models.quotes.Quote;

import ja.a_2;
import ja.c_2;

import java.io.Serializable;
import java.util.ArrayList;

public class SubCategorySorted extends BaseResponse implements Meditation, Serializable {
    @c_2("subcategory_id")
    @a_2
    public Integer subcategoryId;

    @c_2("subcategory_title")
    @a_2
    public String subcategoryTitle;

    @c_2("subcategory_description")
    @a_2
    public String subcategoryDescription;

    @c_2("subcategory_image")
    @a_2
    public String subcategoryImage;

    @c_2("subcategory_is_active")
    @a_2
    public Integer subcategoryIsActive;

    @c_2("sessions")
    @a_2
    public SessionsSorted sessionsSorted;

    @c_2("author")
    @a_2
    public Author author;

    @c_2("category")
    @a_2
    public Category category;

    @c_2("quotes")
    @a_2
    public ArrayList<Quote> quotes;

    @c_2("category_id")
    @a_2
    public Integer categoryId;

    @c_2("category_title")
    @a_2
    public String categoryTitle;

    @c_2("category_description")
    @a_2
    public String categoryDescription;

    @c_2("subcategory_is_book")
    @a_2
    public Integer isAudiobook;

    @c_2("subcategory_text_page_url")
    @a_2
    public String subcategoryTextPageUrl;

    @c_2("subcategory_text_image_url")
    @a_2
    public String subcategoryTextImageUrl;

    @c_2("audiobook_progress")
    @a_2
    public AudiobookProgress audiobookProgress;

    @c_2("subcategory_is_new")
    @a_2
    public Integer isNew;

    @c_2("has_free_session")
    @a_2
    public Integer hasFreeSession;

    @c_2("objectID")
    public String objectID;

    @c_2("favorite")
    @a_2
    public Integer isFavorite;

    public Integer offlineSessionUserId = 0;

    @NonNull
    public ArrayList<Session> allSessions = new ArrayList<>();

    /**
     * Starts empty, and neither constructor nor sort() fills it, so it holds sessions only if
     * other code adds them.
     */
    @NonNull
    public ArrayList<Session> offlineSessions = new ArrayList<>();

    public SubCategorySorted() {
        super();
    }

    /**
     * Copies the plain fields of a SubCategory and regroups its free, premium and featured session
     * lists into a new SessionsSorted. The source's sessions list is assigned by reference, so
     * allSessions and subCategory.sessions are the same list object, and a later sort() or edit
     * affects both. Author, category and quotes are not copied and stay null, offlineSessions
     * stays empty and offlineSessionUserId stays 0.
     */
    SubCategorySorted(@NonNull SubCategory subCategory) {
        super();
        this.subcategoryId = subCategory.subcategoryId;
        this.subcategoryTitle = subCategory.subcategoryTitle;
        this.subcategoryDescription = subCategory.subcategoryDescription;
        this.subcategoryImage = subCategory.subcategoryImage;
        this.subcategoryIsActive = subCategory.subcategoryIsActive;
        this.sessionsSorted = new SessionsSorted(subCategory.freeSubCategorySessions, subCategory.premiumSubCategorySessions, subCategory.featuredSubCategorySessions);
        this.allSessions = subCategory.sessions;
        this.categoryId = subCategory.categoryId;
        this.categoryTitle = subCategory.categoryTitle;
        this.categoryDescription = subCategory.categoryDescription;
        this.isAudiobook = subCategory.isAudiobook;
        this.subcategoryTextPageUrl = subCategory.subcategoryTextPageUrl;
        this.subcategoryTextImageUrl = subCategory.subcategoryTextImageUrl;
        this.audiobookProgress = subCategory.audiobookProgress;
        this.isNew = subCategory.isNew;
        this.hasFreeSession = subCategory.hasFreeSession;
        this.objectID = subCategory.objectID;
        this.isFavorite = subCategory.isFavorite;
    }

    @Override
    public boolean isDarkMode() {
        // Takes the dark-mode setting from the first session only, and a null or empty allSessions
        // gives false. On an object made with the no-argument constructor, allSessions stays empty
        // until sort() runs.
        return allSessions != null && !allSessions.isEmpty() && allSessions.get(0).isDarkMode();
    }

    @Override
    public Integer getSeriesId() {
        return subcategoryId;
    }

    @Override
    public String getCategoryId() {
        // Converts the numeric id to text, so 7 becomes "7". A null categoryId throws
        // NullPointerException here.
        return categoryId.toString();
    }

    @Override
    public String getCategoryTitle() {
        return categoryTitle;
    }

    @Override
    public String getCategoryDescription() {
        return categoryDescription;
    }

    @Override
    public boolean isAudiobook() {
        // A null value gives false, and so does any value other than 1, such as 0 or 2.
        return isAudiobook != null && isAudiobook == 1;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public boolean isSubCategory() {
        return true;
    }

    @Override
    public boolean isSeries() {
        return false;
    }

    @Override
    public boolean isSession() {
        return false;
    }

    @Override
    public boolean isChallenge() {
        return false;
    }

    @Override
    public boolean isDailyInspiration() {
        return false;
    }

    @Override
    public String getDescription() {
        return subcategoryDescription;
    }

    @Override
    public int getIcon() {
        // Not implemented
        return -1;
    }

    @Override
    public boolean isFree() {
        // True only when there is at least one free session and every session from getSessions()
        // is free, which means the premium group is empty. With 3 free and 0 premium it compares 3
        // with 3 and gives true; with 3 free and 1 premium it compares 3 with 4 and gives false.
        // getSessions() builds a new list on each of its two calls here.
        return (sessionsSorted != null) && (sessionsSorted.freeSessions.size() > 0) &&
            (getSessions().size() > 0) &&
            (sessionsSorted.freeSessions.size() ==  getSessions().size());
    }

    @Override
    public int getSubCategorySessionsCount() {
        // Adds the free and premium group sizes and treats a missing sessionsSorted or a null
        // group as 0, so 2 free and a null premium list gives 2. Featured sessions are not
        // counted.
        int count = 0;
        if (sessionsSorted != null) {
            int free = (sessionsSorted.freeSessions == null) ? 0 : sessionsSorted.freeSessions.size();
            int premium = (sessionsSorted.premiumSessions == null) ? 0 : sessionsSorted.premiumSessions.size();
            count = free + premium;
        }
        return count;
    }

    @Override
    public int getCount() {
        // Gives the same sum as getSubCategorySessionsCount, so 2 free plus 5 premium gives 7. It
        // has none of that method's null checks, so sessionsSorted and both groups must be
        // non-null.
        return sessionsSorted.freeSessions.size() + sessionsSorted.premiumSessions.size();
    }

    public void sort() {
        // Clears first so that repeated calls do not duplicate entries, and a null sessionsSorted
        // leaves the list empty. Because the same list object is kept, a list shared with a
        // SubCategory through the copying constructor is emptied and refilled as well.
        allSessions.clear();
        if (sessionsSorted != null) {
            // Free sessions go first and premium sessions follow, each in its own order. Featured
            // sessions are left out.
            allSessions.addAll(sessionsSorted.freeSessions);
            allSessions.addAll(sessionsSorted.premiumSessions);
        }
    }

    public ArrayList<Session> getSessions() {
        // Returns a new list on each call, in the same free-then-premium order as sort(). Adding
        // to or removing from the returned list does not change allSessions.
        ArrayList<Session> sessions = new ArrayList<>();
        if (sessionsSorted != null) {
            sessions.addAll(sessionsSorted.freeSessions);
            sessions.addAll(sessionsSorted.premiumSessions);
        }
        return sessions;
    }

    public SubCategory toSubCategory() {
        // Hands this object to a SubCategory constructor, the reverse of the package-private
        // copying constructor above.
        return new SubCategory(this);
    }

    @Override
    public boolean hasNesting() {
        return true;
    }

    @Override
    public String getImageUrl() {
        return subcategoryImage;
    }

    @Override
    public String getTitle() {
        return subcategoryTitle;
    }

    @Override
    public String getObjectId() {
        return objectID;
    }

    /**
     * Method to determine if the Category is active
     *
     * @return boolean
     */

    public boolean isActive() {
        // Only 1 counts as active. Unlike isNew() and hasFreeSession(), this unboxes with no null
        // check, so a null subcategoryIsActive throws NullPointerException.
        return subcategoryIsActive == 1;
    }

    /**
     * Method to determine if the Category is New
     *
     * @return boolean
     */
    public boolean isNew(){
        // A null value, or any value other than 1, gives false. hasFreeSession() below follows the
        // same rule.
        return isNew != null && isNew == 1;
    }

    /**
     * Method to determine if Category Has a free session
     *
     * @return boolean
     */
    public boolean hasFreeSession(){
        return hasFreeSession != null && hasFreeSession == 1;
    }
}
