package com.briroria.tappingsolution.models.dailyinspiration

import androidx.annotation.Keep
import java.io.Serializable
import json.JsonName

/** Data structure with the data needed to play an inspiration */
@Keep
data class PlayableDailyInspiration(
    /** Audio length of the inspiration */
    @field:JsonName("audio_length")
    val audioLength: Int,
    /** Url of the audio file */
    @field:JsonName("audio_url")
    val audioUrl: String,
    /** Identifier of the inspiration */
    @field:JsonName("daily_reflection_id")
    val dailyReflectionId: Int,
    /** Title of the inspiration */
    @field:JsonName("title")
    val title: String
) : Serializable
