package com.fentavio.peltedor.data

import com.fentavio.peltedor.ad.PeltedorAdView
import kotlinx.serialization.Transient

/**
 * An ad layer: the ad view the app's ad service filled for this place in the story (null: the
 * service had no ad, and the layer shows nothing).
 */
internal class PeltedorAdContainer(
    @Transient val adView: PeltedorAdView? = null,
) : PeltedorLayer()
