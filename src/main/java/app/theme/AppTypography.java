package app.theme;

import androidx.compose.material3.q7_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.text.font.l_2;
import androidx.compose.ui.text.font.o_2;
import androidx.compose.ui.text.font.s_2;

import com.briroria.tappingsolution.R;

import app.compose.textfield.TextFieldStyle;

import app.ui.util.UiHelperHub;

import fonts.StringUtils;

import i2.n;

import w1.m0_2;

/**
 * This class only holds static font families and text styles built once in the static block. Being
 * abstract, it cannot be instantiated directly.
 */
public abstract class AppTypography
{

    public static final l_2 asapFontFamily;

    public static final l_2 aliceFontFamily;

    public static final l_2 latoFontFamily;

    public static final l_2 yellowtailFontFamily;

    public static final l_2 sofiaFontFamily;

    public static final TextFieldStyle defaultTextStyle;

    public static final q7_2 typography;

    public static final m0_2 plainTextStyle;

    public static final m0_2 plainMediumStyle;

    public static final m0_2 underlinedBoldStyle;

    public static final m0_2 subtitleStyle;

    public static final m0_2 captionStyle;

    public static final m0_2 italicCaptionStyle2;

    public static final m0_2 labelStyle;

    public static final m0_2 headlineMediumStyle1;

    public static final m0_2 headlineLargeStyle2;

    public static final m0_2 headlineMediumStyle3;

    public static final m0_2 headlineSmallStyle2;

    public static final m0_2 titleLargeStyle;

    public static final m0_2 titleMediumStyle;

    public static final m0_2 titleSmallStyle;

    public static final m0_2 bodyMediumStyle;

    public static final m0_2 bodySmallStyle;

    public static final m0_2 overlineStyle;

    public static final m0_2 tightMediumStyle;

    public static final m0_2 italicHelperStyle;

    public static final m0_2 bodyLargeStyleBold;

    public static final m0_2 tightBodyStyle;

    public static final m0_2 italicBodyStyle;

    public static final m0_2 letterSpacedStyle;

    public static final m0_2 italicCaptionStyle;

    public static final m0_2 unspecifiedStyle;

    public static final m0_2 boldHeadingStyle;

    public static final m0_2 regularHeadingStyle;

    public static final m0_2 compactStyle;

    public static final m0_2 compactStyle2;

    public static final m0_2 condensedStyle;

    public static final m0_2 smallPlainStyle;

    public static final m0_2 lightWeightStyle;

    public static final m0_2 semiBoldStyle;

    public static final m0_2 strongStyle;

    public static final m0_2 subtitleStyle2;

    public static final m0_2 finalStyle;

