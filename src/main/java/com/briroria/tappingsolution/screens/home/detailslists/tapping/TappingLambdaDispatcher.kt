/*
 * Packs many unrelated two-argument callbacks into one Function2 class; the integer [kind], fixed
 * at construction, picks the branch that invoke runs. Most branches read p1 as the composer and p2
 * as the changed-flags Int, pass bits derived from those flags to P, and then either emit an icon
 * or text or call S. Other branches compare media items, convert saveable state, or build a type
 * identifier from a class reference and a list. No state is kept between calls except two vector
 * images, each cached in a static field the first time it is built.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.support.v4.media.session.b_2
import androidx.compose.material3.o6_2
import androidx.compose.material3.v2_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k1_2
import androidx.compose.runtime.q2_2
import androidx.compose.runtime.snapshots.q_2
import androidx.compose.ui.graphics.v0_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.n
import androidx.compose.ui.graphics.vector.u_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.l_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.decks.domain.CardDeck as Deck
import com.briroria.tappingsolution.screens.launch.launchActivityPreview
import com.briroria.tappingsolution.screens.launch.launcherComponentsPreview
import com.briroria.tappingsolution.screens.launch.launcherScreenPreview
import com.briroria.tappingsolution.screens.media.MediaItem
import com.briroria.tappingsolution.screens.onboarding.landingcomposables.BrandTitle
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.WhatsIncludedHeader
import icons.IconVectors
import layout.Paddings
import layout.Sizes
import saveable.ContentSlot
import saveable.SaveableHolder
import saveable.TextMeasureScope
import app.theme.AppTypography
import app.theme.SwitchableColors
import app.theme.ThemeStyles
import typematch.TypeMatchOptions
import typeref.TypeClassRef
import typeresolve.TypeResolution
import vectors.CachedVectors

/**
 * Shared two-argument lambda bodies, selected by [kind].
 */
