/*
 * Supplies per-item content for a lazy list. invoke unpacks four untyped arguments and, by kind,
 * passes them to invokeMediaList or invokeProgressList. invokeMediaList builds one
 * SessionCards.QuickTapCard per TappingMedia. invokeProgressList builds a nested layout for one
 * Progress entry: an image, a header derived from the media type, the title and an intensity
 * summary. Both paths read items at the given index and share hasSubscription, context and action,
 * which feed the click objects they create. Each path casts action differently, so items, action
 * and kind must be set to match.
 */
package com.briroria.tappingsolution.screens.home.quicktaps

import android.content.Context
import androidx.compose.foundation.t
import androidx.compose.material3.o6_2
import androidx.compose.material3.s4_2
import androidx.compose.material3.t4_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.snapshots.z_2
import androidx.work.y_2
import callbacks.ItemContentLambda
import cards.ProgressCardClickAction
import app.compose.tiles.SessionCards
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.progress.Progress
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.home.challenges.ChallengeToggleAction
import com.briroria.tappingsolution.screens.home.dashboard.DashboardFailureLambda
import com.briroria.tappingsolution.utils.AppUtils
import d0.u1_2
import d0.v_2
import java.util.Locale
import mediatypes.MediaTypeParser
import theme.AppColorLocals
import theme.AppColorScheme
import theme.AppColors
import app.theme.AppTypography
import w1.j0_2
import w1.m0_2

/**
 * Both paths read items[index] without a bounds check, so the index passed to invoke must lie
 * within items.
 */
