/*
 * Produces a throwaway quick-tap subcategory for previews. Its texts and image path are built from
 * one random id, and its 0/1 flags are fixed except dark mode.
 */
package com.briroria.tappingsolution.models.mockfactory

import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import kotlin.random.Random

/** Builds a random TappingSubCategory for the previews' mock quick taps. */
object SubcategoryFactory {

    fun generateRandomSubcategory(): TappingSubCategory {
        // The id, from 1 to 999, is also the globalSortNumber and is part of the title,
        // description and image path. So the id 7 gives "Subcategory 7" sorted at 7.
        val id = Random.nextInt(1, 1000)
        // isQuickTap is 1 and subcategoryIsAudiobook is 0, so the result always reads as a quick
        // tap. nextInt(2) makes dark mode 0 or 1 at random, numSessions runs 1 to 19 and
        // categoryId runs 1 to 99.
        return TappingSubCategory(
            subcategoryId = id,
            categoryDescription = "Category description",
            categoryId = Random.nextInt(1, 100),
            categoryTitle = "Quick Taps",
            globalSortNumber = id,
            deepLinkAndroid = "",
            deepLinkImage = "",
            subCategoryDescription = "Subcategory description $id",
            searchTerm = "",
            subCategoryImage = "https://cdn.example/images/subcategories/subcategory_$id.jpg",
            isSubCategoryActive = 1,
            subcategoryIsAudiobook = 0,
            subcategoryIsDarkMode = Random.nextInt(2),
            isPicked = 0,
            isQuickTap = 1,
            numQuotes = 0,
            numSessions = Random.nextInt(1, 20),
            subCategoryTitle = "Subcategory $id",
        )
    }
}
