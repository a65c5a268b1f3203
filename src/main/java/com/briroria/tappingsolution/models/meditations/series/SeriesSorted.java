/*
 * Holds a series whose sessions are split into free, premium and featured lists, built from a
 * Series whose buckets toSeriesSorted has just filled, and converts back with toSeries. Counts,
 * author lookups and progress checks read only the free and premium lists. getSessions merges
 * those two lists into one ordered by seriesDay, and the Series constructor uses it when
 * converting back. allSessions is the source Series' own session list rather than a copy, and sort
 * overwrites it with the free sessions followed by the premium ones.
 */
package com.briroria.tappingsolution.models.meditations.series;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.session.SessionsSorted;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import mo.Expose;
import mo.SerializedName;

public class SeriesSorted extends BaseResponse implements Meditation, Serializable {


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
    public SessionsSorted sessionsSorted;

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
     * The constructor replaces this with the source Series' sessions list. It can therefore be
     * null when that list was, and any change made here shows in that Series.
     */
    public ArrayList<Session> allSessions = new ArrayList<>();

    SeriesSorted() {
        // Empty constructor
    }

    /**
     * Expects the Series' bucket lists to be filled already. A Series whose toSeriesSorted never
     * ran has empty buckets, which gives zero counts here.
     */
    SeriesSorted(Series series) {
        this.seriesId = series.seriesId;
        this.categoryId = series.categoryId;
        this.categoryTitle = series.categoryTitle;
        this.categoryDescription = series.categoryDescription;
        this.seriesTitle = series.seriesTitle;
        this.seriesDays = series.seriesDays;
        this.seriesImage = series.seriesImage;
        this.seriesDescription = series.seriesDescription;
        this.sessionsSorted = new SessionsSorted(series.freeSeriesSessions, series.premiumSeriesSessions, series.featuredSeriesSessions);
        this.allSessions = series.sessions;
        this.seriesAuthor = series.seriesAuthor;
        this.seriesAuthorImage = series.seriesAuthorImage;
        this.seriesTextPageUrl = series.seriesTextPageUrl;
        this.seriesTextImageUrl = series.seriesTextImageUrl;
        this.seriesIsActive = series.seriesIsActive;
        this.seriesIsDeleted = series.seriesIsDeleted;
        this.seriesNumSessions = series.seriesNumSessions;
        this.seriesNumQuotes = series.seriesNumQuotes;
        this.seriesIsPromoted = series.seriesIsPromoted;
        this.isNew = series.isNew;
        this.objectID = series.objectID;
    }


    /**
     * A TreeMap copy orders the entries by ascending Integer key. For example, keys {3, 1, 2} give
     * the sessions for days 1, 2 and 3.
     */
    private ArrayList<Session> sortByKey(HashMap<Integer, Session> map) {
        ArrayList<Session> sorted = new ArrayList<>();

        Map<Integer, Session> treeMap = new TreeMap<>(map);

        for (Map.Entry<Integer, Session> entry : treeMap.entrySet()) {
            sorted.add(entry.getValue());
        }

        return sorted;
    }

    @Override
    public String getCategoryDescription() {
        return categoryDescription;
    }

    @Override
    public String getCategoryId() {
        // Throws NullPointerException if categoryId is null.
        return categoryId.toString();
    }

    @Override
    public String getCategoryTitle() {
        return categoryTitle;
    }

    @Override
    public int getCount() {
        // When built from a Series, featured sessions already sit in the free or premium list, so
        // adding them here would count them twice. sessionsSorted must be non-null.
        return sessionsSorted.freeSessions.size() + sessionsSorted.premiumSessions.size();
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
     * Prefers the series' own author, then the first free session's author, then the first premium
     * session's author. With none of these it returns an empty string.
     */
    public String getSeriesAuthor() {
        if (seriesAuthor != null && !seriesAuthor.isEmpty()) {
            return seriesAuthor;
        } else if (sessionsSorted.freeSessions != null && !sessionsSorted.freeSessions.isEmpty()) {
            return sessionsSorted.freeSessions.get(0).sessionAuthor.authorName;
        } else if (sessionsSorted.premiumSessions != null && !sessionsSorted.premiumSessions.isEmpty()) {
            return sessionsSorted.premiumSessions.get(0).sessionAuthor.authorName;
        }

        return "";
    }

    public String getSeriesAuthorImage() {
        if (seriesAuthorImage != null && !seriesAuthorImage.isEmpty()) {
            return seriesAuthorImage;
        } else if (sessionsSorted.freeSessions != null && !sessionsSorted.freeSessions.isEmpty()) {
            return sessionsSorted.freeSessions.get(0).sessionAuthor.authorImage;
        } else if (sessionsSorted.premiumSessions != null && !sessionsSorted.premiumSessions.isEmpty()) {
            return sessionsSorted.premiumSessions.get(0).sessionAuthor.authorImage;
        }

        return "";
    }

    @Override
    public Integer getSeriesId() {
        return seriesId;
    }


    /**
     * Keys the sessions by seriesDay, so when two share a day the later put wins and a premium
     * session replaces a free one. Each loop stops at its first session without a day. For
     * example, free days [1, null, 3] contribute only day 1.
     */
    public ArrayList<Session> getSessions() {
        HashMap<Integer, Session> hashMapSessions = new HashMap<>();

        for (Session session : sessionsSorted.freeSessions) {
            if (session.seriesDay != null)
                hashMapSessions.put(session.seriesDay, session);
            else
                break;
        }

        for (Session session : sessionsSorted.premiumSessions) {
            if (session.seriesDay != null)
                hashMapSessions.put(session.seriesDay, session);
            else
                break;
        }

        return sortByKey(hashMapSessions);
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

    public boolean hasProgress() {
        // Returns true at the first completed session in the free or premium list. Two empty lists
        // give false.
        for (Session session : sessionsSorted.freeSessions) {
            if (session.isCompleted())
                return true;
        }

        for (Session session : sessionsSorted.premiumSessions) {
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
        // Dark mode follows the first session in allSessions rather than a series-level flag, and
        // is false when there are no sessions.
        if (allSessions != null && !allSessions.isEmpty()) {
            return allSessions.get(0).isDarkMode();
        }

        return false;
    }

    @Override
    public boolean isFree() {
        return false;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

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
     * Rebuilds allSessions as the free sessions followed by the premium ones, not ordered by day
     * and without separate featured entries. When built from a Series, the clear also empties that
     * Series' sessions list, which is then refilled with the same contents.
     */
    public void sort() {
        allSessions.clear();
        allSessions.addAll(sessionsSorted.freeSessions);
        allSessions.addAll(sessionsSorted.premiumSessions);
    }

    /**
     * The new Series takes its sessions from getSessions. Inactive sessions, which never reached
     * the buckets, and any session cut off by a missing day are therefore absent.
     */
    public Series toSeries() {
        return new Series(this);
    }
}
