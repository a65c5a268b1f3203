/*
 * Models one page of an API response, and groups progress items by formatted date, reading each
 * item's timestamp as seconds since the epoch by multiplying it by 1000.
 */
package com.briroria.tappingsolution.models.meditations.progress

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.utils.AppUtils
import java.util.Date
import jp.b_2

data class PagedApiResponse<T>(
    @b_2("data")
    var data: List<T> = listOf(),

    @b_2("page")
    var page: Int,

    @b_2("page_count")
    var currentPage: Int,

    @b_2("has_more")
    var hasMorePages: Boolean,

    @b_2("total_count")
    var totalPages: Int
) : BaseResponse()

fun PagedApiResponse<Progress>.getSortedProgress(): MutableMap<String, MutableList<Progress>> {
    /**
     * mutableMapOf keeps insertion order, so date keys follow each date's first appearance in
     * data, not a sorted order.
     */
    val sortedMap = mutableMapOf<String, MutableList<Progress>>()

    this.data.forEach { item ->
        val formattedDate = AppUtils.formatDate(Date(item.mediaTimeStamp * 1000))
        // Items with the same formatted date share one list, in their original order.
        sortedMap.getOrPut(formattedDate) { mutableListOf() }.add(item)
    }
    return sortedMap
}
