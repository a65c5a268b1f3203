/*
 * Runs one of two deferred actions selected by taskIndex, using three untyped slots that each
 * branch casts to the types it expects. A caller must fill first, second and third in that
 * branch's order, or the casts throw ClassCastException. The analytics branch always sends one
 * event to Amplitude, and it sends a second, smaller event to Braze only when the manager is
 * enabled.
 */
package com.briroria.tappingsolution.screens.media

import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quicktaps.isFree
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import strings.emptyIfNull

/**
 * Deferred action chosen by [taskIndex]: 0 waits for the controller future,
 * any other value reports the start of a quick tap session.
 */
class QuickTapUiState(
    val taskIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function0<Unit> {
    override fun invoke() {
        when (taskIndex) {
            0 -> {
                val future = first as ListenableFuture<*>
                val viewModel = second as AudioPlayerViewModel
                val state = third as androidx.compose.runtime.b1_2<*>
                // With directExecutor the listener runs on the thread that completes the future,
                // or immediately on this thread if the future is already done.
                future.addListener(
                    ControllerFutureListener(future, viewModel, state, 0),
                    MoreExecutors.directExecutor()
                )
            }
            else -> {
                val viewModel = first as QuickTapsViewModel
                val quickTap = second as QuickTap
                val source = third as String
                val title = quickTap.title
                val id = quickTap.id
                // Safe calls mean a missing parent category, subcategory or author passes null
                // into emptyIfNull instead of throwing.
                val categoryTitle = emptyIfNull(quickTap.parentCategory?.categoryTitle)
                val subCategoryTitle = emptyIfNull(quickTap.parentSubCategory?.subCategoryTitle)
                val authorName = emptyIfNull(quickTap.author?.authorName)
                // Subscription Required is true only when isFree() returns false.
                val subscriptionRequired = quickTap.isFree() == false
                viewModel.amplitudeTracker.amplitude.track(
                    "quick tap started",
                    mapOf(
                        "quick tap session name" to title,
                        "quick tap session ID" to id,
                        "category" to emptyIfNull(categoryTitle),
                        "subcategory" to emptyIfNull(subCategoryTitle),
                        "Author" to emptyIfNull(authorName),
                        "Subscription Required" to subscriptionRequired,
                        "Source" to source
                    )
                )
                val brazeManager = viewModel.brazeManager
                // Braze receives only the name, ID, category and subcategory under differently
                // cased keys; author, subscription flag and source go to Amplitude alone.
                if (brazeManager.enabled) {
                    val properties = BrazeProperties()
                    properties.addProperty("quickTap Name", title)
                    properties.addProperty("Session ID", id)
                    properties.addProperty("Category", categoryTitle)
                    properties.addProperty("subcategory", subCategoryTitle)
                    brazeManager.braze.logCustomEvent("Quick Tap Started", properties)
                }
            }
        }
    }
}
