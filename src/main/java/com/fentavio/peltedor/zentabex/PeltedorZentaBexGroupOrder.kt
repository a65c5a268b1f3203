package com.fentavio.peltedor.zentabex

/** How the vertical feed orders its groups: by the bar's sort keys, or as the feed gives them. */
enum class PeltedorZentaBexGroupOrder {
    Default,
    Static
}
