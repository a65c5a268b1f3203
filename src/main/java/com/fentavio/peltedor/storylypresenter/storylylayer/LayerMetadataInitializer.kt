package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.TimelineTracker

/**
 * Makes the presenter's timeline tracker: the layers that become active or inactive go to the
 * binder, the timeline parts to the presenter's listener.
 */
internal class LayerMetadataInitializer(private val presenter: LayerPresenter) : () -> TimelineTracker {
    override fun invoke(): TimelineTracker = TimelineTracker(presenter.context).apply {
        onMetadataUpdated = LayerBinder(presenter)
        onMetadataPartsReady = MetadataPartsHandler(presenter)
    }
}
