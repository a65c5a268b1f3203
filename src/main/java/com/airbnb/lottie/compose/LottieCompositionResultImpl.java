/*
 * Holds a loaded composition in Compose state: b carries the composition that getValue returns,
 * and c is a second nullable state, both starting at null. The constructor derives isLoading,
 * isComplete, isFailure and isSuccess through g_2.u from lambdas over this instance, and keeps
 * only isComplete and isSuccess in fields.
 */
package com.airbnb.lottie.compose;

import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.t2_2;
import androidx.compose.runtime.v_2;

import animation.Composition;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.q_2;

public final class LottieCompositionResultImpl implements t2_2 {
    public final q_2 a = c0_2.b();
    public final k1_2 b = androidx.compose.runtime.g_2.A(null);
    public final k1_2 c = androidx.compose.runtime.g_2.A(null);
    public final v_2 isComplete;
    public final v_2 isSuccess;

    public LottieCompositionResultImpl() {
        androidx.compose.runtime.g_2.u(new LottieCompositionResultImpl$isLoading$2(this));
        this.isComplete = androidx.compose.runtime.g_2.u(new LottieCompositionResultImpl$isComplete$2(this));
        androidx.compose.runtime.g_2.u(new LottieCompositionResultImpl$isFailure$2(this));
        this.isSuccess = androidx.compose.runtime.g_2.u(new LottieCompositionResultImpl$isSuccess$2(this));
    }
    
    @Override
    public final Object getValue() {
        return (Composition) this.b.getValue();
    }
}
