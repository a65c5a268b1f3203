package com.briroria.tappingsolution.models.challenges;

import androidx.annotation.Keep;

import serialization.Exposed;
import serialization.SerializedField;

import java.io.Serializable;

@Keep
public class ChallengeAuthor implements Serializable {

    /**
     * The boxed Integer fields start as null, so a key missing from the JSON can be told apart
     * from 0.
     */
    @SerializedField(value = "author_id")
    @Exposed
    private Integer authorId;
    @SerializedField(value = "author_name")
    @Exposed
    private String  authorName;
    @SerializedField(value = "author_title")
    @Exposed
    private String  authorTitle;
    @SerializedField(value = "author_bio")
    @Exposed
    private String  authorBio;
    @SerializedField(value = "author_image")
    @Exposed
    private String  authorImage;
    @SerializedField(value = "author_signature")
    @Exposed
    private String  authorSignature;
    /**
     * Comes from the payload as given and is not derived from any session list in this class.
     */
    @SerializedField(value = "author_num_sessions")
    @Exposed
    private Integer authorNumSessions;
    @SerializedField(value = "author_facebook_url")
    @Exposed
    private String  authorFacebookUrl;
    @SerializedField(value = "author_instagram_url")
    @Exposed
    private String  authorInstagramUrl;
    @SerializedField(value = "author_twitter_url")
    @Exposed
    private String  authorTwitterUrl;
    /**
     * Stored as a number with no boolean accessor, so callers compare the value themselves.
     */
    @SerializedField(value = "author_is_active")
    @Exposed
    private Integer authorIsActive;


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
