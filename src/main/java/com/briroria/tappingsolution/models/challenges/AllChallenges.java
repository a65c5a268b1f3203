/*
 * Models one challenge. Its fields carry @SerializedField key names and @Exposed markers, and the
 * class implements Meditation so it can be handled through that interface. Meditation methods with
 * no backing field return constants (null, -1 or false), while isChallenge and hasNesting return
 * true. Completion state lives in the sessions list: isChallengeCompleted reads it and
 * optimisticallyUpdateSessionCompletion writes into it in place. Several flags are stored as int
 * or Integer, where 1 means yes. The title getter appends a " Challenge" suffix that the raw title
 * accessors leave off.
 */
package com.briroria.tappingsolution.models.challenges;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;

import serialization.Exposed;
import serialization.SerializedField;

import java.io.Serializable;
import java.util.ArrayList;

public class AllChallenges extends BaseResponse implements Serializable, Meditation {
    /**
     * isDayChallenge compares against this with an exact, case-sensitive equals, so "day" or any
     * other value counts as not a day challenge.
     */
    public static final String DAY_TYPE  = "DAY";
    public static final String WEEK_TYPE = "WEEK";
    /**
     * Substring that getChallengeTitle looks for before appending its suffix; the check is
     * case-sensitive.
     */
    private static final String CHALLENGE = "Challenge";
    /**
     * Boxed Integer, so it stays null for challenges built with the five-argument constructor.
     */
    @SerializedField(value = "challenge_id")
    @Exposed
    private Integer challengeId;
    @SerializedField(value = "challenge_title")
    @Exposed
    private String  challengeTitle;
    @SerializedField(value = "challenge_day_type")
    @Exposed
    private String  challengeDayType;
    @SerializedField(value = "challenge_reminder_image")
    @Exposed
    private String  challengeReminderImage;
    @SerializedField(value = "challenge_description")
    @Exposed
    private String  challengeDescription;
    @SerializedField(value = "challenge_goal")
    @Exposed
    private String  challengeGoal;
    @SerializedField(value = "challenge_image")
    @Exposed
    private String  challengeImage;
    @SerializedField(value = "challenge_invite_url")
    @Exposed
    private String  challengeInviteUrl;
    @SerializedField(value = "challenge_invite_image")
    @Exposed
    private String  challengeInviteImage;
    @SerializedField(value = "challenge_certificate_image")
    @Exposed
    private String  challengeCertificateImage;
    @SerializedField(value = "challenge_text_url")
    @Exposed
    private String  challengeTextUrl;
    @SerializedField(value = "challenge_text_image_url")
    @Exposed
    private String  challengeTextImageUrl;
    @SerializedField(value = "total_days")
    @Exposed
    private Integer totalDays;
    @SerializedField(value = "challenge_is_active")
    @Exposed
    private Integer challengeIsActive;
    @SerializedField(value = "challenge_is_deleted")
    @Exposed
    private Integer challengeIsDeleted;
    @SerializedField(value = "challenge_sort_order")
    @Exposed
    private Integer challengeSortOrder;
    /**
     * Primitive int, so it is 0 when never assigned; isChallengeFree treats only exactly 1 as
     * free.
     */
    @SerializedField(value = "challenge_is_free")
    @Exposed
    private int     challengeIsFree;
    /**
     * Same 0/1 convention as challengeIsFree; isDarkMode returns true only for exactly 1, so a
     * value such as 2 reads as not dark.
     */
    @SerializedField(value = "challenge_is_dark_mode")
    @Exposed
    private int     challengeIsDarkMode;
    @SerializedField(value = "total_joins")
    @Exposed
    private Integer totalJoins;
    @SerializedField(value = "is_new")
    @Exposed
    private Integer isNew;
    @SerializedField(value = "favorite")
    @Exposed
    private Integer                      favorite;
    @SerializedField(value = "user_challenge")
    @Exposed
    private UserChallenges        userChallenge;
    @SerializedField(value = "challenge_author")
    @Exposed
    private ChallengeAuthor       challengeAuthor;
    /**
     * Public and mutable. It is null after the no-arg constructor until assigned, and getCount,
     * isChallengeCompleted and optimisticallyUpdateSessionCompletion all read it.
     */
    @SerializedField(value = "sessions")
    @Exposed
    public  ArrayList<Session>    sessions;
    /**
     * Unlike the fields above, it carries no key annotation, and it starts as an empty list rather
     * than null.
     */
    public  ArrayList<Integer> offlineCompletedSessionIds = new ArrayList<>();

