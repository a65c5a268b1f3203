package com.briroria.tappingsolution.managers.meditations

import callbacks.ApiCallback
import callbacks.ResponseCallback
import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.meditations.ListResponse
import com.briroria.tappingsolution.models.meditations.categories.Category

/**
 * Callback implementation for handling category retrieval and processing.
 *
 * This class processes the Category response from the API and delivers it to the
 * provided callback through its success and failure methods.
 *
 * @property callback ApiCallback to receive the processed Category
 */
class CategoryCallback(
    private val callback: ApiCallback
) : ResponseCallback() {

    /**
     * Handles the successful category retrieval response.
     *
     * Extracts the Category from the response and delivers it through the callback.
     * If the category is null, delivers null through the callback.
     *
     * @param responseData The BaseResponse containing the Category data
     */
    override fun onSuccess(responseData: BaseResponse?) {
        // Responses for this callback are handled as a list of categories.
        handleResponse(responseData as ListResponse<Category>?)
    }

    /**
     * Handles a failed category retrieval attempt.
     *
     * Passes the error through to the callback for proper error handling.
     *
     * @param error The Error that occurred
     */
    override fun onError(error: Error?) {
        // The error is passed on unchanged. Failures and empty results reach the callback through
        // different methods.
        callback.onError(error)
    }

    /**
     * Processes the category response and extracts the Category.
     *
     * @param categoryResponse The ListResponse containing the Category
     */
    fun handleResponse(categoryResponse: ListResponse<Category>?) {
        // Only the first entry is delivered. An empty list, null objects or a null response all
        // give null to onSuccess, not onError.
        val category = categoryResponse?.objects?.firstOrNull()
        callback.onSuccess(category)
    }
}
