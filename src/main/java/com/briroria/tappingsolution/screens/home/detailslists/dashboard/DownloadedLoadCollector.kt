/*
 * Builds the dashboard's downloads list state from the downloaded media and publishes it on the
 * view model's emptyState.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import com.briroria.tappingsolution.utils.orFalse
import details.DetailsListState
import resources.AppDrawables
import resources.AppStrings

internal class DownloadedLoadCollector(
    private val model: DashboardDetailsListViewModel,
) {
    operator fun invoke(list: List<DownloadedTappingMedia>) {
        // The error screen shows for an empty list, and for a free user even when downloads exist;
        // the message data takes the free-user answer once, while the isFreeUser lambda rechecks
        // it on each read.
        model.emptyState.value = DetailsListState(
            emptyListText = AppStrings.EMPTY_DOWNLOADED_LIST_TEXT,
            emptyListMessageReason = AppDrawables.DOWNLOADS_ICON,
            emptySearchText = AppStrings.EMPTY_LIST_MESSAGE_TEXT,
            showErrorScreen = list.isEmpty() || model.userManager.isFreeUser().orFalse(),
            emptyListMessageData = DetailsListEmptyState.forDownloads(model.userManager.isFreeUser()),
            items = list,
            isFreeUser = { model.userManager.isFreeUser() },
        )
    }
}
