package io;

import com.briroria.tappingsolution.models.BaseResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for the backend's replies: a 2xx reply whose body does not report
 * status "error" goes to onResponse(body); anything else (an HTTP error, an error status, a
 * missing body, no connection) goes to onFailure with the reason (the backend's message from
 * an error reply's body, as UserManager2 reads it, where it has one).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ResultUtils implements Callback<BaseResponse> {

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        if (response.isSuccessful() && body instanceof BaseResponse && !((BaseResponse) body).hasErrors()) {
            onResponse((BaseResponse) body);
        } else if (body instanceof BaseResponse && ((BaseResponse) body).message != null) {
            onFailure(new Error(((BaseResponse) body).message));
        } else {
            String message = backendMessage(response);
            onFailure(new Error(message != null ? message : "HTTP " + response.code() + " " + response.message()));
        }
    }

    /** DefaultViewModelFactories.getActivityFactory: a Hilt activity's view-model factory (written from FinishedTutorialActivity). */
    public static androidx.lifecycle.ViewModelProvider.Factory createViewModelFactory(androidx.activity.ComponentActivity activity, androidx.lifecycle.ViewModelProvider.Factory delegate) {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }

    /** DefaultViewModelFactories.getFragmentFactory: a Hilt fragment's view-model factory (written from InviteFriendsFragment). */
    public static androidx.lifecycle.ViewModelProvider.Factory fragmentFactory(androidx.fragment.app.Fragment fragment, androidx.lifecycle.ViewModelProvider.Factory delegate) {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    /** DefaultViewModelFactories.getActivityFactory: a Hilt activity's view-model factory (written from OnboardingSecondFreeTrialUpgradeActivity). */
    public static androidx.lifecycle.ViewModelProvider.Factory wrapFactory(androidx.activity.ComponentActivity activity, androidx.lifecycle.ViewModelProvider.Factory delegate) {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }

    /** The backend's message in an error reply's JSON body, or null (no body, not JSON, no message). */
    public static String backendMessage(Response<?> response) {
        try {
            return response.errorBody() == null ? null : new JSONObject(response.errorBody().string()).optString("message", null);
        } catch (Exception ignored) {
            // Not JSON: the status line says why.
            return null;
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

    /** Whether a request's status is SUCCESS (the offering use cases' check). */
    public static boolean isSuccess(com.briroria.tappingsolution.network.utils.Status status) {
        return status == com.briroria.tappingsolution.network.utils.Status.SUCCESS;
    }
}
