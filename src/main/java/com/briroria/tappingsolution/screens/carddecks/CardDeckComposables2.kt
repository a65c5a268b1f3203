/*
 * Runs one of four bodies from a single three-argument function object, chosen by variant. The
 * four bodies are a zoom and pan handler that updates a scale, a zoomed flag and an offset; a
 * details-list column with a header or a description; an email setup form padded by incoming
 * insets; and a trial plan panel with options, a divider, a purchase button and footer links. The
 * five Any? fields hold different things in each variant and are cast inside invoke. Whoever
 * builds an instance must pass values whose types match that variant's casts. State is shared only
 * through the holders passed in as fields.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context

import androidx.compose.runtime.t2_2

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.composables.CommonComposables
import com.briroria.tappingsolution.screens.home.detailslists.tapping.TappingDetailsUiState
import com.briroria.tappingsolution.screens.media.components.MediaComponentActions
import com.briroria.tappingsolution.screens.search.SearchActions
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupUiState
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialComposables

import dividers.Dividers
import fields.InputFieldState
import footer.FooterLinks
import geometry.PackedOffset
import lambdas.Lambda3
import layout.Arrangements
import layout.ColumnLayout
import layout.HorizontalAlignModifier
import layout.Insets
import layout.LayoutModifiers
import layout.Sizing
import ranges.RangeUtils
import shapes.ShapeFactory
import app.theme.AppColors
import trials.TrialPlanState
import units.PackedSize

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * If a field holds the wrong type, the cast in the chosen branch throws ClassCastException.
 * Variant 0 reads callback as a Function0 and the other four fields as state holders; variant 2
 * reads a UI state, two field states and two callbacks.
 */
