package com.briroria.tappingsolution.models.onboarding

/**
 * A welcome video built from the general info (toOnboardingVideosData): the header and body
 * texts, its art, the part label and the four lines the server sends for it (welcome_1..3), in
 * WelcomeVideoEnum's order: name, author, url, duration. A missing line reads as "".
 */
data class OnboardingVideo(
    override val id: String,
    override val header: String,
    override val body: String,
    override val backgroundResId: Int,
    override val thumbnailResId: Int,
    override val skrimResId: Int,
    override val part: String,
    val nameLine: String?,
    val authorLine: String?,
    val urlLine: String?,
    val durationLine: String?,
) : Video {
    override val name: String get() = nameLine.orEmpty()
    override val author: String get() = authorLine.orEmpty()
    override val url: String get() = urlLine.orEmpty()
    override val duration: String get() = durationLine.orEmpty()
}
