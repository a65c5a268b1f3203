/*
 * A one-argument click handler where actionId decides how callback, state and the incoming value
 * are cast and used. Id 0 maps an index to a background-music title, passes it on and stores the
 * index. Id 1 stores a truncated float and echoes it back. Any other id treats callback as a
 * VideoPlayerActivity and state as a QuickTap, updates the favorite, logs the close and finishes
 * the activity. A mismatched argument type throws at its cast.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.runtime.MutableIntState
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.models.quicktaps.QuickTap

class MediaClickHandler(
    val actionId: Int,
    val callback: Any?,
    val state: Any?
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (actionId) {
            0 -> {
                val typedCallback = callback as (Any?) -> Unit
                val typedState = state as MutableIntState
                val index = value as Int
                val backgroundMusicStringResource =
                    PlayerBackgroundMusicEnum.getTitle(index)
                // The title is sent to the callback before the index is stored in the state.
                typedCallback(backgroundMusicStringResource)
                typedState.intValue = index
            }

            1 -> {
                val typedCallback = callback as (Float) -> Unit
                val typedState = state as MutableIntState
                // toInt truncates toward zero. For example, 3.7f stores 3 and the callback
                // receives 3.0f.
                typedState.intValue = (value as Float).toInt()
                typedCallback(typedState.intValue.toFloat())
            }

            else -> {
                val typedCallback = callback as VideoPlayerActivity
                val typedState = state as QuickTap
                val typedValue = value as Boolean
                // Tracking happens only when the value is true. The favorite toggle, close-event
                // log and finish run either way.
                if (typedValue) {
                    typedCallback.viewModel.trackQuickTapSession(typedState)
                }
                typedCallback.viewModel.toggleQuickTapFavorite(typedState, typedValue)
                typedCallback.viewModel.logCloseQuickTapEventIfNeeded(typedState.id.toString())
                typedCallback.finish()
            }
        }
    }
}
