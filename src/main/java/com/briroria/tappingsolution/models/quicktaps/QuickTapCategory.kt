/*
 * Holds one quick tap category: its title, description, image, explore search term, its own quick
 * taps and its subcategories, each field tagged with a snake_case key.
 */
package com.briroria.tappingsolution.models.quicktaps

import mo.c_2

/**
 * Only quickTaps has a default, an empty list.
 */
data class QuickTapCategory(
    @c_2("category_id")
    var quickTapCategoryId: Int,
    @c_2("category_title")
    var quickTapCategoryTitle: String,
    @c_2("category_description")
    var categoryDescription: String,
    @c_2("category_is_active")
    var isQuickTapCategoryActive: Int,
    @c_2("category_image")
    var quickTapCategoryImage: String?,
    @c_2("subcategories")
    var quickTapSubCategoryList: ArrayList<QuickTapSubCategory>,
    @c_2("quick_taps")
    var quickTaps: ArrayList<QuickTap> = arrayListOf(),
    @c_2("category_explore_term")
    var searchTerm: String
)
