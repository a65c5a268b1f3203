/*
 * Converts a general-info response into the domain GeneralInfo, copying fields across by name,
 * with searchDeeplinkAndroidUrl becoming searchDeeplinkUrl. Only appSessionsPlus is transformed:
 * its text is parsed to an Int, and text that does not parse becomes DEFAULT_APP_SESSIONS_PLUS.
 */
package com.briroria.tappingsolution.models.generalinfo

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.generalinfo.response.GeneralInfoResponse

fun GeneralInfoResponse.toDomain(): GeneralInfo = GeneralInfo(
    confettiScreen = confettiScreen,
    defaultTextImageUrl = defaultTextImageUrl,
    defaultTextPageUrl = defaultTextPageUrl,
    featuredQuickTapsHeader = featuredQuickTapsHeader,
    fiveStarReviewCount = fiveStarReviewCount,
    millionMeditationPlayedCount = millionMeditationPlayedCount,
    onboardingDayQuickTapId = onboardingDayQuickTapId,
    onboardingLandingVideoUrl = onboardingLandingVideoUrl,
    onboardingNightQuickTapId = onboardingNightQuickTapId,
    onboardingIntroTappingCategoryId = onboardingIntroTappingCategoryId,
    onboardingChallengeId = onboardingChallengeId,
    playStoreReviewUrl = playStoreReviewUrl,
    postFreeTrialVideoUrl = postFreeTrialVideoUrl,
    postFreeTrialVideoThumbnailUrl = postFreeTrialVideoThumbnailUrl,
    quickTapHeader = quickTapHeader,
    searchApiKey = searchApiKey,
    searchAppId = searchAppId,
    searchDeeplinkUrl = searchDeeplinkAndroidUrl,
    searchDeeplinkImageUrl = searchDeeplinkImageUrl,
    supportUrl = supportUrl,
    termsUrl = termsUrl,
    welcome1 = welcome1,
    welcome2 = welcome2,
    welcome3 = welcome3,
    appSessionsPlus = try {
        // toInt accepts only a plain decimal integer within Int range: "750" gives 750, while
        // "750+" or "1,200" throws NumberFormatException.
        appSessionsPlus.toInt()
    } catch (e: NumberFormatException) {
        // Any parse failure, including a value past Int.MAX_VALUE, yields 750 instead of failing
        // the whole mapping.
        DEFAULT_APP_SESSIONS_PLUS
    },
    ageVerificationSupportUrl = ageVerificationSupportUrl,
    cardDrawCount = cardDrawCount
)

const val DEFAULT_APP_FIVE_STAR_REVIEW_COUNT = 40000
const val DEFAULT_APP_SESSIONS_PLUS = 750
const val DEFAULT_MILLION_MEDITATION_PLAYED_COUNT = 30
const val DEFAULT_NIGHT_VIDEO_ID = 70
const val DEFAULT_DAY_VIDEO_ID = 19
const val DEFAULT_ONBOARDING_CHALLENGE_ID = 21