class QuickTapsItemContent(
    // TappingMedia items when kind is 0, Progress items otherwise
    @JvmField val items: List<*>,
    @JvmField val hasSubscription: Boolean,
    @JvmField val context: Context,
    // MutableState for media cards, click callback for progress cards
    @JvmField val action: Any?,
    // 0 renders media cards, anything else renders progress cards
    @JvmField val kind: Int,
) : ItemContentLambda {
    /**
     * Each argument is cast before dispatch: the first to lazy.c_2, the second and fourth from
     * Number to Int, and the third to runtime.j_2. Other types throw ClassCastException. The
     * result is always Unit.
     */
    override fun invoke(
        itemsIndexed: Any?,
        index: Any?,
        composer: Any?,
        itemsIndexed1: Any?,
    ): Any? {
        if (this.kind == 0) {
            invokeMediaList(
                itemsIndexed as androidx.compose.foundation.lazy.c_2,
                (index as Number).toInt(),
                composer as androidx.compose.runtime.j_2,
                (itemsIndexed1 as Number).toInt(),
            )
        } else {
            invokeProgressList(
                itemsIndexed as androidx.compose.foundation.lazy.c_2,
                (index as Number).toInt(),
                composer as androidx.compose.runtime.j_2,
                (itemsIndexed1 as Number).toInt(),
            )
        }
        return Unit
    }

    /**
     * The card is built only when P returns true for the combined bits in it; otherwise only S()
     * is called.
     */
    private fun invokeMediaList(
        itemsIndexed: androidx.compose.foundation.lazy.c_2,
        index: Int,
        composer: androidx.compose.runtime.j_2,
        itemsIndexed1: Int,
    ) {
        val emptyValue = androidx.compose.runtime.i_2.a
        var it = itemsIndexed1
        // g(itemsIndexed) is consulted only when both bits of 6 are clear in itemsIndexed1, adding
        // 4 if it returns true and 2 if not. Bits already present are kept.
        if ((itemsIndexed1 and 6) == 0) {
            it = itemsIndexed1 or if ((composer as e0_2).g(itemsIndexed)) 4 else 2
        }
        // Likewise e(index) is consulted only when both bits of 0x30 are clear, adding 32 or 16.
        if ((itemsIndexed1 and 0x30) == 0) {
            it = it or if ((composer as e0_2).e(index)) 32 else 16
        }
        // skipCheck is false only when bits 0x80, 0x10 and 0x02 are set and 0x01 is clear (0x92 =
        // 146). With itemsIndexed1 = 0 and g and e both false, it = 2 or 16 = 18. Then 18 and 0x93
        // = 18, so skipCheck is true. With itemsIndexed1 = 146 neither check runs, so skipCheck is
        // false.
        val skipCheck = (it and 0x93) != 146
        val composerImpl = composer as e0_2
        if (composerImpl.P(it and 1, skipCheck)) {
            // For kind 0 every element read here must be a TappingMedia, or the cast throws.
            val media = this.items[index] as TappingMedia
            composerImpl.Y(160233547)
            val mediaIsNew = media.isMediaNew
            val mediaIsFree = media.isMediaFree
            val mediaTitleText = media.mediaTitle
            // The duration line is the session_duration_text resource, filled with mediaLengthSec
            // formatted by AppUtils.formatDurationMinutes.
            val quickTapMeditationSessionTitle =
                y_2.y(
                    R.string.session_duration_text,
                    arrayOf<Any?>(
                        AppUtils.formatDurationMinutes(media.mediaLengthSec),
                    ),
                    composer,
                )
            val quickTapSessionAuthor = media.mediaAuthorName
            val quickTapSessionImageUrl = media.mediaImageUrl
            // Non-short-circuit or makes all three calls run on every pass. With ||, later calls
            // would be skipped once an earlier one returned true.
            val flag = composerImpl.i(media) or composerImpl.h(hasSubscription) or composerImpl.i(context)
            var mediaItemStateObject = composerImpl.M()
            // The object from M() is reused unless a check above returned true or it equals
            // emptyValue. Only then is a new QuickTapClickAction built and given to j0. action is
            // cast to b1_2 here, so kind 0 needs that type.
            if (flag || mediaItemStateObject === emptyValue) {
                mediaItemStateObject =
                    QuickTapClickAction(media, hasSubscription, context, action as b1_2)
                composerImpl.j0(mediaItemStateObject)
            }
            // The cached object is cast to () -> Unit, so QuickTapClickAction must be a
            // no-argument function type.
            SessionCards.QuickTapCard(
                null,
                this.hasSubscription,
                media,
                mediaTitleText,
                quickTapMeditationSessionTitle,
                quickTapSessionAuthor,
                quickTapSessionImageUrl,
                mediaIsNew,
                mediaIsFree,
                false,
                null,
                mediaItemStateObject as () -> Unit,
                composer,
                0,
                1537,
            )
            // Pairs with the Y(160233547) call above; the else branch makes neither call.
            composerImpl.q(false)
        } else {
            composerImpl.S()
        }
    }

    /**
     * Decodes its arguments the same way as invokeMediaList, but returns right after S() when P is
     * false. Three c0 calls follow, for the outer column, the image box and the text column. They
     * are matched in reverse by three q(true) calls.
     */
    private fun invokeProgressList(
        itemsIndexed: androidx.compose.foundation.lazy.c_2,
        index: Int,
        composer: androidx.compose.runtime.j_2,
        itemsIndexed1: Int,
    ) {
        val emptyValue = androidx.compose.runtime.i_2.a
        var it = itemsIndexed1
        if ((itemsIndexed1 and 6) == 0) {
            it = itemsIndexed1 or if ((composer as e0_2).g(itemsIndexed)) 4 else 2
        }
        if ((itemsIndexed1 and 0x30) == 0) {
            it = it or if ((composer as e0_2).e(index)) 32 else 16
        }
        val skipCheck = (it and 0x93) != 146
        val composerImpl = composer as e0_2
        if (!composerImpl.P(it and 1, skipCheck)) {
            composerImpl.S()
            return
        }
        // For non-zero kind every element read here must be a Progress, or the cast throws.
        val progress = this.items[index] as Progress
        composerImpl.Y(-1092566254)
        val progressMediaType = progress.mediaType
        val progressHeader = progress.mediaHeader
        val mediaDay = progress.mediaItemDuration
        // The branch depends on the enum ordinal, so reordering MediaTypeParser's entries changes
        // which header each media type gets.
        val typeOrdinal = MediaTypeParser.fromValue(progressMediaType).ordinal
        val annotatedTypeDescription: w1.g_2
        when (typeOrdinal) {
            // Ordinal 2 shows the header, a space and the quick_taps string. It is uppercased with
            // Locale.ROOT so the result does not depend on the device language.
            2 -> {
                composerImpl.Y(-966627919)
                val typeText =
                    z_2.j(progressHeader, " ", y_2.z(composer, R.string.quick_taps)).uppercase(Locale.ROOT)
                annotatedTypeDescription = AppUtils.toAnnotatedString(typeText)
                composerImpl.q(false)
            }

            // Ordinal 4 builds styled text instead of uppercasing. For example, mediaItemDuration
            // 3 gives "3 ", the day string and a space, then the header, a space and the series
            // string. The day part and the series string each get a style with
            // AppTypography.fontFamily and weight s_2.j. This branch makes four Y and four
            // q(false) calls, keeping them equal as the other branches do.
            4 -> {
                composerImpl.Y(-966471834)
                composerImpl.Y(-93809186)
                val builder = w1.d_2()
                composerImpl.Y(-93808498)
                val fontFamily = AppTypography.fontFamily
                val fontWeight = androidx.compose.ui.text.font.s_2.j
                val dayStyleIndex =
                    builder.f(
                        w1.e0_2(
                            0L, 0L, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L,
                            null, null, 65499,
                        ),
                    )
                // Each index returned by f is handed back to d in a finally block, so the pair
                // completes even if building the appended text throws.
                try {
                    builder.a(mediaDay.toString() + " " + y_2.z(composer, R.string.day) + " ")
                } finally {
                    builder.d(dayStyleIndex)
                }
                composerImpl.q(false)
                builder.a(progressHeader)
                builder.a(" ")
                composerImpl.Y(-93799117)
                val seriesStyleIndex =
                    builder.f(
                        w1.e0_2(
                            0L, 0L, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L,
                            null, null, 65499,
                        ),
                    )
                try {
                    builder.a(y_2.z(composer, R.string.series))
                } finally {
                    builder.d(seriesStyleIndex)
                }
                composerImpl.q(false)
                annotatedTypeDescription = builder.g()
                composerImpl.q(false)
                composerImpl.q(false)
            }

            // Ordinal 5 works like ordinal 2 but appends the challenge string.
            5 -> {
                composerImpl.Y(-966362249)
                val typeText =
                    z_2.j(progressHeader, " ", y_2.z(composer, R.string.challenge)).uppercase(Locale.ROOT)
                annotatedTypeDescription = AppUtils.toAnnotatedString(typeText)
                composerImpl.q(false)
            }

            else -> {
                // Any other ordinal shows just the uppercased header, with no suffix.
                composerImpl.Y(-966222191)
                composerImpl.q(false)
                annotatedTypeDescription =
                    AppUtils.toAnnotatedString(
                        progressHeader.uppercase(Locale.ROOT),
                    )
            }
        }
        val text = annotatedTypeDescription
        val modifierCompanion = androidx.compose.ui.l_2.a
        val cardModifier = u1_2.m(u1_2.o(modifierCompanion), 263f)
        val horizontalAlignment = androidx.compose.ui.b_2.n
        val verticalArrangement = d0.i_2.e
        // The same verticalArrangement and horizontalAlignment are reused for the text column's
        // measure policy further down.
        val columnMeasurePolicy = v_2.a(verticalArrangement, horizontalAlignment, composer, 54)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.c(composer, cardModifier)
        val nodeConstructor = androidx.compose.ui.node.f_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.f_2.e
        androidx.compose.runtime.g_2.M(composer, columnMeasurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.f_2.d
        androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.f_2.f
        androidx.compose.runtime.g_2.M(composer, compositeKeyHash, setKeyHash)
        val applyKeyHash = androidx.compose.ui.node.f_2.g
        androidx.compose.runtime.g_2.I(composer, applyKeyHash)
        val setModifier = androidx.compose.ui.node.f_2.c
        androidx.compose.runtime.g_2.M(composer, materializedModifier, setModifier)
        // spacing is reused for the image box padding and for both sides of the header text.
        val spacing = 8f
        val imageBoxSize =
            u1_2.e(u1_2.d(d0.c_2.x(modifierCompanion, 0f, 16f, 0f, spacing, 5), 1f), 150f)
        val shapesLocal = t4_2.a
        val clippedModifier =
            androidx.compose.ui.draw.f_2.b(imageBoxSize, (composerImpl.k(shapesLocal) as s4_2).c)
        val progressChanged = composerImpl.i(progress)
        // invalid decides whether ProgressCardClickAction is rebuilt, and non-short-circuit or
        // again runs h, i, i and g every pass. The index term is true when (it and 0x30) is 32.
        // When ((it and 0x70) xor 0x30) exceeds 32, e(index) decides instead. For example, 0x10
        // gives 0x20 = 32, which is not above 32, and 0x10 is not 32, so the term is false. 0x40
        // gives 0x70 = 112, so e(index) decides.
        val invalid =
            composerImpl.h(hasSubscription) or progressChanged or composerImpl.i(context) or
                // Here and below, action is cast to () -> Unit, so for any non-zero kind it must
                // be a no-argument function.
                composerImpl.g(action as () -> Unit) or
                ((((it and 0x70) xor 0x30) > 32 && composerImpl.e(index)) || (it and 0x30) == 32)
        var onCardClick = composerImpl.M()
        if (invalid || onCardClick === emptyValue) {
            // index is stored in the click object, which is why index appears in invalid.
            onCardClick = ProgressCardClickAction(progress, this.hasSubscription, this.context, action as () -> Unit, index)
            composerImpl.j0(onCardClick)
        }
        val clickableModifier = t.b(clippedModifier, false, null, null, onCardClick as () -> Unit, 15)
        val boxMeasurePolicy = d0.o_2.d(androidx.compose.ui.b_2.e, false)
        val boxKeyHash = composerImpl.T.hashCode()
        val boxLocalMap = composerImpl.m()
        val boxModifier = androidx.compose.ui.a_2.c(composer, clickableModifier)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composer, boxMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.g_2.M(composer, boxLocalMap, setLocalMap)
        com.algolia.client.model.abtestingv3.b_2.m(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
        androidx.compose.runtime.g_2.M(composer, boxModifier, setModifier)
        // The image and the AppComposables.ImageOverlay after it both get
        // u1_2.c(modifierCompanion, 1f), in this order inside the box.
        coil.compose.m.c(
            progress.mediaImageUrl,
            "",
            u1_2.c(modifierCompanion, 1f),
            androidx.compose.ui.layout.n.a,
            composer,
            1769904,
            3992,
        )
        AppComposables.ImageOverlay(u1_2.c(modifierCompanion, 1f), composer, 6)
        // The text column reuses the outer column's arrangement and alignment with a plain
        // modifierCompanion.
        val textColumnMeasurePolicy = v_2.a(verticalArrangement, horizontalAlignment, composer, 54)
        val textColumnKeyHash = composerImpl.T.hashCode()
        val textColumnLocalMap = composerImpl.m()
        val textColumnModifier = androidx.compose.ui.a_2.c(composer, modifierCompanion)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composer, textColumnMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.g_2.M(composer, textColumnLocalMap, setLocalMap)
        com.algolia.client.model.abtestingv3.b_2.m(textColumnKeyHash, composer, setKeyHash, composer, applyKeyHash)
        androidx.compose.runtime.g_2.M(composer, textColumnModifier, setModifier)
        val headerStyle: m0_2 = AppTypography.captionStyle
        o6_2.d(
            text,
            u1_2.d(d0.c_2.x(modifierCompanion, spacing, 0f, spacing, 4f, 2), 1f),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            f2.j_2(3),
            0L,
            2,
            false,
            2,
            0,
            null,
            null,
            headerStyle,
            composer,
            0,
            100688256,
            240636,
        )
        // The title is passed as a plain String to o6_2.c, while the header above is annotated
        // text passed to o6_2.d.
        val mediaTitle = progress.mediaTitle
        val titleStyle: m0_2 = AppTypography.titleStyle
        o6_2.c(
            mediaTitle,
            u1_2.d(d0.c_2.v(modifierCompanion, 12f, 0f, 2), 1f),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            f2.j_2(3),
            0L,
            2,
            false,
            3,
            0,
            null,
            titleStyle,
            composer,
            48,
            12607872,
            109564,
        )
        // These two q(true) calls pair with the text column's c0 and the image box's c0, in that
        // order. The intensity text that follows comes before the outer column's q(true).
        composerImpl.q(true)
        composerImpl.q(true)
        // The intensity summary compares stressLevelStart with stressLevelEnd. Both must be
        // non-null, or the no-intensity text is shown.
        val startIntensityLevel = progress.stressLevelStart
        val endIntensityLevel = progress.stressLevelEnd
        val intensityText: w1.g_2 =
            if (startIntensityLevel != null && endIntensityLevel != null) {
                // A rising level, e.g. 3 to 5, gives the went-up sentence. The closing "find extra
                // support here." is set in highlight color and bold, between e("SUPPORT", "") and
                // c().
                if (startIntensityLevel < endIntensityLevel) {
                    val builder = w1.d_2()
                    builder.a("Your intensity level went up, keep tapping or ")
                    // SUPPORT is the same string used as the map key for annotatedClickModifier
                    // below; keep the two identical.
                    builder.e("SUPPORT", "")
                    val boldWeight = androidx.compose.ui.text.font.s_2.i
                    val highlightColor = AppColors.highlight
                    val linkStyleIndex =
                        builder.f(
                            w1.e0_2(
                                highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, 65530,
                            ),
                        )
                    try {
                        builder.a("find extra support here.")
                    } finally {
                        builder.d(linkStyleIndex)
                    }
                    builder.c()
                    builder.g()
                } else if (startIntensityLevel > endIntensityLevel) {
                    val builder = w1.d_2()
                    builder.a("Your intensity level went from a ")
                    val boldWeight = androidx.compose.ui.text.font.s_2.i
                    val highlightColor = AppColors.highlight
                    val startStyleIndex =
                        builder.f(
                            w1.e0_2(
                                highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, 65530,
                            ),
                        )
                    try {
                        builder.a(startIntensityLevel.toString())
                    } finally {
                        builder.d(startStyleIndex)
                    }
                    builder.a(" to a ")
                    val endStyleIndex =
                        builder.f(
                            w1.e0_2(
                                highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, 65530,
                            ),
                        )
                    try {
                        builder.a(endIntensityLevel.toString())
                    } finally {
                        builder.d(endStyleIndex)
                    }
                    builder.a(", you lowered ")
                    val pointsStyleIndex =
                        builder.f(
                            w1.e0_2(
                                highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, 65530,
                            ),
                        )
                    try {
                        builder.a((startIntensityLevel - endIntensityLevel).toString() + " points!")
                    } finally {
                        builder.d(pointsStyleIndex)
                    }
                    builder.g()
                } else {
                    // Equal levels, e.g. 5 and 5, give "Your intensity level stayed at a 5, keep
                    // tapping or find extra support here." The level and the support phrase are
                    // highlighted, and the phrase carries the SUPPORT tag as in the rising case.
                    val builder = w1.d_2()
                    builder.a("Your intensity level stayed at a ")
                    val boldWeight = androidx.compose.ui.text.font.s_2.i
                    val highlightColor = AppColors.highlight
                    val levelStyleIndex =
                        builder.f(
                            w1.e0_2(
                                highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, 65530,
                            ),
                        )
                    try {
                        builder.a(startIntensityLevel.toString())
                    } finally {
                        builder.d(levelStyleIndex)
                    }
                    builder.a(", keep tapping or ")
                    builder.e("SUPPORT", "")
                    val linkStyleIndex =
                        builder.f(
                            w1.e0_2(
                                highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, 65530,
                            ),
                        )
                    try {
                        builder.a("find extra support here.")
                    } finally {
                        builder.d(linkStyleIndex)
                    }
                    builder.c()
                    builder.g()
                }
            } else {
                val builder = w1.d_2()
                // This text comes from context.getString, unlike the headers above, which use
                // y_2.z with the composer.
                builder.a(context.getString(R.string.progress_no_intensity))
                builder.g()
            }
        // Built once from g_2.A(null), since the only check is against emptyValue; it has no
        // inputs that would rebuild it.
        var layoutResultHolder = composerImpl.M()
        if (layoutResultHolder === emptyValue) {
            layoutResultHolder = androidx.compose.runtime.g_2.A(null)
            composerImpl.j0(layoutResultHolder)
        }
        val layoutResultState = layoutResultHolder as b1_2
        // Copies captionStyle but takes the color from textColor() of the AppColorScheme found
        // under AppColorLocals.localColors.
        val intensityStyle =
            m0_2.a(
                AppTypography.captionStyle,
                (composerImpl.k(AppColorLocals.localColors) as AppColorScheme).textColor(),
                0L,
                null,
                null,
                null,
                0L,
                au.g_2.t(18),
                null,
                null,
                0,
                16646142,
            )
        val sidePadding = 6f
        val intensityModifier =
            u1_2.d(
                d0.c_2.x(modifierCompanion, sidePadding, 0f, sidePadding, 0f, 10),
                1f,
            )
        // The nullable cast accepts the initial null value; annotatedClickModifier receives it
        // unchanged.
        val layoutResult = layoutResultState.value as j0_2?
        val contextChanged = composerImpl.i(context)
        var supportClick = composerImpl.M()
        // supportClick is rebuilt only when context changes or nothing is cached yet; the 2 passed
        // to DashboardFailureLambda is fixed for this caller.
        if (contextChanged || supportClick === emptyValue) {
            supportClick = DashboardFailureLambda(context, 2)
            composerImpl.j0(supportClick)
        }
        // the "SUPPORT" annotation in the text opens the support callback
        val clickableTextModifier =
            AppComposables.annotatedClickModifier(
                intensityModifier,
                layoutResult,
                intensityText,
                mapOf(Pair("SUPPORT", supportClick as () -> Unit)),
            )
        // Built once with the same layoutResultState that layoutResult is read from above, so both
        // refer to one state object.
        var onTextLayout = composerImpl.M()
        if (onTextLayout === emptyValue) {
            onTextLayout = ChallengeToggleAction(4, layoutResultState)
            composerImpl.j0(onTextLayout)
        }
        // intensityText is passed with clickableTextModifier, onTextLayout and intensityStyle to
        // the same function the header used.
        o6_2.d(
            intensityText,
            clickableTextModifier,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            onTextLayout as Function1<*, *>,
            intensityStyle,
            composer,
            0,
            12582912,
            131068,
        )
        // This q(true) pairs with the outer column's c0. The final q(false) pairs with the
        // Y(-1092566254) call made after reading the Progress item.
        composerImpl.q(true)
        composerImpl.q(false)
    }
}
