package com.briroria.tappingsolution.utils

/** Null-safe Boolean checks. */
object BooleanUtils {
    /** True only for true; null and false give false. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
