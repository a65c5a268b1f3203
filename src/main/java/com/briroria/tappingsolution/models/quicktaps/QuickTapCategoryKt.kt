/*
 * Extensions on QuickTapCategory that decide whether it shows in explore and count all its quick
 * taps.
 */
@file:JvmName("QuickTapCategoryKt")

package com.briroria.tappingsolution.models.quicktaps

fun QuickTapCategory?.isExploreDisplayable(): Boolean {
    // A null category, an empty term or the term "0" give false.
    return this?.searchTerm.isNullOrEmpty().not() && this?.searchTerm != "0"
}

fun QuickTapCategory.totalQuickTapCount(): Int {
    var totalNumber = this.quickTaps.size
    // Subcategories with null lists add zero, so 2 direct taps plus subcategories of 3 and null
    // give 5.
    this.quickTapSubCategoryList.forEach { subcategory ->
        totalNumber += subcategory.quickTaps?.size ?: 0
    }
    return totalNumber
}
