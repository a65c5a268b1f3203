/*
 * Reports a "see all" selection to the view model's trackSeeAll, passing the fixed source and list
 * type with the tapped item's title; mode 0 reads the item as a TappingCategory and any other mode
 * as a TappingSubCategory.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory

/**
 * Handles category/subcategory selection and updates view model accordingly
 */
class CategorySelectionHandler(
    private val mode: Int,
    private val listType: DetailsListEnum,
    private val viewModel: DetailsListViewModel,
    private val source: String
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (mode) {
            0 -> {
                val category = item as TappingCategory
                viewModel.trackSeeAll(source, listType, category.categoryTitle)
            }
            else -> {
                val subCategory = item as TappingSubCategory
                // A null subcategory title is sent as an empty string, so trackSeeAll always
                // receives a non-null title.
                viewModel.trackSeeAll(source, listType, subCategory.subCategoryTitle.orEmpty())
            }
        }
    }
}
