package com.fentavio.peltedor.storylypresenter.storylylayer

/** A video layer that could not be loaded fails the story's layers (LoadFailed, then the presenter's onLayerLoadFail). */
internal typealias AnimatedLayerLoadFailHandler = LayerLoadFailHandler2
