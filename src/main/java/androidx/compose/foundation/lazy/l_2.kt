/*
 * Runs one of many small actions on the single state holder b, with a choosing the action. Some
 * cases read b and return a value. Cases 0–4 hand back a wrapped function, a list, or a required
 * x_2. Cases 11 and 12 turn a User into UserStats or an id string. Most other cases write a fixed
 * Boolean, Unit or a new r1_2 into b.value. Case 22 cancels and purges a Timer, and case 25 flips
 * a Boolean. Nothing persists between calls: z is local to each invocation, and all effects go
 * through b.value.
 */
package androidx.compose.foundation.lazy

import androidx.compose.material3.r1_2
import androidx.compose.runtime.b1_2
import checks.Preconditions
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.models.user.UserStats
import com.briroria.tappingsolution.utils.AppUtils
import java.util.Timer

class l_2(
    @JvmField val a: Int,
    @JvmField val b: b1_2
) : Function0<Any?> {
    override fun invoke(): Any? {
        var z = false
        val state = b
        when (a) {
            0 -> return h_2(state.value as Function1<Any?, Unit>)
            1 -> return if (state != null) state.value as List<*> else null
            2 -> {
                // Cases 2, 3 and 4 behave the same: they return the x_2, or fail with "Required
                // value was null." when b holds null.
                val value = state.value as androidx.compose.ui.layout.x_2?
                    ?: Preconditions.fail("Required value was null.")
                return value
            }
            3 -> {
                val value = state.value as androidx.compose.ui.layout.x_2?
                    ?: Preconditions.fail("Required value was null.")
                return value
            }
            4 -> {
                val value = state.value as androidx.compose.ui.layout.x_2?
                    ?: Preconditions.fail("Required value was null.")
                return value
            }
            5 -> {
                // Writing Unit replaces whatever b held, which state observers see as a new value.
                state.value = Unit
                return Unit
            }
            6 -> {
                // The cast throws unless b holds an r1_2.
                state.value as r1_2
                // The first inequality compares identical literals and is false, so the else
                // branch sets z to true and b always receives a fresh r1_2.
                if ("PrimaryNotEditable" != "PrimaryNotEditable" && "PrimaryNotEditable" != "PrimaryEditable") {
                    if ("PrimaryNotEditable" == "SecondaryEditable") {
                        z = "PrimaryNotEditable" == "SecondaryEditable"
                    }
                } else {
                    z = true
                }
                if (z) {
                    state.value = r1_2()
                }
                return Unit
            }
            7 -> {
                state.value = true
                return Unit
            }
            8 -> {
                state.value = false
                return Unit
            }
            9 -> {
                state.value = true
                return Unit
            }
            10 -> {
                state.value = true
                return Unit
            }
            11 -> {
                // A null user yields UserStats(0, 0, 0). Otherwise each of the three counters
                // passes through AppUtils.intOrZero.
                val user = state.value as User?
                return if (user != null) {
                    UserStats(
                        AppUtils.intOrZero(user.userTotalSessions),
                        AppUtils.intOrZero(user.userTotalSessionMinutes),
                        AppUtils.intOrZero(user.userNumTappedDaysInRow)
                    )
                } else {
                    UserStats(0, 0, 0)
                }
            }
            12 -> {
                val user = state.value as User?
                var id: String? = null
                if (user != null) {
                    val userId = user.userId
                    if (userId != null) {
                        // If either the user or its userId is null, id stays null and the case
                        // returns "".
                        id = userId.toString()
                    }
                }
                return id ?: ""
            }
            13 -> {
                state.value = true
                return Unit
            }
            14 -> {
                state.value = false
                return Unit
            }
            15 -> {
                state.value = false
                return Unit
            }
            16 -> {
                state.value = false
                return Unit
            }
            17 -> {
                state.value = false
                return Unit
            }
            18 -> {
                state.value = true
                return Unit
            }
            19 -> {
                state.value = true
                return Unit
            }
            20 -> {
                state.value = true
                return Unit
            }
            21 -> {
                state.value = false
                return Unit
            }
            22 -> {
                val timer = state.value as Timer?
                timer?.cancel()
                val sameTimer = state.value as Timer?
                sameTimer?.purge()
                return Unit
            }
            23 -> {
                state.value = true
                return Unit
            }
            24 -> {
                state.value = false
                return Unit
            }
            25 -> {
                // The value is toggled, so true becomes false. The cast fails if b does not hold a
                // Boolean.
                state.value = !(state.value as Boolean)
                return Unit
            }
            26 -> {
                state.value = false
                return Unit
            }
            27 -> {
                state.value = true
                return Unit
            }
            28 -> {
                state.value = false
                return Unit
            }
            else -> {
                // Any a above 28, or any negative a, ends up here and sets b to true.
                state.value = true
                return Unit
            }
        }
    }
}