    /**
     * Every field is assigned in this one block when the class loads. If any call here throws,
     * class initialization fails and every later use of AppTypography fails with it.
     */
    static
    {
        s_2 baseWeight = s_2.b;
        // The families are built first because every style below reads asapFontFamily, and a
        // static final field cannot be read here before it is assigned. No style in this file uses
        // the other four families; they are reached only through their public fields.
        asapFontFamily = jf.c_2.a(
                tn.b_2.b(R.font.asap_regular_font, StringUtils.normal(), 12),
                tn.b_2.b(R.font.asap_medium_font, StringUtils.medium(), 12),
                tn.b_2.b(R.font.asap_bold_font, StringUtils.bold(), 12),
                tn.b_2.b(R.font.asap_semi_bold_font, StringUtils.semiBold(), 12),
                tn.b_2.b(R.font.asap_italic_font, StringUtils.normal(), 8),
                tn.b_2.b(R.font.asap_medium_italic_font, StringUtils.medium(), 8),
                tn.b_2.b(R.font.asap_bold_italic_font, StringUtils.bold(), 8)
        );
        aliceFontFamily = jf.c_2.a(
                tn.b_2.b(
                        R.font.alice_regular,
                        StringUtils.normal(),
                        12
                )
        );
        latoFontFamily = jf.c_2.a(
                tn.b_2.b(
                        R.font.lato_regular,
                        StringUtils.normal(),
                        12
                ),
                tn.b_2.b(
                        R.font.lato_bold,
                        StringUtils.bold(),
                        12
                ),
                tn.b_2.b(
                        R.font.lato_black,
                        s_2.l,
                        12
                )
        );
        yellowtailFontFamily = jf.c_2.a(
                tn.b_2.b(R.font.yellowtail_regular, StringUtils.normal(), 12)
        );
        sofiaFontFamily = jf.c_2.a(
                tn.b_2.b(R.font.sofia_regular, StringUtils.normal(), 12)
        );
        defaultTextStyle = new TextFieldStyle(
                asapFontFamily,
                new m0_2(0L, au.g_2.t(16), StringUtils.normal(), null, asapFontFamily, 0L, 0L, null, 0, 0,
                        0L, 0, 16777177),
                15870
        );

        // Each display and headline style passes a second au.g_2.t value 7 or 8 above its size:
        // 57/64, 45/52 and 36/44, then +8 for 32/40, 28/36 and 24/32. Only displayLarge has a
        // nonzero au.g_2.s value; the others pass au.g_2.t(0).
        m0_2 displayLarge = new m0_2(0L, au.g_2.t(57), StringUtils.normal(), null, asapFontFamily,
                au.g_2.s(-0.25), 0L, null, 0, 0, au.g_2.t(64), 0, 16645977);
        m0_2 displayMedium = new m0_2(0L, au.g_2.t(45), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(52), 0, 16645977);
        m0_2 displaySmall = new m0_2(0L, au.g_2.t(36), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(44), 0, 16645977);
        m0_2 headlineLarge = new m0_2(0L, au.g_2.t(32), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(40), 0, 16645977);
        m0_2 headlineMedium = new m0_2(0L, au.g_2.t(28), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(36), 0, 16645977);
        m0_2 headlineSmall = new m0_2(0L, au.g_2.t(24), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(32), 0, 16645977);
        // From here down to labelSmall the sixth argument is 0L and no second size is given,
        // unlike the display and headline styles above.
        m0_2 bodyLarge = new m0_2(0L, au.g_2.t(16), StringUtils.normal(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        m0_2 bodyMedium = new m0_2(0L, au.g_2.t(14), StringUtils.normal(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        m0_2 bodySmall = new m0_2(0L, au.g_2.t(12), StringUtils.normal(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        m0_2 titleLarge = new m0_2(0L, au.g_2.t(22), StringUtils.semiBold(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        m0_2 titleMedium = new m0_2(0L, au.g_2.t(16), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        m0_2 titleSmall = new m0_2(0L, au.g_2.t(14), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        m0_2 labelLarge = new m0_2(0L, au.g_2.t(14), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        m0_2 labelMedium = new m0_2(0L, au.g_2.t(12), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        m0_2 labelSmall = new m0_2(0L, au.g_2.t(10), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        // The fifteen styles are passed by position in the order display, headline, title, body,
        // label, each as Large, Medium, Small. All have the same type, so swapping two still
        // compiles but puts the wrong style in that slot.
        typography = new q7_2(
                displayLarge,
                displayMedium,
                displaySmall,
                headlineLarge,
                headlineMedium,
                headlineSmall,
                titleLarge,
                titleMedium,
                titleSmall,
                bodyLarge,
                bodyMedium,
                bodySmall,
                labelLarge,
                labelMedium,
                labelSmall
        );

        // The size argument is 0L, so these two set only weight and family, unlike the sized
        // styles that follow.
        plainTextStyle = new m0_2(0L, 0L, StringUtils.normal(), null, asapFontFamily, 0L, 0L, null, 0, 0,
                0L, 0, 16777179);
        plainMediumStyle = new m0_2(0L, 0L, StringUtils.medium(), null, asapFontFamily, 0L, 0L, null, 0, 0,
                0L, 0, 16777179);
        underlinedBoldStyle = new m0_2(0L, 0L, StringUtils.bold(), o_2.a(), asapFontFamily, 0L, 0L, null,
                0, 0, 0L, 0, 16777171);
        new m0_2(0L, 0L, StringUtils.bold(), o_2.a(), asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777171);
        subtitleStyle = new m0_2(0L, au.g_2.t(24), StringUtils.bold(), o_2.a(), asapFontFamily, 0L, 0L,
                null, 0, 0, au.g_2.t(28), 0, 16646097);
        captionStyle = new m0_2(0L, au.g_2.t(24), StringUtils.medium(), null, asapFontFamily, 0L, 0L, null,
                0, 0, 0L, 0, 16777177);
        italicCaptionStyle2 = new m0_2(0L, au.g_2.t(22), StringUtils.medium(), null, asapFontFamily, 0L,
                0L, null, 0, 0, 0L, 0, 16777177);
        labelStyle = new m0_2(0L, au.g_2.t(22), StringUtils.semiBold(), o_2.a(), asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777169);
        headlineMediumStyle1 = new m0_2(0L, au.g_2.t(22), StringUtils.semiBold(), null, asapFontFamily, 0L,
                0L, null, 0, 0, 0L, 0, 16777177);
        int colorConstant = x_2.j;
        // UiHelperHub.textColor() runs once during class initialization. Any later change in what
        // it returns is not reflected in this style or in the others below that use it.
        headlineLargeStyle2 = new m0_2(UiHelperHub.textColor(), au.g_2.t(20), StringUtils.bold(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(26), 0, 16646104);
        headlineMediumStyle3 = new m0_2(UiHelperHub.textColor(), au.g_2.t(20), StringUtils.semiBold(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(28), 0, 16646104);
        headlineSmallStyle2 = new m0_2(UiHelperHub.textColor(), au.g_2.t(20), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(26), 0, 16646104);
        titleLargeStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(18), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(22), 0, 16646104);
        titleMediumStyle = new m0_2(0L, au.g_2.t(18), StringUtils.bold(), o_2.a(), asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777169);
        titleSmallStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(16), StringUtils.semiBold(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(20), 0, 16646104);
        bodyMediumStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(16), StringUtils.bold(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 132098, 10485720);
        bodySmallStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(16), StringUtils.normal(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        overlineStyle = new m0_2(0L, au.g_2.t(16), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, au.g_2.t(24), 0, 16646105);
        tightMediumStyle = new m0_2(0L, au.g_2.t(16), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, au.g_2.t(18), 0, 16646105);
        italicHelperStyle = new m0_2(0L, au.g_2.t(16), null, o_2.a(), asapFontFamily, 0L, 0L, null, 0, 0,
                au.g_2.t(24), 0, 16646101);
        bodyLargeStyleBold = new m0_2(0L, au.g_2.t(16), StringUtils.bold(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, au.g_2.t(18), 0, 16646105);
        tightBodyStyle = new m0_2(0L, au.g_2.t(16), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 3, 0, 0L, 0, 16744409);
        italicBodyStyle = new m0_2(0L, au.g_2.t(16), s_2.f, null, asapFontFamily, 0L, 0L, null, 0, 0,
                au.g_2.t(30), 0, 16646105);
        letterSpacedStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(14), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        italicCaptionStyle = new m0_2(0L, au.g_2.t(14), StringUtils.medium(), o_2.a(), asapFontFamily, 0L,
                0L, null, 0, 0, 0L, 0, 16777169);

        // Negated 0.4em letter spacing; an unspecified unit cannot be negated.
        long letterSpacing = au.g_2.s(0.4);
        i2.o_2[] unitTypes = n.b;
        // The bits selected by 0xff00000000L carry the unit; if they are zero the value has no
        // unit, so this guard runs before the unit is read and the value negated.
        if ((letterSpacing & 0xff00000000L) == 0L)
        {
            i2.i_2.a("Cannot perform operation for Unspecified type.");
        }
        // Keep exactly those unit bits so the rebuilt value below keeps the unit that au.g_2.s
        // gave the original.
        long unitType = 0xff00000000L & letterSpacing;
        // Only the numeric part is negated and then recombined with the saved unit, so 0.4 becomes
        // -0.4 in the same unit.
        long negatedLetterSpacing = au.g_2.A(-n.c(letterSpacing), unitType);
        // The negated value goes in the sixth argument, the same slot where displayLarge passes
        // au.g_2.s(-0.25).
        unspecifiedStyle = new m0_2(0L, au.g_2.t(13), StringUtils.medium(), null, asapFontFamily,
                negatedLetterSpacing, 0L, null, 0, 0, au.g_2.t(15), 0, 16645977);

        boldHeadingStyle = new m0_2(0L, au.g_2.t(12), null, null, asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0,
                16777181);
        regularHeadingStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(12), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(14), 0, 16646104);
        compactStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(12), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        compactStyle2 = new m0_2(UiHelperHub.textColor(), au.g_2.t(11), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        condensedStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(11), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        smallPlainStyle = new m0_2(0L, au.g_2.t(10), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        // The weights here are built directly from numbers instead of coming from the StringUtils
        // helpers used elsewhere.
        lightWeightStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(13), new s_2(400), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        semiBoldStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(18), new s_2(700), o_2.a(),
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777168);
        new m0_2(UiHelperHub.textColor(), au.g_2.t(30), new s_2(700), o_2.a(), asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777168);
        strongStyle = new m0_2(UiHelperHub.textColor(), au.g_2.t(16), StringUtils.normal(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        subtitleStyle2 = new m0_2(0L, au.g_2.t(18), StringUtils.bold(), null, asapFontFamily, 0L, 0L, null,
                0, 0, 0L, 0, 16777177);
        finalStyle = new m0_2(0L, au.g_2.t(32), StringUtils.medium(), null, asapFontFamily, 0L, 0L, null,
                0, 0, 0L, 0, 16777177);
    }
}
