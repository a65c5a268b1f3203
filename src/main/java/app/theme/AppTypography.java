/*
 * Builds the app's font families and text styles once, as static constants, in a static
 * initializer. Five families are assembled from font resources, and every text style built here,
 * the Material 3 typography and the Material 2 defaultTextStyle included, uses the Asap family
 * through w1.m0_2.create. The fifteen Material slot styles are made as locals, passed in
 * constructor order to Typography, and then published again under their own field names. Many
 * fields are aliases holding references to the same objects, so a family or style changed at its
 * single point of construction changes every name that refers to it.
 */
package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.o_2;
import androidx.compose.ui.text.font.s_2;

import com.briroria.tappingsolution.R;

import app.compose.textfield.TextFieldStyle;


import fonts.StringUtils;

import i2.n;

import androidx.compose.ui.text.TextStyle;

/**
 * Declared abstract and holding only static fields, so it cannot be instantiated directly and is
 * read only through those fields.
 */
public abstract class AppTypography
{

    /**
     * Seven entries from the asap resources. Every text style in this class is built on this
     * family, so changing it restyles all of them.
     */
    public static final FontFamily asapFontFamily;

    public static final FontFamily aliceFontFamily;

    /**
     * Three entries from the lato resources. The black one takes s_2.l as its weight, while the
     * other two use StringUtils helpers.
     */
    public static final FontFamily latoFontFamily;

    /**
     * A single-entry family. No text style in this class draws on it or on sofiaFontFamily; both
     * are only exposed as constants.
     */
    public static final FontFamily yellowtailFontFamily;

    public static final FontFamily sofiaFontFamily;

    /** The body text family (Asap), under the name the card composables use. */
    public static final FontFamily primaryFontFamily;

    /** The display family (Alice) of the "The Daily" headings. */
    public static final FontFamily headerFontFamily;

    /**
     * Holds the same object as headerFontFamily, aliceFontFamily, so the two names stay identical
     * unless their assignments in the static block are changed.
     */
    public static final FontFamily secondaryFontFamily;

    /**
     * Of the Material 2 Typography type, unlike typography, which is the Material 3 class. It is
     * produced by TextFieldStyle.create from the Asap family and a body style.
     */
    public static final androidx.compose.material.Typography defaultTextStyle;

    /**
     * Material 3 typography whose fifteen slots are the locals built in the static block. The
     * headline, body-large and label aliases further down refer to the same style objects passed
     * to its constructor.
     */
    public static final Typography typography;

    /**
     * Passes 0L in both of its first two arguments, so, unlike the sized styles, it gives only the
     * normal weight and the family. plainMediumStyle differs only in its medium weight.
     */
    public static final androidx.compose.ui.text.TextStyle plainTextStyle;

    public static final androidx.compose.ui.text.TextStyle plainMediumStyle;

    public static final androidx.compose.ui.text.TextStyle underlinedBoldStyle;

    public static final androidx.compose.ui.text.TextStyle subtitleStyle;

    public static final androidx.compose.ui.text.TextStyle captionStyle;

    public static final androidx.compose.ui.text.TextStyle italicCaptionStyle2;

    public static final androidx.compose.ui.text.TextStyle labelStyle;

    public static final androidx.compose.ui.text.TextStyle headlineMediumStyle1;

    public static final androidx.compose.ui.text.TextStyle headlineLargeStyle2;

    public static final androidx.compose.ui.text.TextStyle headlineMediumStyle3;

    public static final androidx.compose.ui.text.TextStyle headlineSmallStyle2;

    public static final androidx.compose.ui.text.TextStyle titleLargeStyle;

    public static final androidx.compose.ui.text.TextStyle titleMediumStyle;

    public static final androidx.compose.ui.text.TextStyle titleSmallStyle;

    public static final androidx.compose.ui.text.TextStyle bodyMediumStyle;

    public static final androidx.compose.ui.text.TextStyle bodySmallStyle;

    public static final androidx.compose.ui.text.TextStyle overlineStyle;

    public static final androidx.compose.ui.text.TextStyle tightMediumStyle;