class CardDeckComposables(
    @JvmField val callback: Any?,
    @JvmField val state: Any?,
    @JvmField val context: Any?,
    @JvmField val onSelect: Any?,
    @JvmField val onBack: Any?,
    // Selects which composable body invoke runs
    @JvmField val variant: Int
) : Lambda3 {

    /**
     * Builds the trial panel instance. Variant 3 matches no numbered branch and falls to else,
     * which reads state as the plan, context as the subscription holder, onSelect as the purchase
     * callback, onBack as the link callback and callback as the secondary action.
     */
    constructor(
        state: TrialPlanState,
        onSelect: Function1<*, *>,
        onBack: Function1<*, *>,
        callback: Function0<*>,
        context: androidx.compose.runtime.b1_2<*>
    ) : this(callback, state, context, onSelect, onBack, 3)

    /**
     * The arguments mean different things per variant. Variant 0 takes zoom as first and pan as
     * second and ignores third. Variants 1 and 2 and the else branch take the composer as second,
     * variant 2 also reads insets from first, and the else branch ignores both first and third.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (variant) {
            0 -> {
                val onZoomStart = callback as Function0<*>
                val scaleState = state as androidx.compose.runtime.y0_2
                val zoomedState = context as androidx.compose.runtime.b1_2<Boolean>
                val offsetState = onSelect as androidx.compose.runtime.b1_2<PackedOffset>
                val sizeState: t2_2<PackedSize> = onBack as androidx.compose.runtime.b1_2<PackedSize>
                val zoom = first as Float
                val pan = second as PackedOffset
                val scaleImpl = scaleState as androidx.compose.runtime.g1_2
                // Scale is multiplicative: a stored 1.5 and a zoom of 1.2 give 1.8 before rounding
                // and clamping.
                val newScale = scaleImpl.j() * zoom
                // The start callback fires only on a step that lifts the scale from exactly 1 to
                // above 1 while the flag is false. Setting the flag stops later gestures from
                // firing it again, and nothing in this branch clears it.
                if (!zoomedState.value && scaleImpl.j() == 1.0f && newScale > 1.0f) {
                    onZoomStart.invoke()
                    zoomedState.value = true
                }
                // Rounding goes through the decimal string, so the value is cut to two places with
                // HALF_UP and then clamped to 1..2. For example, 1.234 stores 1.23 and 2.16 stores
                // 2.0.
                scaleImpl.k(
                    RangeUtils.coerceIn(
                        BigDecimal(newScale.toString()).setScale(2, RoundingMode.HALF_UP).toFloat(),
                        1.0f, 2.0f
                    )
                )
                // The stored offset and the pan are merged by combine before the bounds are
                // applied, so a pan that goes past the bounds is clipped rather than rejected.
                val movedOffset = PackedOffset.combine(CardDeckScreens.readOffset(offsetState), pan.packed)
                // Size keeps the width in the upper 32 bits and the height in the lower 32, both
                // as integers. These bounds use the stored scale, after rounding and
                // clamping.
                val scaledWidth = (sizeState.value.packed shr 32).toInt() * scaleImpl.j()
                val scaledHeight = (sizeState.value.packed and 0xffffffffL).toInt() * scaleImpl.j()
                val extraWidth = scaledWidth - (sizeState.value.packed shr 32).toInt()
                val divisor = 2f
                // Allowed pan is half the extra size on each side. Example: width 400 at scale 1.5
                // becomes 600, an extra 200, so x stays within -100..100. At scale 1,
                // the bound is 0 and the offset is forced to 0.
                val maxX = Math.max(0.0f, extraWidth / divisor)
                val maxY = Math.max(0.0f, (scaledHeight - (sizeState.value.packed and 0xffffffffL).toInt()) / divisor)
                // Keep the panned content inside the overflow created by the zoom
                val boundedX = RangeUtils.coerceIn(Float.fromBits((movedOffset shr 32).toInt()), -maxX, maxX)
                val boundedY = RangeUtils.coerceIn(Float.fromBits((movedOffset and 0xffffffffL).toInt()), -maxY, maxY)
                // X raw bits go in the upper 32 and Y raw bits in the lower 32. Y is masked
                // because a negative float's raw bits sign-extend: -1f gives 0xFFFFFFFFBF800000 as
                // a Long, and without the mask its upper half would overwrite X.
                val highBits = boundedX.toRawBits().toLong()
                val packed = (boundedY.toRawBits().toLong() and 0xffffffffL) or (highBits shl 32)
                offsetState.value = PackedOffset(packed)
                return Unit
            }
            // Emits a full-width column for a details list: a header with title and icon for
            // RECOMMENDED, otherwise a description text when one resolves to a non-empty string.
            1 -> {
                val recommendedIcon: Int? = R.drawable.ic_recommended
                var popularIcon: Int? = R.drawable.ic_popular
                val listType = callback as DetailsListEnum
                val uiState = state as TappingDetailsUiState
                val appContext = context as Context
                val selectedItem = onSelect as t2_2<*>
                val descriptionState = onBack as t2_2<String?>
                val composer = second as androidx.compose.runtime.j_2
                val changed = third as Int
                // shouldRender is false only when bit 4 is set and bit 0 is clear, so changed 16
                // gives false while 17 or 0 give true. Both values go to P; when P returns false,
                // only S runs.
                val shouldRender = (changed and 0x11) != 16
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.P(skipBit, shouldRender)) {
                    val modifierCompanion = androidx.compose.ui.l_2.a
                    val columnModifier = Sizing.fillWidth(LayoutModifiers.paddingSymmetric(modifierCompanion, 0.0f, 2f, 1), 1.0f)
                    val centerHorizontally = androidx.compose.ui.b_2.n
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // The same sequence appears in the else variant: c0, then l with the factory
                    // when S is true or m0 otherwise, then the five g_2 calls. It is paired with
                    // the q(true) after the branch.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    if (listType == DetailsListEnum.RECOMMENDED) {
                        composerImpl.Y(697322722)
                        val headerModifier = Sizing.fillWidth(LayoutModifiers.paddingSymmetric(modifierCompanion, 16f, 0.0f, 2), 1.0f)
                        val ordinal = listType.ordinal
                        // Icon by ordinal: 3 gives the recommended icon, 4 the popular icon, and
                        // any other ordinal gives null.
                        val headerIcon = if (ordinal != 3) (if (ordinal != 4) null else popularIcon) else recommendedIcon
                        val title = uiState.title
                        val contextChanged = composerImpl.i(appContext)
                        // The value from M is kept unless i flags appContext or the value is
                        // i_2.a. Only then is a new q_2 over appContext built and passed to j0.
                        var onHeaderClick = composerImpl.M()
                        if (contextChanged || onHeaderClick === androidx.compose.runtime.i_2.a) {
                            onHeaderClick = androidx.navigation.compose.q_2(appContext, 5)
                            composerImpl.j0(onHeaderClick)
                        }
                        CommonComposables.headerWithIcon(
                            title, headerModifier, headerIcon, 0L,
                            "SETTINGS", onHeaderClick as Function0<Unit>, composer, 24624
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(697876723)
                        val selected = selectedItem.value
                        // Ordinal 3 gives an empty description and 4 gives the popular_description
                        // string. Ordinal 9 gives the state value, or empty if it is null.
                        // Ordinals 10 and 12 give the selected TappingCategory's description, 11
                        // and 13 give the selected TappingSubCategory's, and anything else gives
                        // empty. A selected item of the wrong type also gives empty, for example
                        // ordinal 10 with a TappingSubCategory selected. Only ordinal 9 reads
                        // descriptionState.
                        var description: String? = descriptionState.value
                        val ordinal = listType.ordinal
                        if (ordinal != 3) {
                            if (ordinal == 4) {
                                description = appContext.getString(R.string.popular_description)
                            } else {
                                when (ordinal) {
                                    9 -> {
                                        if (description == null) {
                                            description = ""
                                        }
                                    }
                                    10, 12 -> {
                                        val category: TappingCategory? =
                                            if (selected is TappingCategory) selected else null
                                        description = if (category != null) category.categoryDescription else null
                                        if (description == null) {
                                            description = ""
                                        }
                                    }
                                    11, 13 -> {
                                        val category: TappingSubCategory? =
                                            if (selected is TappingSubCategory) selected else null
                                        description = if (category != null) category.subCategoryDescription else null
                                        if (description == null) {
                                            description = ""
                                        }
                                    }
                                    else -> description = ""
                                }
                            }
                        } else {
                            description = ""
                        }
                        // Every path above leaves a non-null string, so the !! cannot throw. An
                        // empty description emits only an empty Y/q(false) pair under its own key.
                        if (description!!.length > 0) {
                            composerImpl.Y(698112354)
                            val iconOrdinal = listType.ordinal
                            if (iconOrdinal != 3) {
                                if (iconOrdinal != 4) {
                                    popularIcon = null
                                }
                            } else {
                                popularIcon = recommendedIcon
                            }
                            CommonComposables.descriptionText(description, null, popularIcon, 0L, composer, 0, 10)
                            composerImpl.q(false)
                        } else {
                            composerImpl.Y(698311250)
                            composerImpl.q(false)
                        }
                        // Pairs with Y(697876723) at the start of the non-RECOMMENDED path.
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            // Emits the email setup form, forwarding both addresses, both error values, the two
            // field states and the two change callbacks, with the incoming insets applied as
            // padding.
            2 -> {
                val uiState = callback as EmailSetupUiState
                val emailField = state as InputFieldState
                val confirmField = context as InputFieldState
                val onEmailChange = onSelect as Function1<*, *>
                val onConfirmChange = onBack as Function1<*, *>
                val paddingValues = first as Insets
                val composer = second as androidx.compose.runtime.j_2
                var changed = third as Int
                // When bits 1 and 2 of changed are both clear, they are filled from
                // g(paddingValues): 4 when it returns true, 2 otherwise. shouldRender is then
                // false only for the pattern 18 under mask 0x13. For example, changed 0 with g
                // false becomes 2 and renders, while 18 does not.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.e0_2).g(paddingValues)) 4 else 2)
                }
                val shouldRender = (changed and 0x13) != 18
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.P(skipBit, shouldRender)) {
                    com.bumptech.glide.c_2.a(
                        uiState.email, uiState.confirmEmail, emailField, confirmField, onEmailChange, onConfirmChange,
                        uiState.emailError, uiState.confirmEmailError,
                        LayoutModifiers.padding(androidx.compose.ui.l_2.a, paddingValues), composer, 0
                    )
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            else -> {
                // Builds a padded column on a rounded background. Unlike the other composing
                // variants, it never reads third and has no P check, so the column is always
                // emitted.
                val planState = state as TrialPlanState
                val onPurchase = onSelect as Function1<*, *>
                val onLinkClick = onBack as Function1<*, *>
                val onSecondaryAction = callback as Function0<*>
                val subscriptionState = context as androidx.compose.runtime.b1_2<SubscriptionData?>
                val composer = second as androidx.compose.runtime.j_2
                val backgroundColor = androidx.compose.ui.graphics.f0_2.d(4278205006L)
                // The same radius of 10 rounds the background shape and is also passed to the
                // action button.
                val radius = 10f
                val shape = ShapeFactory.rounded(radius, radius)
                val modifierCompanion = androidx.compose.ui.l_2.a
                val containerModifier = LayoutModifiers.paddingSymmetric(
                    androidx.compose.foundation.i_2.f(modifierCompanion, backgroundColor, shape), 20f, 0.0f, 2
                )
                val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, androidx.compose.ui.b_2.m, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.e0_2
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composer, containerModifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                val largeSpacing = 16f
                val smallSpacing = 8f
                // The values 16 and 8 sit in swapped positions for the options and the divider, so
                // the options' spacing mirrors the divider's.
                val optionsModifier = LayoutModifiers.paddingSides(modifierCompanion, 0.0f, largeSpacing, 0.0f, smallSpacing, 5)
                val subscription = subscriptionState.value
                // This handler is rebuilt only when M returns i_2.a; unlike the handlers below, no
                // input is compared.
                var onSubscriptionChange = composerImpl.M()
                val empty = androidx.compose.runtime.i_2.a
                if (onSubscriptionChange === empty) {
                    onSubscriptionChange = androidx.compose.foundation.text.n0_2(19, subscriptionState)
                    composerImpl.j0(onSubscriptionChange)
                }
                TriggeredFreeTrialComposables.planOptions(
                    planState, optionsModifier, subscription,
                    onSubscriptionChange as Function1<*, *>, composer, 3120
                )
                Dividers.divider(LayoutModifiers.paddingSides(modifierCompanion, 0.0f, smallSpacing, 0.0f, largeSpacing, 5), composer, 6)
                val buttonHeight = 48f
                // The button handler wraps subscriptionState and onPurchase. It is rebuilt when g
                // flags onPurchase or M returns i_2.a, and subscriptionState is not compared.
                val purchaseChanged = composerImpl.g(onPurchase)
                var onButtonClick = composerImpl.M()
                if (purchaseChanged || onButtonClick === empty) {
                    onButtonClick = MediaComponentActions(subscriptionState, onPurchase, 7)
                    composerImpl.j0(onButtonClick)
                }
                TriggeredFreeTrialComposables.actionButton(
                    null, radius, buttonHeight,
                    onButtonClick as Function0<Unit>, composer, 432, 1
                )
                LayoutModifiers.spacer(composer, Sizing.height(modifierCompanion, largeSpacing))
                // The links get full width with 30 in the fourth padding slot, then are centered
                // horizontally and wrapped to their content.
                val linksModifier = Sizing.fillWidth(LayoutModifiers.paddingSides(modifierCompanion, 0.0f, 0.0f, 0.0f, 30f, 7), 1.0f)
                val centerHorizontally = androidx.compose.ui.b_2.n
                val alignedModifier = LayoutModifiers.wrapContent(linksModifier.w(HorizontalAlignModifier(centerHorizontally)))
                val screenName = CurrentScreenEnum.TRIGGERED_FREE_TRIAL_SCREEN.screenName()
                val linkColor = AppColors.linkColor
                val linkChanged = composerImpl.g(onLinkClick)
                var onLink = composerImpl.M()
                // The link and secondary handlers follow the same pattern, each rebuilt when g
                // flags its own callback.
                if (linkChanged || onLink === empty) {
                    onLink = androidx.compose.animation.core.d1_2(16, onLinkClick)
                    composerImpl.j0(onLink)
                }
                val linkHandler = onLink as Function1<*, *>
                val secondaryChanged = composerImpl.g(onSecondaryAction)
                var onSecondary = composerImpl.M()
                if (secondaryChanged || onSecondary === empty) {
                    onSecondary = SearchActions(11, onSecondaryAction)
                    composerImpl.j0(onSecondary)
                }
                FooterLinks.render(
                    alignedModifier, screenName, false, false, linkColor, linkHandler,
                    onSecondary as Function0<Unit>, composer, 27696, 4
                )
                // Pairs with the c0 call above; this branch opens no Y group.
                composerImpl.q(true)
                return Unit
            }
        }
    }
}