class TappingLambdaDispatcher(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is discarded, so this produces the same object as the one-argument
     * constructor given only [kind].
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Each branch casts p1 and p2 to the types it needs, so a wrong argument type for the chosen
     * kind throws ClassCastException rather than returning null.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Kinds 0 to 28 are listed; any other value, negative ones included, falls through to the
        // type-resolution branch at the end.
        when (kind) {

            0 -> {
                val deck = p1 as Deck
                val onLaunch = p2 as () -> Unit
                // Returns whatever onLaunch returns, which its type fixes as Unit.
                return onLaunch()
            }

            // Kinds 1 to 3 pass the composer and the flags Int straight to preview functions and
            // return their results.
            1 -> return launcherScreenPreview(
                p1 as j_2,
                p2 as Int,
            )

            2 -> return launchActivityPreview(
                p1 as j_2,
                p2 as Int,
            )

            3 -> return launcherComponentsPreview(
                p1 as j_2,
                p2 as Int,
            )

            // Uses MediaItem equality and returns a Boolean; because `as` binds tighter than ==,
            // both arguments are cast before they are compared.
            4 -> return p1 as MediaItem == p2 as MediaItem

            // Kinds 5, 13, 19 and 28 ignore both arguments and return Unit.
            5 -> return Unit

            6 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                // Every composer branch computes the same pair of arguments for P: for changed = 2
                // they are 0 and false, for changed = 3 they are 1 and true. This branch emits
                // nothing; it only calls S when P returns false.
                if (!(composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    composer.S()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                // Kinds 7 and 8 are identical: the error drawable, no description, no modifier,
                // color x_2.i, and flags 3128 and 4.
                if ((composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    v2_2.a(
                        b_2.E(R.drawable.error, composer, 0),
                        null,
                        null,
                        x_2.i,
                        composer,
                        3128,
                        4,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            8 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                if ((composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    v2_2.a(
                        b_2.E(R.drawable.error, composer, 0),
                        null,
                        null,
                        x_2.i,
                        composer,
                        3128,
                        4,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            9 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                composer as e0_2
                // Y with a fixed key and q(false) bracket this branch, so the two calls stay
                // paired even though nothing is emitted between them.
                composer.Y(-1584821119)
                val artistAttributionText = ""
                composer.q(false)
                return artistAttributionText
            }

            10 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                if ((composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    // The same 16f goes to left and right, the 0.0f values leave top and bottom
                    // unpadded, and 10 is passed as the trailing argument to paddingSides; the
                    // result is then sized to 24f.
                    val horizontalPadding = 16f
                    val modifier =
                        Sizes.size(
                            Paddings.paddingSides(l_2.a, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                            24f,
                        )
                    v2_2.a(
                        b_2.E(R.drawable.ic_password_lock, composer, 0),
                        null,
                        modifier,
                        x_2.i,
                        composer,
                        3512,
                        0,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            11 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                if ((composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    // The vector is built once and cached in a shared static field.
                    var arrowBack = androidx.work.y_2.f
                    // The first call builds and stores the image; later calls from any instance of
                    // this class reuse the same object.
                    if (arrowBack == null) {
                        // Differs from the builder in kind 12 only in the name string and in the
                        // boolean before 96, which is false here and true there.
                        val builder = e_2("Filled.ArrowBackIosNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = v0_2(x_2.b)
                        // Each offset pair in kind 12's list is the negation of the matching pair
                        // here, and the starting pairs add up to (24, 24): 17.77 + 6.23 and 3.77 +
                        // 20.23.
                        val pathNodes = arrayListOf(
                            n(17.77f, 3.77f),
                            u_2(-1.77f, -1.77f),
                            u_2(-10.0f, 10.0f),
                            u_2(10.0f, 10.0f),
                            u_2(1.77f, -1.77f),
                            u_2(-8.23f, -8.23f),
                            androidx.compose.ui.graphics.vector.j_2.c,
                        )
                        e_2.a(builder, pathNodes, fill)
                        arrowBack = builder.b()
                        // The field is written only after b() returns, so the cache never holds a
                        // partly built image.
                        androidx.work.y_2.f = arrowBack
                    }
                    // Draws with color x_2.e and flags 3120 and 4, the same values kind 12 uses.
                    v2_2.b(
                        arrowBack,
                        null,
                        null,
                        x_2.e,
                        composer,
                        3120,
                        0b0100,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            12 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                if ((composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    // The vector is built once and cached in a shared static field.
                    var arrowForward = CachedVectors.arrowForwardIos
                    if (arrowForward == null) {
                        val builder = e_2("AutoMirrored.Filled.ArrowForwardIos", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val fill = v0_2(x_2.b)
                        val pathNodes = arrayListOf(
                            n(6.23f, 20.23f),
                            u_2(1.77f, 1.77f),
                            u_2(10.0f, -10.0f),
                            u_2(-10.0f, -10.0f),
                            u_2(-1.77f, 1.77f),
                            u_2(8.23f, 8.23f),
                            androidx.compose.ui.graphics.vector.j_2.c,
                        )
                        e_2.a(builder, pathNodes, fill)
                        arrowForward = builder.b()
                        // Unlike kind 11, which caches in androidx.work.y_2.f, this image lives in
                        // CachedVectors.arrowForwardIos, so the two caches fill independently.
                        CachedVectors.arrowForwardIos = arrowForward
                    }
                    v2_2.b(
                        arrowForward,
                        null,
                        null,
                        x_2.e,
                        composer,
                        3120,
                        0b0100,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            13 -> {
                return Unit
            }

            14 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                // Kinds 14 and 24 pass g_2.Q(1) in place of the incoming flags, so changed is not
                // forwarded.
                BrandTitle(
                    composer,
                    g_2.Q(1),
                )
                return Unit
            }

            15 -> {
                val composer = p1 as j_2
                val changed2 = p2 as Int
                if ((composer as e0_2).P(
                        changed2 and 0b0001,
                        (changed2 and 0b0011) != 0b0010,
                    )
                ) {
                    // The painter and the string resource are both looked up through the composer
                    // on every call that reaches this block.
                    val painter = b_2.E(R.drawable.share_icon, composer, 0b0000)
                    val contentDescription = androidx.work.y_2.z(composer, R.string.share_button_cd)
                    // The tint is the highlight color from the value composer.k returns for
                    // ThemeStyles.typography; the cast fails if that value is not a
                    // SwitchableColors.
                    v2_2.a(
                        painter,
                        contentDescription,
                        null,
                        (composer.k(ThemeStyles.typography) as SwitchableColors).highlight,
                        composer,
                        0b01000,
                        0b0100,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            16 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                if ((composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    val placeholder = androidx.work.y_2.z(composer, R.string.search_placeholder_text)
                    // The placeholder text uses the theme's tint color and
                    // AppTypography.bodyMediumStyle; every other styling argument is left at 0L,
                    // null, false or 0.
                    o6_2.c(
                        placeholder,
                        null,
                        (composer.k(ThemeStyles.typography) as SwitchableColors).tint,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppTypography.bodyMediumStyle,
                        composer,
                        0,
                        12582912,
                        131066,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            17 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                if ((composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    // Pads all sides by 15f before sizing to 20f, and tints with the theme border
                    // color.
                    v2_2.b(
                        IconVectors.icon(),
                        "",
                        Sizes.size(
                            Paddings.paddingAll(l_2.a, 15f),
                            20f,
                        ),
                        (composer.k(ThemeStyles.typography) as SwitchableColors).border,
                        composer,
                        0b0110110000,
                        0,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            18 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                if ((composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    // Uses the same icon source as kind 17 but passes no modifier and the fixed
                    // color x_2.d.
                    v2_2.b(
                        IconVectors.icon(),
                        "",
                        null,
                        x_2.d,
                        composer,
                        3120,
                        0b0100,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            19 -> return Unit
            20 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                composer as e0_2
                // Kinds 20 to 22 differ only in the integer key and string resource passed to g;
                // its result is returned unchanged.
                return com.algolia.client.model.abtestingv3.b_2.g(
                    composer,
                    -1065020896,
                    R.string.setup_email_account,
                    composer,
                    false,
                )
            }
            21 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                composer as e0_2
                return com.algolia.client.model.abtestingv3.b_2.g(
                    composer,
                    -517566421,
                    R.string.modify_interests_title,
                    composer,
                    false,
                )
            }

            22 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                composer as e0_2
                return com.algolia.client.model.abtestingv3.b_2.g(
                    composer,
                    1025844213,
                    R.string.suggest_topic,
                    composer,
                    false,
                )
            }

            23 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                if ((composer as e0_2).P(changed and 0b0001, (changed and 0b0011) != 0b0010)) {
                    // The error text is passed with every style argument left at 0L, null or 0,
                    // unlike kind 16, which supplies a color and a text style.
                    o6_2.c(
                        androidx.work.y_2.z(composer, R.string.error),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }

            24 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                WhatsIncludedHeader(
                    composer,
                    g_2.Q(1),
                )
                return Unit
            }

            25 -> {
                val intent = p1 as TextMeasureScope
                val isv = p2 as b1_2
                // Only q_2 states are accepted; any other b1_2 implementation raises the
                // IllegalArgumentException below.
                return if (isv is q_2) {
                    val cached = isv.value
                    // The current value is passed through the function held at z_2.d.b; a null
                    // result makes this branch return null instead of a new holder.
                    val value = (androidx.compose.ui.text.input.z_2.d.b as Function2<Any?, Any?, Any?>).invoke(intent, cached)
                    if (value != null) {
                        // The new holder gets the converted value together with isv.e(), cast to
                        // q2_2.
                        k1_2(
                            value,
                            isv.e() as q2_2<Any?>,
                        )
                    } else {
                        null
                    }
                } else {
                    throw IllegalArgumentException(
                        "If you use a custom MutableState implementation you have " +
                            "to write a custom Saver and pass it as a saver param to " +
                            "rememberSaveable()",
                    )
                }
            }

            26 -> {
                val intent = p1 as TextMeasureScope
                val intent2 = p2 as ContentSlot
                // Results are written into the ContentSlot's existing map, so entries from earlier
                // calls stay unless they are overwritten or removed here.
                val result = intent2.map
                val slots = intent2.scatter
                val keys = slots.b
                val values = slots.c
                val metadata = slots.a
                // lastGroup is the last metadata word to visit, so the final word of the array is
                // never scanned; an array shorter than 2 skips the walk entirely.
                val lastGroup = metadata.size - 2
                // Walks the occupied slots of the scatter map, eight per metadata word.
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // The expression equals the mask 0x8080808080808080 only when every byte
                        // has its high bit set and its lowest bit clear; such words are skipped
                        // without scanning their slots.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for every group before lastGroup and 7 for lastGroup itself.
                            // With lastGroup = 2: group 0 gives (-2).inv() = 1, and 1 ushr 31 = 0,
                            // so the count is 8; group 2 gives 0.inv() = -1, and -1 ushr 31 = 1,
                            // so the count is 7.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A low byte under 128 has its high bit clear, and only those
                                // slots are read. The index is group * 8 + slot, so group 1, slot
                                // 3 is index 11.
                                if ((word and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    val valueAnyCached = (values[index] as SaveableHolder).snapshot()
                                    // An empty snapshot deletes the key, so the map only ever
                                    // holds non-empty results.
                                    if (valueAnyCached.isEmpty()) {
                                        result.remove(key)
                                    } else {
                                        result[key] = valueAnyCached
                                    }
                                }
                                // Shifting brings the next slot's byte into the low eight bits.
                                word = word shr 8
                            }
                            // A count below 8 only occurs on lastGroup, so the walk ends there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                // An empty map gives null, so callers get either null or a map with at least one
                // entry.
                return result.takeIf { it.isNotEmpty() }
            }

            // Returns the second argument unchanged.
            27 -> return p2
            28 -> return Unit

            else -> {
                val intent = p1 as TypeClassRef
                val intent2 = p2 as List<*>
                // The !! throws NullPointerException if resolveTypes returns null for this list.
                val typeArguments = TypeResolution.resolveTypes(
                    TypeMatchOptions.defaultOptions,
                    intent2,
                    true,
                )!!
                // The same list is also wrapped by b_2 with 4 and passed as the third argument,
                // next to the resolved type arguments.
                return TypeResolution.typeId(
                    intent,
                    typeArguments,
                    androidx.compose.foundation.pager.b_2(intent2, 4),
                )
            }
        }
    }
}
