package com.briroria.tappingsolution.screens.agegate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
/* held out until X2 (nothing built reaches ids 2 to 28 but 16: their callers LazyColumnContent, AudiobooksFragmentKt, health/HealthComposables stay out by rule 1; theme.cardDeckButtonStyle, QuickLinks exist nowhere; the parts are in)
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
*/
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
/* held out until X2 (the imports of the held ids below)
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import com.briroria.tappingsolution.models.tapping.uniqueId
import com.briroria.tappingsolution.screens.carddecks.FlipCardButton
import com.briroria.tappingsolution.screens.carddecks.PickForMeButton
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksScreen
import com.briroria.tappingsolution.screens.home.audiobooks.ScreenLambdaFirst
import com.briroria.tappingsolution.screens.home.dashboard.DailyInspirationHeader
import com.briroria.tappingsolution.screens.home.dashboard.QuickLinks
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall.LoadingIndicator
import app.theme.AppTheme
import theme.LocalAppColors
import theme.cardDeckButtonStyle
*/

/**
 * Each `$id` selects one body in invoke, and the argument types that body expects change with it.
 * Ids outside 0 to 28, including negatives, reach the last branch.
 */
@Suppress("Unused", "ktlint:standard:function-naming")
class AgeGateScreenLambda(
    @JvmField val `$id`: Int,
) : Function2<Any?, Any?, Any?> {
    // The first argument is ignored; the id comes from the second.
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, id: Int) : this(id)

    /**
     * Arguments are cast to the types the current id needs. A mismatch throws ClassCastException
     * instead of being ignored.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (`$id`) {
            // 1 forces the composable to run again.
            0 -> AgeGateScreenKt.AgeGateCheckingStatus(p1 as Composer, 1)

            1 -> AgeGateScreenKt.AgeGateVerifyingStatus(p1 as Composer, 1)

            /* held out until X2 (nothing built reaches ids 2 to 28 but 16: their callers LazyColumnContent, AudiobooksFragmentKt, health/HealthComposables stay out by rule 1; theme.cardDeckButtonStyle, QuickLinks exist nowhere; the parts are in)
            // Both arguments must be Float or the casts throw. Beyond that check this returns
            // Unit.
            2 -> {
                p1 as Float
                p2 as Float
                Unit
            }

            // The block's result is returned, so this id yields the empty string.
            3 -> invokeComposable(p1 as Composer, p2 as Int) { "" }

            4 ->
                invokeComposable(p1 as Composer, p2 as Int) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.close_button_cd),
                    )
                }

            5 -> invokeComposable(p1 as Composer, p2 as Int) { FlipCardButton(cardDeckButtonStyle) }

            6 -> invokeComposable(p1 as Composer, p2 as Int) { PickForMeButton(cardDeckButtonStyle) }

            7 -> invokeComposable(p1 as Composer, p2 as Int) { }

            8 ->
                invokeComposable(p1 as Composer, p2 as Int) {
                    Icon(
                        painter = painterResource(R.drawable.share_icon),
                        contentDescription = stringResource(R.string.share_button_cd),
                        tint = LocalAppColors.current.iconTint,
                    )
                }

            9 ->
                invokeComposable(p1 as Composer, p2 as Int) {
                    Icon(
                        painter = painterResource(R.drawable.share_icon),
                        contentDescription = stringResource(R.string.share_button_cd),
                        tint = LocalAppColors.current.iconTint,
                    )
                }

            10 -> invokeComposable(p1 as Composer, p2 as Int) { }

            11 ->
                invokeComposable(p1 as Composer, p2 as Int) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = stringResource(R.string.back_button_cd),
                        tint = LocalAppColors.current.iconTint,
                    )
                }

            12 ->
                invokeComposable(p1 as Composer, p2 as Int) {
                    Text(text = stringResource(R.string.health_connect_permissions_title))
                }

            13 ->
                invokeComposable(p1 as Composer, p2 as Int) {
                    Text(text = stringResource(R.string.google_health_permissions_denied_multiple_times))
                }

            14 ->
                invokeComposable(p1 as Composer, p2 as Int) {
                    Text(text = stringResource(R.string.health_connect_not_available_title))
                }

            15 ->
                invokeComposable(p1 as Composer, p2 as Int) {
                    Text(text = stringResource(R.string.health_connect_not_available_message))
                }

            */
            // Health Connect's title (HealthConnectScreen.kt's top bar).
            16 -> invokeComposable(p1 as Composer, p2 as Int) { stringResource(R.string.google_health) }
            /* held out until X2 (ids 17 to 28, as above)

            17 -> invokeComposable(p1 as Composer, p2 as Int) { AudiobooksScreen(null) }

            18 -> invokeComposable(p1 as Composer, p2 as Int) { AppTheme(content = ScreenLambdaFirst) }

            // Like ids 0 and 1, this passes 1 no matter what p2 holds. Only p1 has to be a
            // Composer.
            19 -> invokeComposable(p1 as Composer, 1) { DailyInspirationHeader() }

            20 -> invokeComposable(p1 as Composer, 1) { QuickLinks() }

            // Builds a key from the index plus type and id. For example, index 3 gives "3_"
            // followed by mediaType, "_" and mediaId.
            21 -> {
                val currentValue = p1 as Int
                val media = p2 as TappingMedia
                "${currentValue}_${media.mediaType}_${media.mediaId}"
            }

            22 -> invokeComposable(p1 as Composer, 1) { LoadingIndicator() }

            23 -> {
                val currentValue = p1 as Int
                "${currentValue}_${(p2 as TappingMedia).uniqueId()}"
            }

            // The index appears only when seriesId is null, so equal non-null ids give equal keys.
            // At index 5 with no id the key is "TYPE_SERIES_null_5".
            24 -> {
                val currentValue = p1 as Int
                val series = p2 as Series
                "TYPE_SERIES_${series.seriesId ?: "null_$currentValue"}"
            }

            25 -> {
                val currentValue = p1 as Int
                val media = p2 as DownloadedTappingMedia
                "${currentValue}_${media.media.uniqueId()}"
            }

            // The first element of the pair is not read. The second must be a String or the cast
            // throws.
            26 -> {
                val currentValue = p1 as Int
                val identity = p2 as Pair<*, *>
                "HISTORY_${identity.second as String}_$currentValue"
            }

            // The safe cast treats a non-UserSeriesMedia p2 like null, so the key falls back to
            // the index.
            27 -> {
                val currentValue = p1 as Int
                val userSeriesMedia = p2 as? UserSeriesMedia
                "TYPE_SERIES_IN_PROGRESS_${userSeriesMedia?.mediaId ?: "null_$currentValue"}"
            }

            // Each missing id gets its own marker. Challenge 7 with no user challenge at index 2
            // gives "TYPE_CHALLENGE_7_user_null_2". A null or non-Challenge p2 gives
            // "TYPE_CHALLENGE_ITEM_NULL_2".
            28 -> {
                val currentValue = p1 as Int
                val challenge = p2 as? Challenge
                if (challenge != null) {
                    val challengeId = challenge.challengeId?.toString() ?: "id_null"
                    val userChallengeId =
                        challenge.userChallenge
                            ?.id
                            ?.toString() ?: "user_null"
                    "TYPE_CHALLENGE_${challengeId}_${userChallengeId}_$currentValue"
                } else {
                    "TYPE_CHALLENGE_ITEM_NULL_$currentValue"
                }
            }

            else -> {
                // p1 must be a CardDeck or this throws before p2 runs. p2 is then called with no
                // arguments.
                val deck = p1 as CardDeck
                (p2 as () -> Unit)()
                Unit
            }
            */
            else -> throw IllegalArgumentException("AgeGateScreenLambda id ${`$id`}")
        }

    // Runs a composable block with the given composer and changed flags.
    @Suppress("UNCHECKED_CAST")
    private fun <T> invokeComposable(
        composer: Composer,
        changed: Int,
        content: @Composable () -> T,
    ): T = (content as (Composer, Int) -> T)(composer, changed)
}
