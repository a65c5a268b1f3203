/*
 * Declares an abstract BaseResponse subtype carrying two public static TappingApi fields, shared
 * by every subclass and instance.
 */
package com.briroria.tappingsolution.network;

import com.briroria.tappingsolution.models.BaseResponse;

public abstract class NetworkResponse extends BaseResponse {

    public static TappingApi successResult;
    public static TappingApi errorResult;
}
