/*
 * Holds a challenge author's profile for Gson: each field's @SerializedName gives its JSON key,
 * and @Expose includes the field when the Gson instance is built to require that marker.
 * AllChallenges holds one of these as challengeAuthor. @Keep stops the build's code shrinker from
 * removing the class. No constructor is declared, so the default one leaves every field null until
 * it is set.
 */
package com.briroria.tappingsolution.models.challenges;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ChallengeAuthor implements Serializable {

    /**
     * Integer rather than int, so a missing key leaves null instead of 0; authorNumSessions and
     * authorIsActive follow the same rule.
     */
    @SerializedName(value = "author_id")
    @Expose
    private Integer authorId;
    @SerializedName(value = "author_name")
    @Expose
    private String  authorName;
    @SerializedName(value = "author_title")
    @Expose
    private String  authorTitle;
    @SerializedName(value = "author_bio")
    @Expose
    private String  authorBio;
    @SerializedName(value = "author_image")
    @Expose
    private String  authorImage;
    @SerializedName(value = "author_signature")
    @Expose
    private String  authorSignature;
    /**
     * Stored as received; nothing here checks it against any session list.
     */
    @SerializedName(value = "author_num_sessions")
    @Expose
    private Integer authorNumSessions;
    /**
     * The three social URL fields are independent strings, and any of them is null when its key is
     * absent.
     */
    @SerializedName(value = "author_facebook_url")
    @Expose
    private String  authorFacebookUrl;
    @SerializedName(value = "author_instagram_url")
    @Expose
    private String  authorInstagramUrl;
    @SerializedName(value = "author_twitter_url")
    @Expose
    private String  authorTwitterUrl;
    @SerializedName(value = "author_is_active")
    @Expose
    private Integer authorIsActive;


    /**
     * The accessors below read and write the fields directly, with no null handling or copying, so
     * callers must null-check each value.
     */
    public String getAuthorBio() {
        return authorBio;
    }

    public String getAuthorFacebookUrl() {
        return authorFacebookUrl;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getAuthorInstagramUrl() {
        return authorInstagramUrl;
    }

    public Integer getAuthorIsActive() {
        return authorIsActive;
    }

    public String getAuthorName() {
        return authorName;
    }

    public Integer getAuthorNumSessions() {
        return authorNumSessions;
    }

    public String getAuthorSignature() {
        return authorSignature;
    }

    public String getAuthorTitle() {
        return authorTitle;
    }

    public String getAuthorTwitterUrl() {
        return authorTwitterUrl;
    }

    public void setAuthorBio(String authorBio) {
        this.authorBio = authorBio;
    }

    public void setAuthorFacebookUrl(String authorFacebookUrl) {
        this.authorFacebookUrl = authorFacebookUrl;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public void setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
    }

    public void setAuthorInstagramUrl(String authorInstagramUrl) {
        this.authorInstagramUrl = authorInstagramUrl;
    }

    public void setAuthorIsActive(Integer authorIsActive) {
        this.authorIsActive = authorIsActive;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorNumSessions(Integer authorNumSessions) {
        this.authorNumSessions = authorNumSessions;
    }

    public void setAuthorSignature(String authorSignature) {
        this.authorSignature = authorSignature;
    }

    public void setAuthorTitle(String authorTitle) {
        this.authorTitle = authorTitle;
    }

    public void setAuthorTwitterUrl(String authorTwitterUrl) {
        this.authorTwitterUrl = authorTwitterUrl;
    }
}
