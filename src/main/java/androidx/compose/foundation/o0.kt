/*
 * Packs many unrelated one-argument actions into one function object that captures a string, arg,
 * and picks its action by caseIndex. Most branches cast the input to z_2 and call x_2 helpers with
 * arg. Others pass arg and the cast input to library calls, store a type chosen from arg, or load
 * arg into a WebView. Four branches run SQL on a SQLiteConnection to read, count or delete rows
 * keyed by arg. The input is cast without a check, so the caller must pass the type the chosen
 * branch expects.
 */
package androidx.compose.foundation

import android.webkit.WebView
import androidx.compose.ui.semantics.v_2
import androidx.compose.ui.semantics.x_2
import androidx.compose.ui.semantics.z_2
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.algolia.client.transport.internal.KtorRequester
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.briroria.tappingsolution.database.DownloadedFileDao
import com.briroria.tappingsolution.database.entities.enums.DownloadStatus
import com.briroria.tappingsolution.database.entities.enums.FileType
import app.meditation.session.DownloadedFileEntity
import g8.e_2
import g8.j_2
import g8.q0

/**
 * caseIndex is fixed at construction. Any value outside 0 to 28 falls to the last branch, which
 * returns whether the second element of the input Pair equals arg.
 */
class o0(
    val arg: String,
    val caseIndex: Int
) : (Any?) -> Any? {

    // The DAO argument is not kept.
    constructor(arg: String, dao: DownloadedFileDao, caseIndex: Int) : this(arg, caseIndex)

    /**
     * The result is the last expression of the chosen branch, so it depends on caseIndex. It may
     * be Unit, a Boolean, a count, an entity or null, or whatever the called helper returns. An
     * input of the wrong type throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Cases 0, 2 and 7 run the same two calls in the same order.
        0 -> {
            p1 as z_2
            x_2.f(p1, arg)
            x_2.j(p1, 5)
        }
        1 -> {
            p1 as z_2
            val semanticsPropertyKey = v_2.d
            val kProperty0 = x_2.a[2]
            p1.b(semanticsPropertyKey, arg)
        }
        2 -> {
            p1 as z_2
            x_2.f(p1, arg)
            x_2.j(p1, 5)
        }
        3 -> {
            p1 as z_2
            // Unlike case 0, x_2.j runs here before x_2.f.
            x_2.j(p1, 3)
            x_2.f(p1, arg)
        }
        4 -> {
            p1 as z_2
            x_2.f(p1, arg)
        }
        5 -> {
            p1 as z_2
            x_2.l(p1)
            x_2.f(p1, arg)
        }
        6 -> {
            p1 as z_2
            x_2.f(p1, arg)
        }
        7 -> {
            p1 as z_2
            x_2.f(p1, arg)
            x_2.j(p1, 5)
        }
        8 -> KtorRequester.c(arg, p1 as uq.v_2)

        // Cases 9 to 18 each pass arg and the input, cast to BrazeUser, to a different static
        // method of UserJavascriptInterfaceBase.
        9 -> UserJavascriptInterfaceBase.D(arg, p1 as BrazeUser)
        10 -> UserJavascriptInterfaceBase.u(arg, p1 as BrazeUser)
        11 -> UserJavascriptInterfaceBase.x(arg, p1 as BrazeUser)
        12 -> UserJavascriptInterfaceBase.k(arg, p1 as BrazeUser)
        13 -> UserJavascriptInterfaceBase.r(arg, p1 as BrazeUser)
        14 -> UserJavascriptInterfaceBase.z(arg, p1 as BrazeUser)
        15 -> UserJavascriptInterfaceBase.G(arg, p1 as BrazeUser)
        16 -> UserJavascriptInterfaceBase.c(arg, p1 as BrazeUser)
        17 -> UserJavascriptInterfaceBase.B(arg, p1 as BrazeUser)
        18 -> UserJavascriptInterfaceBase.n(arg, p1 as BrazeUser)
        19 -> {
            val connection = p1 as SQLiteConnection
            // Reads at most one row: the first row matching the url, mapped to a
            // DownloadedFileEntity. The query has no LIMIT, so if several rows share a url, the
            // one returned is whichever SQLite steps to first.
            val _sql: String =
                "SELECT * FROM DownloadedFileEntity WHERE url = ?"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // SQLite parameters are numbered from 1, so arg fills the single placeholder.
                _stmt.bindText(_argIndex, arg)
                // Columns are found by name, so the mapping does not depend on the table's column
                // order. A missing column throws before any row is read.
                val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _cursorIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
                val _cursorIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
                val _cursorIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "eTag")
                val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
                val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "downloadId")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: DownloadedFileEntity?
                if (_stmt.step()) {
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
                    val _tmpLocalPath: String
                    _tmpLocalPath = _stmt.getText(_cursorIndexOfLocalPath)
                    val _tmpFileType: FileType
                    val _tmp: String
                    _tmp = _stmt.getText(_cursorIndexOfFileType)
                    // fileType and status are stored as text and turned back into enums by the
                    // DAO's converters.
                    _tmpFileType = DownloadedFileDao.stringToFileType(_tmp)
                    val _tmpETag: String?
                    if (_stmt.isNull(_cursorIndexOfETag)) {
                        _tmpETag = null
                    } else {
                        _tmpETag = _stmt.getText(_cursorIndexOfETag)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_cursorIndexOfContentType)
                    }
                    val _tmpDownloadId: Long
                    _tmpDownloadId = _stmt.getLong(_cursorIndexOfDownloadId)
                    val _tmpStatus: DownloadStatus
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_cursorIndexOfStatus)
                    _tmpStatus = DownloadedFileDao.stringToDownloadStatus(_tmp_1)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    _result = DownloadedFileEntity(
                        url = _tmpUrl,
                        localPath = _tmpLocalPath,
                        fileType = _tmpFileType,
                        eTag = _tmpETag,
                        contentType = _tmpContentType,
                        downloadId = _tmpDownloadId,
                        status = _tmpStatus,
                        timestamp = _tmpTimestamp,
                    )
                } else {
                    // Null means no row matched the url, and the caller must handle it.
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when binding, stepping or mapping
                // throws.
                _stmt.close()
            }
        }
        20 -> {
            val connection = p1 as SQLiteConnection
            // Same column mapping as case 19, but matched on eTag and limited to one row.
            val _sql: String = "SELECT * FROM DownloadedFileEntity WHERE eTag = ? LIMIT 1"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, arg)
                val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _cursorIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
                val _cursorIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
                val _cursorIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "eTag")
                val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
                val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "downloadId")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: DownloadedFileEntity?
                if (_stmt.step()) {
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
                    val _tmpLocalPath: String
                    _tmpLocalPath = _stmt.getText(_cursorIndexOfLocalPath)
                    val _tmpFileType: FileType
                    val _tmp: String
                    _tmp = _stmt.getText(_cursorIndexOfFileType)
                    _tmpFileType = DownloadedFileDao.stringToFileType(_tmp)
                    val _tmpETag: String?
                    if (_stmt.isNull(_cursorIndexOfETag)) {
                        _tmpETag = null
                    } else {
                        _tmpETag = _stmt.getText(_cursorIndexOfETag)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_cursorIndexOfContentType)
                    }
                    val _tmpDownloadId: Long
                    _tmpDownloadId = _stmt.getLong(_cursorIndexOfDownloadId)
                    val _tmpStatus: DownloadStatus
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_cursorIndexOfStatus)
                    _tmpStatus = DownloadedFileDao.stringToDownloadStatus(_tmp_1)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    _result = DownloadedFileEntity(
                        url = _tmpUrl,
                        localPath = _tmpLocalPath,
                        fileType = _tmpFileType,
                        eTag = _tmpETag,
                        contentType = _tmpContentType,
                        downloadId = _tmpDownloadId,
                        status = _tmpStatus,
                        timestamp = _tmpTimestamp,
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        21 -> {
            val connection = p1 as SQLiteConnection
            val _sql: String = "SELECT COUNT(*) FROM FileReferenceEntity WHERE url = ?"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, arg)
                val _result: kotlin.Int
                // COUNT(*) without GROUP BY yields one row, so the fallback of 0 applies only when
                // step reports no row.
                if (_stmt.step()) {
                    val _tmp: kotlin.Int
                    // The count is read as a Long and narrowed with toInt, which wraps values
                    // above Int.MAX_VALUE.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        22 -> {
            val connection = p1 as SQLiteConnection
            val _sql: String = "DELETE FROM DownloadedFileEntity WHERE url = ?"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, arg)
                // One step runs the delete. The number of removed rows is not read, and the branch
                // returns Unit.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        23 -> {
            p1 as z_2
            x_2.f(p1, arg)
            // Same call pair as case 0, but with 0 as the second argument to x_2.j.
            x_2.j(p1, 0)
        }
        24 -> {
            p1 as j_2
            // "deckId" and "cardId" both select q0.b and "cardWrapped" selects q0.l. Every other
            // string falls to q0.o, so arg "cardId" stores q0.b in p1.a.c.
            val type: e_2 = when (arg) {
                "deckId", "cardId" -> q0.b
                "cardWrapped" -> q0.l
                else -> q0.o
            }
            p1.a.c = type
        }
        25 -> {
            p1 as z_2
            x_2.f(p1, arg)
        }
        26 -> {
            p1 as z_2
            x_2.f(p1, arg)
        }

        27 -> {
            p1 as z_2
            x_2.f(p1, arg)
        }

        // Case 28 loads arg as a URL into the WebView passed as input.
        28 -> {
            (p1 as WebView).loadUrl(arg ?: "")
        }

        else -> (p1 as kotlin.Pair<*, *>).second == arg
    }
}
