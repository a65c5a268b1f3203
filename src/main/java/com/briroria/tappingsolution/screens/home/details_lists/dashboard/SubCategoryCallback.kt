package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import callbacks.ResultCallback
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategory
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted

/**
 * A callback class for handling the result of a sub-category operation.
 *
 * This class is used to handle the success and error cases when an operation on a sub-category is completed.
 * It provides functionality to process the sub-category data when successful, or handle errors by invoking
 * the `onEmpty` callback.
 *
 * @property onSubCategory A callback function that is invoked with the sorted [SubCategorySorted] object when a valid sub-category is successfully retrieved.
 * @property onEmpty A callback function that is invoked when there is an error or no valid sub-category found.
 */
class SubCategoryCallback(
    private val onSubCategory: (SubCategorySorted) -> Unit,
    private val onEmpty: () -> Unit
) : ResultCallback<SubCategory?> {

    /**
     * Handles the success case when a sub-category is successfully retrieved.
     * If the sub-category exists, it is converted into a [SubCategorySorted] object and passed to [onSubCategory].
     * If the sub-category is null, [onEmpty] is invoked.
     *
     * @param any The result of the operation, expected to be of type [SubCategory].
     */
    override fun onSuccess(any: SubCategory?) {
        // A null result reaches onEmpty.
        handleSubCategory(any)
    }

    /**
     * Handles the error case when the sub-category operation fails.
     *
     * @param error The error that occurred.
     */
    override fun onError(error: Error) {
        // Errors end in onEmpty just like a null result, so the caller cannot tell them apart, and
        // the error itself is not passed on.
        onEmpty()
    }

    /**
     * Handles the case when a valid sub-category is retrieved.
     * If the sub-category is not null, it is transformed into a [SubCategorySorted] object and
     * the result is passed to the [onSubCategory] callback.
     * If the sub-category is null, the [onEmpty] callback is invoked.
     *
     * @param subCategory The [SubCategory] object to process. Can be null.
     */
    fun handleSubCategory(subCategory: SubCategory?) {
        if (subCategory != null) {
            // Conversion happens here, so onSubCategory only ever receives the sorted form.
            onSubCategory(subCategory.toSubCategorySorted())
        } else {
            // onEmpty is the single outlet for both a null success and an error.
            onEmpty()
        }
    }
}
