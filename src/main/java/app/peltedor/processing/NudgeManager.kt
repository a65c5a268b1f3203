package app.peltedor.processing

import app.peltedor.layout.SynchronizedValue

/** Holds the nudge groups of the last processed feed until placeNudgeItems places them. */
internal class NudgeManager {
    val nudgeData = SynchronizedValue<PeltedorNudgeData?>(null)
}
