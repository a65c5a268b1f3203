/*
 * Holds one quick tap subcategory: its title, description, image, explore search term and optional
 * quick taps.
 */
package com.briroria.tappingsolution.models.quicktaps

import mo.c_2

/**
 * Unlike QuickTapCategory, the active flag is a String and quickTaps may be null, which
 * totalQuickTapCount counts as zero.
 */
data class QuickTapSubCategory(
    @c_2("subcategory_id")
    var id: Int,
    @c_2("subcategory_title")
    var quickTapSubCategoryTitle: String,
    @c_2("subcategory_description")
    var subCategoryDescription: String,
    @c_2("subcategory_is_active")
    var isQuickTapSubCategoryActive: String,
    @c_2("subcategory_image")
    var quickTapSubCategoryImage: String?,
    @c_2("quick_taps")
    var quickTaps: ArrayList<QuickTap>? = arrayListOf(),
    @c_2("subcategory_explore_term")
    var searchTerm: String
)
