package com.briroria.tappingsolution.screens.upgrade.posttrial

import com.briroria.tappingsolution.usecases.UseCaseResult

/** The promo banners' load state as PromoBannerPagerManager reads it: the use case result states. */
typealias SealedResult<T> = UseCaseResult<T>
