/*
 * Represents a subcategory as a Meditation list item that nests sessions. toSubCategorySorted()
 * splits the active sessions into free, premium and featured lists and then wraps this object in a
 * SubCategorySorted. The package-private constructor converts a SubCategorySorted back into a
 * SubCategory. Most type-query methods return fixed values, marking the item as a nested
 * subcategory rather than a session, series or header.
 */
package com.briroria.tappingsolution.models.meditations.subcategories;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.quotes.Quote;

import ja.ApiField;
import ja.ApiName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubCategory extends BaseResponse implements Serializable, Meditation {

    /**
     * These three lists are filled only by toSubCategorySorted(), which appends to them without
     * clearing.
     */
    public ArrayList<Session> freeSubCategorySessions = new ArrayList<>();
    public ArrayList<Session> premiumSubCategorySessions = new ArrayList<>();
    public ArrayList<Session> featuredSubCategorySessions = new ArrayList<>();

    @ApiName("subcategory_id") @ApiField
    public Integer subcategoryId;

    @ApiName("subcategory_title") @ApiField
    public String subcategoryTitle;

    @ApiName("subcategory_description") @ApiField
    public String subcategoryDescription;

    @ApiName("subcategory_image") @ApiField
    public String subcategoryImage;

    @ApiName("subcategory_is_active") @ApiField
    public Integer subcategoryIsActive;

    /**
     * isDarkMode() treats only 1 as dark, so the default 0 counts as light.
     */
    @ApiName("subcategory_is_dark_mode")
    public int subcategoryIsDarkMode;

    @ApiName("sessions") @ApiField
    public ArrayList<Session> sessions;

    @ApiName("quotes") @ApiField
    public ArrayList<Quote> quotes;

    @ApiName("category_id") @ApiField
    public Integer categoryId;

    @ApiName("category_title") @ApiField
    public String categoryTitle;

    @ApiName("category_description") @ApiField
    public String categoryDescription;

    @ApiName("subcategory_is_book") @ApiField
    public Integer isAudiobook;

    @ApiName("subcategory_text_page_url") @ApiField
    public String subcategoryTextPageUrl;

    @ApiName("subcategory_text_image_url") @ApiField
    public String subcategoryTextImageUrl;

    @ApiName("audiobook_progress") @ApiField
    public AudiobookProgress audiobookProgress;

    @ApiName("subcategory_is_new") @ApiField
    public Integer isNew;

    @ApiName("has_free_session") @ApiField
    public Integer hasFreeSession;

    @ApiName("objectID")
    public String objectID;

    @ApiName("favorite") @ApiField
    public Integer isFavorite;

    /**
     * Takes sessions from getSessions(). The three split lists, quotes and subcategoryIsDarkMode
     * are not copied, so they stay empty, null or 0.
     */
    SubCategory(SubCategorySorted subCategorySorted) {

        this.subcategoryId          = subCategorySorted.subcategoryId;
        this.subcategoryTitle       = subCategorySorted.subcategoryTitle;
        this.subcategoryDescription = subCategorySorted.subcategoryDescription;
        this.subcategoryImage       = subCategorySorted.subcategoryImage;
        this.subcategoryIsActive    = subCategorySorted.subcategoryIsActive;
        this.sessions               = subCategorySorted.getSessions();
        this.categoryId             = subCategorySorted.categoryId;
        this.categoryTitle          = subCategorySorted.categoryTitle;
        this.categoryDescription    = subCategorySorted.categoryDescription;
        this.isAudiobook            = subCategorySorted.isAudiobook;

        this.subcategoryTextPageUrl      = subCategorySorted.subcategoryTextPageUrl;
        this.subcategoryTextImageUrl     = subCategorySorted.subcategoryTextImageUrl;
        this.audiobookProgress           = subCategorySorted.audiobookProgress;
        this.isNew                       = subCategorySorted.isNew;
        this.hasFreeSession              = subCategorySorted.hasFreeSession;
        this.objectID                    = subCategorySorted.objectID;
        this.isFavorite                  = subCategorySorted.isFavorite;
    }

    SubCategory() {}

    @Override public String getCategoryDescription() {
        return categoryDescription;
    }

    /**
     * Throws NullPointerException when categoryId is null.
     */
    @Override public String getCategoryId() {
        return categoryId.toString();
    }

    @Override public String getCategoryTitle() {
        return categoryTitle;
    }

    /**
     * Throws when sessions is null, unlike getSubCategorySessionsCount(), which returns 0 in that
     * case.
     */
    @Override public int getCount() {
        return sessions.size();
    }

    @Override public String getDescription() {
        return subcategoryDescription;
    }

    @Override public int getIcon() {
        return -1;
    }

    @Override public String getImageUrl() {
        return subcategoryImage;
    }

    @Override public String getObjectId() { return objectID; }

    /**
     * Returns the subcategory id in the series-id slot.
     */
    @Override public Integer getSeriesId() {
        return subcategoryId;
    }

    @Override public int getSubCategorySessionsCount() {
        return sessions == null ? 0 : sessions.size();
    }

    @Override public String getTitle() {
        return subcategoryTitle;
    }

    /**
     * Both null and any value other than 1 give false.
     */
    public boolean hasFreeSession() {
        if (hasFreeSession != null) {
            if (hasFreeSession == 1) {
                return true;
            }
        }

        return false;
    }

    @Override public boolean hasNesting() {
        return true;
    }

    /**
     * Unboxes the Integer, so a null subcategoryIsActive throws.
     */
    public boolean isActive() {
        return subcategoryIsActive == 1;
    }

    @Override public boolean isAudiobook() {
        if (isAudiobook != null) {
            if (isAudiobook == 1) {
                return true;
            }
        }

        return false;
    }

    @Override public boolean isChallenge() {
        return false;
    }

    @Override public boolean isDailyInspiration() {
        return false;
    }

    @Override public boolean isDarkMode() { return subcategoryIsDarkMode == 1; }

    /**
     * Always false, even when hasFreeSession() is true.
     */
    @Override public boolean isFree() {
        return false;
    }

    @Override public boolean isHeader() {
        return false;
    }

    public boolean isNew() {
        if (isNew != null) {
            if (isNew == 1) {
                return true;
            }
        }

        return false;
    }

    @Override public boolean isSeries() {
        return false;
    }

    @Override public boolean isSession() {
        return false;
    }

    @Override public boolean isSubCategory() {
        return true;
    }

    /**
     * Inactive sessions are skipped. A featured session is also placed in the free or premium
     * list, so an active, featured, free session appears in two lists. Calling this twice appends
     * every session again; for example, 3 active sessions become 6 entries across the free and
     * premium lists.
     */
    public SubCategorySorted toSubCategorySorted() {

        if (sessions != null) {
            for(Session s : sessions) {

                if (!s.isActive()) { continue; }

                if (s.isFeatured()) {
                    featuredSubCategorySessions.add(s);
                }

                if (s.isFree()) {
                    freeSubCategorySessions.add(s);
                } else {
                    premiumSubCategorySessions.add(s);
                }
            }
        }

        // The SubCategorySorted is built from this object after the lists are filled, so it reads
        // the split just made.
        return new SubCategorySorted(this);
    }

}
