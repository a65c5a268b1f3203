package com.briroria.tappingsolution.managers.challenges;

import audio.AudioPlayerControllersKt;

import androidx.compose.foundation.text.input.internal.i0_2;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.meditations.ListResponse;
import com.briroria.tappingsolution.models.quotes.DailyQuote;
import com.briroria.tappingsolution.models.subscription.UserCancelReasonResponse;
import com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessFragment;
import com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessPresenter;
import com.google.firebase.messaging.x_2;

import binding.FooterBinding;

import io.ResultUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.push.DurationViewBinding;
/* held out until X2 (app/push/PayloadHandler.kt stays out by rule 3, a merged class; nothing built sends kind 4; P17 is in)
import app.push.PayloadHandler;
*/
import app.callbacks2.MultiHandler;
import listeners.CompletionListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Routes a backend response or error to the target object; kind selects how the target is handled.
 */
public final class ResponseDispatcher extends ResultUtils {
    public final Object target;
    /**
     * Selects the target type: 0 CompletionListener, 1 x_2, 2 FooterBinding, 3 i0_2, 4
     * PayloadHandler, 5 AudioPlayerControllersKt, 6 and 7 MultiHandler, and any other value
     * DurationViewBinding on success. If kind and target don't match, the first callback throws
     * ClassCastException.
     */
    public final int kind;

    private void ignoreError(Error err) {
    }

    private void dismissError(Error err) {
    }

    private void logError(Error err) {
    }

    private void notifyError(Error err) {
    }

    public ResponseDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // A completion listener is always dispatched as kind 0, whatever kind is passed.
    public ResponseDispatcher(CompletionListener listener, int kind) {
        this.kind = 0;
        this.target = listener;
    }

    @Override
    public final void onFailure(Error err) {
        // Kind 0 drops errors. Kinds 6, 7 and every value outside 1 to 5 also drop them without a
        // call to the target.
        switch (kind) {
            case 0:
                return;
            default:
                switch (kind) {
                    case 2:
                        ((FooterBinding) target).onError(err);
                        return;
                    case 3:
                        ((i0_2) target).onError(err);
                        return;
                    case 5:
                        ((AudioPlayerControllersKt) target).onError(err);
                        return;
                    case 1:
                        // The error is recorded before anything else. After that, a new DailyQuote
                        // built from nulls is set on the flow held in d.
                        FirebaseCrashlytics.getInstance().recordException(err);
                        MutableStateFlow mutableStateFlow = (MutableStateFlow) ((x_2) target).d;
                        DailyQuote dailyQuote = new DailyQuote();
                        // getClass() throws NullPointerException here if d is null, so setValue is
                        // never reached with a null receiver.
                        mutableStateFlow.getClass();
                        mutableStateFlow.setValue(dailyQuote);
                        return;
/* held out until X2 (app/push/PayloadHandler.kt stays out by rule 3, a merged class; nothing built sends kind 4; P17 is in)
                    case 4:
                        ((PayloadHandler) target).onError(err);
                        return;
*/
                    default:
                        return;
                }
        }
    }

    @Override
    public final void onResponse(final BaseResponse base) {
        switch (kind) {
            case 0:
                ((CompletionListener) target).onComplete();
                return;
            default:
                switch (kind) {
                    case 2:
                        ListResponse listResponse = (ListResponse) base;
                        FooterBinding footerViewHolder = (FooterBinding) target;
                        // A null response is turned into an "Unknown error" on the holder's error
                        // path, so every call gives the holder one callback.
                        if (listResponse != null) {
                            footerViewHolder.onSuccess(listResponse);
                            return;
                        } else {
                            footerViewHolder.onError(new Error("Unknown error"));
                            return;
                        }
                    case 3:
                        UserCancelReasonResponse userCancelReasonResponse = (UserCancelReasonResponse) base;
                        i0_2 textFieldBinding = (i0_2) target;
                        // A null response goes to g as an "Unknown error", the same path a real
                        // error takes.
                        if (userCancelReasonResponse != null) {
                            textFieldBinding.onSuccess(userCancelReasonResponse);
                            return;
                        } else {
                            textFieldBinding.onError(new Error("Unknown error"));
                            return;
                        }
                    case 5:
                        ((AudioPlayerControllersKt) target).onSuccess(base);
                        return;
                    case 1:
                        // Unlike kinds 2 and 3, a null response is passed to setValue as it is. A
                        // response that isn't a DailyQuote throws ClassCastException.
                        DailyQuote dailyQuote = (DailyQuote) base;
                        ((MutableStateFlow) ((x_2) target).d).setValue(dailyQuote);
                        return;
/* held out until X2 (app/push/PayloadHandler.kt stays out by rule 3, a merged class; nothing built sends kind 4; P17 is in)
                    case 4:
                        ((PayloadHandler) target).onSuccess(base);
                        return;
*/
                    case 6:
                        JoinSuccessFragment fragment = ((JoinSuccessPresenter) ((MultiHandler) target).getPayload()).view;
                        return;
                    case 7:
                        ((MultiHandler) target).onSuccess(base);
                        return;
                    // Every kind above 7 or below 0 lands here and needs a DurationViewBinding
                    // target.
                    default:
                        ((DurationViewBinding) target).onSuccess(base);
                        return;
                }
        }
    }
}
