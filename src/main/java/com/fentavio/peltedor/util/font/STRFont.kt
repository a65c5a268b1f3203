/*
 * Describes a serializable font by an optional name and a url that defaults to a fixed remote TTF
 * file. Decoding always leaves typeface at its null default, so it must be set after the font
 * loads.
 */
package com.fentavio.peltedor.util.font

import android.graphics.Typeface
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class STRFont(
    val name: String? = null,
    val url: String = "https://fonts.gstatic.com/s/inter/v13/UcCO3FwrK3iLTeHuS_fvQtMwCp50KnMw2boKoduKmMEVuLyfMZhrib2Bg-4.ttf",
    // Not part of the serialized form
    @Transient val typeface: Typeface? = null,
)
