/*
 * Handles one response type chosen by kind: kind 0 takes AmplitudeUserProps and passes them, with
 * the manager and its scope, to c0_2.y inside a new
 * UserManager$updateAmplitudeUserData$1$onSuccess$1$1. Any other kind takes a User, tags
 * Crashlytics with its id, hands it to Braze, stores it and syncs the app version. Null responses
 * are ignored and failures do nothing for any kind.
 */
package com.briroria.tappingsolution.managers;

import app.analytics.BrazeManager;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.amplitude.AmplitudeUserProps;
import com.briroria.tappingsolution.models.user.User;

import io.ResultUtils;

import kotlinx.coroutines.c0_2;

/**
 * Handles Amplitude user-property responses and user-info responses. Received user info is
 * passed on to crash reporting and Braze and then stored as the current user.
 */
public final class AmplitudeUpdateCallback extends ResultUtils {

    // CLASS VARIABLES
    public final int kind;

    public final UserManager2 userManager;


    public AmplitudeUpdateCallback(int kind, UserManager2 userManager) {
        this.kind = kind;
        this.userManager = userManager;
    }

    @Override
    public final void onResponse(BaseResponse baseResponse) {
        // Each branch casts without checking, so the kind must match the response type; a User
        // sent with kind 0 throws ClassCastException.
        switch (kind) {
            case 0 -> {
                AmplitudeUserProps amplitudeUserProps = (AmplitudeUserProps) baseResponse;
                if (amplitudeUserProps != null) {
                    UserManager2 userManager = this.userManager;
                    c0_2.y(userManager.scope, null, null,
                            new UserManager$updateAmplitudeUserData$1$onSuccess$1$1(userManager, amplitudeUserProps, null),
                            3);
                }
            }
            default -> {
                User user = (User) baseResponse;
                if (user != null) {
                    UserManager2 userManager = this.userManager;

                    // Crashlytics receives the id twice, as the custom key "userId" and as the
                    // user id, each as the decimal string of user.userId, so 42 becomes "42".
                    com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = userManager.crashlytics;
                    if (crashlytics != null) {
                        String userIdText = String.valueOf(user.userId);
                        crashlytics.setCustomKey("userId", userIdText);
                    }
                    if (crashlytics != null) {
                        String userIdText = String.valueOf(user.userId);
                        crashlytics.setUserId(userIdText);
                    }

                    BrazeManager brazeManager = userManager.brazeManager;
                    if (brazeManager != null) {
                        brazeManager.changeUser(user);
                    }
                    // Here the user is stored with false and the version sync gets true, the
                    // reverse of UserLoginCallback, which passes true and false.
                    userManager.updateCurrentUser(user, false);
                    userManager.syncAppVersion(true);
                }
            }
        }
    }

    @Override
    public final void onFailure(Error error) {
        switch (kind) {
            default -> {
            }
        }
    }
}
