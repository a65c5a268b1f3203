/*
 * Wraps twelve unrelated small actions in one Function0, chosen by caseIndex, with payload cast to
 * the type that case expects and enabled used as its branch flag. The payload's runtime type must
 * match caseIndex, or invoke throws ClassCastException. Cases 0–3, 6 and 8–10 return Unit. Case 7
 * returns a Boolean, and cases 4, 5 and the else branch return whatever their call yields.
 */
package androidx.compose.foundation.text

import android.content.Intent
import android.database.SQLException
import com.braze.push.BrazeNotificationUtils
import com.briroria.tappingsolution.screens.agegate.AgeGateActivity
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import kotlin.Unit

class SwitchedAction0(
    @JvmField val payload: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val caseIndex: Int,
) : Function0<Any?> {

    /**
     * Takes enabled before payload and only reorders the arguments, so both constructors build the
     * same object.
     */
    constructor(enabled: Boolean, payload: Any?, caseIndex: Int) : this(payload, enabled, caseIndex)

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val flow = payload as kotlinx.coroutines.flow.i0_2
                // When disabled nothing is emitted, but the branch still returns Unit.
                if (enabled) flow.i(Unit)
                Unit
            }
            1 -> {
                val source = payload as androidx.compose.foundation.text.input.internal.b_2
                if (enabled) {
                    val flow = source.i()
                    // The value from i() may be null, and then nothing is emitted. A non-null
                    // value is cast to p0 before Unit is sent.
                    if (flow != null) (flow as kotlinx.coroutines.flow.p0).i(Unit)
                }
                Unit
            }
            2 -> {
                val focusNode = payload as androidx.compose.ui.focus.q_2
                if (enabled) androidx.compose.ui.focus.q_2.a(focusNode)
                Unit
            }
            3 -> {
                val connectionPool = payload as androidx.room.coroutines.e_2
                // The flag only names the side that timed out. true gives "Timed out attempting to
                // acquire a reader connection." and false gives "writer".
                val s = if (enabled) "reader" else "writer"
                val builder = StringBuilder()
                builder.append("Timed out attempting to acquire a $s connection.")
                builder.append("\n\nWriter pool:\n")
                // The dump of b follows the "Writer pool:" header and the dump of a follows
                // "Reader pool:". Both append into the same builder, so the message keeps that
                // order.
                connectionPool.b.d(builder)
                builder.append("Reader pool:")
                builder.append('\n')
                connectionPool.a.d(builder)
                val s1 = builder.toString()
                // Always throws; the pool's mode decides whether the failure is rethrown, printed or ignored.
                try {
                    zi.e_2.b(5, s1)
                } catch (ex: SQLException) {
                    // Mode 1 rethrows, mode 2 prints the stack trace and carries on, and any other
                    // value drops the exception. The branch returns Unit unless it rethrows.
                    val mode = connectionPool.g
                    if (mode == 1) throw ex
                    if (mode == 2) ex.printStackTrace()
                }
                Unit
            }
            4 -> com.braze.storage.b_2.b(payload, enabled)
            5 -> BrazeNotificationUtils.t(payload as String, enabled)
            6 -> {
                // When enabled, HomeActivity is started from the application context with extra
                // flags. Otherwise LandingActivity is started. In both paths the activity finishes
                // afterwards, so Back cannot return to it.
                val activity = payload as AgeGateActivity
                if (enabled) {
                    val applicationContext = activity.applicationContext
                    val intent =
                        Intent(applicationContext, HomeActivity::class.java)
                    intent.addFlags(872448000)
                    applicationContext.startActivity(intent)
                } else {
                    activity.startActivity(
                        Intent(
                            activity.applicationContext,
                            LandingActivity::class.java
                        )
                    )
                }
                activity.finish()
                Unit
            }
            7 -> {
                val state = payload as androidx.compose.runtime.g1_2
                // Yields true when j() is exactly 1.0f or when disabled. An enabled state with j()
                // at 0.5f yields false.
                if (state.j() == 1.0f || !enabled) true else false
            }
            8 -> {
                val activity = payload as DashboardDetailsListActivity
                // Unlike case 6, the activity is not finished after navigating. It only finishes
                // when disabled. The intent carries DASHBOARD under INITIAL_TAB.
                if (enabled) {
                    val intent =
                        Intent(activity, HomeActivity::class.java)
                    intent.addFlags(872448000)
                    intent.putExtra("INITIAL_TAB", "DASHBOARD")
                    activity.startActivity(intent)
                } else {
                    activity.finish()
                }
                Unit
            }
            9 -> {
                val activity = payload as DetailsListActivity
                // Same as case 8 but without the INITIAL_TAB extra.
                if (enabled) {
                    val intent =
                        Intent(activity, HomeActivity::class.java)
                    intent.addFlags(872448000)
                    activity.startActivity(intent)
                } else {
                    activity.finish()
                }
                Unit
            }
            10 -> {
                val controller = payload as g8.p_2
                if (enabled) {
                    g8.p_2.c(controller, "subscription")
                    g8.p_2.e(controller, "subscription", false)
                } else {
                    controller.d()
                }
                Unit
            }
            else -> com.braze.communication.dust.i_2.a(enabled, payload as com.braze.communication.dust.i_2)
        }
    }
}
