package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.briroria.tappingsolution.models.meditations.session.Session

/** A question with a confirm and a dismiss button. */
@Composable
fun ConfirmationDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    icon: Int?,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText) } },
    )
}

/** The 0 to 10 rating prompt; a tap on a value reports it. */
@Composable
fun RatingBar(rating: Float, onRatingChanged: (Float) -> Unit) {
    Row(modifier = Modifier.padding(16.dp)) {
        for (value in 0..10) {
            TextButton(onClick = { onRatingChanged(value.toFloat()) }) { Text(value.toString()) }
        }
    }
}

/** The session-completed notice: the count of sessions done; an upgrade offer for unpaid users. */
@Composable
fun SessionCompletedDialog(sessionCount: Int, showUpgrade: Boolean, onDismiss: () -> Unit, onMessagePosted: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(sessionCount.toString()) },
        confirmButton = { TextButton(onClick = { onMessagePosted(showUpgrade); onDismiss() }) { Text("OK") } },
    )
}

/**
 * The session's title and author (white) with its download, feedback and support links on the
 * player's dark ground, in the upper half of the screen above its centre (where the avatar stands).
 */
@Composable
fun SessionHeader(session: Session, onBack: () -> Unit, onDownload: () -> Unit, onFeedback: () -> Unit, onSupport: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.weight(1f).padding(start = 16.dp, end = 16.dp, bottom = 32.dp), verticalArrangement = Arrangement.Bottom) {
            Text(session.title, color = Color.White)
            Text(session.sessionAuthor?.authorName.orEmpty(), color = Color.White)
            Row {
                TextButton(onClick = onDownload) { Text("Download", color = AppColors.linkColor) }
                TextButton(onClick = onFeedback) { Text("Feedback", color = AppColors.linkColor) }
                TextButton(onClick = onSupport) { Text("Support", color = AppColors.linkColor) }
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
