package com.fentavio.peltedor.storylypresenter.storylylayer

/** Where a story's layer load is: started, loading, all shown, or a layer failed. */
internal enum class LayerLoadState {
    Initiated, Buffering, Loaded, LoadFailed
}

/** The name the binder and the failure handlers give the load state. */
internal typealias LayerState = LayerLoadState
