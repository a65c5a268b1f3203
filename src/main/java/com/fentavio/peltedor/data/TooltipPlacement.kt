package com.fentavio.peltedor.data

/** Where a product tag's tooltip opens against its tap point (up or down; left, middle or right). */
internal enum class TooltipPlacement {
    UpLeft,
    UpMiddle,
    UpRight,
    DownLeft,
    DownMiddle,
    DownRight;

    val isUp: Boolean get() = this == UpLeft || this == UpMiddle || this == UpRight
}
