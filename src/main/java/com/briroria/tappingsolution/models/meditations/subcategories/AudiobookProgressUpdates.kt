package com.briroria.tappingsolution.models.meditations.subcategories

/** The audiobook's whole length in seconds (0 while unknown), as the player reads it. */
val AudiobookProgress.totalDuration: Int get() = subcategoryTotalDuration ?: 0

/** The progress after a player update: a new record with the fields the player computed. */
fun AudiobookProgress.copy(
    sessionId: Int,
    subcategoryProgress: Int,
    sessionProgress: Int,
    completedPercentage: Double,
    timeLeft: String,
    completedStatus: Int,
): AudiobookProgress {
    val copy = AudiobookProgress()
    copy.userId = userId
    copy.subcategoryId = subcategoryId
    copy.subcategoryTotalDuration = subcategoryTotalDuration
    copy.author = author
    copy.sessionId = sessionId
    copy.subcategoryProgress = subcategoryProgress
    copy.sessionProgress = sessionProgress
    copy.percentCompleted = if (completedStatus == 1) 1f else completedPercentage.toFloat()
    copy.timeRemaining = timeLeft
    return copy
}
