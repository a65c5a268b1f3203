package com.briroria.tappingsolution.screens.settings.ralnolio

import android.app.Activity
import com.briroria.tappingsolution.R
import com.google.android.material.snackbar.Snackbar

/** The reminder screen's error message: a snackbar over the activity's content. */
object ErrorSnackbar {
    fun show(activity: Activity) {
        Snackbar.make(androidx.core.app.ActivityCompat.requireViewById<android.view.View>(activity, android.R.id.content), R.string.reminder_error, Snackbar.LENGTH_LONG).show()
    }
}
