package handlers

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** Runs the screen's action on system back, then leaves the screen as back does. */
@Composable
fun BackPressHandler(onBackPressed: () -> Unit) {
    val activity = LocalContext.current as? Activity
    BackHandler {
        onBackPressed()
        activity?.finish()
    }
}
