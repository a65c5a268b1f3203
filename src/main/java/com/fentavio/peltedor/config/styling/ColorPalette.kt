package com.fentavio.peltedor.config.styling

import com.fentavio.peltedor.data.ColorWrapper

/** The widget's fixed theme colours (opaque RGB), by their hex value. */
enum class ColorPalette(rgb: Long) {
    COLOR_141414(0xFF141414),
    COLOR_212121(0xFF212121),
    COLOR_262626(0xFF262626),
    COLOR_757575(0xFF757575),
    COLOR_E0E0E0(0xFFE0E0E0),
    COLOR_F7F7F7(0xFFF7F7F7);

    val color: ColorWrapper = ColorWrapper(rgb.toInt())

    fun toColor(): ColorWrapper = color
}

/** The widget's fixed see-through colours, by their ARGB hex value. */
enum class PresetColor(argb: Long) {
    COLOR_CC000000(0xCC000000),
    COLOR_CCFFFFFF(0xCCFFFFFF);

    val color: ColorWrapper = ColorWrapper(argb.toInt())

    fun toColor(): ColorWrapper = color
}
