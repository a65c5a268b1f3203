package com.fentavio.peltedor

import com.fentavio.peltedor.config.PeltedorConfig

/** The instance key of the feed to show and the widget's settings. */
class PeltedorInit @JvmOverloads constructor(
    peltedorId: String,
    override val config: PeltedorConfig = PeltedorConfig.Builder().build(),
) : BaseInit(peltedorId, config)
