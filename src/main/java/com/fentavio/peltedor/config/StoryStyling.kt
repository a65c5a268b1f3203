package com.fentavio.peltedor.config

import peltedor.ui.header.BaseHeaderConfig
import peltedor.ui.header.HeaderConfigBuilder

/** How the full-screen stories look: their header and the typeface of interactive layers. */
class StoryStyling(builder: HeaderConfigBuilder = HeaderConfigBuilder()) : BaseHeaderConfig(builder)
