/*
 * Works as a no-argument action that starts loading the list picked by the enum's ordinal. Fixed
 * lists load and record a see-all event right away. Category and subcategory lists load by
 * categoryId and hand the view model a LoadSuccessCallback instead of tracking here.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import com.briroria.tappingsolution.enums.details.DetailsListEnum

class DetailsListLoader(
    private val categoryId: Int,
    private val listEnum: DetailsListEnum,
    private val viewModel: DetailsListViewModel,
    private val title: String,
) : () -> Unit {

    override fun invoke() {
        // Ordinals other than 3, 4, 9 and 10 to 13 fall into the empty else branch, so nothing
        // loads and nothing is tracked.
        when (listEnum.ordinal) {
            3 -> {
                viewModel.getRecommendedSessions()

                viewModel.trackSeeAll(title, listEnum, "")
            }

            4 -> {
                viewModel.getPopularSessions()

                viewModel.trackSeeAll(title, listEnum, "")
            }

            9 -> {
                viewModel.getFeaturedQuickTaps()

                viewModel.trackSeeAll(title, listEnum, "")
            }

            // Ordinals 10 and 12 share this call. The callback gets selector 0 and the listEnum,
            // which is what still tells a quick-tap category from a plain one.
            10, 12 -> {
                viewModel.getSessionCategory(
                    categoryId,
                    LoadSuccessCallback(
                        0,
                        listEnum,
                        viewModel,
                        title,
                    ),
                )
            }

            // Subcategory ordinals 11 and 13 use selector 1 and the subcategory load.
            11, 13 -> {
                viewModel.getSubcategory(
                    categoryId,
                    LoadSuccessCallback(
                        1,
                        listEnum,
                        viewModel,
                        title,
                    ),
                )
            }

            else -> {}
        }
    }
}
