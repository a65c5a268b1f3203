/*
 * Models one series of sessions read from a response and serves it through the Meditation
 * interface, answering the type checks with fixed values. Both toSeriesSorted methods split the
 * active sessions into free, premium and featured lists held on this object. They then pass the
 * object to the SeriesSorted constructor, which reads those lists, while the SeriesSorted-taking
 * constructor here converts the other way. When the series has no sessions, the overload that
 * takes a Meditation borrows them from the cached series with the same id.
 */
package com.briroria.tappingsolution.models.meditations.series;

import android.util.Log;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mo.Expose;
import mo.SerializedName;

import of.SeriesCache;

public class Series extends BaseResponse implements Serializable, Meditation {


    @Expose
    @SerializedName("series_id")
    public Integer seriesId;

    @Expose
    @SerializedName("category_id")
    public Integer categoryId;

    @Expose
    @SerializedName("category_title")
    public String categoryTitle;

    @Expose
    @SerializedName("category_description")
    public String categoryDescription;

    @Expose
    @SerializedName("series_title")
    public String seriesTitle;

    @Expose
    @SerializedName("series_days")
    public Integer seriesDays;

    @Expose
    @SerializedName("series_image")
    public String seriesImage;

    @Expose
    @SerializedName("series_description")
    public String seriesDescription;

    @Expose
    @SerializedName("sessions")
    public ArrayList<Session> sessions;

    @Expose
    @SerializedName("series_author")
    public String seriesAuthor;

    @Expose
    @SerializedName("series_author_image")
    public String seriesAuthorImage;

    @Expose
    @SerializedName("series_text_page_url")
    public String seriesTextPageUrl;

    @Expose
    @SerializedName("series_text_image_url")
    public String seriesTextImageUrl;

    @Expose
    @SerializedName("series_is_active")
    public int seriesIsActive;

    @Expose
    @SerializedName("series_is_deleted")
    public int seriesIsDeleted;

    @SerializedName("series_is_dark_mode")
    public int seriesIsDarkMode;

    @Expose
    @SerializedName("series_num_sessions")
    public int seriesNumSessions;

    @Expose
    @SerializedName("series_num_quotes")
    public int seriesNumQuotes;

    @Expose
    @SerializedName("series_is_promoted")
    public int seriesIsPromoted;

    @Expose
    @SerializedName("series_is_new")
    public Integer isNew;

    @SerializedName("objectID")
    public String objectID;

    /**
     * These lists are filled only by toSeriesSorted and read by the SeriesSorted constructor. A
     * featured session also goes into the free or premium list, so the featured list overlaps the
     * other two.
     */
    public ArrayList<Session> freeSeriesSessions = new ArrayList<>();

    public ArrayList<Session> premiumSeriesSessions = new ArrayList<>();

    public ArrayList<Session> featuredSeriesSessions = new ArrayList<>();

    Series() {
        // Empty constructor
    }

    /**
     * Copies the fields back from a sorted series. Sessions come from getSessions, so they are
     * ordered by seriesDay, and each bucket drops the sessions after its first one with no day.
     * seriesIsDarkMode is not copied and stays 0, and the three bucket lists start empty.
     */
    Series(SeriesSorted seriesSorted) {
        this.seriesId = seriesSorted.seriesId;
        this.categoryId = seriesSorted.categoryId;
        this.categoryTitle = seriesSorted.categoryTitle;
        this.categoryDescription = seriesSorted.categoryDescription;
        this.seriesTitle = seriesSorted.seriesTitle;
        this.seriesDays = seriesSorted.seriesDays;
        this.seriesImage = seriesSorted.seriesImage;
        this.seriesDescription = seriesSorted.seriesDescription;
        this.sessions = seriesSorted.getSessions();
        this.seriesAuthor = seriesSorted.seriesAuthor;
        this.seriesAuthorImage = seriesSorted.seriesAuthorImage;
        this.seriesTextPageUrl = seriesSorted.seriesTextPageUrl;
        this.seriesTextImageUrl = seriesSorted.seriesTextImageUrl;
        this.seriesIsActive = seriesSorted.seriesIsActive;
        this.seriesIsDeleted = seriesSorted.seriesIsDeleted;
        this.seriesNumSessions = seriesSorted.seriesNumSessions;
        this.seriesNumQuotes = seriesSorted.seriesNumQuotes;
        this.seriesIsPromoted = seriesSorted.seriesIsPromoted;
        this.isNew = seriesSorted.isNew;
        this.objectID = seriesSorted.objectID;
    }

    @Override
    public String getCategoryDescription() {
        return categoryDescription;
    }

    @Override
    public String getCategoryId() {
        // Throws NullPointerException when categoryId was absent, because toString is called on
        // the boxed value.
        return categoryId.toString();
    }

    @Override
    public String getCategoryTitle() {
        return categoryTitle;
    }

    @Override
    public int getCount() {
        // Counts every loaded session, active or not; sessions must be non-null.
        return sessions.size();
    }

    @Override
    public String getDescription() {
        return seriesDescription;
    }

    @Override
    public int getIcon() {
        return -1;
    }

    @Override
    public String getImageUrl() {
        return seriesImage;
    }

    @Override
    public String getObjectId() {
        return objectID;
    }

