package com.fentavio.peltedor.zentabex.config

import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.zentabex.PeltedorZentaBexGroupOrder

/** Settings of the vertical reels feed: the shared ones and its group settings. */
open class PeltedorZentaBexConfig(
    userData: Map<String, String>,
    customParameter: String?,
    labels: Set<String>,
    val group: Group? = null,
) : STRConfig(userData, customParameter, labels) {
    /** The thematic icon label and the order of the feed's groups. */
    class Group(
        val iconThematicImageLabel: String? = null,
        val groupOrder: PeltedorZentaBexGroupOrder = PeltedorZentaBexGroupOrder.Default,
    )
}
