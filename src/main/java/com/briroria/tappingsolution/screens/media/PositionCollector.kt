/*
 * Receives playback positions in whole seconds from a flow and copies them into Compose state that
 * the player screen reads. Each emitted value is first stored as the current position. When the
 * quick tap has tapping-point timestamps, the tapping point is marked as shown and the image URL
 * of the point matching that position is published.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.utils.findTappingPoint

import kotlinx.coroutines.flow.FlowCollector

class PositionCollector(
    private val quickTap: QuickTap,
    private val currentPositionSec: MutableIntState,
    private val isCurrentTappingPointShown: MutableState<Boolean>,
    private val currentTappingPoint: MutableState<String>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        handlePosition(value)
    }

    private suspend fun handlePosition(sec: Int) {
        currentPositionSec.intValue = sec
        // With no timestamps it returns right after the position update, so the shown flag and the
        // tapping-point image keep their previous values.
        val tappingPointTimestamps = quickTap.tappingPointsTimeStamps.takeIf { it.isNotEmpty() } ?: return

        isCurrentTappingPointShown.value = true

        val tappingPointTimestamp = findTappingPoint(
            tappingPointList = tappingPointTimestamps,
            currentPosition = currentPositionSec.intValue
        )
        // When no point matches, the state becomes an empty string rather than null.
        currentTappingPoint.value = tappingPointTimestamp?.imageUrl.orEmpty()
    }
}
