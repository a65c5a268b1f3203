package app.images

import com.bumptech.glide.request.RequestOptions

/** The Glide request options the Braze image loader applies. */
typealias ImageOptions = RequestOptions
