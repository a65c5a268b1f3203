/*
 * Accepts every response and failure and does nothing with either, so a request given it discards
 * its result.
 */
package com.briroria.tappingsolution.managers;

import com.briroria.tappingsolution.models.BaseResponse;

import io.ResultUtils;

public final class NoOpCallback extends ResultUtils {

    public NoOpCallback() {}

    @Override
    public final void onResponse(BaseResponse baseResponse) {}

    @Override
    public final void onFailure(Error error) {}
}
