package com.fentavio.peltedor

import com.fentavio.peltedor.config.STRConfig

/** What every widget kind is started with: its feed instance key and its settings. */
open class BaseInit(
    val peltedorId: String,
    open val config: STRConfig,
)
