package androidx.compose.runtime

/** The shrinker's name for [StaticProvidableCompositionLocal] (what staticCompositionLocalOf makes). */
internal typealias u2_2<T> = StaticProvidableCompositionLocal<T>
