/*
 * Hands the subcategory, which may be null, to the callback's onSuccess, and does nothing when the
 * callback is null.
 */
package com.briroria.tappingsolution.managers

import callbacks.ResultCallback
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted

internal fun notifyAudiobookSuccess(callback: ResultCallback<in SubCategorySorted?>?, subCategorySorted: SubCategorySorted?) {
    callback?.onSuccess(subCategorySorted)
}
