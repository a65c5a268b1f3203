/*
 * Tracks animation playback in Compose state holders made by g_2.A, with frameSpeed, endProgress
 * and an isAtEnd value derived through g_2.u from lambdas over this instance. The static b is the
 * per-frame step. It reads the composition and the last frame time, turns the elapsed time into a
 * progress delta scaled by frameSpeed, and either moves progress within the current iteration or
 * wraps into the next one. Once the iteration limit is passed it stops at the end progress. Every
 * progress write goes through h, which keeps the raw value in j and the value that getValue
 * returns in k.
 */
package com.airbnb.lottie.compose;

import androidx.compose.foundation.c1_2;
import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.v_2;

import animation.Composition;
import ranges.RangeUtils;

public final class LottieAnimatableImpl implements a_2 {
    public final k1_2 a;
    public final k1_2 b;
    public final k1_2 c;
    public final k1_2 d;
    public final k1_2 e;
    public final k1_2 f;
    public final k1_2 g;
    public final v_2 frameSpeed;
    public final k1_2 i;
    public final k1_2 j;
    public final k1_2 k;
    public final k1_2 l;
    public final v_2 endProgress;
    public final c1_2 n;
    
    /**
     * The iteration count in b starts at 1, not 0, so with a limit of 1 the first wrap already
     * ends playback. l starts at Long.MIN_VALUE to mark that no frame has been seen yet. The
     * isAtEnd derived state is built but not kept in a field.
     */
    public LottieAnimatableImpl() {
        Boolean bool = Boolean.FALSE;
        this.a = androidx.compose.runtime.g_2.A(bool);
        Integer num = 1;
        this.b = androidx.compose.runtime.g_2.A(num);
        this.c = androidx.compose.runtime.g_2.A(num);
        this.d = androidx.compose.runtime.g_2.A(bool);
        this.e = androidx.compose.runtime.g_2.A(null);
        this.f = androidx.compose.runtime.g_2.A(Float.valueOf(1.0f));
        this.g = androidx.compose.runtime.g_2.A(bool);
        this.frameSpeed = androidx.compose.runtime.g_2.u(new LottieAnimatableImpl$frameSpeed$2(this));
        this.i = androidx.compose.runtime.g_2.A(null);
        Float zero = 0.0f;
        this.j = androidx.compose.runtime.g_2.A(zero);
        this.k = androidx.compose.runtime.g_2.A(zero);
        this.l = androidx.compose.runtime.g_2.A(Long.MIN_VALUE);
        this.endProgress = androidx.compose.runtime.g_2.u(new LottieAnimatableImpl$endProgress$2(this));
        androidx.compose.runtime.g_2.u(new LottieAnimatableImpl$isAtEnd$2(this));
        this.n = new c1_2();
    }
    
    /**
     * Returns true while playback should go on and false once the iteration limit is reached; with
     * no composition loaded it returns true without touching any state.
     */
    public static final boolean b(LottieAnimatableImpl animatable, int iterations, long frameTimeNanos) {
        k1_2 compositionState = animatable.i;
        k1_2 clipSpecState = animatable.e;
        k1_2 progressState = animatable.j;
        v_2 frameSpeedState = animatable.frameSpeed;
        k1_2 lastFrameState = animatable.l;
        Composition composition = (Composition) compositionState.getValue();
        if (composition == null) {
            return true;
        }
        // The first frame after the sentinel counts as zero elapsed time, so progress does not
        // jump by the whole timestamp value.
        long elapsedNanos = ((Number) lastFrameState.getValue()).longValue() == Long.MIN_VALUE ? 0L : frameTimeNanos - ((Number) lastFrameState.getValue()).longValue();
        lastFrameState.setValue(Long.valueOf(frameTimeNanos));

        if (clipSpecState.getValue() != null) {
            throw new ClassCastException();
        }
        if (clipSpecState.getValue() != null) {
            throw new ClassCastException();
        }
        // Long division truncates nanoseconds to whole milliseconds before dividing by the
        // composition's duration: 16,666,667 ns becomes 16 ms, and with a duration of 1000 the
        // step is 0.016 at speed 1.
        float progressPerSpeed = elapsedNanos / 1000000 / composition.getDuration();
        float progressDelta = ((Number) frameSpeedState.getValue()).floatValue() * progressPerSpeed;
        // Distance past the end of the current iteration; negative while still inside it.
        float overshoot;
        // Reverse speed measures overshoot below 0 and forward speed measures it above 1. Forward:
        // progress 0.9 plus delta 0.3 gives 0.2. Reverse: progress 0.1 plus delta -0.3 gives 0 -
        // (-0.2) = 0.2.
        if (((Number) frameSpeedState.getValue()).floatValue() < 0.0f) {
            overshoot = 0.0f - (((Number) progressState.getValue()).floatValue() + progressDelta);
        } else {
            overshoot = ((Number) progressState.getValue()).floatValue() + progressDelta - 1.0f;
        }
        if (overshoot < 0.0f) {
            // The stored progress is clamped to 0..1 before the delta is added.
            animatable.h(RangeUtils.clamp(((Number) progressState.getValue()).floatValue(), 0.0f, 1.0f) + progressDelta);
            return true;
        }
        // Each whole unit of overshoot is one more completed iteration on top of the one being
        // left, so 0.2 passes 1 iteration and 1.2 passes 2.
        int wholeLoops = (int) (overshoot / 1.0f);
        int passedIterations = wholeLoops + 1;
        // When the count would exceed the limit, progress is pinned to endProgress and the counter
        // is set to the limit itself, so it never reads above iterations.
        if (animatable.f() + passedIterations > iterations) {
            animatable.h(animatable.d());
            animatable.g(iterations);
            return false;
        }
        animatable.g(animatable.f() + passedIterations);
        float remainder = overshoot - wholeLoops * 1.0f;
        // The leftover overshoot restarts from the near edge: a forward remainder of 0.2 becomes
        // progress 0.2, and a reverse remainder of 0.2 becomes 0.8.
        animatable.h(((Number) frameSpeedState.getValue()).floatValue() < 0.0f ? 1.0f - remainder : 0.0f + remainder);
        return true;
    }
    
    /**
     * Writes the playing flag held in a; no other method of the class changes it.
     */
    public static final void c(LottieAnimatableImpl animatable, boolean playing) {
        animatable.a.setValue(Boolean.valueOf(playing));
    }
    
    public final float d() {
        return ((Number) this.endProgress.getValue()).floatValue();
    }
    
    public final int f() {
        return ((Number) this.b.getValue()).intValue();
    }
    
    public final void g(int iteration) {
        this.b.setValue(Integer.valueOf(iteration));
    }
    
    @Override
    public final Object getValue() {
        return Float.valueOf(((Number) this.k.getValue()).floatValue());
    }
    
    /**
     * j always keeps the unadjusted progress, while k receives the value after the optional
     * adjustment and is what getValue exposes. The adjustment applies only when the g flag is true
     * and a composition is present.
     */
    public final void h(float progress) {
        this.j.setValue(Float.valueOf(progress));
        float adjusted = progress;
        if (((Boolean) this.g.getValue()).booleanValue()) {
            Composition value = (Composition) this.i.getValue();
            if (value != null) {
                adjusted -= progress % (1 / value.frameCount);
            }
        }
        this.k.setValue(Float.valueOf(adjusted));
    }
}
