package io;

import com.briroria.tappingsolution.models.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for the backend's replies: a 2xx reply whose body does not report
 * status "error" goes to onResponse(body); anything else (an HTTP error, an error status, a
 * missing body, no connection) goes to onFailure with the reason.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ResultUtils implements Callback {

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        if (response.isSuccessful() && body instanceof BaseResponse && !((BaseResponse) body).hasErrors()) {
            onResponse((BaseResponse) body);
        } else if (body instanceof BaseResponse && ((BaseResponse) body).message != null) {
            onFailure(new Error(((BaseResponse) body).message));
        } else {
            onFailure(new Error("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        onFailure(new Error(t.getMessage(), t));
    }

    /** The reply's body, when the request succeeded. */
    public void onResponse(BaseResponse baseResponse) {
    }

    /** Why the request failed. */
    public void onFailure(Error error) {
    }
}
