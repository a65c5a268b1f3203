/*
 * Describes four pager slides, each pairing a title string, a description string (R.string.empty
 * for TWO and THREE), a large image and an icon drawable. Declaration order is TWO, THREE, FOUR,
 * ONE, so values() and ordinal() follow that order rather than the numbers in the names; only the
 * title id has a getter.
 */
package com.briroria.tappingsolution.enums.upgrade;

import com.briroria.tappingsolution.R;

public enum UpgradePagerDataEnum {
    TWO(R.string.upgrade_slide_two_title,
            R.string.empty,
            R.drawable.upgrade_slide_1,
            R.drawable.calendar_icon_white),
    THREE(R.string.upgrade_slide_three_title,
            R.string.empty,
            R.drawable.upgrade_slide_2,
            R.drawable.pain_relief_icon),
    FOUR(R.string.upgrade_slide_four_title,
            R.string.upgrade_slide_four_description,
            R.drawable.upgrade_slide_3,
            R.drawable.ic_download_white),
    ONE(R.string.upgrade_slide_one_title,
            R.string.upgrade_slide_one_description,
            R.drawable.upgrade_slide_0,
            R.drawable.fireworks_white);

    private int titleResId, descriptionId, imageResId, iconResId;

    UpgradePagerDataEnum(
            int title,
            int description,
            int imageResId,
            int iconResId
    ) {
        this.titleResId = title;
        this.descriptionId = description;
        this.imageResId = imageResId;
        this.iconResId = iconResId;
    }

    public final int getTitleResId() {
        return titleResId;
    }

}
