/*
 * Three constants with no custom serializer, so kotlinx uses each constant's name as written.
 */
package com.fentavio.peltedor.config.styling;

import kotlinx.serialization.Serializable;

@Serializable
public enum c_2 {
    UNDERLINE,
    STRIKE_THROUGH,
    UNDERLINE_AND_STRIKE_THROUGH
}
