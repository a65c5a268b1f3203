/*
 * Plain record of a challenge session captured while offline, holding ids, day information and the
 * title; OfflineChallengesListType gives Gson the List type for a collection of these. Fields
 * start at 0, false or an empty string, so getters return non-null values unless null is passed
 * in. The exception is id, which stays null until setId.
 */
package com.briroria.tappingsolution.models.challenges;

/**
 * Holds challenge session data kept while offline.
 */
public class OfflineChallengesData {
    private static final String CHALLENGE = "Challenge";

    /**
     * No default, unlike the fields below; it is set only through setId.
     */
    private Integer id;
    private Integer challengeID        = 0;
    private Integer sessionID          = 0;
    private Integer userID             = 0;
    private Boolean isDayChallenge     = false;
    private Integer totalDays          = 0;
    private String  challengeTitle     = "";
    private Integer userChallengeId    = 0;
    private Integer dayNumber          = 0;

    public OfflineChallengesData() {

    }

    /**
     * Sets just the three ids; the day flag, total days, title, user challenge id and day number
     * keep their defaults.
     */
    public OfflineChallengesData(Integer challengeID, Integer sessionID, Integer userID) {
        super();
        this.challengeID = challengeID;
        this.sessionID = sessionID;
        this.userID = userID;
    }

    public OfflineChallengesData(Integer challengeID, Integer sessionID, Integer userID,
                                 Boolean isDayChallenge, Integer totalDays, String challengeTitle,
                                 Integer userChallengeId, Integer dayNumber) {
        super();
        this.challengeID = challengeID;
        this.sessionID = sessionID;
        this.userID = userID;
        this.isDayChallenge = isDayChallenge;
        this.totalDays = totalDays;
        this.challengeTitle = challengeTitle;
        this.userChallengeId = userChallengeId;
        this.dayNumber = dayNumber;
    }

    public Integer getChallengeID() {
        return challengeID;
    }

    /**
     * Same suffix rule as AllChallenges.getChallengeTitle: "Gratitude" becomes "Gratitude
     * Challenge", while the default empty title and any title containing "Challenge" come back
     * unchanged.
     */
    public String getChallengeTitle() {
        if (challengeTitle != null && !challengeTitle.isEmpty() && !challengeTitle.contains(
                CHALLENGE)) {
            return challengeTitle + " Challenge";
        } else {
            return challengeTitle;
        }
    }

    /**
     * Returns the Boolean as stored; a null passed to the constructor or setter comes back null
     * and throws if a caller unboxes it.
     */
    public Boolean getDayChallenge() {
        return isDayChallenge;
    }

    public Integer getDayNumber() {
        return dayNumber;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Raw stored title, without the suffix that getChallengeTitle may add.
     */
    public String getOriginalChallengeTitle() {
        return challengeTitle;
    }

    public Integer getSessionID() {
        return sessionID;
    }

    public Integer getTotalDays() {
        return totalDays;
    }

    public Integer getUserChallengeId() {
        return userChallengeId;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setChallengeID(Integer challengeID) {
        this.challengeID = challengeID;
    }

    public void setChallengeTitle(String challengeTitle) {
        this.challengeTitle = challengeTitle;
    }

    public void setDayChallenge(Boolean dayChallenge) {
        isDayChallenge = dayChallenge;
    }

    public void setDayNumber(Integer dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }

    public void setTotalDays(Integer totalDays) {
        this.totalDays = totalDays;
    }

    public void setUserChallengeId(Integer userChallengeId) {
        this.userChallengeId = userChallengeId;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
