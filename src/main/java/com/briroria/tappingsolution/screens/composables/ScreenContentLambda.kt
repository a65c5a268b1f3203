/*
 * Implements composable slot bodies by hand as a three-argument function object that Compose calls
 * with the slot argument, the Composer and the change flags. The constructor fixes the content
 * object, the enabled flag and the kind, and none of them change afterwards. On each call, invoke
 * casts the content to the type its kind expects and uses the flags to either run the body or skip
 * to the group end. Every branch returns Unit. The enabled flag changes each kind's output: the
 * indicator's second argument, the search screen's last argument, the premium button's opacity,
 * and a category card's overlay.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import com.briroria.tappingsolution.screens.search.SearchViewModelLambda
import com.briroria.tappingsolution.screens.settings.PremiumButtonStates
import app.theme.AppColors
import app.theme.AppTypography
import theme.LocalThemeStyles

/**
 * Composable slot content chosen by [kind]: 0 the pull-to-refresh indicator, 1 the search screen,
 * 2 the premium button's content and any other value a category card.
 */
class ScreenContentLambda(
    val content: Any?,
    val enabled: Boolean,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Fixes kind at 2 so a premium button can be built from its state alone; note that enabled
     * comes first here, the reverse of the primary constructor's order.
     */
    constructor(enabled: Boolean, content: PremiumButtonStates) : this(content, enabled, 2)

    /**
     * p1 is the slot argument, p2 the Composer and p3 the Int change flags; a caller passing other
     * types gets a ClassCastException from the casts in the chosen branch, and a content object
     * not matching the kind fails the same way.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every branch builds its modifier chains from this empty base, so no outside modifier
        // reaches the emitted layout.
        val modifier: Modifier = Modifier
        return when (kind) {
            0 -> {
                val pullToRefreshState: PullToRefreshState = content as PullToRefreshState
                val boxScope: BoxScope = p1 as BoxScope
                val composer: Composer = p2 as Composer
                // Bits 1 and 2 of the flags hold the slot argument's state: 0b010 marks it
                // unchanged, 0b100 changed, and when neither is set the composer is asked to
                // compare it with the last value.
                var dirty: Int = p3 as Int
                if ((dirty and 0b110) == 0) {
                    dirty = dirty or (if (composer.changed(boxScope)) 4 else 2)
                }
                // Runs the body unless the masked flags equal 0b1_0010, with bit 0 passed as the
                // force flag; for example p3 = 0b1_0000 with an unchanged box scope gives dirty
                // 0b1_0010 and skips, while p3 = 0 gives 0b0_0010 and runs.
                if (composer.shouldExecute((dirty and 0b1_0011) != 0b1_0010, dirty and 1)) {
                    // Arguments go by position: the state, enabled as the indicator's second
                    // parameter, a modifier aligned to the top centre of the enclosing box, the
                    // container colour, and then the theme background as the indicator colour.
                    PullToRefreshDefaults.Indicator(
                        pullToRefreshState,
                        enabled,
                        with(boxScope) { modifier.align(Alignment.TopCenter) },
                        if (LocalThemeStyles.current.isDark) {
                            AppColors.indicatorBackgroundDark
                        } else {
                            Color.White
                        },
                        MaterialTheme.colorScheme.background,
                        composer = composer,
                    )
                } else {
                    // Skipping keeps what the previous composition emitted for this group
                    // unchanged.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val activity: SearchScreenActivity = content as SearchScreenActivity
                val paddingValues: PaddingValues = p1 as PaddingValues
                val composer: Composer = p2 as Composer
                var dirty: Int = p3 as Int
                // Same flag handling as kind 0, applied to the scaffold padding instead of a box
                // scope.
                if ((dirty and 0b110) == 0) {
                    dirty = dirty or (if (composer.changed(paddingValues)) 0b100 else 0b010)
                }
                if (composer.shouldExecute((dirty and 0b1_0011) != 0b1_0010, dirty and 1)) {
                    val screenModifier = modifier.fillMaxSize().padding(paddingValues)
                    // The callback is rebuilt only when the activity instance differs from the
                    // last composition or the slot is still empty; otherwise the remembered
                    // instance is reused, so SearchScreen receives the same callback object across
                    // recompositions.
                    val activityChanged = composer.changedInstance(activity)
                    var callback = composer.rememberedValue()
                    if (activityChanged || callback === Composer.Empty) {
                        callback = SearchViewModelLambda(activity, 0)
                        composer.updateRememberedValue(callback)
                    }
                    // SearchScreen gets 0 as its change flags, then the composer, the padded
                    // full-size modifier, the remembered callback and enabled.
                    @Suppress("UNCHECKED_CAST")
                    activity.SearchScreen(
                        0,
                        composer,
                        screenModifier,
                        callback as () -> Unit,
                        enabled,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                val premiumButtonStates: PremiumButtonStates = content as PremiumButtonStates
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                // This kind reads no slot argument, so only bits 0 and 4 matter: changed =
                // 0b1_0000 skips the body and 0b1_0001 runs it.
                if (composer.shouldExecute((changed and 0b1_0001) != 0b1_0000, changed and 1)) {
                    // A 68 dp full-width bar whose gradient is drawn at full opacity when enabled
                    // and at 0.2 otherwise, then clipped to the same small shape.
                    Row(
                        modifier
                            .fillMaxWidth()
                            .height(68.dp)
                            .background(
                                AppColors.premiumGradient,
                                MaterialTheme.shapes.small,
                                if (enabled) 1f else 0.2f,
                            )
                            .clip(MaterialTheme.shapes.small),
                        Arrangement.Center,
                        Alignment.CenterVertically,
                    ) {
                        Row(
                            modifier.fillMaxWidth(),
                            Arrangement.SpaceEvenly,
                            Alignment.CenterVertically,
                        ) {
                            Row(modifier) {
                                Column(modifier) {
                                    Icon(
                                        painterResource(R.drawable.badge_with_star),
                                        null,
                                        modifier.padding(12.dp).size(36.dp),
                                        Color.White,
                                    )
                                }
                                Column(
                                    modifier.fillMaxHeight(),
                                    Arrangement.Center,
                                    Alignment.Start,
                                ) {
                                    // Only the four subscription states (lifetime, yearly, monthly
                                    // and free trial) get the extra subscription line above the
                                    // plan name.
                                    if (premiumButtonStates != PremiumButtonStates.YOU_ARE_PREMIUM &&
                                        premiumButtonStates != PremiumButtonStates.UPGRADE_TO_PREMIUM) {
                                        // Each branch opens a replaceable group with its own key,
                                        // and the empty group in the else branch keeps the group
                                        // structure the same shape whichever branch runs.
                                        composer.startReplaceableGroup(-355404140)
                                        Text(
                                            stringResource(
                                                R.string.manage_my_subscription,
                                            ),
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
                                            AppTypography.lightWeightStyle,
                                            composer,
                                            0,
                                            0b1100_0000_0000_0000_0000_0000,
                                            0b1_1111_1111_1111_1110,
                                        )
                                        composer.endReplaceableGroup()
                                    } else {
                                        composer.startReplaceableGroup(-355162929)
                                        composer.endReplaceableGroup()
                                    }
                                    // The label is looked up from the state; the when has no else
                                    // branch, so it must cover every PremiumButtonStates value,
                                    // and adding a value breaks compilation here until a string is
                                    // mapped.
                                    Text(
                                        stringResource(
                                            when (premiumButtonStates) {
                                                PremiumButtonStates.LIFETIME_PREMIUM -> R.string.lifetime_premium
                                                PremiumButtonStates.YEARLY_PREMIUM -> R.string.yearly_premium
                                                PremiumButtonStates.MONTHLY_PREMIUM -> R.string.monthly_premium
                                                PremiumButtonStates.FREE_TRIAL -> R.string.free_trial
                                                PremiumButtonStates.YOU_ARE_PREMIUM -> R.string.you_are_premium
                                                PremiumButtonStates.UPGRADE_TO_PREMIUM -> R.string.upgrade_to_premium
                                            },
                                        ),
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
                                        AppTypography.semiBoldStyle,
                                        composer,
                                        0,
                                        0b1100_0000_0000_0000_0000_0000,
                                        0b1_1111_1111_1111_1110,
                                    )
                                }
                            }

                            // The forward arrow appears under the same condition as the
                            // subscription line, so both are hidden for YOU_ARE_PREMIUM and
                            // UPGRADE_TO_PREMIUM.
                            if (premiumButtonStates != PremiumButtonStates.YOU_ARE_PREMIUM &&
                                premiumButtonStates != PremiumButtonStates.UPGRADE_TO_PREMIUM) {
                                // The keys here differ from those in the text branch above, so the
                                // two conditional groups stay distinguishable inside the same
                                // composition.
                                composer.startReplaceableGroup(206313137)
                                Column(
                                    modifier,
                                    Arrangement.Top,
                                    Alignment.End,
                                ) {
                                    Icon(
                                        painterResource(R.drawable.forward_arrow_white),
                                        null,
                                        modifier.padding(8.dp).size(24.dp),
                                        Color.White,
                                    )
                                }
                                composer.endReplaceableGroup()
                            } else {
                                composer.startReplaceableGroup(206879166)
                                composer.endReplaceableGroup()
                            }
                        }
                    }
                } else {
                    // Skipping leaves the previously composed button in place.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, so the content must be a Category.
                val category: Category = content as Category
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                // Same bit 0 and bit 4 test as the premium button, since this slot also reads no
                // argument.
                if (composer.shouldExecute((changed and 0b1_0001) != 0b1_0000, changed and 1)) {
                    Box(
                        modifier.fillMaxSize(),
                        Alignment.Center,
                        false,
                    ) {
                        // The image fills the card width and is cropped to fit; the placeholder
                        // choice only affects previews, so null is used at runtime.
                        AsyncImage(
                            category.categoryImage,
                            null,
                            modifier.fillMaxWidth(),
                            // Previews cannot load remote images, so they show a bundled placeholder
                            placeholder = if (LocalInspectionMode.current) {
                                painterResource(R.drawable.player_bg_autumn_day)
                            } else {
                                null
                            },
                            contentScale = ContentScale.Crop,
                        )
                        // Box children draw in order, so when the card is disabled the 75 percent
                        // gradient layer sits over the image and under the title.
                        if (!enabled) {
                            Box(
                                modifier.fillMaxSize().background(AppColors.premiumGradient, alpha = 0.75f),
                            )
                        }
                        // A null title shows as empty text, centred across the full width in white
                        // 20 sp extra-bold type with a shadow offset by 1,1 and blurred by 2.
                        Text(
                            category.categoryTitle ?: "",
                            modifier.align(Alignment.Center).fillMaxWidth(),
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            TextAlign.Center,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            TextStyle(
                                color = Color.White,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.W800,
                                fontFamily = AppTypography.fontFamily,
                                shadow = Shadow(AppColors.textShadow, Offset(1f, 1f), 2f),
                            ),
                            composer,
                            0,
                            0,
                            0b1_1111_1101_1111_1100,
                        )
                    }
                } else {
                    // When skipped, the card keeps its earlier image, overlay and title.
                    composer.skipToGroupEnd()
                }
                // Every branch returns Unit, so callers can treat the result as no value.
                Unit
            }
        }
    }
}
