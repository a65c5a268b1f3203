/*
 * Groups series, session, user and challenge ids with the day number and total days. Only id is a
 * nullable val.
 */
package com.briroria.tappingsolution.models.series

data class OfflineSeriesData(
  var seriesID: Int = 0,
  var sessionID: Int = 0,
  var userID: Int = 0,
  val id: Int? = null,
  var isDayChallenge: Boolean = false,
  var totalDays: Int = 0,
  var seriesTitle: String = "",
  var userChallengeId: Int = 0,
  var dayNumber: Int = 0,
)
