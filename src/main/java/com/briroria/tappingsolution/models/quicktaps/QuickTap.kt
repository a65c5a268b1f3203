package com.briroria.tappingsolution.models.quicktaps

/**
 * Only exactly 0 counts as free; any other value means premium.
 */
val QuickTap.isFree: Boolean
  get() = isQuickTapPremium == 0

/**
 * Only exactly 1 marks the tap as new.
 */
val QuickTap.isNew: Boolean
  get() = isQuickTapNew == 1
