/*
 * Supplies the fixed set of onboarding welcome videos as Video implementations, each entry
 * bundling an id string with resource values. The background, skrim and thumbnail values are
 * returned unchanged. The text values (header, body, part, name, author, duration, URL) are
 * resolved through MyApp.h().getString on every call, so no text is cached in the enum. Entries
 * run HEADER, then ONE to THREE, with ids "0" to "3" in that order.
 */
package com.briroria.tappingsolution.enums.onboarding;

import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.onboarding.Video;

public enum WelcomeVideoEnum implements Video {
    /**
     * HEADER passes one value for part, name, author, youtubeResId, AWSResId and duration, so
     * getPart, getName, getAuthor, getUrl and getDuration all return the same string for it; all
     * four entries share the header and body values.
     */
    HEADER("0",
           2132018226,
           2132018225,
           2131231676,
           2131231679,
           2131231183,
           2132017869,
           2132017869,
           2132017869,
           "",
           2132017869,
           2132017869,
           2132017869),

    ONE("1",
        2132018226,
        2132018225,
        2131231676,
        2131231679,
        2131231185,
        2132018232,
        2132018233,
        2132018228,
        "",
        2132018230,
        2132018231,
        2132018229),

    TWO("2",
        2132018226,
        2132018225,
        2131231677,
        2131231680,
        2131231184,
        2132018238,
        2132018239,
        2132018234,
        "",
        2132018236,
        2132018237,
        2132018235),

    THREE("3",
          2132018226,
          2132018225,
          2131231678,
          2131231681,
          2131231183,
          2132018244,
          2132018245,
          2132018240,
          "",
          2132018242,
          2132018243,
          2132018241);

    private int headerResId;

    private int bodyResId;

    private int backgroundResId;

    private int skrimResId;

    private int thumbnailResId;

    private String id;

    private int partResId;

    private int nameResId;

    private int authorResId;

    private String fileLocation;

    private int youtubeResId;

    private int AWSResId;

    private int durationResId;

    /**
     * Arguments arrive in a different order from the field declarations: after id, header and body
     * come background, then thumbnail, then skrim, so swapping the fourth and fifth arguments
     * silently swaps the background and thumbnail values.
     */
    WelcomeVideoEnum(
            String id,
            int header,
            int body,
            int backgroundResId,
            int thumbnailResId,
            int skrimResId,
            int partResId,
            int nameResId,
            int authorResId,
            String fileLocation,
            int youtubeResId,
            int AWSResId,
            int durationResId) {
        this.id = id;
        this.headerResId = header;
        this.bodyResId = body;
        this.backgroundResId = backgroundResId;
        this.thumbnailResId = thumbnailResId;
        this.skrimResId = skrimResId;
        this.partResId = partResId;
        this.nameResId = nameResId;
        this.authorResId = authorResId;
        this.fileLocation = fileLocation;
        this.youtubeResId = youtubeResId;
        this.AWSResId = AWSResId;
        this.durationResId = durationResId;
    }

    public int getHeaderResId() {
        return headerResId;
    }

    /**
     * Looks up authorResId on each call rather than at construction, as every String getter here
     * does except getId.
     */
    @Override
    public String getAuthor() {
        return MyApp.h().getString(authorResId);
    }

    @Override
    public int getBackgroundResId() {
        return backgroundResId;
    }

    @Override
    public String getBody() {
        return MyApp.h().getString(bodyResId);
    }

    @Override
    public String getDuration() {
        return MyApp.h().getString(durationResId);
    }

    @Override
    public String getHeader() {
        return MyApp.h().getString(headerResId);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return MyApp.h().getString(nameResId);
    }

    @Override
    public String getPart() {
        return MyApp.h().getString(partResId);
    }

    @Override
    public int getSkrimResId() {
        return skrimResId;
    }

    @Override
    public int getThumbnailResId() {
        return thumbnailResId;
    }

    /**
     * The URL text comes from AWSResId.
     */
    @Override
    public String getUrl() {
        return MyApp.h().getString(AWSResId);
    }

}
