package com.fentavio.peltedor.storylypresenter.storylylayer

/** Reports an image quiz's images ready (the preload stage): the tree's LayerLoadedAction. */
internal typealias QuizImageReadyHandler = LayerLoadedAction
