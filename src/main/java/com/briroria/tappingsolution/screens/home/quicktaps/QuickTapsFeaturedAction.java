/*
 * A zero-argument callback chosen by kind. Kind 0 sets a boolean MutableState to false. Any other
 * kind opens the featured quick taps details list titled "Quick Taps" from a Context.
 */
package com.briroria.tappingsolution.screens.home.quicktaps;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.briroria.tappingsolution.enums.details.DetailsListEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.DetailsListNavigator;

public final class QuickTapsFeaturedAction implements Function0 {
    public final int kind;
    /**
     * Its type must match the kind, a MutableState for 0 and a Context otherwise, or the cast in
     * invoke throws ClassCastException.
     */
    public final Object payload;

    public QuickTapsFeaturedAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ((MutableState) payload).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                {
                    Context context = (Context) payload;
                    DetailsListNavigator.startForCategory(context, "Quick Taps", DetailsListEnum.FEATURED_QUICK_TAPS,
                            false);
                    return Unit.INSTANCE;
                }
        }
    }
}
