package f

/** The shrinker's name for androidx.activity's ComponentActivity (the base of the Hilt activities). */
typealias l_2 = androidx.activity.ComponentActivity
