package mm

/** The shrinker's name for material's MaterialAlertDialogBuilder. */
typealias b_2 = com.google.android.material.dialog.MaterialAlertDialogBuilder