    public static final androidx.compose.ui.text.TextStyle italicHelperStyle;

    public static final androidx.compose.ui.text.TextStyle bodyLargeStyleBold;

    public static final androidx.compose.ui.text.TextStyle tightBodyStyle;

    public static final androidx.compose.ui.text.TextStyle italicBodyStyle;

    public static final androidx.compose.ui.text.TextStyle letterSpacedStyle;

    public static final androidx.compose.ui.text.TextStyle italicCaptionStyle;

    /**
     * The only style in this class built with negatedLetterSpacing, the value derived just before
     * it in the static block.
     */
    public static final androidx.compose.ui.text.TextStyle unspecifiedStyle;

    public static final androidx.compose.ui.text.TextStyle boldHeadingStyle;

    public static final androidx.compose.ui.text.TextStyle regularHeadingStyle;

    /**
     * Also published as badgeLabel. That field is declared after the static block, so it reads
     * this value only once the block has assigned it.
     */
    public static final androidx.compose.ui.text.TextStyle compactStyle;

    public static final androidx.compose.ui.text.TextStyle compactStyle2;

    /**
     * Built from exactly the same arguments as compactStyle2, yet it is a separate instance, so
     * the two are equal in content but not the same object.
     */
    public static final androidx.compose.ui.text.TextStyle condensedStyle;

    public static final androidx.compose.ui.text.TextStyle smallPlainStyle;

    public static final androidx.compose.ui.text.TextStyle lightWeightStyle;

    public static final androidx.compose.ui.text.TextStyle semiBoldStyle;

    /**
     * Also published as buttonTextStyle, which is declared after the static block and copies this
     * reference after the block has run.
     */
    public static final androidx.compose.ui.text.TextStyle strongStyle;

    public static final androidx.compose.ui.text.TextStyle subtitleStyle2;

    public static final androidx.compose.ui.text.TextStyle finalStyle;

    // The Material slots of typography, under the names the card composables use.
    public static final androidx.compose.ui.text.TextStyle headlineLargeStyle;

    public static final androidx.compose.ui.text.TextStyle headlineMediumStyle;

    public static final androidx.compose.ui.text.TextStyle headlineSmallStyle;

    public static final androidx.compose.ui.text.TextStyle bodyLargeStyle;

    public static final androidx.compose.ui.text.TextStyle labelLargeStyle;

    public static final androidx.compose.ui.text.TextStyle labelMediumStyle;

    public static final androidx.compose.ui.text.TextStyle labelSmallStyle;

