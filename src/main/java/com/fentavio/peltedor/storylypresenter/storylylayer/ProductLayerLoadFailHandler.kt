package com.fentavio.peltedor.storylypresenter.storylylayer

/** A product list layer that could not be loaded fails the story's layers (LoadFailed, then the presenter's onLayerLoadFail). */
internal typealias ProductLayerLoadFailHandler = LayerLoadFailHandler2
