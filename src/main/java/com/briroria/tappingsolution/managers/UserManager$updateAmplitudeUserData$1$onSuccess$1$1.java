/*
 * Holds the user manager and the analytics figures from construction, then calls
 * updateAmplitudeUserData with them when the coroutine runs. The invoke method is the body the
 * coroutine machinery runs.
 */
package com.briroria.tappingsolution.managers;

import com.briroria.tappingsolution.models.amplitude.AmplitudeUserProps;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body AmplitudeUpdateCallback launches when the user's analytics figures arrive:
 * UserManager2.updateAmplitudeUserData with those figures.
 */
public final class UserManager$updateAmplitudeUserData$1$onSuccess$1$1
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final UserManager2 userManager;

    private final AmplitudeUserProps amplitudeUserProps;

    public UserManager$updateAmplitudeUserData$1$onSuccess$1$1(UserManager2 userManager,
            AmplitudeUserProps amplitudeUserProps, Continuation<?> completion) {
        this.userManager = userManager;
        this.amplitudeUserProps = amplitudeUserProps;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The coroutine's own continuation is passed straight on, so the suspending update resumes
        // this coroutine. Its return value, which may be the suspension marker, is handed back
        // unchanged.
        return userManager.updateAmplitudeUserData(amplitudeUserProps, continuation);
    }
}
