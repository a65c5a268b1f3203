package com.briroria.tappingsolution.screens.home.detailslists.tapping

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory

/**
 * What DetailsListLoader runs once a category ([kind] 0) or subcategory (1) has loaded (written
 * from its caller): the see-all view is tracked with the loaded item's title as its parent name.
 */
class LoadSuccessCallback(
    private val kind: Int,
    private val listEnum: DetailsListEnum,
    private val viewModel: DetailsListViewModel,
    private val title: String,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val parentName = when (kind) {
            0 -> (item as? TappingCategory)?.categoryTitle
            else -> (item as? TappingSubCategory)?.subCategoryTitle
        }
        viewModel.trackSeeAll(title, listEnum, parentName ?: "")
    }
}
