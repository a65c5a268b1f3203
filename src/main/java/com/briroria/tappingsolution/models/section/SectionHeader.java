/*
 * Represents a section heading that can be used wherever a Meditation is expected. It carries a
 * category id, heading text, and an optional description, icon and dark-mode flag. Each overloaded
 * constructor sets a different subset of these, and anything a constructor leaves out keeps its
 * default: icon 0, isDarkMode false, count 0, strings null. Through the Meditation interface it
 * identifies only as a header and returns null, false, an empty string or -1 for content methods.
 */
package com.briroria.tappingsolution.models.section;

import com.briroria.tappingsolution.models.meditations.Meditation;

import java.io.Serializable;

public class SectionHeader implements Serializable, Meditation {
    public String headerText;
    public String description;
    public String categoryId;
    public int icon = 0;
    public boolean isDarkMode = false;

    int count = 0;

    /**
     * Only this constructor and the five-argument one set both icon and description. Count stays
     * 0.
     */
    public SectionHeader(String categoryId, String headerText, int icon, String description) {
        this.categoryId = categoryId;
        this.headerText = headerText;
        this.icon = icon;
        this.description = description;
    }

    public SectionHeader(String categoryId, String headerText, String description) {
        this.categoryId = categoryId;
        this.headerText = headerText;
        this.description = description;
    }

    /**
     * Only this constructor and the one taking count and isDarkMode assign count. Icon,
     * description and dark mode keep their defaults.
     */
    public SectionHeader(String categoryId, String headerText, int count) {
        this.categoryId = categoryId;
        this.headerText = headerText;
        this.count = count;
    }

    public SectionHeader(String categoryId, String headerText) {
        this.categoryId = categoryId;
        this.headerText = headerText;
    }

    public SectionHeader(String categoryId, String headerText, boolean isDarkMode) {
        this.categoryId = categoryId;
        this.headerText = headerText;
        this.isDarkMode = isDarkMode;
    }

    public SectionHeader(String categoryId, String headerText, int icon, String description, boolean isDarkMode) {
        this.categoryId = categoryId;
        this.headerText = headerText;
        this.icon = icon;
        this.description = description;
        this.isDarkMode = isDarkMode;
    }

    public SectionHeader(String categoryId, String headerText, String description, boolean isDarkMode) {
        this.categoryId = categoryId;
        this.headerText = headerText;
        this.description = description;
        this.isDarkMode = isDarkMode;
    }

    public SectionHeader(String categoryId, String headerText, int count, boolean isDarkMode) {
        this.categoryId = categoryId;
        this.headerText = headerText;
        this.count = count;
        this.isDarkMode = isDarkMode;
    }

    @Override
    public boolean isDarkMode() {
        return isDarkMode;
    }

    @Override
    public Integer getSeriesId() {
        // Parses the stored text id with Integer.valueOf, so "12" gives 12. A null or non-numeric
        // categoryId throws NumberFormatException.
        return Integer.valueOf(categoryId);
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCategoryTitle() {
        // not implemented
        return null;
    }

    @Override
    public String getCategoryDescription() {
        // not implemented
        return null;
    }

    @Override
    public boolean isAudiobook() {
        // not implemented
        return false;
    }

    @Override
    public String getImageUrl() {
        // not implemented
        return null;
    }

    @Override
    public String getTitle() {
        return headerText;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public boolean isHeader() {
        // This is the only type check here that answers true, which sets headers apart from
        // subcategories, series, sessions, challenges and daily inspirations.
        return true;
    }

    @Override
    public boolean isSubCategory() {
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
    public boolean hasNesting() {
        return false;
    }

    @Override
    public String getObjectId() {
        return "";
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
    public boolean isFree() {
        return false;
    }

    @Override
    public int getSubCategorySessionsCount() {
        // Both count methods return -1 rather than a size, whereas SubCategorySorted's counts are
        // sums of list sizes and are never negative.
        return -1;
    }

    @Override
    public int getCount() {
        return -1;
    }

}
