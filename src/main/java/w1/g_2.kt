package w1

/** The shrinker's name for ui-text's [androidx.compose.ui.text.AnnotatedString], for Kotlin callers. */
typealias g_2 = androidx.compose.ui.text.AnnotatedString
