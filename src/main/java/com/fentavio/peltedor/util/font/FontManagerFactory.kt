/*
 * Creates a new FontManager for the held Context on every call and never caches one.
 */
package com.fentavio.peltedor.util.font

import android.content.Context
import fonts.FontManager

internal class FontManagerFactory(val context: Context) : () -> FontManager {
    override fun invoke(): FontManager {
        return FontManager(context)
    }
}
