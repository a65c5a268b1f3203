/*
 * Draws the body of a details list item by branching on listType.ordinal. Ordinals 3 and 4 get a
 * column with a sessions header and a grid of SessionItemContent cells. Ordinal 9 gets a grid of
 * TappingMediaItemContent cells, 10 and 11 a DetailsCardDeckList, and 12 and 13 a
 * DetailsListContent, all fed from the constructor's State holders. Other ordinals emit only an
 * empty Y/q pair. The whole body is skipped through S() when P(skipFlag, parametersChanged)
 * returns false.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardSeriesViewModel
import composition.ComposableLambdas
import functions.UserActionHandler
import layout.Arrangements
import layout.ColumnLayout
import text.BuilderUtils
import app.theme.AppTheme
import app.theme.SwitchableColors
import app.theme.ThemeStyles

// renders the list item for the current details list type
class TappingListItemContent(
    private val listType: DetailsListEnum,
    private val state: DetailsListViewModel,
    private val context: Context,
    private val viewModel: DashboardSeriesViewModel,
    private val sessionsState: State<List<Session>>,
    private val expandedState: MutableState<Boolean?>,
    private val selectedState: MutableState<Boolean?>,
    private val tappingItemsState: State<List<TappingMedia>>,
    private val categoriesState: State<List<Category>>,
    private val favoritesState: State<List<CardDeck>>,
    private val recentState: State<List<CardDeck>>,
    private val mediaState: State<List<CardDeck>>
) : UserActionHandler<LazyItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        val composerImpl = composer as ComposerImpl
        // parametersChanged is false only when flags and 0x11 is exactly 16. For example, flags
        // 0x10 gives false, while 0x11, 0x01 or 0x00 give true.
        val parametersChanged = (flags and 0x11) != 16
        val skipFlag = flags and 1
        if (composerImpl.P(skipFlag, parametersChanged)) {
            val ordinal = listType.ordinal
            val modifier = Modifier
            // Ordinals 3 and 4 take the column branch at the end, and every other ordinal goes
            // through the when below.
            if (ordinal != 3 && ordinal != 4) {
                val empty = androidx.compose.runtime.i_2.a
                // Each branch opens with Y and its own integer and closes with q(false), so every
                // path makes one matching pair, including the empty else branch.
                when (ordinal) {
                    9 -> {
                        composerImpl.Y(-1103418962)
                        // ArrayList copies the current tappingItemsState.value, so the grid
                        // receives its own list rather than the state's list instance.
                        AppComposables.CardGrid(
                            ArrayList(tappingItemsState.value),
                            com.algolia.client.model.abtestingv3.b_2.e(
                                modifier,
                                AppTheme.spacingMedium,
                                0f,
                                2,
                                1.0f
                            ),
                            2,
                            AppTheme.spacingSmall,
                            ComposableLambdas.composableLambda(
                                800149925,
                                TappingMediaItemContent(
                                    context,
                                    listType,
                                    expandedState,
                                    selectedState
                                ),
                                composer
                            ),
                            composer,
                            28080
                        )
                        composerImpl.q(false)
                    }

                    10, 11 -> {
                        composerImpl.Y(-1101311737)
                        // The values are read from their State holders on each call, so a new
                        // value in any of them reaches the list on the next call.
                        val dashboardCategories = categoriesState.value
                        val favorites = favoritesState.value
                        val isFullWidth = read(expandedState)
                        val recentlyPlayedItems = recentState.value
                        var onExpandDeck: Any? = composerImpl.M()
                        // Unlike the share handler, onExpandDeck has no change check. It is built
                        // and handed to j0 only when M() returns the same object as empty.
                        if (onExpandDeck === empty) {
                            onExpandDeck = androidx.compose.foundation.lazy.l_2(20, selectedState)
                            composerImpl.j0(onExpandDeck)
                        }
                        // The share handler is rebuilt with variant 0 when the check on state or
                        // on context reports true. Both checks run because they are joined with
                        // or.
                        val shareChanged = composerImpl.i(state) or composerImpl.i(context)
                        var onShowDeck: Any? = composerImpl.M()
                        if (shareChanged || onShowDeck === empty) {
                            onShowDeck = DeckShareAction(state, context, 0)
                            composerImpl.j0(onShowDeck)
                        }
                        DetailsCardDeckList(
                            listType,
                            dashboardCategories,
                            favorites,
                            recentlyPlayedItems,
                            isFullWidth,
                            onExpandDeck as () -> Unit,
                            onShowDeck as (CardDeck, () -> Unit) -> Unit,
                            composer,
                            196608,
                            0
                        )
                        composerImpl.q(false)
                    }

                    12, 13 -> {
                        composerImpl.Y(-1100030538)
                        // This branch reads five holders and passes them, with the series view
                        // model, to DetailsListContent. sessionsState supplies the recently played
                        // sessions, and recentState supplies the card decks.
                        val mediaItems = mediaState.value
                        val dashboardCategories = categoriesState.value
                        val recentlyPlayedItems = sessionsState.value
                        val isFullWidth = read(expandedState)
                        val recentlyPlayedEntries = recentState.value
                        val shareChanged = composerImpl.i(state) or composerImpl.i(context)
                        var onShowSeries: Any? = composerImpl.M()
                        if (shareChanged || onShowSeries === empty) {
                            // Variant 1 marks the series handler, and DeckShareAction runs the
                            // same share steps for it as for variant 0.
                            onShowSeries = DeckShareAction(state, context, 1)
                            composerImpl.j0(onShowSeries)
                        }
                        DetailsListContent(
                            viewModel,
                            listType,
                            mediaItems,
                            dashboardCategories,
                            recentlyPlayedItems,
                            isFullWidth,
                            recentlyPlayedEntries,
                            onShowSeries as (CardDeck, () -> Unit) -> Unit,
                            composer,
                            0,
                            0
                        )
                        composerImpl.q(false)
                    }

                    else -> {
                        composerImpl.Y(-1098861807)
                        composerImpl.q(false)
                    }
                }
            } else {
                composerImpl.Y(-1106039826)
                // emits a column layout node holding the header and the sessions grid
                val measurePolicy = ColumnLayout.measurePolicy(
                    Arrangements.verticalDefault,
                    androidx.compose.ui.b_2.m,
                    composer,
                    0
                )
                val compoundKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                composerImpl.c0()
                // The branch on composerImpl.S chooses between l(nodeFactory) and m0(). Either
                // way, the five g_2 calls after it run in this order: measure policy, local map,
                // key hash, f_2.g, then the materialized modifier.
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composer, compoundKeyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composer, materializedModifier, androidx.compose.ui.node.f_2.c)
                val headerText = androidx.work.y_2.z(composer, R.string.single_sessions)
                // The header count comes from sessionsState.value, the same list that fills the
                // grid below, so the count and the grid agree. For example, 12 sessions pass 12 to
                // wrapCount with "(" and ")".
                val totalCountText: String? =
                    BuilderUtils.wrapCount(sessionsState.value.size, "(", ")")
                // The tint is taken from the SwitchableColors found under
                // ThemeStyles.localSwitchableColors, cast without a check.
                val headerTint =
                    (composerImpl.k(ThemeStyles.localSwitchableColors) as SwitchableColors).tint
                AppComposables.SectionHeader(
                    headerText,
                    null,
                    null,
                    0L,
                    totalCountText,
                    headerTint,
                    true,
                    0,
                    null,
                    composer,
                    1572864,
                    398
                )
                // SessionItemContent receives expandedState as loadingState and selectedState as
                // refreshState, and passes both on to SessionLaunchAction. A tap on a non-free
                // session therefore sets selectedState to true unless read(expandedState) is true.
                AppComposables.CardGrid(
                    ArrayList(sessionsState.value),
                    com.algolia.client.model.abtestingv3.b_2.e(
                        modifier,
                        AppTheme.spacingMedium,
                        0f,
                        2,
                        1.0f
                    ),
                    2,
                    AppTheme.spacingSmall,
                    ComposableLambdas.composableLambda(
                        1662020063,
                        SessionItemContent(
                            context,
                            expandedState,
                            selectedState
                        ),
                        composer
                    ),
                    composer,
                    28080
                )
                // This branch ends with two closing calls, q(true) then q(false), where the other
                // branches have only q(false).
                composerImpl.q(true)
                composerImpl.q(false)
            }
        } else {
            // This branch is reached only when P returned false, and nothing is drawn in this
            // call.
            composerImpl.S()
        }
    }
}
