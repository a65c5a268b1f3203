package com.fentavio.peltedor.config.styling;

import app.tapping.ui.h_2;

/**
 * These constants carry no string value. Only their names and order tell them apart.
 */
@h_2
public enum c_2 {
    UNDERLINE,
    STRIKE_THROUGH,
    UNDERLINE_AND_STRIKE_THROUGH
}
