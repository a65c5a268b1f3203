package com.briroria.tappingsolution.models.onboarding

/**
 * An onboarding or tutorial video as the welcome pages show it: its texts, its art and where it
 * plays from. The built-in welcome videos (WelcomeVideoEnum) implement it.
 */
interface Video {
    val id: String
    val name: String

    /** The title the tutorial logs a video by: its name. */
    val title: String get() = name
    val header: String
    val body: String
    val part: String
    val duration: String
    val author: String
    val url: String
    val backgroundResId: Int
    val thumbnailResId: Int
    val skrimResId: Int
}
