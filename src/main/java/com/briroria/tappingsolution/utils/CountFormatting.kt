package com.briroria.tappingsolution.utils

/** [count] in the current locale's digits and grouping (NumberFormatCache). */
fun formatCount(count: Int): String = NumberFormatCache.formatNumber(count)
