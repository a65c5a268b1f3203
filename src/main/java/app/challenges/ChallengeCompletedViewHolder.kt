/*
 * Fills one challenge-day row in a list. bind stores the title, the day-challenge flag and the day
 * number, shows the day number, then sets up the check animation and the repeat-completion badge.
 * In the row flagged as the last day, bind calls the animation view's d() and sends an Amplitude
 * event, so each new bind of that row sends the event again. ChallengeSessionAdapter sets that
 * flag by comparing the position with its selected day minus one.
 */
package app.challenges

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AmplitudeTracker
import app.story.ItemSettingBinding
import app.injection.AppContextHolder
import com.airbnb.lottie.LottieAnimationView
import com.amplitude.core.a_2
import com.briroria.tappingsolution.R
import kotlin.collections.t0_2
import strings.StringUtils
import java.util.Locale

class ChallengeCompletedViewHolder(
    val binding: ItemSettingBinding,
    val amplitudeAnalyticsManager: AmplitudeTracker
) : RecyclerView.ViewHolder(
    binding.root as ConstraintLayout
) {

    /**
     * bind copies its arguments into these fields first, because the analytics branches read the
     * fields and not the parameters.
     */
    var challengeTitle = ""
    var isDayChallenge = false
    var dayNumber = 0

    fun bind(
        challengeTitle: String,
        isDayChallenge: Boolean,
        dayNumber: Int,
        isSessionCompleted: Boolean,
        isLastDay: Boolean,
        completionCount: Int
    ) {
        this.challengeTitle = challengeTitle
        this.isDayChallenge = isDayChallenge
        this.dayNumber = dayNumber
        val dayNumberTextView = binding.dayNumberTextView as TextView
        val checkAnimationView = binding.checkAnimationView as LottieAnimationView

        // Set day number title
        dayNumberTextView.text = String.format(Locale.getDefault(), "%1\$d", dayNumber)
        // The last-day case takes priority over isSessionCompleted, so that row takes the
        // animation path even when its session is not completed. Other completed rows only get
        // progress 1.0f and become visible.
        if (isLastDay) {
            checkAnimationView.setVisibility(View.VISIBLE)
            checkAnimationView.d()

            // Report the completed day or week
            if (this.isDayChallenge) {
                // Both events send identical properties; only the event name depends on
                // isDayChallenge.
                val pairs = arrayOf<Pair<String, Any>>(
                    Pair("Challenge Name", StringUtils.formatForAnalytics(this.challengeTitle)),
                    Pair("Day Number", this.dayNumber)
                )
                a_2.m(amplitudeAnalyticsManager.amplitude, "Challenge Day Completed", t0_2.g(*pairs), 4)
            } else {
                val pairs = arrayOf<Pair<String, Any>>(
                    Pair("Challenge Name", StringUtils.formatForAnalytics(this.challengeTitle)),
                    Pair("Day Number", this.dayNumber)
                )
                a_2.m(amplitudeAnalyticsManager.amplitude, "Challenge Week Completed", t0_2.g(*pairs), 4)
            }
        } else if (isSessionCompleted) {
            checkAnimationView.setProgress(1.0f)
            checkAnimationView.setVisibility(View.VISIBLE)
        } else {
            checkAnimationView.setVisibility(View.GONE)
        }
        // The badge needs a completed session done at least twice. For example, a count of 1 gives
        // 0 and hides the frame, while a count of 3 shows the string formatted with 3.
        if (isSessionCompleted && (completionCount - 1) > 0) {
            val timesTextView = binding.timesChallengeCompletedTextView as TextView
            // The format string comes from the app-wide context held by AppContextHolder, not from
            // the item view's context.
            val timesTxt = AppContextHolder.getContext().getString(R.string.times_challenge_completed)
            timesTextView.setText(
                String.format(timesTxt, completionCount)
            )
            (binding.timesChallengeCompletedFrameLayout as FrameLayout).setVisibility(View.VISIBLE)
        } else {
            (binding.timesChallengeCompletedFrameLayout as FrameLayout).setVisibility(View.GONE)
        }
    }
}
