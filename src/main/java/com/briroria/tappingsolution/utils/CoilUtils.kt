package com.briroria.tappingsolution.utils

import android.content.Context
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * Loads an image into the [imageLoader] without displaying it.
 *
 * @param imageLoader The [ImageLoader] to use.
 * @param context The [Context] to use.
 * @param url The URL of the image to load.
 * @param onSuccess A callback that is invoked with the result if the image is loaded successfully.
 */
suspend fun preloadImage(
    imageLoader: ImageLoader,
    context: Context,
    url: String,
    onSuccess: (result: SuccessResult) -> Unit = {},
) {
    // No target is set, so executing the request only fills the loader's caches and never displays
    // anything.
    val request: ImageRequest = ImageRequest.Builder(context)
        .data(url)
        .build()

    val result = imageLoader.execute(request)
    // On error the failure is only logged. onSuccess is not called, and the caller gets no other
    // signal.
    when (result) {
        is SuccessResult -> onSuccess(result)
        is ErrorResult -> {
            LogInstrumentation.e("CoilUtils", "Failed to preload image, url: $url", result.throwable)
        }
    }
}
