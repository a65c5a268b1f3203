package p3

/** The shrinker's name for androidx.core's AutoSizeableTextView. */
typealias b_2 = androidx.core.widget.AutoSizeableTextView
