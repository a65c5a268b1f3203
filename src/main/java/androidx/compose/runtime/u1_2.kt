package androidx.compose.runtime

/** The shrinker's name for [ScopeUpdateScope], what endRestartGroup hands back. */
typealias u1_2 = ScopeUpdateScope
