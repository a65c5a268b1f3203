package com.briroria.tappingsolution.database

import androidx.room.v_2

/**
 * Holds a database reference together with the variant it was created for.
 */
public class DatabaseHolder(
    public val database: v_2,
    public val kind: Int,
)
