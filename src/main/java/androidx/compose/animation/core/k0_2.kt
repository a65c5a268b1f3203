package androidx.compose.animation.core

/** The shrinker's name for animation-core EasingKt. */
object k0_2 {
    /** LinearEasing. */
    @JvmStatic fun e(): Easing = LinearEasing
    /** FastOutSlowInEasing (the usual default easing of a tween). */
    @JvmStatic fun f(): Easing = FastOutSlowInEasing
}
