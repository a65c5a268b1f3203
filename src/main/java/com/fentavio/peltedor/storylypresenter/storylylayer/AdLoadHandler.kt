package com.fentavio.peltedor.storylypresenter.storylylayer

/** Reports an ad layer built (the layer stage; the ad being ready is the preload stage): the tree's ShowLayerAction. */
internal typealias AdLoadHandler = ShowLayerAction
