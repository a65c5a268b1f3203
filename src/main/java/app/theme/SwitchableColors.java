package app.theme;

import androidx.compose.ui.graphics.x_2;

import com.briroria.tappingsolution.utils.SpannedTextBuilder;

/**
 * Each getter returns one of two colours depending on isDark. Both candidates are read before the
 * test, whichever is returned.
 */
public final class SwitchableColors {

    public final boolean isDark;

    public SwitchableColors(boolean isDark) {
        this.isDark = isDark;
    }

    /** True in the light theme. */
    public final boolean isLightTheme() {
        return !this.isDark;
    }

    /** The colour of a text button's label: the theme's highlight. */
    public final long textButtonColor() {
        return getHighlight();
    }

    /** The colour of a completion date: the theme's secondary text. */
    public final long dateTextColor() {
        return getSecondaryText();
    }

    /** {@link #textButtonColor()} as a getter. */
    public final long getTextButtonColor() {
        return textButtonColor();
    }

    public final long getAccent() {
        long neonYellow = AppColors.neonYellow;
        long daylightMistBlue = AppColors.daylightMistBlue;
        if (this.isDark) {
            return neonYellow;
        }
        return daylightMistBlue;
    }

    public final long getBorder() {
        int graphicsFlag = x_2.j;
        long dark = x_2.b;
        long base = x_2.e;
        if (this.isDark) {
            return dark;
        }
        return base;
    }

    /** {@link #getHighlight()} as email setup's done button calls it. */
    public final long highlightColor() {
        return getHighlight();
    }

    public final long getHighlight() {
        long coolGray = AppColors.coolGray;
        int graphicsFlag = x_2.j;
        long base = x_2.e;
        if (this.isDark) {
            return coolGray;
        }
        return base;
    }

    public final long getOverlay() {
        long peachWhite = AppColors.peachWhite;
        int graphicsFlag = x_2.j;
        long base = x_2.e;
        if (this.isDark) {
            return peachWhite;
        }
        return base;
    }

    /**
     * The branches are reversed compared with the other getters: dark mode returns x_2.e, and
     * light mode returns AppColors.pine.
     */
    public final long getPrimary() {
        int graphicsFlag = x_2.j;
        long base = x_2.e;
        long pine = AppColors.pine;
        if (this.isDark) {
            return base;
        }
        return pine;
    }

    public final long getSecondary() {
        long amberGold = AppColors.amberGold;
        long lightSecondary = AppColors.lightSecondary;
        if (this.isDark) {
            return amberGold;
        }
        return lightSecondary;
    }

    /** Main text colour: the primary colour. */
    public final long getPrimaryText() {
        return getPrimary();
    }

    /** Secondary text: the primary colour at 70 % opacity, so it stays readable on the same ground. */
    public final long getSecondaryText() {
        return x_2.b(0.7f, getPrimary());
    }

    /** Least prominent text: the primary colour at half opacity, as the light tint is. */
    public final long getTertiaryText() {
        return x_2.b(0.5f, getPrimary());
    }

    /** Ground of bars and panels under text (the main text colour reads on it): the shared dialogs' ground. */
    public final long getSurface() {
        return containerColor();
    }

    public final long getTint() {
        int defaultIndex = IndicatorColors.defaultIndex;
        long tertiary = IndicatorColors.shadow;
        int graphicsFlag = x_2.j;
        // Light mode returns x_2.e passed through withAlpha with 0.5f, and dark mode returns
        // IndicatorColors.shadow.
        long faded = SpannedTextBuilder.withAlpha(0.5f, x_2.e);
        if (this.isDark) {
            return tertiary;
        }
        return faded;
    }

    /** Text and icon colour of the shared dialogs: the main text colour. */
    public final long contentColor() {
        return getPrimaryText();
    }

    /** Ground of the shared dialogs: the dark panel colour in dark mode, peach white otherwise. */
    public final long containerColor() {
        if (this.isDark) {
            return AppColors.bannerBackground;
        }
        return AppColors.peachWhite;
    }
}
