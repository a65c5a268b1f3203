package com.fentavio.peltedor.storylypresenter.storylylayer

/** Reports a model layer loaded (it counts for both load stages): the tree's LayerRetryAction. */
internal typealias LayerModelLoadHandler = LayerRetryAction
