/*
 * Converts any Meditation to a DailyInspiration: a Session goes through its own
 * toDailyInspirationModel mapper, and any other type is cast, so a Meditation that is neither
 * throws ClassCastException.
 */
@file:JvmName("DailyInspirationKt")

package com.briroria.tappingsolution.models.dailyinspiration

import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.toDailyInspirationModel

fun Meditation.toDailyInspirationModel(): DailyInspiration =
    when (this) {
        is Session -> this.toDailyInspirationModel()
        else -> this as DailyInspiration
    }
