/*
 * Merges quick-tap history, keyed by date string, with meditation progress keyed by title into one
 * Progress per date. Each Progress carries that date's meditation sessions and quick taps, and the
 * list is sorted newest first.
 */
package com.briroria.tappingsolution.models.quicktaps

import com.briroria.tappingsolution.models.meditations.progress.Progress

import utils.toArrayList

import java.text.SimpleDateFormat
import java.util.Locale

fun QuickTapsHistory.pushIntoProgress(
    progressList: ArrayList<Progress>
): ArrayList<Progress> {
    val mergedProgress = ArrayList<Progress>()
    val quickTapProgressKeys = quickTapsHistoryMap.keys.toList()
    val meditationProgressTitles = progressList.map { it.title }

    // The union drops duplicates, so a date present in both sources yields a single Progress with
    // both lists filled.
    for (date in quickTapProgressKeys.union(meditationProgressTitles)) {
        val meditationProgress = progressList.firstOrNull { it.title == date }
        val meditationSessions = meditationProgress?.sessionData.toArrayList()

        val historyEntry =
            quickTapsHistoryMap.entries.firstOrNull { it.key == date }
        val quickTapEntries = historyEntry?.value.toArrayList()

        mergedProgress.add(
            Progress(
                date,
                meditationSessions,
                quickTapEntries
            )
        )
    }

    // Titles must parse as yyyy-MM-dd, or parse throws a ParseException inside the sort; comparing
    // second before first gives descending order.
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    if (mergedProgress.size > 1) {
        mergedProgress.sortWith(Comparator { first, second ->
            val firstDate = sdf.parse(first.title)
            val secondDate = sdf.parse(second.title)
            compareValues(secondDate, firstDate)
        })
    }
    return mergedProgress
}
