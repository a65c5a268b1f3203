/*
 * Groups a user's series media into in-progress and completed lists.
 */
package com.briroria.tappingsolution.models.series

import jp.b_2

data class UserSeriesResponse(
    @b_2("in_progress")
    val inProgress: List<UserSeriesMedia>,

    @b_2("completed")
    val completed: List<UserSeriesMedia>
)
