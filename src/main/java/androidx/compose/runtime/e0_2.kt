package androidx.compose.runtime

/** The shrinker's name for [ComposerImpl], the runtime's one Composer implementation. */
internal typealias e0_2 = ComposerImpl
