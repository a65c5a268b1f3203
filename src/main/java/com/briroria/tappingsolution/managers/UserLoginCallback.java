package com.briroria.tappingsolution.managers;

import android.util.Log;

import androidx.compose.foundation.lazy.layout.g1_2;

import callbacks.BooleanCallback;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.user.User;

import app.callbacks2.MultiHandler;

import io.ResultUtils;

import app.push.PayloadHandler;

/**
 * Callback for login requests. Stores the returned user in the user manager and then
 * notifies the wrapped callback; a missing user is reported as an error.
 */
public final class UserLoginCallback extends ResultUtils {
    // CLASS VARIABLES
    public final int kind;

    /**
     * Declared as BooleanCallback but cast per kind. 0 expects PayloadHandler, 1 expects b_2, 2
     * expects g1_2, and any other value expects MultiHandler. A wrong pairing throws
     * ClassCastException inside onResponse or onFailure.
     */
    public final BooleanCallback callback;
    public final UserManager2 userManager;

    public UserLoginCallback(BooleanCallback callback, UserManager2 userManager, int i) {
        this.kind = i;
        this.callback = callback;
        this.userManager = userManager;
    }

    /**
     * Every kind follows the same order. A null user is reported as an error and nothing is
     * stored. Otherwise the user is stored with true, onUserLoggedIn runs, and tracked data is
     * fetched with false. Only then is success reported, so the callback sees the stored user.
     */
    @Override
    public final void onResponse(BaseResponse baseResponse) {
        switch (kind) {
            case 0 -> {
                User user = (User) baseResponse;
                PayloadHandler payloadHandler = (PayloadHandler) callback;
                if (user == null) {
                    payloadHandler.onError(new Error("Unknown error"));
                    return;
                } else {
                    UserManager2 userManager2 = userManager;
                    userManager2.updateCurrentUser(user, true);
                    userManager2.onUserLoggedIn();
                    UserManager2.fetchTrackedData(userManager2, false);
                    payloadHandler.onSuccess(user);
                }
            }
            case 1 -> {
                User user = (User) baseResponse;
                androidx.compose.foundation.text.input.internal.selection.b_2 selectionCallback = (androidx.compose.foundation.text.input.internal.selection.b_2) callback;
                if (user == null) {
                    selectionCallback.onError(new Error("Unknown error"));
                    return;
                } else {
                    UserManager2 manager = userManager;
                    manager.updateCurrentUser(user, true);
                    manager.onUserLoggedIn();
                    UserManager2.fetchTrackedData(manager, false);
                    selectionCallback.onSuccess(user);
                }
            }
            case 2 -> {
                User user = (User) baseResponse;
                g1_2 callback2 = (g1_2) callback;
                if (user == null) {
                    // Only kind 2 logs and uses a distinct message for a null user.
                    Log.e("UserManager", "Received null user data from server");
                    callback2.onError(new Error("Server returned empty user data"));
                    return;
                } else {
                    user.isUserNew();
                    // Kind 2 overwrites userEmail with the Google OAuth id before storing, so the
                    // stored user carries that value as its email.
                    user.userEmail = user.userGoogleOauthId;
                    UserManager2 manager = userManager;
                    manager.updateCurrentUser(user, true);
                    manager.onUserLoggedIn();
                    UserManager2.fetchTrackedData(manager, false);
                    callback2.onSuccess(user);
                    return;
                }
            }
            default -> {
                User user = (User) baseResponse;
                MultiHandler multiHandler = (MultiHandler) callback;
                if (user == null) {
                    multiHandler.onError(new Error("Unknown error"));
                    return;
                } else {
                    UserManager2 manager = userManager;
                    manager.updateCurrentUser(user, true);
                    manager.onUserLoggedIn();
                    UserManager2.fetchTrackedData(manager, false);
                    multiHandler.onSuccess(user);
                    return;
                }
            }
        }
    }

    /**
     * Failures only forward the error; nothing is stored or cleared.
     */
    @Override
    public final void onFailure(Error error) {
        switch (kind) {
            case 0 -> {
                ((PayloadHandler) callback).onError(error);
            }
            case 1 -> {
                ((androidx.compose.foundation.text.input.internal.selection.b_2) callback).onError(error);
            }
            case 2 -> {
                // Only kind 2 does more than forward the error, passing a prefix, the message and
                // the "UserManager" tag to b_2.s first.
                com.algolia.client.model.abtestingv3.b_2.s("Google login API call failed: ", error.getMessage(),
                        "UserManager");
                ((g1_2) callback).onError(error);
            }
            default -> {
                ((MultiHandler) callback).onError(error);
            }
        }
    }
}
