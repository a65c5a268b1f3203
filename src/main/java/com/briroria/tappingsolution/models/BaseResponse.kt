/*
 * Holds the shared code, name, status and message fields of an API response, mapped by JsonName,
 * and reports errors from status alone.
 */
package com.briroria.tappingsolution.models

import json.JsonName

/**
 * Base response class for API responses.
 */
open class BaseResponse {
    @JsonName("code")
    @JvmField
    var code: Int? = null
    @JsonName("name")
    @JvmField
    var name: String? = null
    @JsonName("status")
    @JvmField
    var status: String? = null
    @JsonName("message")
    @JvmField
    var message: String? = null

    fun hasErrors(): Boolean {
        // The comparison is case-sensitive, so a null status or "ERROR" returns false.
        return status != null && status == "error"
    }

    override fun toString(): String {
        return "BaseResponse{" +
                "status='" + status + '\'' +
                ", code=" + code +
                ", name='" + name + '\'' +
                ", message='" + message + '\'' +
                '}'
    }
}
