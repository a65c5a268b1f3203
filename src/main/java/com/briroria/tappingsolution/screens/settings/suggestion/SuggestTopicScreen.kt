/*
 * Lets the user type a topic suggestion and send it through the view model. The typed text lives
 * only in this composable's remembered state. The view model's state flow is watched for an error
 * state, whose message appears under the field, and back goes to the caller's onBack.
 */
package com.briroria.tappingsolution.screens.settings.suggestion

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R

/**
 * The suggest-topic screen (written from its callers, SuggestTopicContent and
 * SuggestTopicSectionContent, after SuggestTopicScreenContent's layout): a header, the topic field
 * and the submit button, which any text enables; blank text is not sent (SubmitSuggestionAction).
 * A failed send shows its message.
 */
@Composable
fun SuggestTopicScreen(onBack: () -> Unit, viewModel: SuggestTopicViewModel) {
    // This uses plain remember rather than rememberSaveable, so the typed text does not survive a
    // configuration change such as rotation.
    var topic by remember { mutableStateOf("") }
    // Only a SuggestTopicErrorState changes what is drawn; every other state leaves the layout as
    // it is.
    val state by viewModel.state.collectAsState()
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().systemBarsPadding().padding(24.dp)) {
        Text(stringResource(R.string.suggest_topic), style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.onBackground)
        OutlinedTextField(value = topic, onValueChange = { topic = it }, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            label = { Text(stringResource(R.string.suggest_topic_hint)) })
        (state as? SuggestTopicErrorState)?.let { Text(it.message, color = MaterialTheme.colorScheme.error) }
        // The button is enabled for any text but submits only non-blank text, so "  " enables it
        // yet a tap sends nothing. The field is not cleared after sending.
        Button(onClick = { if (topic.isNotBlank()) viewModel.submitSuggestion(topic) }, enabled = topic.isNotEmpty(), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.submit_suggestion))
        }
    }
}
