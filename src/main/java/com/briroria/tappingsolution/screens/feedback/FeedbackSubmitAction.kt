/*
 * Submit handler for the feedback screen. When invoked, it reads the current feedback text and
 * passes it, with the session data, to the view model. It closes the activity only when sending
 * succeeds.
 */
package com.briroria.tappingsolution.screens.feedback

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import com.briroria.tappingsolution.models.meditations.session.SessionStressDelta

internal class FeedbackSubmitAction(
    private val viewModel: FeedbackViewModel,
    private val sessionId: Int,
    private val stressDelta: SessionStressDelta?,
    private val stressLevel: Int,
    private val feedbackText: State<String>,
    private val activity: Activity,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Read at click time, so the text sent is what is typed now, not what was there when the
        // handler was built.
        val feedbackTextValue = feedbackText.value
        val navigateBackAndClose: (Boolean) -> Unit = { success ->
            if (success) {
                activity.finish()
            }
        }
        viewModel.sendFeedback(
            sessionId = sessionId,
            stressDelta = stressDelta,
            feedback = feedbackTextValue,
            stressLevel = stressLevel,
            onComplete = navigateBackAndClose,
        )
    }
}
