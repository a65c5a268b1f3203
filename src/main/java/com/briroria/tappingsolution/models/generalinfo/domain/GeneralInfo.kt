/*
 * Holds one immutable bundle of app-wide settings: URLs, text, content ids, search keys and
 * display counts, where missing strings and ids stay null but counts always have a number.
 */
package com.briroria.tappingsolution.models.generalinfo.domain

data class GeneralInfo(
    @JvmField
    val confettiScreen: String? = null,
    @JvmField
    val defaultTextImageUrl: String? = null,
    @JvmField
    val defaultTextPageUrl: String? = null,
    val featuredQuickTapsHeader: String? = null,
    val fiveStarReviewCount: Int = 40000,
    val millionMeditationPlayedCount: Int = 30,
    val onboardingDayQuickTapId: Int? = null,
    val onboardingLandingVideoUrl: String? = null,
    val onboardingNightQuickTapId: Int? = null,
    val onboardingIntroTappingCategoryId: Int? = null,
    val onboardingChallengeId: Int? = null,
    @JvmField
    val playStoreReviewUrl: String? = null,
    val postFreeTrialVideoUrl: String? = null,
    val postFreeTrialVideoThumbnailUrl: String? = null,
    val quickTapHeader: String? = null,
    val searchApiKey: String? = null,
    val searchAppId: String? = null,
    val searchDeeplinkUrl: String? = null,
    val searchDeeplinkImageUrl: String? = null,
    val supportUrl: String? = null,
    @JvmField
    val termsUrl: String? = null,
    val welcome1: List<String>? = null,
    val welcome2: List<String>? = null,
    val welcome3: List<String>? = null,
    @JvmField
    val appSessionsPlus: Int = 750,
    val ageVerificationSupportUrl: String? = null,
    /** The free card draws a user without premium has (the card decks read it). */
    val cardDrawCount: Int = 0,
)
