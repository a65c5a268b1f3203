package com.fentavio.peltedor.storylypresenter.storylylayer

/** A text layer's load handler: the tree's GifLayerShower, which reports the text layer loaded. */
internal typealias TextLayerLoadHandler = GifLayerShower
