package l

/** The shrinker's name for appcompat's AlertDialog. */
typealias h_2 = androidx.appcompat.app.AlertDialog
