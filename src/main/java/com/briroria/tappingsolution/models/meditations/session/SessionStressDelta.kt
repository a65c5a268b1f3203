/*
 * Holds a session's start and end stress ratings and derives from them a stress change and an
 * intensity category. Both derived values are recomputed on each read, so they follow later
 * changes to the mutable ratings.
 */
package com.briroria.tappingsolution.models.meditations.session

import com.briroria.tappingsolution.enums.session.SessionIntensityEnum
import com.briroria.tappingsolution.utils.AppUtils
import java.io.Serializable
import jp.b_2

data class SessionStressDelta(

	@field:b_2("start_stress")
	var startStress: Int? = null,

	@field:b_2("end_stress")
	var endStress: Int? = null

) : Serializable {
	/**
	 * A drop in stress, meaning a positive delta, is REDUCED.
	 */
	val sessionIntensity: SessionIntensityEnum
		get() = when {
			stressDelta > 0 -> SessionIntensityEnum.REDUCED
			stressDelta < 0 -> SessionIntensityEnum.INCREASED
			else -> SessionIntensityEnum.UNCHANGED
		}

	/**
	 * Nulls count as 0, so start 7 and end 3 give 4, while a missing end rating gives the full
	 * start value.
	 */
	val stressDelta: Int
		get() = AppUtils.intOrZero(startStress) - AppUtils.intOrZero(endStress)
}
