package y8

import androidx.sqlite.SQLiteStatement

/** The shrinker's name for androidx.sqlite's SQLiteStatement; its members below under their shrinker names. */
typealias c_2 = SQLiteStatement

/** bindLong. */
fun SQLiteStatement.e(index: Int, value: Long) = bindLong(index, value)

/** bindText. */
fun SQLiteStatement.G(index: Int, value: String) = bindText(index, value)

/** bindNull. */
fun SQLiteStatement.j(index: Int) = bindNull(index)

/** step. */
fun SQLiteStatement.n0(): Boolean = step()

/** getText. */
fun SQLiteStatement.b0(index: Int): String = getText(index)
