/*
 * One daily quote read as a BaseResponse, with its id, text and speaker name, each null when not
 * set.
 */
package com.briroria.tappingsolution.models.quotes

import com.briroria.tappingsolution.models.BaseResponse
import json.JsonName

data class DailyQuote(
  @JsonName("quote_id")
  var quoteId: String? = null,
  @JsonName("quote_text")
  var quoteText: String? = null,
  @JsonName("quote_speaker_name")
  var speaker: String? = null,
) : BaseResponse()
