/*
 * Compose calls this function object as the body of an animated block, and it emits UI only
 * through the passed composer. For variant 0 it builds a layout node by hand on ComposerImpl: it
 * starts the node, creates or reuses it, and writes the measure policy, locals, key hash and
 * modifier. It then emits the progress bar and the count text as children and closes the node.
 * Both branches read the colors from ThemeStyles.localColors at the point of use.
 */
package app.ui.completion

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.o6_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.g_2
import androidx.compose.ui.a_2
import androidx.compose.ui.l_2
import androidx.compose.ui.node.f_2
import androidx.compose.ui.text.font.s_2
import androidx.work.y_2

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.AppComposables

import d0.c_2
import d0.i_2
import d0.p1_2
import d0.u1_2

import app.theme.ThemeStyles
import app.theme.SwitchableColors
import app.theme.AppTypography

import app.model.SeriesUiModel

/**
 * Content of the series completion AnimatedVisibility blocks: variant 0 shows the
 * progress bar with the completed count, any other variant shows the completion date.
 */
class SeriesCompletedContent(
    val item: SeriesUiModel,
    val variant: Int
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    /**
     * variant is read on every call, while animatedVisibility and changed are never read, so
     * recomposition only follows the composer's own state.
     */
    override fun invoke(
        animatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                // The same starting modifier feeds both the row modifier here and the bar's padded
                // modifier further down.
                val modifierCompanion = l_2.a
                // The row modifier is built inside out: c_2.x with 6.0f, then u1_2.d with 1.0f,
                // then u1_2.o.
                val modifier = u1_2
                    .o(
                        u1_2
                            .d(
                                c_2
                                    .x(
                                        modifierCompanion,
                                        0.0f,
                                        6.0f,
                                        0.0f,
                                        0.0f,
                                        13
                                    ),
                                1.0f
                            )
                    )
                val verticalAlignment = androidx.compose.ui.b_2.k
                // The measure policy comes from i_2.a and verticalAlignment. It is computed before
                // the node starts because it is written into the node below.
                val measurePolicy = p1_2
                    .a(
                        i_2.a,
                        verticalAlignment,
                        composer,
                        48
                    )
                // This cast requires the runtime composer to be a ComposerImpl, and any other
                // Composer throws ClassCastException. composerImpl is reused for every later node
                // and local access.
                val composerImpl = composer as ComposerImpl
                // The long key T is folded to an Int and stored on the node through f_2.f.
                val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
                // The locals map is captured before the node begins, so the node gets the locals
                // in effect at this point.
                val localMap = composerImpl.m()
                val materializedModifier = a_2.c(
                    composer,
                    modifier
                )
                val constructor = f_2.b
                // This opens the node group. It must pair with q(true) at the end of the branch,
                // and removing either call leaves the composer's groups unbalanced.
                composerImpl.c0()
                // When S is true the composer is inserting, so a new node is built from f_2.b.
                // Otherwise the existing node is reused through m0.
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                // These property writes must come after the node starts and before any child is
                // emitted, so that they apply to this node and not to a child.
                g_2.M(
                    composer,
                    measurePolicy,
                    f_2.e
                )
                g_2.M(
                    composer,
                    localMap,
                    f_2.d
                )
                g_2.M(
                    composer,
                    compositeKeyHash,
                    f_2.f
                )
                // Unlike the M calls around it, this update passes only the f_2.g target and no
                // value.
                g_2.I(
                    composer,
                    f_2.g
                )
                g_2.M(
                    composer,
                    materializedModifier,
                    f_2.c
                )
                // This is the bar's own padding, with 12.0f as the third value, and it is separate
                // from the row's 6.0f.
                val paddedModifier = c_2
                    .x(
                        modifierCompanion,
                        0.0f,
                        0.0f,
                        12.0f,
                        0.0f,
                        11
                    )
                // The row weight has to be positive.
                if (!(1.0f > 0.0)) {
                    e0.a_2.a("invalid weight; must be greater than zero")
                }
                // The 1.0f checked just above is the same 1.0f given to b_2.d here. The result is
                // then passed through u1_2.e with 11.0f.
                val baseModifier = u1_2.e(
                    com.algolia.client.model.abtestingv3.b_2.d(
                        1.0f,
                        paddedModifier,
                        true
                    ),
                    11.0f
                )
                val colorsLocal = ThemeStyles.localColors
                // The bar takes total before completed, the reverse of the text's argument order
                // below. Its color comes from progressColor of the current colors.
                AppComposables.SeriesProgressBar(
                    baseModifier,
                    item.total,
                    item.completed,
                    (composerImpl.k(colorsLocal) as SwitchableColors).progressColor(),
                    composer,
                    0
                )
                // Arguments fill the format in order, completed first and then total. For example,
                // completed 3 and total 10 put 3 in the first slot and 10 in the second.
                val text = y_2
                    .y(
                        R.string.series_completed_formatted,
                        arrayOf<Any>(
                            item.completed,
                            item.total
                        ),
                        composer
                    )
                val fontFamily = AppTypography.asapFontFamily
                val fontSize = au.g_2
                    .t(12)
                // The text uses the theme textColor, a size of 12 from au.g_2.t and the Asap
                // family. The null and zero arguments leave the other styling at its defaults.
                o6_2
                    .c(
                        text,
                        null,
                        (composerImpl.k(colorsLocal) as SwitchableColors).textColor(),
                        fontSize,
                        null,
                        null,
                        fontFamily,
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
                        12607488,
                        0,
                        261994
                    )
                // This closes the node opened by c0 and ends the row.
                composerImpl.q(true)
            }
            else -> {
                // completedDate is passed as a nullable value unchanged, so a null date reaches
                // the format as null.
                val text = y_2
                    .y(
                        R.string.completed_date,
                        arrayOf<Any?>(item.completedDate),
                        composer
                    )
                val fontFamily = AppTypography.asapFontFamily
                // Only this branch passes a font weight (s_2.h), so the date text differs in
                // weight from the count text.
                val fontWeight = s_2.h
                val fontSize = au.g_2
                    .t(12)
                val colorsLocal = ThemeStyles.localColors
                o6_2
                    .c(
                        text,
                        null,
                        ((composer as ComposerImpl).k(colorsLocal) as SwitchableColors).textColor(),
                        fontSize,
                        null,
                        fontWeight,
                        fontFamily,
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
                        14180352,
                        0,
                        261930
                    )
            }
        }
    }
}
