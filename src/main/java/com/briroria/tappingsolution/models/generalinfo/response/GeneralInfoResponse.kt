/*
 * Holds the app's general configuration as one immutable data class, with each property tagged by
 * a JsonName annotation whose string gives a snake_case key. The one exception is
 * onboardingVideos, whose key is camelCase. The class has no methods of its own, and as a data
 * class it gets equality and copy by its properties.
 */
package com.briroria.tappingsolution.models.generalinfo.response

import com.briroria.tappingsolution.models.onboarding.Video
import jp.b_2 as JsonName

/**
 * Most properties are nullable and default to null, so readers must handle a missing value. Five
 * properties are non-null with fixed defaults used when no argument is given: appSessionsPlus is
 * "750", kept as a String rather than a number; fiveStarReviewCount is 40000;
 * millionMeditationPlayedCount is 30; cardDrawCount is 0; and onboardingVideos is an empty list.
 */
data class GeneralInfoResponse(

    @JsonName("confetti_screen")
    val confettiScreen: String? = null,

    @JsonName("default_text_image_url")
    val defaultTextImageUrl: String? = null,

    @JsonName("default_text_page_url")
    val defaultTextPageUrl: String? = null,

    @JsonName("quick_taps_featured_intro")
    val featuredQuickTapsHeader: String? = null,

    @JsonName("play_store_review_url")
    val playStoreReviewUrl: String? = null,

    @JsonName("quick_tap_intro")
    val quickTapHeader: String? = null,

    @JsonName("search_api_key")
    val searchApiKey: String? = null,

    @JsonName("search_app_id")
    val searchAppId: String? = null,

    @JsonName("search_deeplink_android_url")
    val searchDeeplinkAndroidUrl: String? = null,

    @JsonName("search_deeplink_image_url")
    val searchDeeplinkImageUrl: String? = null,

    @JsonName("support_url")
    val supportUrl: String? = null,

    @JsonName("terms_url")
    val termsUrl: String? = null,

    @JsonName("welcome_1")
    val welcome1: List<String>? = null,

    @JsonName("welcome_2")
    val welcome2: List<String>? = null,

    @JsonName("welcome_3")
    val welcome3: List<String>? = null,

    @JsonName("app_sessions_plus")
    val appSessionsPlus: String = "750",

    @JsonName("onboardingVideos")
    val onboardingVideos: List<Video> = emptyList(),

    @JsonName("onboarding_day_quick_tap_id")
    val onboardingDayQuickTapId: Int? = null,

    @JsonName("onboarding_night_quick_tap_id")
    val onboardingNightQuickTapId: Int? = null,

    @JsonName("onboarding_intro_tapping_category_id")
    val onboardingIntroTappingCategoryId: Int? = null,

    @JsonName("five_star_review_count")
    val fiveStarReviewCount: Int = 40000,

    @JsonName("million_meditation_played_count")
    val millionMeditationPlayedCount: Int = 30,

    @JsonName("onboarding_landing_video_url")
    val onboardingLandingVideoUrl: String? = null,

    @JsonName("onboarding_challenge_id")
    val onboardingChallengeId: Int? = null,

    @JsonName("post_free_trial_video_url")
    val postFreeTrialVideoUrl: String? = null,

    @JsonName("post_free_trial_video_thumb_url")
    val postFreeTrialVideoThumbnailUrl: String? = null,

    @JsonName("age_verification_support_url")
    val ageVerificationSupportUrl: String? = null,
    @JsonName("card_draw_count")
    val cardDrawCount: Int = 0
)
