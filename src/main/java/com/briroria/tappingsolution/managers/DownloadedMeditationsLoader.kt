/*
 * Reads the downloaded subcategories and sessions with the given ids from the local download
 * database and returns them as a pair, subcategories first and sessions second.
 */
package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted

internal fun loadDownloadedMeditations(
    manager: DownloadManager,
    subCategoryIds: List<Int>,
    sessionIds: List<Int>
): Pair<List<SubCategorySorted>, List<Session>> {
    val subcategoryWithSessionsList = manager.downloadedSessionsDb.subCategoryDao().getSubCategoriesWithSessions(subCategoryIds)
    val downloadedSubcategories = subcategoryWithSessionsList
        .mapNotNull { subcategoryWithSession ->
            subcategoryWithSession.subCategory.apply {
                // When the subcategory is null, apply returns null and mapNotNull drops that
                // entry; a null session list becomes an empty offline list.
                this?.offlineSessions = ArrayList(subcategoryWithSession.sessions ?: emptyList())
            }
        }
    val downloadedSessions = manager.downloadedSessionsDb.sessionDao().getSessionsByIds(sessionIds)
    return Pair(downloadedSubcategories, downloadedSessions)
}