    /**
     * Falls back to the first session's author when the series has none of its own. For example, a
     * null or empty seriesAuthor with sessions [A, B] returns A's authorName. With no sessions
     * either, it returns an empty string.
     */
    public String getSeriesAuthor() {
        if (seriesAuthor != null && !seriesAuthor.isEmpty()) {
            return seriesAuthor;
        } else if (sessions != null && !sessions.isEmpty()) {
            return sessions.get(0).sessionAuthor.authorName;
        }

        return "";
    }

    public String getSeriesAuthorImage() {
        if (seriesAuthorImage != null && !seriesAuthorImage.isEmpty()) {
            return seriesAuthorImage;
        } else if (sessions != null && !sessions.isEmpty()) {
            return sessions.get(0).sessionAuthor.authorImage;
        }

        return "";
    }

    @Override
    public Integer getSeriesId() {
        return seriesId;
    }

    @Override
    public int getSubCategorySessionsCount() {
        return -1;
    }

    @Override
    public String getTitle() {
        return seriesTitle;
    }

    @Override
    public boolean hasNesting() {
        return true;
    }

    /**
     * Returns true at the first completed session, active or not. An empty list gives false and a
     * null list throws.
     */
    public boolean hasProgress() {
        for (Session session : sessions) {
            if (session.isCompleted())
                return true;
        }

        return false;
    }

    public boolean isActive() {
        return seriesIsActive == 1;
    }

    @Override
    public boolean isAudiobook() {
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
    public boolean isDarkMode() {
        return seriesIsDarkMode == 1;
    }

    @Override
    public boolean isFree() {
        return false;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    /**
     * A missing series_is_new key reads as not new instead of failing on unboxing.
     */
    public boolean isNew() {
        return isNew != null && isNew == 1;
    }

    public boolean isPromoted() {
        return seriesIsPromoted == 1;
    }

    @Override
    public boolean isSeries() {
        return true;
    }

    @Override
    public boolean isSession() {
        return false;
    }

    @Override
    public boolean isSubCategory() {
        return false;
    }

    /**
     * Rebuilds the three bucket lists on every call, so repeated calls do not pile up duplicates.
     * It also overwrites objectID with the given meditation's id before sorting.
     */
    public SeriesSorted toSeriesSorted(Meditation meditation) {
        freeSeriesSessions = new ArrayList<>();
        premiumSeriesSessions = new ArrayList<>();
        featuredSeriesSessions = new ArrayList<>();
        objectID = meditation.getObjectId();
        Log.d("tag", "SeriesSorted meditations = " + meditation.getObjectId());
        // The borrowed list is shared, not copied. If no cached id matches, the buckets stay empty
        // and sessions keeps its previous value.
        if (sessions == null || sessions.size() == 0) {
            // No sessions loaded yet: take them from the cached series with the same id
            List seriesList = SeriesCache.getInstance().getSeriesList().objects;
            for (int i = 0; i < seriesList.size(); i++) {
                int id = ((Series) seriesList.get(i)).seriesId;
                Log.d("tag", "id = " + id + "===== " + meditation.getSeriesId() + "   === series id    " + ((Series) seriesList.get(i)).seriesId+" == object "+ ((Series) seriesList.get(i)).getObjectId()+" =normal id "+((Series) seriesList.get(i)).objectID);
                // The meditation's getSeriesId must be non-null, since it is unboxed for this
                // comparison.
                if (meditation.getSeriesId().intValue() == id) {
                    sessions = ((Series) seriesList.get(i)).sessions;
                    for (Session session : sessions) {
                        // Inactive sessions go into no bucket. An active session goes to free or
                        // premium by isFree, and also to featured when isFeatured. For example, an
                        // active, featured, non-free session lands in both featured and premium.
                        if (session.isActive()) {
                            if (session.isFeatured())
                                featuredSeriesSessions.add(session);
                            if (session.isFree()) {
                                freeSeriesSessions.add(session);
                            } else {
                                premiumSeriesSessions.add(session);
                            }
                        }
                    }

                    // Stops at the first matching id, so a later cached series with the same id is
                    // never used.
                    break;
                }
            }
        } else {
            for (Session session : sessions) {
                if (session.isActive()) {
                    if (session.isFeatured())
                        featuredSeriesSessions.add(session);
                    if (session.isFree()) {
                        freeSeriesSessions.add(session);
                    } else {
                        premiumSeriesSessions.add(session);
                    }
                }
            }
        }

        return new SeriesSorted(this);
    }

    /**
     * Uses the same bucketing as the overload above, but with no cache fallback. sessions must
     * already be non-null, or the loop throws.
     */
    public SeriesSorted toSeriesSorted() {
        freeSeriesSessions = new ArrayList<>();
        premiumSeriesSessions = new ArrayList<>();
        featuredSeriesSessions = new ArrayList<>();

            for (Session session : sessions) {
                if (session.isActive()) {
                    if (session.isFeatured())
                        featuredSeriesSessions.add(session);
                    if (session.isFree()) {
                        freeSeriesSessions.add(session);
                    } else {
                        premiumSeriesSessions.add(session);
                    }
                }
            }


        // The SeriesSorted constructor takes this object's sessions list itself as allSessions.
        // SeriesSorted.sort therefore later clears and refills the same list this Series holds.
        return new SeriesSorted(this);
    }
}
