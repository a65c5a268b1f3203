/*
 * Builds the feedback screen from three pieces: typed text kept in remembered state, one
 * remembered submit action built over that state, and the view model's send result flow, which
 * drives the error line.
 */
package com.briroria.tappingsolution.screens.feedback

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap

/**
 * The session feedback screen (written from its callers, FeedbackActivity and
 * FeedbackComposableLambda's case 0): the played session's or quick tap's title, the feedback
 * field and its send button ([FeedbackSubmitAction]: the session's recorded stress levels go with
 * the text, a quick tap is flagged as one; the screen closes once sent), the send result's error,
 * and close.
 */
@Composable
fun FeedbackScreen(viewModel: FeedbackViewModel, session: Session?, quickTap: QuickTap?, onNavigateBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The state object itself goes to the submit action, so a send reads whatever text was typed
    // last.
    val feedbackText = remember { mutableStateOf("") }
    // Only a FeedbackErrorState result draws anything; any other result leaves the error line out.
    val result by viewModel.sendResultFlow.collectAsState()
    // System back does the same as the close button.
    BackHandler(onBack = onNavigateBack)
    // The action is rebuilt only when session or quickTap changes; feedbackText and context stay
    // the same objects across recompositions.
    val submit = remember(session, quickTap) {
        // The id falls back from session to quick tap to 0. The flag is 1 only when there is no
        // session and a quick tap is given. For example, with session null and a quick tap, the id
        // is the quick tap's id, the stress delta is null and the flag is 1. The context is cast
        // to Activity, so a host that is not an Activity throws here.
        FeedbackSubmitAction(viewModel, session?.sessionId ?: quickTap?.id ?: 0, session?.sessionStressDelta,
            if (session == null && quickTap != null) 1 else 0, feedbackText, context as Activity, context)
    }
    Column(modifier.fillMaxSize().systemBarsPadding().padding(24.dp)) {
        Text(stringResource(R.string.feedback_title), style = MaterialTheme.typography.headlineSmall)
        // The session's title wins; with neither a session nor a quick tap, the line is empty.
        Text(session?.title ?: quickTap?.title.orEmpty(), modifier = Modifier.padding(top = 8.dp))
        OutlinedTextField(value = feedbackText.value, onValueChange = { feedbackText.value = it },
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), label = { Text(stringResource(R.string.feedback_hint)) })
        (result as? FeedbackErrorState)?.let { Text(it.message, color = MaterialTheme.colorScheme.error) }
        Button(onClick = submit, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.feedback_send)) }
        TextButton(onClick = onNavigateBack, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.close)) }
    }
}