    /**
     * Leaves every field null or 0 except offlineCompletedSessionIds; sessions stays null here.
     */
    public AllChallenges() {

    }

    /**
     * Builds a challenge locally. The one image string fills the main, invite and certificate
     * images, sessions starts empty so getCount returns 0, and challengeId, description and author
     * stay null.
     */
    public AllChallenges(String title, String image, int days, UserChallenges userChallenge,
                         String challengeDayType) {
        this.challengeTitle = title;
        this.challengeImage = image;
        this.challengeInviteImage = image;
        this.challengeCertificateImage = image;
        this.totalDays = days;
        this.userChallenge = userChallenge;
        this.challengeDayType = challengeDayType;
        this.sessions = new ArrayList<>();
    }

    /**
     * The category getters return null because this class has no category fields.
     */
    @Override
    public String getCategoryDescription() {
        return null;
    }

    @Override
    public String getCategoryId() {
        return null;
    }

    @Override
    public String getCategoryTitle() {
        return null;
    }

    public ChallengeAuthor getChallengeAuthor() {
        return challengeAuthor;
    }

    public String getChallengeCertificateImage() {
        return challengeCertificateImage;
    }

    public String getChallengeDayType() {
        return challengeDayType;
    }

    public String getChallengeDescription() {
        return challengeDescription;
    }

    public String getChallengeGoal() {
        return challengeGoal;
    }

    public Integer getChallengeId() {
        return challengeId;
    }

    public String getChallengeImage() {
        return challengeImage;
    }

    public String getChallengeInviteImage() {
        return challengeInviteImage;
    }

    public String getChallengeInviteUrl() {
        return challengeInviteUrl;
    }

    public Integer getChallengeIsActive() {
        return challengeIsActive;
    }

    public int getChallengeIsDarkMode() {
        return challengeIsDarkMode;
    }

    public Integer getChallengeIsDeleted() {
        return challengeIsDeleted;
    }

    public String getChallengeReminderImage() {
        return challengeReminderImage;
    }

    public Integer getChallengeSortOrder() {
        return challengeSortOrder;
    }

    public String getChallengeTextImageUrl() {
        return challengeTextImageUrl;
    }

    public String getChallengeTextUrl() {
        return challengeTextUrl;
    }

    /**
     * Appends " Challenge" unless the title is null, empty or already contains "Challenge".
     * "Abundance" becomes "Abundance Challenge" and "21 Day Challenge" is unchanged. "my
     * challenge" becomes "my challenge Challenge" because the match is case-sensitive. Use
     * getTitle or getOriginalChallengeTitle for the stored value.
     */
    public String getChallengeTitle() {
        if (challengeTitle != null
                && !challengeTitle.isEmpty()
                && !challengeTitle.contains(CHALLENGE)) {
            return challengeTitle + " Challenge";
        } else {
            return challengeTitle;
        }
    }

    /**
     * Requires sessions to be non-null, because it calls size() without a check; after the no-arg
     * constructor sessions stays null until assigned.
     */
    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public String getDescription() {
        return challengeDescription;
    }

    public Integer getFavorite() {
        return favorite;
    }

    /**
     * Fixed -1, like getSubCategorySessionsCount; neither value is derived from the challenge
     * data.
     */
    @Override
    public int getIcon() {
        return -1;
    }

    @Override
    public String getImageUrl() {
        return challengeImage;
    }

    public Integer getIsNew() {
        return isNew;
    }

    @Override
    public String getObjectId() {
        return null;
    }

    public String getOriginalChallengeTitle() {
        return challengeTitle;
    }

    @Override
    public Integer getSeriesId() {
        return null;
    }

    @Override
    public int getSubCategorySessionsCount() {
        return -1;
    }

    /**
     * Returns the stored title without the suffix that getChallengeTitle adds.
     */
    @Override
    public String getTitle() {
        return challengeTitle;
    }

    public Integer getTotalDays() {
        return totalDays;
    }

    public Integer getTotalJoins() {
        return totalJoins;
    }

    public UserChallenges getUserChallenge() {
        return userChallenge;
    }

