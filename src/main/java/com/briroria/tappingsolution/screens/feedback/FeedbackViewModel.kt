/*
 * Sends meditation feedback through the repository and publishes the outcome as a FeedbackAction
 * state flow. Blank text fails at once and never reaches the repository. Otherwise a coroutine in
 * viewModelScope awaits the repository's boolean and passes it to handleSendResult. That method
 * sets the state, records a Braze user attribute on success, and then calls onComplete.
 */
package com.briroria.tappingsolution.screens.feedback

import app.analytics.BrazeManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.SessionStressDelta
import com.briroria.tappingsolution.repositories.FeedbackRepositoryImpl as FeedbackRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    @ApplicationContext private val context: Context,
    private val brazeManager: BrazeManager
) : ViewModel() {

    /**
     * Starts as skipOnce. A successful send moves it to skipAlways, and a failure moves it to an
     * error state.
     */
    private val sendResultState = MutableStateFlow<FeedbackAction>(FeedbackSkipAction.skipOnce)
    internal val sendResultFlow = sendResultState.asStateFlow()

    fun sendFeedback(
        sessionId: Int,
        stressDelta: SessionStressDelta?,
        feedback: String,
        stressLevel: Int,
        onComplete: (Boolean) -> Unit,
    ) {
        // Whitespace-only text also counts as blank: "  " fails here, and onComplete gets false at
        // once, before any coroutine starts.
        if (feedback.isBlank()) {
            sendResultState.value = FeedbackErrorState(context.getString(R.string.feedback_empty_error))
            onComplete(false)
            return
        }
        // Runs in viewModelScope, so the send is cancelled if the view model is cleared before it
        // completes.
        viewModelScope.launch {
            val success = feedbackRepository.sendFeedback(sessionId, stressDelta, feedback, stressLevel)
            handleSendResult(success, onComplete)
        }
    }

    fun handleSendResult(success: Boolean, onComplete: (Boolean) -> Unit) {
        sendResultState.value =
            if (success) {
                // The attribute is set only when Braze is enabled and a current user exists;
                // otherwise success still sets skipAlways.
                if (brazeManager.enabled) {
                    brazeManager.currentUser?.setCustomUserAttribute(
                        "Give Feedback on Meditation",
                        "Yes"
                    )
                }
                FeedbackSkipAction.skipAlways
            } else {
                FeedbackErrorState(message = context.getString(R.string.feedback_send_error))
            }

        // Runs only after the new state has been set.
        onComplete(success)
    }
}
