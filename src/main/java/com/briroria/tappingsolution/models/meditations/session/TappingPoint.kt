/*
 * Holds one tapping point as an immutable Serializable value: its id, a timestamp and an image
 * URL.
 */
package com.briroria.tappingsolution.models.meditations.session

import jp.b_2
import java.io.Serializable

data class TappingPoint(

	@field:b_2("tapping_point_id")
	val tappingPointId: Int,

	@field:b_2("timestamp")
	val timestamp: Int,

	@field:b_2("image_url")
	val imageUrl: String

) : Serializable
