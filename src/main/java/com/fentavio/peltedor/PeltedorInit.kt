package com.fentavio.peltedor

import com.fentavio.peltedor.config.PeltedorConfig

/** The instance key of the feed to show and the widget's settings. */
class PeltedorInit @JvmOverloads constructor(
    val peltedorId: String,
    val config: PeltedorConfig = PeltedorConfig.Builder().build(),
)
