/*
 * Turns a DailyInspiration into a Session: the reflection id becomes the session id, favorite is
 * reset to 0, and the category is the fixed text Daily Inspiration. A null title arrives as an
 * empty string.
 */
@file:JvmName("DailyInspirationMapperKt")

package com.briroria.tappingsolution.models.dailyinspiration

import com.briroria.tappingsolution.models.meditations.session.Session

fun DailyInspiration.toSession(): Session =
    Session(
        sessionId = dailyReflectionId,
        sessionTitle = this.title,
        author = this.author,
        audioLength = this.audioLength,
        audioUrl = this.audioUrl,
        imageUrl = this.imageUrl,
        isPremium = this.isPremium,
        favorite = 0,
        category = "Daily Inspiration",
    )
