/*
 * Helpers for TappingCategory: an explore-visibility check and a quick-tap count that includes
 * subcategories.
 */
@file:JvmName("TappingCategoryKt")

package com.briroria.tappingsolution.models.tapping

fun isExploreDisplayable(category: TappingCategory?): Boolean {
    // A null category, an empty search term or the term "0" gives false.
    return category?.searchTerm?.isNotEmpty() == true && category?.searchTerm != "0"
}

fun TappingCategory.totalQuickTaps(): Int {
    var total = quickTaps?.size ?: 0
    val subCategories = subCategoryList ?: emptyList()
    subCategories.forEach { subCategory ->
        total += subCategory.quickTaps?.size ?: 0
    }
    return total
}
