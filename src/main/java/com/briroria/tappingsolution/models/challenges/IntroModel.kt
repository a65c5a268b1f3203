/*
 * Holds a challenge's intro text, read from the JSON key challenge_intro_text, as a serializable
 * response model.
 */
package com.briroria.tappingsolution.models.challenges

import com.briroria.tappingsolution.models.BaseResponse
import java.io.Serializable
import serialization.JsonName

data class IntroModel(
    @JsonName("challenge_intro_text")
    var challengeIntroText: String? = null
) : BaseResponse(), Serializable
