/*
 * Describes one playable daily reflection (audio length, audio URL, reflection id, title); each
 * property carries a c_2 annotation with a snake_case key, and the class is Serializable.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration

import androidx.annotation.Keep

import java.io.Serializable

import mo.c_2

@Keep
data class DailyInspirationPlayableModel(
    @c_2("audio_length")
    val audioLength: Int,
    @c_2("audio_url")
    val audioUrl: String,
    @c_2("daily_reflection_id")
    val dailyReflectionId: Int,
    @c_2("title")
    val title: String,
) : Serializable
