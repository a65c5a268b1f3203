/*
 * Quote text and speaker, both nullable. Unlike DailyQuote it has no id, reads the speaker key and
 * is Serializable.
 */
package com.briroria.tappingsolution.models.quotes

import com.briroria.tappingsolution.models.BaseResponse
import json.JsonName
import java.io.Serializable

data class Quote(
  @JsonName("quote_text")
  var quoteText: String? = null,
  @JsonName("speaker")
  var speaker: String? = null,
) : BaseResponse(), Serializable
