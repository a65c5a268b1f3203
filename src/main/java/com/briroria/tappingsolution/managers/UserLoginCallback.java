/*
 * Turns a login response into the signed-in state: for every kind, a non-null User is stored with
 * updateCurrentUser(user, true), followed by onUserLoggedIn and syncAppVersion(false), and only
 * then does the caller's callback get the user. Kinds 0, 1 and the default run identical steps;
 * kind 2 differs by a log line, its own message for a null user, and by copying the Google OAuth
 * id into the email field before storing. Failures go straight to the caller's callback.
 */
package com.briroria.tappingsolution.managers;

import android.util.Log;


import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.user.User;

import io.ResultUtils;

/**
 * Callback for login requests. Stores the returned user in the user manager and then
 * notifies the wrapped callback; a missing user is reported as an error.
 */
public final class UserLoginCallback extends ResultUtils {
    // CLASS VARIABLES
    public final int kind;

    /**
     * The sign-in caller's callback. The kind names the sign-in: 0 email (UserManager2.login),
     * 1 Facebook, 2 Google; any other value is handled like 0.
     */
    public final UserCallback callback;
    public final UserManager2 userManager;

    public UserLoginCallback(UserCallback callback, UserManager2 userManager, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.userManager = userManager;
    }

    @Override
    public final void onResponse(BaseResponse baseResponse) {
        // Each branch casts the response to User, so a response of another type throws
        // ClassCastException before the caller hears anything.
        switch (kind) {
            case 0 -> {
                User user = (User) baseResponse;
                UserCallback payloadHandler = callback;
                // A null user goes to the caller as an error and no manager method runs; kinds 0,
                // 1 and the default all use the message "Unknown error".
                if (user == null) {
                    payloadHandler.onError(new Error("Unknown error"));
                    return;
                } else {
                    UserManager2 userManager2 = userManager;
                    // The three manager calls all finish before onSuccess, so the caller is told
                    // only after the user has been handed to the manager.
                    userManager2.updateCurrentUser(user, true);
                    userManager2.onUserLoggedIn();
                    userManager2.syncAppVersion(false);
                    payloadHandler.onSuccess(user);
                }
            }
            case 1 -> {
                User user = (User) baseResponse;
                UserCallback selectionCallback = callback;
                if (user == null) {
                    selectionCallback.onError(new Error("Unknown error"));
                    return;
                } else {
                    UserManager2 manager = userManager;
                    manager.updateCurrentUser(user, true);
                    manager.onUserLoggedIn();
                    manager.syncAppVersion(false);
                    selectionCallback.onSuccess(user);
                }
            }
            case 2 -> {
                User user = (User) baseResponse;
                UserCallback callback2 = callback;
                if (user == null) {
                    Log.e("UserManager", "Received null user data from server");
                    callback2.onError(new Error("Server returned empty user data"));
                    return;
                } else {
                    user.isUserNew();
                    // After this line the stored user's userEmail holds the Google OAuth id,
                    // replacing whatever email the response carried.
                    user.userEmail = user.userGoogleOauthId;
                    UserManager2 manager = userManager;
                    manager.updateCurrentUser(user, true);
                    manager.onUserLoggedIn();
                    manager.syncAppVersion(false);
                    callback2.onSuccess(user);
                    return;
                }
            }
            default -> {
                User user = (User) baseResponse;
                UserCallback multiHandler = callback;
                if (user == null) {
                    multiHandler.onError(new Error("Unknown error"));
                    return;
                } else {
                    UserManager2 manager = userManager;
                    manager.updateCurrentUser(user, true);
                    manager.onUserLoggedIn();
                    manager.syncAppVersion(false);
                    multiHandler.onSuccess(user);
                    return;
                }
            }
        }
    }

    @Override
    public final void onFailure(Error error) {
        // Every kind forwards the same error object unchanged and makes no manager call.
        switch (kind) {
            case 0 -> {
                callback.onError(error);
            }
            case 1 -> {
                callback.onError(error);
            }
            case 2 -> {
                // Only kind 2 does more than forward the error, logging the failure under the
                // "UserManager" tag first.
                Log.e("UserManager", "Google login API call failed: " + error.getMessage());
                callback.onError(error);
            }
            default -> {
                callback.onError(error);
            }
        }
    }
}
