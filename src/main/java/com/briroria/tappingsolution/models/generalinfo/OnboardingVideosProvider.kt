package com.briroria.tappingsolution.models.generalinfo

import android.content.Context

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.onboarding.OnboardingVideo

// Missing welcome lines fall back to an empty string; a missing list gives null lines.
fun GeneralInfo.toOnboardingVideosData(context: Context): List<OnboardingVideo> = listOf(
    OnboardingVideo(
        "0",
        context.getString(R.string.welcome_header),
        context.getString(R.string.welcome_body),
        R.drawable.welcome_video_preview_bg_1,
        R.drawable.welcome_video_tapping_basics_thumbnail_1,
        R.drawable.gradient_skrim_1,
        "",
        "",
        "",
        "",
        "",
    ),
    OnboardingVideo(
        "1",
        context.getString(R.string.welcome_header),
        context.getString(R.string.welcome_body),
        R.drawable.welcome_video_preview_bg_1,
        R.drawable.welcome_video_tapping_basics_thumbnail_1,
        R.drawable.gradient_skrim_3,
        "Part 1:",
        welcome1?.getOrElse(0) { "" },
        welcome1?.getOrElse(1) { "" },
        welcome1?.getOrElse(2) { "" },
        welcome1?.getOrElse(3) { "" },
    ),
    OnboardingVideo(
        "2",
        context.getString(R.string.welcome_header),
        context.getString(R.string.welcome_body),
        R.drawable.welcome_video_preview_bg_2,
        R.drawable.welcome_video_tapping_basics_thumbnail_2,
        R.drawable.gradient_skrim_2,
        "Part 2:",
        welcome2?.getOrElse(0) { "" },
        welcome2?.getOrElse(1) { "" },
        welcome2?.getOrElse(2) { "" },
        welcome2?.getOrElse(3) { "" },
    ),
    OnboardingVideo(
        "3",
        context.getString(R.string.welcome_header),
        context.getString(R.string.welcome_body),
        R.drawable.welcome_video_preview_bg_3,
        R.drawable.welcome_video_tapping_basics_thumbnail_3,
        R.drawable.gradient_skrim_1,
        "Part 3:",
        welcome3?.getOrElse(0) { "" },
        welcome3?.getOrElse(1) { "" },
        welcome3?.getOrElse(2) { "" },
        welcome3?.getOrElse(3) { "" },
    ),
)