    /**
     * hasNesting and isChallenge are the only Meditation flags this class returns as a constant
     * true.
     */
    @Override
    public boolean hasNesting() {
        return true;
    }

    @Override
    public boolean isAudiobook() {
        return false;
    }

    @Override
    public boolean isChallenge() {
        return true;
    }

    /**
     * Index 0 is never checked, so sessions [incomplete, complete] gives true. A null, empty or
     * single-session list also gives true, and the first later session that is not completed
     * returns false at once.
     */
    public boolean isChallengeCompleted() {
        if (sessions != null) {
            // Starting from the second session, check if it's completed
            for (int i = 1; i < sessions.size(); i++) {
                if (!sessions.get(i).isChallengeCompleted()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the stored flag, unlike isFree below, which always returns false for this class.
     */
    public boolean isChallengeFree() {
        return challengeIsFree == 1;
    }

    @Override
    public boolean isDailyInspiration() {
        return false;
    }

    @Override
    public boolean isDarkMode() {
        return challengeIsDarkMode == 1;
    }

    /**
     * A null day type returns false instead of throwing.
     */
    public boolean isDayChallenge() {
        return challengeDayType != null && challengeDayType.equals(DAY_TYPE);
    }

    @Override
    public boolean isFree() {
        return false;
    }

    @Override
    public boolean isHeader() {
        return false;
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
    public boolean isSubCategory() {
        return false;
    }

    /**
     * Sets sessionCompleted to 1 or 0 on the first session whose sessionId matches, then stops, so
     * a later duplicate id is left untouched. A null list or no match changes nothing. Nothing
     * here persists the change; it only alters the Session objects in this list.
     */
    public void optimisticallyUpdateSessionCompletion(int sessionId, boolean isSessionComplete) {
        if (sessions == null) {
            return;
        }

        for (Session session : sessions) {
            if (session.sessionId == sessionId) {
                session.sessionCompleted = isSessionComplete ? 1 : 0;
                break;
            }
        }
    }

    public void setChallengeAuthor(ChallengeAuthor challengeAuthor) {
        this.challengeAuthor = challengeAuthor;
    }

    public void setChallengeCertificateImage(String challengeCertificateImage) {
        this.challengeCertificateImage = challengeCertificateImage;
    }

    public void setChallengeDayType(String challengeDayType) {
        this.challengeDayType = challengeDayType;
    }

    public void setChallengeDescription(String challengeDescription) {
        this.challengeDescription = challengeDescription;
    }

    public void setChallengeGoal(String challengeGoal) {
        this.challengeGoal = challengeGoal;
    }

    public void setChallengeId(Integer challengeId) {
        this.challengeId = challengeId;
    }

    public void setChallengeImage(String challengeImage) {
        this.challengeImage = challengeImage;
    }

    public void setChallengeInviteImage(String challengeInviteImage) {
        this.challengeInviteImage = challengeInviteImage;
    }

    public void setChallengeInviteUrl(String challengeInviteUrl) {
        this.challengeInviteUrl = challengeInviteUrl;
    }

    public void setChallengeIsActive(Integer challengeIsActive) {
        this.challengeIsActive = challengeIsActive;
    }

    public void setChallengeIsDarkMode(int challengeIsDarkMode) {
        this.challengeIsDarkMode = challengeIsDarkMode;
    }

    public void setChallengeIsDeleted(Integer challengeIsDeleted) {
        this.challengeIsDeleted = challengeIsDeleted;
    }

    public void setChallengeReminderImage(String challengeReminderImage) {
        this.challengeReminderImage = challengeReminderImage;
    }

    public void setChallengeSortOrder(Integer challengeSortOrder) {
        this.challengeSortOrder = challengeSortOrder;
    }

    public void setChallengeTextImageUrl(String challengeTextImageUrl) {
        this.challengeTextImageUrl = challengeTextImageUrl;
    }

    public void setChallengeTextUrl(String challengeTextUrl) {
        this.challengeTextUrl = challengeTextUrl;
    }

    public void setChallengeTitle(String challengeTitle) {
        this.challengeTitle = challengeTitle;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public void setTotalDays(Integer totalDays) {
        this.totalDays = totalDays;
    }

    public void setTotalJoins(Integer totalJoins) {
        this.totalJoins = totalJoins;
    }

    public void setUserChallenge(UserChallenges userChallenge) {
        this.userChallenge = userChallenge;
    }
}
