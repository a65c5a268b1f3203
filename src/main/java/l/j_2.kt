package l

/** The shrinker's name for androidx.appcompat's AppCompatActivity. */
typealias j_2 = androidx.appcompat.app.AppCompatActivity
