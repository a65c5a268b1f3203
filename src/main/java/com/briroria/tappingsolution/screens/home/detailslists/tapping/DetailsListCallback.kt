package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
/* held out until X2 (imports of the held-out media and flow branches)
import com.briroria.tappingsolution.screens.media.MediaViewModel
import com.briroria.tappingsolution.services.media.PlayerManager
*/
import com.briroria.tappingsolution.utils.ShareUtils
import com.google.common.util.concurrent.MoreExecutors

/**
 * One callback type serves four actions. caseIndex picks the branch in invoke and fixes how the
 * six untyped slots are cast. Only the factory functions build it, so each factory's argument
 * order must match the casts in its branch, or invoke throws ClassCastException.
 */
class DetailsListCallback private constructor(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : () -> Unit {
    companion object {
        fun forActivity(
            activity: DetailsListActivity,
            tabTitle: String,
            enum: DetailsListEnum?,
            viewModel: DetailsListViewModel,
            hasUserGivenSharePermission: MutableState<Boolean>,
            currentListItem: State<Any?>,
        ) = DetailsListCallback(
            0,
            activity,
            tabTitle,
            enum,
            viewModel,
            hasUserGivenSharePermission,
            currentListItem,
        )

        /* held out until X2 (the media-controller branch: nothing in the tree calls forMedia; MediaViewModel exists nowhere)
        fun forMedia(
            future: com.google.common.util.concurrent.ListenableFuture<*>,
            onDone: () -> Unit,
            viewModel: MediaViewModel,
            mediaControllerFutureInitialized: MutableState<Boolean>,
            mediaControllerFutureInitializing: MutableState<Boolean>,
            mediaControllerFutureFailed: MutableState<Boolean>,
        ) = DetailsListCallback(
            1,
            future,
            onDone,
            viewModel,
            mediaControllerFutureInitialized,
            mediaControllerFutureInitializing,
            mediaControllerFutureFailed,
        )
        */

        fun forSearch(
            useCaseSearch: Any?,
            currentSearchTerm: String,
            context: Context,
            collaborateText: String,
            viewModel: Any?,
            hasUserGivenSharePermission: MutableState<Boolean>,
        ) = DetailsListCallback(
            2,
            useCaseSearch,
            currentSearchTerm,
            context,
            collaborateText,
            viewModel,
            hasUserGivenSharePermission,
        )

        fun forFlow(
            viewModel: Any?,
            sessionFlow: Any?,
            sessionHandler: Any?,
            key: String,
            stableRefs: Any?,
            stableValues: Array<Any?>,
        ) = DetailsListCallback(
            3,
            viewModel,
            sessionFlow,
            sessionHandler,
            key,
            stableRefs,
            stableValues,
        )
    }

    /**
     * A caseIndex outside 0 to 3 does nothing.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val activity = first as DetailsListActivity
                val tabTitle = second as String
                val enum = third as DetailsListEnum?
                val amplitudeManager = (fourth as DetailsListViewModel).amplitudeManager
                // The generic type is erased, so only MutableState itself is checked at runtime.
                val hasUserGivenSharePermission = fifth as MutableState<Boolean>
                val currentListItem = sixth as State<Any?>

                // The flag blocks repeated taps. It is cleared before sharing and restored only in
                // the ShareUtils completion lambda, so a second tap while a share is pending does
                // nothing.
                if (hasUserGivenSharePermission.value) {
                    hasUserGivenSharePermission.value = false

                    val sessionName = deepLinkFor(enum, currentListItem.value)
                    val tappingSession = currentListItem.value
                    // Only category and subcategory lists share an image. Other destinations pass
                    // null.
                    val imageUrl = when (enum?.ordinal) {
                        10, 12 -> {
                            (tappingSession as? TappingCategory)?.deepLinkImage
                        }

                        11, 13 -> {
                            (tappingSession as? TappingSubCategory)?.deepLinkImage
                        }

                        else -> {
                            null
                        }
                    }

                    ShareUtils.share(
                        activity,
                        tabTitle,
                        sessionName,
                        imageUrl,
                        false,
                    ) {
                        hasUserGivenSharePermission.value = true
                    }

                    // The event name and property key depend on the destination. The value sent is
                    // the toolbar title, so for ordinals 10 and 11 it includes the quick taps
                    // suffix. It is tracked as soon as the share starts, whether or not the user
                    // completes it.
                    when (enum?.ordinal) {
                        11 -> {
                            amplitudeManager.amplitude.track(
                                "Quick Tap Subcategory Shared",
                                mapOf("Subcategory Name" to tabTitle),
                            )
                        }

                        13 -> {
                            amplitudeManager.amplitude.track(
                                "Subcategory Shared",
                                mapOf("Subcategory Name" to tabTitle),
                            )
                        }

                        10 -> {
                            amplitudeManager.amplitude.track(
                                "Quick Tap Category Shared",
                                mapOf("Category Name" to tabTitle),
                            )
                        }

                        12 -> {
                            amplitudeManager.amplitude.track(
                                "Category Shared",
                                mapOf("Category Name" to tabTitle),
                            )
                        }

                        else -> {}
                    }
                }
            }

            /* held out until X2 (the media-controller branch: nothing in the tree calls forMedia; MediaViewModel exists nowhere)
            1 -> {
                val future = first as com.google.common.util.concurrent.ListenableFuture<*>
                val onDone = second as () -> Unit
                val viewModel = third as MediaViewModel
                val mediaControllerFutureInitialized = fourth as MutableState<Boolean>
                val mediaControllerFutureInitializing = fifth as MutableState<Boolean>
                val mediaControllerFutureFailed = sixth as MutableState<Boolean>

                // With directExecutor, the listener runs on whichever thread completes the future,
                // or immediately if it is already done.
                future.addListener(
                    com.briroria.tappingsolution.screens.media
                        .MediaControllerFutureListener(
                            future,
                            viewModel,
                            mediaControllerFutureInitialized,
                            1,
                        ),
                    MoreExecutors.directExecutor(),
                )

                // onDone runs here only while initialization is still in progress or has failed.
                // Otherwise this branch does not call it.
                if (mediaControllerFutureInitializing.value || mediaControllerFutureFailed.value) {
                    onDone.invoke()
                }
            }
            */

            2 -> {
                val useCaseSearch = first as com.briroria.tappingsolution.usecases.UseCase
                val currentSearchTerm = second as String
                val context = third as Context
                val collaborateText = fourth as String
                val viewModel = fifth as com.briroria.tappingsolution.screens.search.SearchScreenViewModel
                val hasUserGivenSharePermission = sixth as MutableState<Boolean>

                if (hasUserGivenSharePermission.value) {
                    hasUserGivenSharePermission.value = false

                    // This branch requires the search info load to have succeeded. The casts need
                    // a UseCaseSuccess holding GeneralInfo.
                    val generalInfo = (
                        useCaseSearch as com.briroria.tappingsolution.usecases.UseCaseSuccess<*>
                    ).data
                    // The term is appended directly to the base, with no separator. A base "B" and
                    // term "calm" give "Bcalm".
                    val sessionUrl =
                        "${(generalInfo as GeneralInfo).searchDeeplinkUrl}$currentSearchTerm"

                    ShareUtils.share(
                        context,
                        context.getString(
                            R.string.share_title,
                            collaborateText.trim(),
                        ),
                        sessionUrl,
                        (
                            (
                                useCaseSearch
                                    as com.briroria.tappingsolution.usecases.UseCaseSuccess<*>
                            ).data
                                as GeneralInfo
                        ).searchDeeplinkImageUrl,
                        false,
                    ) {
                        hasUserGivenSharePermission.value = true
                    }

                    // Analytics records the trimmed collaborateText, not currentSearchTerm.
                    val searchTerm = collaborateText.trim()
                    viewModel.amplitudeManager.amplitude.track(
                        "Search Result Shared",
                        mapOf("Search Term" to searchTerm),
                    )
                }
            }

            /* held out until X2 (the flow branch: nothing in the tree calls forFlow; its f1.* holders exist nowhere)
            3 -> {
                val b = first as f1.b_2
                val viewModel = second as f1.j_2
                val sessionFlow = third as f1.f_2
                val key = fourth as String
                val stableRefs = sixth as Array<Any?>

                // dirty records whether the flow or the key changed. The fields after the checks
                // are overwritten on every call regardless.
                var dirty = false
                // This is an identity comparison, so an equal but new flow instance still counts
                // as a change.
                if (b.b !== sessionFlow) {
                    b.b = sessionFlow
                    dirty = true
                }
                if (b.c != key) {
                    b.c = key
                    dirty = true
                }
                b.a = viewModel
                b.d = fifth
                b.e = stableRefs

                // Teardown happens only when b.f already holds a PlayerManager and an input
                // changed. On the first call b.f is null, so nothing is unregistered.
                if (b.f != null && dirty) {
                    (b.f as PlayerManager).unregister()
                    b.f = null
                    b.d()
                }
            }
            */
        }
    }
}
