/*
 * Stand-in for the Google Play Age Signals result (see AgeSignalsClient): the user status code
 * (0 verified adult, 1 supervised with approval, 2 supervised with approval pending, 3 supervised
 * with approval denied, 4 unknown, 5 declared age range), the approval date and the age range.
 */
package playagesignals

import java.util.Date

data class AgeSignalsCheckResult(
    val userStatus: Int? = null,
    val approvalDate: Date? = null,
    val ageLower: Int? = null,
    val ageUpper: Int? = null,
)
