package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import callbacks.ResultCallback
import com.briroria.tappingsolution.models.series.Series

/**
 * A callback class for handling the result of a series operation.
 *
 * This class is used to handle both the success and error cases when an operation on a series is completed.
 * It provides functionality to process the series when successful, or handle errors by invoking the `onEmpty` callback.
 *
 * @property onSeries A callback function that is invoked with the [Series] object when a valid series is successfully retrieved.
 * @property onEmpty A callback function that is invoked when there is an error or no valid series found.
 */
class SeriesCallback(
    private val onSeries: (Series) -> Unit,
    private val onEmpty: () -> Unit
) : ResultCallback {

    /**
     * Handles the success case when a series is successfully retrieved.
     * If the series exists, the [onSeries] callback is invoked with the series object.
     * If the series is null, the [onEmpty] callback is invoked.
     *
     * @param any The result of the operation, expected to be of type [Series].
     */
    override fun onSuccess(any: Any?) {
        // A null result passes the cast and reaches onEmpty. A non-null value that is not a Series
        // throws ClassCastException here.
        handleSeries(any as Series?)
    }

    /**
     * Handles the error case when the series operation fails.
     *
     * @param error The error that occurred.
     */
    override fun onError(error: Error) {
        // Errors end in onEmpty just like a null result; the error itself is not passed on.
        onEmpty()
    }

    /**
     * Handles the case when a valid series is retrieved.
     * If the series is not null, it is passed to the [onSeries] callback.
     * If the series is null, the [onEmpty] callback is invoked.
     *
     * @param series The [Series] object to process. Can be null.
     */
    fun handleSeries(series: Series?) {
        if (series != null) {
            // The series is passed through unchanged.
            onSeries(series)
        } else {
            onEmpty()
        }
    }
}
