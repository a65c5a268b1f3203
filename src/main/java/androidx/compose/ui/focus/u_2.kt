package androidx.compose.ui.focus

/** The shrinker's name for [FocusState], what a focus-changed callback is handed. */
typealias u_2 = FocusState
