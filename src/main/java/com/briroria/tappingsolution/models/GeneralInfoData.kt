/*
 * Carries app-wide settings: page and image URLs, search credentials, quick-tap headers, a
 * sessions count and three optional string lists for the welcome screens. makeOnboardingVideos
 * turns those lists into four onboarding entries in onboardingVideos. Each entry pairs fixed
 * localized title and body text, read through MyApp.context, with per-part headers. The list stays
 * empty until that method runs, so the welcome lists must be set before the call. A later call
 * rebuilds the list from the current values.
 */
package com.briroria.tappingsolution.models

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.onboarding.OnboardingVideo
import com.briroria.tappingsolution.models.onboarding.Video
import ja.c_2

class GeneralInfoData : BaseResponse() {
    /**
     * Each welcome list supplies up to four headers for one onboarding part; makeOnboardingVideos
     * ignores any items past the fourth.
     */
    @c_2("welcome_1")
    var welcomeVideo1: ArrayList<String>? = null

    @c_2("welcome_2")
    var welcomeVideo2: ArrayList<String>? = null

    @c_2("welcome_3")
    var welcomeVideo3: ArrayList<String>? = null

    @c_2("terms_url")
    @JvmField
    var termsUrl: String = ""

    @c_2("support_url")
    @JvmField
    var supportUrl: String = ""

    @c_2("play_store_review_url")
    @JvmField
    var playStoreReviewUrl: String = ""

    @c_2("default_text_page_url")
    @JvmField
    var defaultTextPageUrl: String = ""

    @c_2("default_text_image_url")
    @JvmField
    var defaultTextImageUrl: String = ""

    @c_2("confetti_screen")
    @JvmField
    var confettiScreen: String = ""

    @c_2("search_api_key")
    var searchApiKey: String = ""

    @c_2("search_app_id")
    var searchAppId: String = ""

    @c_2("quick_tap_intro")
    var quickTapHeader: String = ""

    @c_2("quick_taps_featured_intro")
    var featuredQuickTapsHeader: String = ""

    /**
     * Kept as text; use appSessionsCountInt for a number.
     */
    @c_2("app_sessions_plus")
    var appSessionsCountPlus: String = "750"

    @field:c_2("search_deeplink_android_url")
    var searchDeeplinkUrl = ""

    @field:c_2("search_deeplink_image_url")
    var searchDeeplinkImageUrl = ""

    /**
     * Parses appSessionsCountPlus and falls back to 750, the same as the default, on any failure.
     * For example, "750+" or "" both yield 750, while "900" yields 900.
     */
    val appSessionsCountInt: Int
        get() {
            return try {
                appSessionsCountPlus.toInt()
            } catch (e: Exception) {
                750
            }
        }

    @JvmField
    val onboardingVideos = ArrayList<Video>()

    fun makeOnboardingVideos() {
        // Clearing first means repeated calls replace the four entries instead of appending
        // duplicates.
        onboardingVideos.clear()

        // Entry "0" has empty headers and no part label; entries "1" to "3" take their headers
        // from welcomeVideo1, welcomeVideo2 and welcomeVideo3 in that order.
        onboardingVideos.addAll(listOf(
            OnboardingVideo(
                id = "0",
                title = MyApp.context.getString(R.string.onboarding_welcome_to_the_happens_healing_and_free_app),
                body = MyApp.context.getString(R.string.onboarding_body_spend_some_time_exploring),
                bulletOneIcon = R.drawable.ic_checkmark_bullet_icon,
                bulletTwoIcon = R.drawable.ic_sync_small_icon,
                bulletThreeIcon = R.drawable.ic_play_small_icon,
                description = "",
                headerOne = "",
                headerTwo = "",
                headerThree = "",
                headerFour = ""
            ),
            OnboardingVideo(
                id = "1",
                title = MyApp.context.getString(R.string.onboarding_welcome_to_the_happens_healing_and_free_app),
                body = MyApp.context.getString(R.string.onboarding_body_spend_some_time_exploring),
                bulletOneIcon = R.drawable.ic_checkmark_bullet_icon,
                bulletTwoIcon = R.drawable.ic_sync_small_icon,
                bulletThreeIcon = R.drawable.ic_light_small_icon,
                description = "Part 1:",
                headerOne = welcomeVideo1?.let { if (0 < it.size) it[0] else "" },
                headerTwo = welcomeVideo1?.let { if (1 < it.size) it[1] else "" },
                headerThree = welcomeVideo1?.let { if (2 < it.size) it[2] else "" },
                headerFour = welcomeVideo1?.let { if (3 < it.size) it[3] else "" }
            ),
            OnboardingVideo(
                id = "2",
                title = MyApp.context.getString(R.string.onboarding_welcome_to_the_happens_healing_and_free_app),
                body = MyApp.context.getString(R.string.onboarding_body_spend_some_time_exploring),
                bulletOneIcon = R.drawable.ic_heart_large_icon,
                bulletTwoIcon = R.drawable.ic_inbox_icon,
                bulletThreeIcon = R.drawable.ic_search_large_icon,
                description = "Part 2:",
                headerOne = welcomeVideo2?.let { if (0 < it.size) it[0] else "" },
                headerTwo = welcomeVideo2?.let { if (1 < it.size) it[1] else "" },
                headerThree = welcomeVideo2?.let { if (2 < it.size) it[2] else "" },
                headerFour = welcomeVideo2?.let { if (3 < it.size) it[3] else "" }
            ),
            OnboardingVideo(
                id = "3",
                title = MyApp.context.getString(R.string.onboarding_welcome_to_the_happens_healing_and_free_app),
                body = MyApp.context.getString(R.string.onboarding_body_spend_some_time_exploring),
                bulletOneIcon = R.drawable.ic_upgrade_bullet_one_icon,
                bulletTwoIcon = R.drawable.ic_upgrade_bullet_two_icon,
                bulletThreeIcon = R.drawable.ic_play_small_icon,
                description = "Part 3:",
                headerOne = welcomeVideo3?.let { if (0 < it.size) it[0] else "" },
                headerTwo = welcomeVideo3?.let { if (1 < it.size) it[1] else "" },
                headerThree = welcomeVideo3?.let { if (2 < it.size) it[2] else "" },
                headerFour = welcomeVideo3?.let { if (3 < it.size) it[3] else "" }
            )
        ))
    }
}
