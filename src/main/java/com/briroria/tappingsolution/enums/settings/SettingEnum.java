/*
 * Enumerates the entries of a settings list and gives each a trailing icon through getIconResId:
 * four entries get the open-in-new drawable, seven get the right-arrow drawable and the other
 * eleven get -1. The extra static fields are aliases that point at these same 22 constants rather
 * than adding new ones.
 */
package com.briroria.tappingsolution.enums.settings;

import com.briroria.tappingsolution.R;

public enum SettingEnum {

    UPGRADE,
    EDIT_ACCOUNT,
    MODIFY_INTEREST,
    CUSTOMIZE_TAPPING,
    DARK_MODE,
    TAPPING_REMINDER,
    NOTIFICATION,
    GOOGLE_HEALTH,
    WHAT_IS_TAPPING,
    SCIENCE,
    SUPPORT,
    TAC,
    RATE_US,
    SHARE_US,
    SUGGESTION,
    JOIN_FB,
    FOLLOW_US,
    LOGOUT,
    DIVIDER,
    FOOTER,
    PREMIUM,
    SOCIAL_MEDIA_FLAG;

    // The names SettingsAdapter and SettingViewHolder give the same rows.
    public static final SettingEnum UPGRADE_TO_PREMIUM = UPGRADE, MODIFY_INTERESTS = MODIFY_INTEREST,
            COLOR_MODE = DARK_MODE, SCIENCE_BEHIND = SCIENCE, SUGGEST_TOPIC = SUGGESTION, FACEBOOK = JOIN_FB,
            SOCIAL_MEDIA = FOLLOW_US, SOCIAL_MEDIA_HEADER = SOCIAL_MEDIA_FLAG;
    /**
     * Because the aliases are static fields and not enum constants, values() still has 22 entries,
     * several constants answer to two aliases (MODIFY_INTEREST is both MODIFY_INTERESTS and
     * SETTING_MODIFY_INTERESTS), and a switch such as the one below must name the original
     * constants.
     */
    public static final SettingEnum SETTING_EDIT_ACCOUNT = EDIT_ACCOUNT, SETTING_MODIFY_INTERESTS = MODIFY_INTEREST,
            SETTING_CUSTOMIZE_TAPPING = CUSTOMIZE_TAPPING, SETTING_ALLOW_NOTIFICATIONS = NOTIFICATION,
            CONNECT_GOOGLE_HEALTH = GOOGLE_HEALTH, SETTING_TAPPING_REMINDER = TAPPING_REMINDER,
            SETTING_EXPLORE = WHAT_IS_TAPPING, SETTING_SUPPORT = SUPPORT, SETTING_TERMS = TAC,
            SETTING_TAPPING_SCIENCE = SCIENCE, SETTING_RATE_US = RATE_US, SETTING_SHARE_TAPPING_SOLUTION = SHARE_US,
            SETTING_SUGGEST_TOPIC = SUGGESTION, SETTING_JOIN_GROUP = JOIN_FB, LOG_OUT = LOGOUT;

    public final int getIconResId() {
        switch (this) {
            case JOIN_FB: // fall-through
            case TAC:     // fall-through
            case SUPPORT: // fall-through
            case SCIENCE: {
                return R.drawable.ic_open_in_new_black_24dp;
            }

            case NOTIFICATION: // fall-through
            case TAPPING_REMINDER: // fall-through
            case SUGGESTION: // fall-through
            case CUSTOMIZE_TAPPING: // fall-through
            case MODIFY_INTEREST: // fall-through
            case WHAT_IS_TAPPING: // fall-through
            case EDIT_ACCOUNT: {
                return R.drawable.ic_keyboard_arrow_right_white_24dp;
            }

            // For example DARK_MODE, reached also as COLOR_MODE, and SHARE_US both land here and
            // get -1, which is not a drawable id.
            default: {
                return -1;
            }
        }
    }
}
