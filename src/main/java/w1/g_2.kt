package w1

/** The shrinker's name for ui-text's AnnotatedString. */
typealias g_2 = androidx.compose.ui.text.AnnotatedString
