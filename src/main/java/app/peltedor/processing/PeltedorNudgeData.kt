/*
 * Pairs optional PeltedorNudgeSettings with a mutable list of story groups.
 */
package app.peltedor.processing

import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.PeltedorNudgeSettings

internal data class PeltedorNudgeData(
    val settings: PeltedorNudgeSettings?,
    val groups: ArrayList<StoryGroupItem>
)
