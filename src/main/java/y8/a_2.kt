package y8

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** The shrinker's name for androidx.sqlite's SQLiteConnection. */
typealias a_2 = SQLiteConnection

/** SQLiteConnection.prepare. */
fun SQLiteConnection.s0(sql: String): SQLiteStatement = prepare(sql)
