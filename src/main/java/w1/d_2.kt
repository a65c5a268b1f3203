package w1

/** The shrinker's name for ui-text's AnnotatedString.Builder. */
typealias d_2 = androidx.compose.ui.text.AnnotatedString.Builder
