/*
 * Links a tapping point id to a timestamp and an image URL read from JSON; none of the three
 * fields has a default.
 */
package com.briroria.tappingsolution.models.quicktaps

import json.JsonName
import java.io.Serializable

data class TapTimeStamp(
  @JsonName("tapping_point_id")
  var tappingPointId: Int,
  @JsonName("timestamp")
  var timestampMs: Int,
  @JsonName("image_url")
  var tappingImage: String,
): Serializable
