/*
 * Stand-in for the Google Play Age Signals client (no served package has it). Play is not on
 * this machine, so it answers what Play answers for a user outside the regions where it shares
 * age signals (no user status), unless a test sets [AgeSignalsClient.answer].
 */
package playagesignals

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AgeSignalsClient(private val context: Context) {

    /** The check, answered at once with [answer]. */
    fun checkAgeSignals(request: AgeSignalsCheckRequest): Task<AgeSignalsCheckResult> = Tasks.forResult(answer)

    companion object {
        /** What the next checks answer; a test may set another. */
        @JvmStatic
        var answer: AgeSignalsCheckResult = AgeSignalsCheckResult()
    }
}