    /**
     * Runs once, at class initialization, and assigns every static final field declared above it.
     * Field initializers written after this block run after it, in textual order. An alias of a
     * style placed above the block would therefore read null.
     */
    static
    {
        androidx.compose.ui.text.font.FontWeight baseWeight = s_2.b;
        // Each upright entry (normal, medium, bold, semi-bold) passes 12 as the third argument.
        // The italic resources reuse the normal, medium and bold weights with 8 instead. There is
        // no semi-bold italic entry.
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
        // These are reference assignments, so primaryFontFamily is the same object as
        // asapFontFamily, and headerFontFamily and secondaryFontFamily are both aliceFontFamily.
        primaryFontFamily = asapFontFamily;
        headerFontFamily = aliceFontFamily;
        secondaryFontFamily = aliceFontFamily;
        // The inner style passes exactly the arguments later given to bodyLarge, yet it is a
        // separate object, so a change to one does not reach the other.
        defaultTextStyle = TextFieldStyle.create(
                asapFontFamily,
                w1.m0_2.create(0L, au.g_2.t(16), StringUtils.normal(), null, asapFontFamily, 0L, 0L, null, 0, 0,
                        0L, 0, 16777177),
                15870
        );

        // The display and headline slots pass two values through au.g_2.t, the second larger than
        // the first: 57 and 64, 45 and 52, 36 and 44, 32 and 40, 28 and 36, 24 and 32. Only
        // displayLarge passes au.g_2.s(-0.25) in the sixth argument; the rest pass au.g_2.t(0).
        androidx.compose.ui.text.TextStyle displayLarge = w1.m0_2.create(0L, au.g_2.t(57), StringUtils.normal(), null, asapFontFamily,
                au.g_2.s(-0.25), 0L, null, 0, 0, au.g_2.t(64), 0, 16645977);
        androidx.compose.ui.text.TextStyle displayMedium = w1.m0_2.create(0L, au.g_2.t(45), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(52), 0, 16645977);
        androidx.compose.ui.text.TextStyle displaySmall = w1.m0_2.create(0L, au.g_2.t(36), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(44), 0, 16645977);
        androidx.compose.ui.text.TextStyle headlineLarge = w1.m0_2.create(0L, au.g_2.t(32), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(40), 0, 16645977);
        androidx.compose.ui.text.TextStyle headlineMedium = w1.m0_2.create(0L, au.g_2.t(28), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(36), 0, 16645977);
        androidx.compose.ui.text.TextStyle headlineSmall = w1.m0_2.create(0L, au.g_2.t(24), StringUtils.normal(), null, asapFontFamily,
                au.g_2.t(0), 0L, null, 0, 0, au.g_2.t(32), 0, 16645977);
        // The body, title and label slots pass 0L in the sixth and eleventh arguments. They differ
        // only in the second argument and the weight: body 16, 14 and 12 at normal weight; title
        // 22 at semi-bold and 16 and 14 at medium; label 14, 12 and 10 at medium.
        androidx.compose.ui.text.TextStyle bodyLarge = w1.m0_2.create(0L, au.g_2.t(16), StringUtils.normal(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        androidx.compose.ui.text.TextStyle bodyMedium = w1.m0_2.create(0L, au.g_2.t(14), StringUtils.normal(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        androidx.compose.ui.text.TextStyle bodySmall = w1.m0_2.create(0L, au.g_2.t(12), StringUtils.normal(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        androidx.compose.ui.text.TextStyle titleLarge = w1.m0_2.create(0L, au.g_2.t(22), StringUtils.semiBold(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        androidx.compose.ui.text.TextStyle titleMedium = w1.m0_2.create(0L, au.g_2.t(16), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        androidx.compose.ui.text.TextStyle titleSmall = w1.m0_2.create(0L, au.g_2.t(14), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        androidx.compose.ui.text.TextStyle labelLarge = w1.m0_2.create(0L, au.g_2.t(14), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        androidx.compose.ui.text.TextStyle labelMedium = w1.m0_2.create(0L, au.g_2.t(12), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        androidx.compose.ui.text.TextStyle labelSmall = w1.m0_2.create(0L, au.g_2.t(10), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        // The arguments are positional and follow the Material 3 constructor order, display
        // through label, large to small. Swapping two locals would put a style into the wrong slot
        // without any compile error.
        typography = new Typography(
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
        // These fields get the same objects that were just handed to Typography, so a field and
        // its slot always agree, as long as both keep the same source local.
        headlineLargeStyle = headlineLarge;
        headlineMediumStyle = headlineMedium;
        headlineSmallStyle = headlineSmall;
        bodyLargeStyle = bodyLarge;
        labelLargeStyle = labelLarge;
        labelMediumStyle = labelMedium;
        labelSmallStyle = labelSmall;

        plainTextStyle = w1.m0_2.create(0L, 0L, StringUtils.normal(), null, asapFontFamily, 0L, 0L, null, 0, 0,
                0L, 0, 16777179);
        plainMediumStyle = w1.m0_2.create(0L, 0L, StringUtils.medium(), null, asapFontFamily, 0L, 0L, null, 0, 0,
                0L, 0, 16777179);
        underlinedBoldStyle = w1.m0_2.create(0L, 0L, StringUtils.bold(), o_2.a(), asapFontFamily, 0L, 0L, null,
                0, 0, 0L, 0, 16777171);
        w1.m0_2.create(0L, 0L, StringUtils.bold(), o_2.a(), asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777171);
        // Combines bold, o_2.a() and a pair of sized values, 24 and 28, with its own final
        // argument, 16646097, which no other style here uses.
        subtitleStyle = w1.m0_2.create(0L, au.g_2.t(24), StringUtils.bold(), o_2.a(), asapFontFamily, 0L, 0L,
                null, 0, 0, au.g_2.t(28), 0, 16646097);
        captionStyle = w1.m0_2.create(0L, au.g_2.t(24), StringUtils.medium(), null, asapFontFamily, 0L, 0L, null,
                0, 0, 0L, 0, 16777177);
        italicCaptionStyle2 = w1.m0_2.create(0L, au.g_2.t(22), StringUtils.medium(), null, asapFontFamily, 0L,
                0L, null, 0, 0, 0L, 0, 16777177);
        labelStyle = w1.m0_2.create(0L, au.g_2.t(22), StringUtils.semiBold(), o_2.a(), asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777169);
        headlineMediumStyle1 = w1.m0_2.create(0L, au.g_2.t(22), StringUtils.semiBold(), null, asapFontFamily, 0L,
                0L, null, 0, 0, 0L, 0, 16777177);
        int colorConstant = x_2.j;
        // x_2.e runs once during class initialization. Any later change in what
        // it returns is not reflected in this style or in the others below that use it.
        headlineLargeStyle2 = w1.m0_2.create(x_2.e, au.g_2.t(20), StringUtils.bold(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(26), 0, 16646104);
        // headlineMediumStyle3 and headlineSmallStyle2 repeat headlineLargeStyle2's arguments
        // except the weight and the eleventh value: semi-bold with 28 and medium with 26, against
        // bold with 26.
        headlineMediumStyle3 = w1.m0_2.create(x_2.e, au.g_2.t(20), StringUtils.semiBold(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(28), 0, 16646104);
        headlineSmallStyle2 = w1.m0_2.create(x_2.e, au.g_2.t(20), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(26), 0, 16646104);
        titleLargeStyle = w1.m0_2.create(x_2.e, au.g_2.t(18), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(22), 0, 16646104);
        titleMediumStyle = w1.m0_2.create(0L, au.g_2.t(18), StringUtils.bold(), o_2.a(), asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777169);
        titleSmallStyle = w1.m0_2.create(x_2.e, au.g_2.t(16), StringUtils.semiBold(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(20), 0, 16646104);
        // The only style here with a non-zero twelfth argument, 132098, paired with its own final
        // argument, 10485720. Copying its arguments to build a similar style carries both along.
        bodyMediumStyle = w1.m0_2.create(x_2.e, au.g_2.t(16), StringUtils.bold(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 132098, 10485720);
        bodySmallStyle = w1.m0_2.create(x_2.e, au.g_2.t(16), StringUtils.normal(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        overlineStyle = w1.m0_2.create(0L, au.g_2.t(16), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, au.g_2.t(24), 0, 16646105);
        tightMediumStyle = w1.m0_2.create(0L, au.g_2.t(16), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, au.g_2.t(18), 0, 16646105);
        italicHelperStyle = w1.m0_2.create(0L, au.g_2.t(16), null, o_2.a(), asapFontFamily, 0L, 0L, null, 0, 0,
                au.g_2.t(24), 0, 16646101);
        bodyLargeStyleBold = w1.m0_2.create(0L, au.g_2.t(16), StringUtils.bold(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, au.g_2.t(18), 0, 16646105);
        // The only style here that passes 3 in the ninth argument. Its final argument, 16744409,
        // is also unique in this class.
        tightBodyStyle = w1.m0_2.create(0L, au.g_2.t(16), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 3, 0, 0L, 0, 16744409);
        // Takes its weight from s_2.f, where the neighbouring 16-unit styles use StringUtils
        // helpers.
        italicBodyStyle = w1.m0_2.create(0L, au.g_2.t(16), s_2.f, null, asapFontFamily, 0L, 0L, null, 0, 0,
                au.g_2.t(30), 0, 16646105);
        letterSpacedStyle = w1.m0_2.create(x_2.e, au.g_2.t(14), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        italicCaptionStyle = w1.m0_2.create(0L, au.g_2.t(14), StringUtils.medium(), o_2.a(), asapFontFamily, 0L,
                0L, null, 0, 0, 0L, 0, 16777169);

        // Negated 0.4em letter spacing; an unspecified unit cannot be negated.
        long letterSpacing = au.g_2.s(0.4);
        androidx.compose.ui.unit.TextUnitType[] unitTypes = n.b;
        // The mask 0xff00000000L keeps only bits 32 to 39 of the packed value. When they are all
        // zero, i2.i_2.a is called with the message before the value is used any further.
        if ((letterSpacing & 0xff00000000L) == 0L)
        {
            i2.i_2.a("Cannot perform operation for Unspecified type.");
        }
        // Uses the same mask as the check above. For example, a value with 0x1 in bits 32 to 39
        // yields 0x100000000L here, whatever its low 32 bits hold.
        long unitType = 0xff00000000L & letterSpacing;
        // Passes the negation of n.c(letterSpacing) and the masked unitType from the original
        // value to au.g_2.A, so the sign is the only input that changes.
        long negatedLetterSpacing = au.g_2.A(-n.c(letterSpacing), unitType);
        unspecifiedStyle = w1.m0_2.create(0L, au.g_2.t(13), StringUtils.medium(), null, asapFontFamily,
                negatedLetterSpacing, 0L, null, 0, 0, au.g_2.t(15), 0, 16645977);

        // Passes null in the FontWeight position and has no sized second pair, so only the first
        // sized value, 12, and the family are set.
        boldHeadingStyle = w1.m0_2.create(0L, au.g_2.t(12), null, null, asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0,
                16777181);
        regularHeadingStyle = w1.m0_2.create(x_2.e, au.g_2.t(12), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, au.g_2.t(14), 0, 16646104);
        compactStyle = w1.m0_2.create(x_2.e, au.g_2.t(12), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        // condensedStyle on the next statement repeats these arguments exactly.
        compactStyle2 = w1.m0_2.create(x_2.e, au.g_2.t(11), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        condensedStyle = w1.m0_2.create(x_2.e, au.g_2.t(11), StringUtils.medium(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        smallPlainStyle = w1.m0_2.create(0L, au.g_2.t(10), StringUtils.medium(), null, asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777177);
        // FontWeight(400) is the weight Compose names Normal. It is built directly here, where the
        // other styles use the StringUtils helpers.
        lightWeightStyle = w1.m0_2.create(x_2.e, au.g_2.t(13), new androidx.compose.ui.text.font.FontWeight(400), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        // FontWeight(700) is the weight Compose names Bold. It is combined with o_2.a() at 18,
        // with a final argument, 16777168, that differs from its unadorned neighbours.
        semiBoldStyle = w1.m0_2.create(x_2.e, au.g_2.t(18), new androidx.compose.ui.text.font.FontWeight(700), o_2.a(),
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777168);
        w1.m0_2.create(x_2.e, au.g_2.t(30), new androidx.compose.ui.text.font.FontWeight(700), o_2.a(), asapFontFamily, 0L, 0L,
                null, 0, 0, 0L, 0, 16777168);
        // This is the object that buttonTextStyle later refers to, so restyling it here also
        // restyles that alias.
        strongStyle = w1.m0_2.create(x_2.e, au.g_2.t(16), StringUtils.normal(), null,
                asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777176);
        subtitleStyle2 = w1.m0_2.create(0L, au.g_2.t(18), StringUtils.bold(), null, asapFontFamily, 0L, 0L, null,
                0, 0, 0L, 0, 16777177);
        // The last assignment in the block. The badge, button and main-family aliases declared
        // below are only initialized after this statement completes.
        finalStyle = w1.m0_2.create(0L, au.g_2.t(32), StringUtils.medium(), null, asapFontFamily, 0L, 0L, null,
                0, 0, 0L, 0, 16777177);
    }

    /** The small upper-case label of a badge. */
    public static final TextStyle badgeLabel = compactStyle;

    /** The label of the sign-in buttons. */
    public static final TextStyle buttonTextStyle = strongStyle;

    /** The family of the app's body text. */
    public static final FontFamily mainFontFamily = asapFontFamily;
}
