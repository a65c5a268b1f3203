/*
 * Turns SessionEntity rows for one user into SessionWithDetails objects, pairing each session with
 * an author and a tapping-point list. invoke makes two passes over one statement. The first pass
 * calls g on two y_2 objects with each row's author id and session id, and the relationLoader then
 * receives both objects over the same connection. After reset, the second pass builds a
 * SessionEntity per row and fetches its relations with c, using the same Long keys. The two when
 * branches repeat the column and row code and differ only in the SQL, in what filterId is compared
 * with, and in keeping every row or only the first.
 */
package com.briroria.tappingsolution.database

import androidx.collection.b
import androidx.collection.c
import androidx.collection.g
import androidx.collection.y_2
import androidx.room.util.a_2
import app.meditation.session.AuthorEntity
import app.meditation.session.SessionEntity
import app.meditation.session.SessionWithDetails
import app.meditation.session.TappingPointEntity
import y8.b0
import y8.c_2
import y8.e
import y8.n0
import y8.s0

/** Reads a user's sessions with their author and relation list: by subcategory for kind 0, else one session by id. */
public class SessionQuery(
    public val userId: Int,
    public val filterId: Int, public val relationLoader: SessionDao_Impl, public val kind: Int
) : Function1<Any, Any?> {
    /**
     * connection is cast to y8.a_2, so any other argument throws ClassCastException. Kind 0 returns a
     * MutableList<SessionWithDetails>, possibly empty. Every other kind, not only 1, returns a
     * single SessionWithDetails or null. Callers must cast the Any? result to match the kind they
     * built this with.
     */
    override fun invoke(connection: Any): Any? {
        // Each branch creates, uses and closes its own statement inside this one call. Nothing
        // read here is kept in the SessionQuery between calls, so the same object can be invoked
        // again with the same userId, filterId and kind.
        return when (kind) {
            0 -> {
                // The cast runs before s0 is called, so a wrong connection type fails while no
                // statement exists and there is nothing for the finally below to close.
                val _connection = connection as y8.a_2
                // Here filterId is matched against subcategoryId. Rows come back in ascending
                // subcategorySortNumber, and this SQL sets no order among rows with equal sort
                // numbers. With SELECT *, the code below finds each column by its name string, not
                // by its place in the select list.
                val _stmt: c_2 = _connection.s0("SELECT * FROM SessionEntity WHERE userId= ? AND subcategoryId= ? ORDER BY subcategorySortNumber ASC")
                // From here on every exit passes through the finally that closes _stmt: the return
                // of _result or an exception such as the IllegalStateException from checkNotNull.
                try {
                    // _argIndex follows the order of the ? placeholders, counting from 1 as SQLite
                    // parameters do: position 1 carries userId and position 2 carries filterId.
                    // Swapping the two values would compare the user id with subcategoryId. Both
                    // Ints are widened with toLong, which loses nothing.
                    var _argIndex = 1
                    _stmt.e(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.e(_argIndex, filterId.toLong())
                    // Every _columnIndexOf value is computed once from the statement and a column
                    // name string, before any row is read, and reused in both passes for every
                    // row. The strings name SessionEntity's columns. Renaming a column means
                    // changing its string here and also in the single-session branch, which
                    // repeats this list.
                    val _columnIndexOfSessionId: Int = a_2.e(_stmt, "sessionId")
                    val _columnIndexOfSessionName: Int = a_2.e(_stmt, "sessionName")
                    val _columnIndexOfSessionDescription: Int = a_2.e(_stmt, "sessionDescription")
                    val _columnIndexOfSessionMainUrl: Int = a_2.e(_stmt, "sessionMainUrl")
                    val _columnIndexOfSessionMusicUrl: Int = a_2.e(_stmt, "sessionMusicUrl")
                    val _columnIndexOfSessionImage: Int = a_2.e(_stmt, "sessionImage")
                    val _columnIndexOfSessionType: Int = a_2.e(_stmt, "sessionType")
                    val _columnIndexOfSessionDeeplinkText: Int = a_2.e(_stmt, "sessionDeeplinkText")
                    val _columnIndexOfSessionDeeplinkImageUrl: Int = a_2.e(_stmt, "sessionDeeplinkImageUrl")
                    val _columnIndexOfSessionLength: Int = a_2.e(_stmt, "sessionLength")
                    val _columnIndexOfSessionLengthInSec: Int = a_2.e(_stmt, "sessionLengthInSec")
                    val _columnIndexOfSessionSortOrder: Int = a_2.e(_stmt, "sessionSortOrder")
                    val _columnIndexOfSubcategorySortNumber: Int = a_2.e(_stmt, "subcategorySortNumber")
                    val _columnIndexOfSessionIsActive: Int = a_2.e(_stmt, "sessionIsActive")
                    val _columnIndexOfSessionAuthorId: Int = a_2.e(_stmt, "sessionAuthorId")
                    val _columnIndexOfSessionIsLocked: Int = a_2.e(_stmt, "sessionIsLocked")
                    val _columnIndexOfSessionMediaType: Int = a_2.e(_stmt, "sessionMediaType")
                    val _columnIndexOfSessionRatingStart: Int = a_2.e(_stmt, "sessionRatingStart")
                    val _columnIndexOfSessionRatingEnd: Int = a_2.e(_stmt, "sessionRatingEnd")
                    val _columnIndexOfSessionDefaultBgImage: Int = a_2.e(_stmt, "sessionDefaultBgImage")
                    val _columnIndexOfSessionIsFree: Int = a_2.e(_stmt, "sessionIsFree")
                    val _columnIndexOfSessionIsFeatured: Int = a_2.e(_stmt, "sessionIsFeatured")
                    val _columnIndexOfSessionIsNew: Int = a_2.e(_stmt, "sessionIsNew")
                    val _columnIndexOfSessionContentStartTimestamp: Int = a_2.e(_stmt, "sessionContentStartTimestamp")
                    val _columnIndexOfSessionIsChapter: Int = a_2.e(_stmt, "sessionIsChapter")
                    val _columnIndexOfSessionIsDarkMode: Int = a_2.e(_stmt, "sessionIsDarkMode")
                    val _columnIndexOfNoAvatar: Int = a_2.e(_stmt, "noAvatar")
                    val _columnIndexOfIsBackgroundMusicLocked: Int = a_2.e(_stmt, "isBackgroundMusicLocked")
                    val _columnIndexOfCategoryId: Int = a_2.e(_stmt, "categoryId")
                    val _columnIndexOfCategoryTitle: Int = a_2.e(_stmt, "categoryTitle")
                    val _columnIndexOfCategoryDescription: Int = a_2.e(_stmt, "categoryDescription")
                    val _columnIndexOfSubcategoryId: Int = a_2.e(_stmt, "subcategoryId")
                    val _columnIndexOfSubcategoryTitle: Int = a_2.e(_stmt, "subcategoryTitle")
                    val _columnIndexOfSubcategoryIsBook: Int = a_2.e(_stmt, "subcategoryIsBook")
                    val _columnIndexOfSeriesTitle: Int = a_2.e(_stmt, "seriesTitle")
                    val _columnIndexOfSessionIsFavorite: Int = a_2.e(_stmt, "sessionIsFavorite")
                    val _columnIndexOfSeriesId: Int = a_2.e(_stmt, "seriesId")
                    val _columnIndexOfChallengeId: Int = a_2.e(_stmt, "challengeId")
                    val _columnIndexOfChallengeTitle: Int = a_2.e(_stmt, "challengeTitle")
                    val _columnIndexOfSessionAllowRating: Int = a_2.e(_stmt, "sessionAllowRating")
                    val _columnIndexOfSessionCompletedTimestamp: Int = a_2.e(_stmt, "sessionCompletedTimestamp")
                    val _columnIndexOfGlobalSortNumber: Int = a_2.e(_stmt, "globalSortNumber")
                    val _columnIndexOfSessionCompleted: Int = a_2.e(_stmt, "sessionCompleted")
                    // userId is looked up and read back from each row, even though the WHERE
                    // clause already limits rows to the bound userId, so the entity carries the
                    // stored value.
                    val _columnIndexOfUserId: Int = a_2.e(_stmt, "userId")
                    // expirationDate is found here like the rest, but its value is read later as a
                    // full Long and set on the entity after the constructor call.
                    val _columnIndexOfExpirationDate: Int = a_2.e(_stmt, "expirationDate")
                    // Both y_2 objects are built with null and are shared by three steps: the key
                    // pass calls g on them, the relationLoader receives them, and the result pass
                    // calls c on them. They are local to this call, so one invoke never sees
                    // another's entries.
                    val _collectionAuthor: y_2<AuthorEntity?> = y_2(null)
                    val _collectionTappingPoints: y_2<MutableList<TappingPointEntity>> = y_2(null)
                    // Key pass: no SessionWithDetails is built yet. Worked case: rows with
                    // (sessionId, sessionAuthorId) of (1, 5), (2, 5) and (3, 9) give three g calls
                    // on _collectionAuthor, two of them with key 5. On _collectionTappingPoints,
                    // each of session ids 1, 2 and 3 gets a g call whenever b reports that id as
                    // not yet present.
                    while (_stmt.n0()) {
                        // The author key stays a Long. It is not narrowed like the Int fields, so
                        // it equals the Long read again from the same column in the result pass.
                        val _tmpKey: Long = _stmt.getLong(_columnIndexOfSessionAuthorId)
                        // Each row passes its author id with null, repeats included. Unlike the
                        // session-id step below, no b check comes first, so the same author id can
                        // reach g more than once.
                        _collectionAuthor.g(_tmpKey, null)
                        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfSessionId)
                        // g receives a fresh empty list only when b returns false for this session
                        // id, so a session id that appears in a second row does not get another
                        // list passed in for it.
                        if (!_collectionTappingPoints.b(_tmpKey_1)) {
                            _collectionTappingPoints.g(_tmpKey_1, mutableListOf())
                        }
                    }
                    // Both passes walk this one statement. reset is called between them so the
                    // result loop starts again from the first row instead of continuing from where
                    // the key pass ended, and it sees the same rows in the same ORDER BY order.
                    _stmt.reset()
                    // The loader calls come after the key pass has seen every row and before any
                    // result is built, using the same connection. Every author lookup in the
                    // result pass therefore reads _collectionAuthor as these calls leave it.
                    relationLoader.loadAuthorsMap(_connection, _collectionAuthor)
                    // Whatever this call leaves in _collectionTappingPoints decides the
                    // tapping-point lists. A session id for which c later returns null makes
                    // checkNotNull throw and ends the whole query.
                    relationLoader.loadTappingPointsMap(_connection, _collectionTappingPoints)
                    // Items are appended in row order, so the returned list keeps the ascending
                    // subcategorySortNumber order from the SQL.
                    val _result: MutableList<SessionWithDetails> = mutableListOf()
                    // Result pass: each loop turn reads one row's columns into locals, builds the
                    // SessionEntity, attaches its relations and appends one SessionWithDetails.
                    while (_stmt.n0()) {
                        val _item: SessionWithDetails
                        val _tmpSessionId: Int
                        // Int fields are read with getLong and narrowed with toInt, which keeps
                        // the low 32 bits: a stored 4294967297 becomes 1 and 2147483648 becomes
                        // -2147483648. The relation keys near the end of the loop are read again
                        // as Long and skip this narrowing.
                        _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
                        val _tmpSessionName: String
                        // Text columns other than subcategoryTitle, seriesTitle and challengeTitle
                        // go through b0 into non-null String locals, with no isNull check first.
                        _tmpSessionName = _stmt.b0(_columnIndexOfSessionName)
                        val _tmpSessionDescription: String
                        _tmpSessionDescription = _stmt.b0(_columnIndexOfSessionDescription)
                        val _tmpSessionMainUrl: String
                        _tmpSessionMainUrl = _stmt.b0(_columnIndexOfSessionMainUrl)
                        val _tmpSessionMusicUrl: String
                        _tmpSessionMusicUrl = _stmt.b0(_columnIndexOfSessionMusicUrl)
                        val _tmpSessionImage: String
                        _tmpSessionImage = _stmt.b0(_columnIndexOfSessionImage)
                        val _tmpSessionType: String
                        _tmpSessionType = _stmt.b0(_columnIndexOfSessionType)
                        val _tmpSessionDeeplinkText: String
                        _tmpSessionDeeplinkText = _stmt.b0(_columnIndexOfSessionDeeplinkText)
                        val _tmpSessionDeeplinkImageUrl: String
                        _tmpSessionDeeplinkImageUrl = _stmt.b0(_columnIndexOfSessionDeeplinkImageUrl)
                        val _tmpSessionLength: String
                        // sessionLength is read as text, while sessionLengthInSec next is read as
                        // a number. The two are read independently, and nothing here checks that
                        // they agree.
                        _tmpSessionLength = _stmt.b0(_columnIndexOfSessionLength)
                        val _tmpSessionLengthInSec: Int
                        _tmpSessionLengthInSec = _stmt.getLong(_columnIndexOfSessionLengthInSec).toInt()
                        val _tmpSessionSortOrder: Int
                        _tmpSessionSortOrder = _stmt.getLong(_columnIndexOfSessionSortOrder).toInt()
                        val _tmpSubcategorySortNumber: Int
                        _tmpSubcategorySortNumber = _stmt.getLong(_columnIndexOfSubcategorySortNumber).toInt()
                        val _tmpSessionIsActive: Boolean
                        val _tmp: Int
                        // Flags are stored as integers and become true for any nonzero value after
                        // narrowing: 1, 2 and -1 all give true, and 0 gives false. Because toInt
                        // runs before the comparison, a stored 4294967296 narrows to 0 and reads
                        // as false. The same rule applies to every Boolean below.
                        _tmp = _stmt.getLong(_columnIndexOfSessionIsActive).toInt()
                        _tmpSessionIsActive = _tmp != 0
                        val _tmpSessionAuthorId: Int
                        // sessionAuthorId is read twice per row: here it is narrowed to Int for
                        // the entity, and later it is read as a Long key for the author lookup. A
                        // value beyond Int range therefore gives an entity id that differs from
                        // the key used.
                        _tmpSessionAuthorId = _stmt.getLong(_columnIndexOfSessionAuthorId).toInt()
                        val _tmpSessionIsLocked: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfSessionIsLocked).toInt()
                        _tmpSessionIsLocked = _tmp_1 != 0
                        val _tmpSessionMediaType: Int
                        _tmpSessionMediaType = _stmt.getLong(_columnIndexOfSessionMediaType).toInt()
                        val _tmpSessionRatingStart: Int
                        // sessionRatingStart and sessionRatingEnd are read as separate Ints;
                        // nothing here checks their order or range.
                        _tmpSessionRatingStart = _stmt.getLong(_columnIndexOfSessionRatingStart).toInt()
                        val _tmpSessionRatingEnd: Int
                        _tmpSessionRatingEnd = _stmt.getLong(_columnIndexOfSessionRatingEnd).toInt()
                        val _tmpSessionDefaultBgImage: String
                        _tmpSessionDefaultBgImage = _stmt.b0(_columnIndexOfSessionDefaultBgImage)
                        val _tmpSessionIsFree: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfSessionIsFree).toInt()
                        _tmpSessionIsFree = _tmp_2 != 0
                        val _tmpSessionIsFeatured: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfSessionIsFeatured).toInt()
                        _tmpSessionIsFeatured = _tmp_3 != 0
                        val _tmpSessionIsNew: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfSessionIsNew).toInt()
                        _tmpSessionIsNew = _tmp_4 != 0
                        val _tmpSessionContentStartTimestamp: Int
                        // sessionContentStartTimestamp is an Int field, so it goes through the
                        // same low-32-bit narrowing as the counters, unlike expirationDate, which
                        // keeps its full Long.
                        _tmpSessionContentStartTimestamp = _stmt.getLong(_columnIndexOfSessionContentStartTimestamp).toInt()
                        val _tmpSessionIsChapter: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfSessionIsChapter).toInt()
                        _tmpSessionIsChapter = _tmp_5 != 0
                        val _tmpSessionIsDarkMode: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfSessionIsDarkMode).toInt()
                        _tmpSessionIsDarkMode = _tmp_6 != 0
                        val _tmpNoAvatar: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfNoAvatar).toInt()
                        _tmpNoAvatar = _tmp_7 != 0
                        val _tmpIsBackgroundMusicLocked: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfIsBackgroundMusicLocked).toInt()
                        _tmpIsBackgroundMusicLocked = _tmp_8 != 0
                        val _tmpCategoryId: Int
                        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                        val _tmpCategoryTitle: String
                        _tmpCategoryTitle = _stmt.b0(_columnIndexOfCategoryTitle)
                        val _tmpCategoryDescription: String
                        _tmpCategoryDescription = _stmt.b0(_columnIndexOfCategoryDescription)
                        val _tmpSubcategoryId: Int
                        _tmpSubcategoryId = _stmt.getLong(_columnIndexOfSubcategoryId).toInt()
                        // subcategoryTitle is nullable: isNull is tested first and b0 runs only
                        // for a non-NULL column, so SQL NULL becomes Kotlin null instead of
                        // reaching b0.
                        val _tmpSubcategoryTitle: String?
                        if (_stmt.isNull(_columnIndexOfSubcategoryTitle)) {
                            _tmpSubcategoryTitle = null
                        } else {
                            _tmpSubcategoryTitle = _stmt.b0(_columnIndexOfSubcategoryTitle)
                        }
                        val _tmpSubcategoryIsBook: Boolean
                        val _tmp_9: Int
                        _tmp_9 = _stmt.getLong(_columnIndexOfSubcategoryIsBook).toInt()
                        _tmpSubcategoryIsBook = _tmp_9 != 0
                        // seriesTitle follows the same isNull-then-b0 pattern as subcategoryTitle,
                        // while seriesId below is a plain Int with no null check.
                        val _tmpSeriesTitle: String?
                        if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
                            _tmpSeriesTitle = null
                        } else {
                            _tmpSeriesTitle = _stmt.b0(_columnIndexOfSeriesTitle)
                        }
                        val _tmpSessionIsFavorite: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(_columnIndexOfSessionIsFavorite).toInt()
                        _tmpSessionIsFavorite = _tmp_10 != 0
                        val _tmpSeriesId: Int
                        _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
                        val _tmpChallengeId: Int
                        _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId).toInt()
                        // challengeTitle is nullable in the same way; challengeId next to it is
                        // read as a non-null Int.
                        val _tmpChallengeTitle: String?
                        if (_stmt.isNull(_columnIndexOfChallengeTitle)) {
                            _tmpChallengeTitle = null
                        } else {
                            _tmpChallengeTitle = _stmt.b0(_columnIndexOfChallengeTitle)
                        }
                        val _tmpSessionAllowRating: Boolean
                        val _tmp_11: Int
                        _tmp_11 = _stmt.getLong(_columnIndexOfSessionAllowRating).toInt()
                        _tmpSessionAllowRating = _tmp_11 != 0
                        val _tmpSessionCompletedTimestamp: Int
                        // sessionCompletedTimestamp is narrowed to Int like
                        // sessionContentStartTimestamp, so a stored value of 4294967296 or more
                        // keeps only its low 32 bits.
                        _tmpSessionCompletedTimestamp = _stmt.getLong(_columnIndexOfSessionCompletedTimestamp).toInt()
                        val _tmpGlobalSortNumber: Int
                        _tmpGlobalSortNumber = _stmt.getLong(_columnIndexOfGlobalSortNumber).toInt()
                        val _tmpSessionCompleted: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt.getLong(_columnIndexOfSessionCompleted).toInt()
                        _tmpSessionCompleted = _tmp_12 != 0
                        val _tmpUserId: Int
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                        val _tmpSession: SessionEntity
                        // Every column read above is passed by name, so argument order does not
                        // matter. expirationDate is not among the arguments and is set right
                        // after.
                        _tmpSession = SessionEntity(
                            sessionId = _tmpSessionId,
                            sessionName = _tmpSessionName,
                            sessionDescription = _tmpSessionDescription,
                            sessionMainUrl = _tmpSessionMainUrl,
                            sessionMusicUrl = _tmpSessionMusicUrl,
                            sessionImage = _tmpSessionImage,
                            sessionType = _tmpSessionType,
                            sessionDeeplinkText = _tmpSessionDeeplinkText,
                            sessionDeeplinkImageUrl = _tmpSessionDeeplinkImageUrl,
                            sessionLength = _tmpSessionLength,
                            sessionLengthInSec = _tmpSessionLengthInSec,
                            sessionSortOrder = _tmpSessionSortOrder,
                            subcategorySortNumber = _tmpSubcategorySortNumber,
                            sessionIsActive = _tmpSessionIsActive,
                            sessionAuthorId = _tmpSessionAuthorId,
                            sessionIsLocked = _tmpSessionIsLocked,
                            sessionMediaType = _tmpSessionMediaType,
                            sessionRatingStart = _tmpSessionRatingStart,
                            sessionRatingEnd = _tmpSessionRatingEnd,
                            sessionDefaultBgImage = _tmpSessionDefaultBgImage,
                            sessionIsFree = _tmpSessionIsFree,
                            sessionIsFeatured = _tmpSessionIsFeatured,
                            sessionIsNew = _tmpSessionIsNew,
                            sessionContentStartTimestamp = _tmpSessionContentStartTimestamp,
                            sessionIsChapter = _tmpSessionIsChapter,
                            sessionIsDarkMode = _tmpSessionIsDarkMode,
                            noAvatar = _tmpNoAvatar,
                            isBackgroundMusicLocked = _tmpIsBackgroundMusicLocked,
                            categoryId = _tmpCategoryId,
                            categoryTitle = _tmpCategoryTitle,
                            categoryDescription = _tmpCategoryDescription,
                            subcategoryId = _tmpSubcategoryId,
                            subcategoryTitle = _tmpSubcategoryTitle,
                            subcategoryIsBook = _tmpSubcategoryIsBook,
                            seriesTitle = _tmpSeriesTitle,
                            sessionIsFavorite = _tmpSessionIsFavorite,
                            seriesId = _tmpSeriesId,
                            challengeId = _tmpChallengeId,
                            challengeTitle = _tmpChallengeTitle,
                            sessionAllowRating = _tmpSessionAllowRating,
                            sessionCompletedTimestamp = _tmpSessionCompletedTimestamp,
                            globalSortNumber = _tmpGlobalSortNumber,
                            sessionCompleted = _tmpSessionCompleted,
                            userId = _tmpUserId,
                        )
                        val _tmp_13: Long
                        // The getLong result goes in unnarrowed, making expirationDate the one
                        // numeric column in this row that keeps all 64 bits.
                        _tmp_13 = _stmt.getLong(_columnIndexOfExpirationDate)
                        _tmpSession.expirationDate = _tmp_13
                        val _tmpAuthorRelationKey: Long
                        // The lookup key is read again as a Long from sessionAuthorId, the same
                        // form the key pass gave to g for this row, rather than reusing the
                        // narrowed Int in _tmpSessionAuthorId.
                        _tmpAuthorRelationKey = _stmt.getLong(_columnIndexOfSessionAuthorId)
                        // author is left nullable: whatever c returns for the key, null included,
                        // goes into SessionWithDetails as it is, with no check.
                        val _tmpAuthorRelation: AuthorEntity?
                        _tmpAuthorRelation = _collectionAuthor.c(_tmpAuthorRelationKey)
                        val _tmpTappingPointsRelationKey: Long
                        // The tapping-point key is the row's session id as a Long. It is the same
                        // value that the key pass checked with b and may have paired with an empty
                        // list.
                        _tmpTappingPointsRelationKey = _stmt.getLong(_columnIndexOfSessionId)
                        val _tmpTappingPointsRelation: MutableList<TappingPointEntity>?
                        _tmpTappingPointsRelation = _collectionTappingPoints.c(_tmpTappingPointsRelationKey)
                        // checkNotNull throws IllegalStateException with the message "Required
                        // value was null." if c gave null for this session id. The exception
                        // leaves through finally, so the statement is closed and no partial list
                        // reaches the caller.
                        _item =
                            SessionWithDetails(
                                session = _tmpSession,
                                author = _tmpAuthorRelation,
                                tappingPoints =
                                    checkNotNull(_tmpTappingPointsRelation) {
                                        "Required value was null."
                                    },
                            )
                        // One item is appended per row, so session ids that repeat in the rows
                        // would each yield their own item.
                        _result.add(_item)
                    }
                    // _result is the value of the try expression and so of this branch; finally
                    // runs close before the list is returned to the caller.
                    _result
                } finally {
                    // close runs once on every exit from the try, after the result or the
                    // exception has been produced.
                    _stmt.close()
                }
            }
            else -> {
                // Single-session branch. As in the list branch, the cast comes before any
                // statement is created, so a wrong connection type leaves nothing to close.
                val _connection = connection as y8.a_2
                // Here filterId is matched against sessionId, not subcategoryId, and there is no
                // ORDER BY. If several rows match the user and session id, the SQL does not set
                // which one the if below reads first.
                val _stmt: c_2 = _connection.s0("SELECT * FROM SessionEntity WHERE userId= ? AND sessionId= ?")
                try {
                    // Same binding order as the list branch: userId at position 1 and filterId at
                    // position 2, both widened to Long.
                    var _argIndex = 1
                    _stmt.e(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.e(_argIndex, filterId.toLong())
                    // These lookups repeat the list branch name for name. A change to one list of
                    // column names must be made in the other too, or the two kinds will read
                    // sessions differently.
                    val _columnIndexOfSessionId: Int = a_2.e(_stmt, "sessionId")
                    val _columnIndexOfSessionName: Int = a_2.e(_stmt, "sessionName")
                    val _columnIndexOfSessionDescription: Int = a_2.e(_stmt, "sessionDescription")
                    val _columnIndexOfSessionMainUrl: Int = a_2.e(_stmt, "sessionMainUrl")
                    val _columnIndexOfSessionMusicUrl: Int = a_2.e(_stmt, "sessionMusicUrl")
                    val _columnIndexOfSessionImage: Int = a_2.e(_stmt, "sessionImage")
                    val _columnIndexOfSessionType: Int = a_2.e(_stmt, "sessionType")
                    val _columnIndexOfSessionDeeplinkText: Int = a_2.e(_stmt, "sessionDeeplinkText")
                    val _columnIndexOfSessionDeeplinkImageUrl: Int = a_2.e(_stmt, "sessionDeeplinkImageUrl")
                    val _columnIndexOfSessionLength: Int = a_2.e(_stmt, "sessionLength")
                    val _columnIndexOfSessionLengthInSec: Int = a_2.e(_stmt, "sessionLengthInSec")
                    val _columnIndexOfSessionSortOrder: Int = a_2.e(_stmt, "sessionSortOrder")
                    val _columnIndexOfSubcategorySortNumber: Int = a_2.e(_stmt, "subcategorySortNumber")
                    val _columnIndexOfSessionIsActive: Int = a_2.e(_stmt, "sessionIsActive")
                    val _columnIndexOfSessionAuthorId: Int = a_2.e(_stmt, "sessionAuthorId")
                    val _columnIndexOfSessionIsLocked: Int = a_2.e(_stmt, "sessionIsLocked")
                    val _columnIndexOfSessionMediaType: Int = a_2.e(_stmt, "sessionMediaType")
                    val _columnIndexOfSessionRatingStart: Int = a_2.e(_stmt, "sessionRatingStart")
                    val _columnIndexOfSessionRatingEnd: Int = a_2.e(_stmt, "sessionRatingEnd")
                    val _columnIndexOfSessionDefaultBgImage: Int = a_2.e(_stmt, "sessionDefaultBgImage")
                    val _columnIndexOfSessionIsFree: Int = a_2.e(_stmt, "sessionIsFree")
                    val _columnIndexOfSessionIsFeatured: Int = a_2.e(_stmt, "sessionIsFeatured")
                    val _columnIndexOfSessionIsNew: Int = a_2.e(_stmt, "sessionIsNew")
                    val _columnIndexOfSessionContentStartTimestamp: Int = a_2.e(_stmt, "sessionContentStartTimestamp")
                    val _columnIndexOfSessionIsChapter: Int = a_2.e(_stmt, "sessionIsChapter")
                    val _columnIndexOfSessionIsDarkMode: Int = a_2.e(_stmt, "sessionIsDarkMode")
                    val _columnIndexOfNoAvatar: Int = a_2.e(_stmt, "noAvatar")
                    val _columnIndexOfIsBackgroundMusicLocked: Int = a_2.e(_stmt, "isBackgroundMusicLocked")
                    val _columnIndexOfCategoryId: Int = a_2.e(_stmt, "categoryId")
                    val _columnIndexOfCategoryTitle: Int = a_2.e(_stmt, "categoryTitle")
                    val _columnIndexOfCategoryDescription: Int = a_2.e(_stmt, "categoryDescription")
                    val _columnIndexOfSubcategoryId: Int = a_2.e(_stmt, "subcategoryId")
                    val _columnIndexOfSubcategoryTitle: Int = a_2.e(_stmt, "subcategoryTitle")
                    val _columnIndexOfSubcategoryIsBook: Int = a_2.e(_stmt, "subcategoryIsBook")
                    val _columnIndexOfSeriesTitle: Int = a_2.e(_stmt, "seriesTitle")
                    val _columnIndexOfSessionIsFavorite: Int = a_2.e(_stmt, "sessionIsFavorite")
                    val _columnIndexOfSeriesId: Int = a_2.e(_stmt, "seriesId")
                    val _columnIndexOfChallengeId: Int = a_2.e(_stmt, "challengeId")
                    val _columnIndexOfChallengeTitle: Int = a_2.e(_stmt, "challengeTitle")
                    val _columnIndexOfSessionAllowRating: Int = a_2.e(_stmt, "sessionAllowRating")
                    val _columnIndexOfSessionCompletedTimestamp: Int = a_2.e(_stmt, "sessionCompletedTimestamp")
                    val _columnIndexOfGlobalSortNumber: Int = a_2.e(_stmt, "globalSortNumber")
                    val _columnIndexOfSessionCompleted: Int = a_2.e(_stmt, "sessionCompleted")
                    val _columnIndexOfUserId: Int = a_2.e(_stmt, "userId")
                    val _columnIndexOfExpirationDate: Int = a_2.e(_stmt, "expirationDate")
                    // Fresh y_2 objects for this call, used as in the list branch: the key pass
                    // calls g on them, they are passed to the loaders, and c reads them in the
                    // result step.
                    val _collectionAuthor: y_2<AuthorEntity?> = y_2(null)
                    val _collectionTappingPoints: y_2<MutableList<TappingPointEntity>> = y_2(null)
                    // The key pass walks every matching row, not only the first, so keys for all
                    // of them reach the loaders even though at most one row becomes the result.
                    while (_stmt.n0()) {
                        val _tmpKey: Long = _stmt.getLong(_columnIndexOfSessionAuthorId)
                        _collectionAuthor.g(_tmpKey, null)
                        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfSessionId)
                        if (!_collectionTappingPoints.b(_tmpKey_1)) {
                            _collectionTappingPoints.g(_tmpKey_1, mutableListOf())
                        }
                    }
                    // reset lets the if below read the first row again after the key pass has gone
                    // through all rows.
                    _stmt.reset()
                    // Both loaders run before the single row is built, over the same connection,
                    // in the same order as in the list branch.
                    relationLoader.loadAuthorsMap(_connection, _collectionAuthor)
                    relationLoader.loadTappingPointsMap(_connection, _collectionTappingPoints)
                    // _result is declared without a value and assigned on both sides of the if, so
                    // it is set exactly once before it is returned.
                    val _result: SessionWithDetails?
                    if (_stmt.n0()) {
                        val _tmpSessionId: Int
                        // The field reads from here to the constructor match the list branch line
                        // for line. They use the same toInt narrowing, the same nonzero rule for
                        // flags and the same isNull checks on the three nullable titles.
                        _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
                        val _tmpSessionName: String
                        _tmpSessionName = _stmt.b0(_columnIndexOfSessionName)
                        val _tmpSessionDescription: String
                        _tmpSessionDescription = _stmt.b0(_columnIndexOfSessionDescription)
                        val _tmpSessionMainUrl: String
                        _tmpSessionMainUrl = _stmt.b0(_columnIndexOfSessionMainUrl)
                        val _tmpSessionMusicUrl: String
                        _tmpSessionMusicUrl = _stmt.b0(_columnIndexOfSessionMusicUrl)
                        val _tmpSessionImage: String
                        _tmpSessionImage = _stmt.b0(_columnIndexOfSessionImage)
                        val _tmpSessionType: String
                        _tmpSessionType = _stmt.b0(_columnIndexOfSessionType)
                        val _tmpSessionDeeplinkText: String
                        _tmpSessionDeeplinkText = _stmt.b0(_columnIndexOfSessionDeeplinkText)
                        val _tmpSessionDeeplinkImageUrl: String
                        _tmpSessionDeeplinkImageUrl = _stmt.b0(_columnIndexOfSessionDeeplinkImageUrl)
                        val _tmpSessionLength: String
                        _tmpSessionLength = _stmt.b0(_columnIndexOfSessionLength)
                        val _tmpSessionLengthInSec: Int
                        _tmpSessionLengthInSec = _stmt.getLong(_columnIndexOfSessionLengthInSec).toInt()
                        val _tmpSessionSortOrder: Int
                        _tmpSessionSortOrder = _stmt.getLong(_columnIndexOfSessionSortOrder).toInt()
                        val _tmpSubcategorySortNumber: Int
                        _tmpSubcategorySortNumber = _stmt.getLong(_columnIndexOfSubcategorySortNumber).toInt()
                        val _tmpSessionIsActive: Boolean
                        val _tmp: Int
                        // Same flag rule as in the list branch: after toInt, nonzero is true, so 1
                        // and -1 give true, while 0 or a stored 4294967296 gives false.
                        _tmp = _stmt.getLong(_columnIndexOfSessionIsActive).toInt()
                        _tmpSessionIsActive = _tmp != 0
                        val _tmpSessionAuthorId: Int
                        // This is the narrowed copy of sessionAuthorId for the entity; the Long
                        // copy for the author lookup is read again below.
                        _tmpSessionAuthorId = _stmt.getLong(_columnIndexOfSessionAuthorId).toInt()
                        val _tmpSessionIsLocked: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfSessionIsLocked).toInt()
                        _tmpSessionIsLocked = _tmp_1 != 0
                        val _tmpSessionMediaType: Int
                        _tmpSessionMediaType = _stmt.getLong(_columnIndexOfSessionMediaType).toInt()
                        val _tmpSessionRatingStart: Int
                        _tmpSessionRatingStart = _stmt.getLong(_columnIndexOfSessionRatingStart).toInt()
                        val _tmpSessionRatingEnd: Int
                        _tmpSessionRatingEnd = _stmt.getLong(_columnIndexOfSessionRatingEnd).toInt()
                        val _tmpSessionDefaultBgImage: String
                        _tmpSessionDefaultBgImage = _stmt.b0(_columnIndexOfSessionDefaultBgImage)
                        val _tmpSessionIsFree: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfSessionIsFree).toInt()
                        _tmpSessionIsFree = _tmp_2 != 0
                        val _tmpSessionIsFeatured: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfSessionIsFeatured).toInt()
                        _tmpSessionIsFeatured = _tmp_3 != 0
                        val _tmpSessionIsNew: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfSessionIsNew).toInt()
                        _tmpSessionIsNew = _tmp_4 != 0
                        val _tmpSessionContentStartTimestamp: Int
                        _tmpSessionContentStartTimestamp = _stmt.getLong(_columnIndexOfSessionContentStartTimestamp).toInt()
                        val _tmpSessionIsChapter: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfSessionIsChapter).toInt()
                        _tmpSessionIsChapter = _tmp_5 != 0
                        val _tmpSessionIsDarkMode: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfSessionIsDarkMode).toInt()
                        _tmpSessionIsDarkMode = _tmp_6 != 0
                        val _tmpNoAvatar: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfNoAvatar).toInt()
                        _tmpNoAvatar = _tmp_7 != 0
                        val _tmpIsBackgroundMusicLocked: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfIsBackgroundMusicLocked).toInt()
                        _tmpIsBackgroundMusicLocked = _tmp_8 != 0
                        val _tmpCategoryId: Int
                        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                        val _tmpCategoryTitle: String
                        _tmpCategoryTitle = _stmt.b0(_columnIndexOfCategoryTitle)
                        val _tmpCategoryDescription: String
                        _tmpCategoryDescription = _stmt.b0(_columnIndexOfCategoryDescription)
                        val _tmpSubcategoryId: Int
                        _tmpSubcategoryId = _stmt.getLong(_columnIndexOfSubcategoryId).toInt()
                        // Nullable text columns are again checked with isNull before b0, so SQL
                        // NULL becomes Kotlin null.
                        val _tmpSubcategoryTitle: String?
                        if (_stmt.isNull(_columnIndexOfSubcategoryTitle)) {
                            _tmpSubcategoryTitle = null
                        } else {
                            _tmpSubcategoryTitle = _stmt.b0(_columnIndexOfSubcategoryTitle)
                        }
                        val _tmpSubcategoryIsBook: Boolean
                        val _tmp_9: Int
                        _tmp_9 = _stmt.getLong(_columnIndexOfSubcategoryIsBook).toInt()
                        _tmpSubcategoryIsBook = _tmp_9 != 0
                        val _tmpSeriesTitle: String?
                        if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
                            _tmpSeriesTitle = null
                        } else {
                            _tmpSeriesTitle = _stmt.b0(_columnIndexOfSeriesTitle)
                        }
                        val _tmpSessionIsFavorite: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(_columnIndexOfSessionIsFavorite).toInt()
                        _tmpSessionIsFavorite = _tmp_10 != 0
                        val _tmpSeriesId: Int
                        _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
                        val _tmpChallengeId: Int
                        _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId).toInt()
                        val _tmpChallengeTitle: String?
                        if (_stmt.isNull(_columnIndexOfChallengeTitle)) {
                            _tmpChallengeTitle = null
                        } else {
                            _tmpChallengeTitle = _stmt.b0(_columnIndexOfChallengeTitle)
                        }
                        val _tmpSessionAllowRating: Boolean
                        val _tmp_11: Int
                        _tmp_11 = _stmt.getLong(_columnIndexOfSessionAllowRating).toInt()
                        _tmpSessionAllowRating = _tmp_11 != 0
                        val _tmpSessionCompletedTimestamp: Int
                        _tmpSessionCompletedTimestamp = _stmt.getLong(_columnIndexOfSessionCompletedTimestamp).toInt()
                        val _tmpGlobalSortNumber: Int
                        _tmpGlobalSortNumber = _stmt.getLong(_columnIndexOfGlobalSortNumber).toInt()
                        val _tmpSessionCompleted: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt.getLong(_columnIndexOfSessionCompleted).toInt()
                        _tmpSessionCompleted = _tmp_12 != 0
                        val _tmpUserId: Int
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                        val _tmpSession: SessionEntity
                        // Built with the same named arguments as in the list branch, again without
                        // expirationDate.
                        _tmpSession = SessionEntity(
                            sessionId = _tmpSessionId,
                            sessionName = _tmpSessionName,
                            sessionDescription = _tmpSessionDescription,
                            sessionMainUrl = _tmpSessionMainUrl,
                            sessionMusicUrl = _tmpSessionMusicUrl,
                            sessionImage = _tmpSessionImage,
                            sessionType = _tmpSessionType,
                            sessionDeeplinkText = _tmpSessionDeeplinkText,
                            sessionDeeplinkImageUrl = _tmpSessionDeeplinkImageUrl,
                            sessionLength = _tmpSessionLength,
                            sessionLengthInSec = _tmpSessionLengthInSec,
                            sessionSortOrder = _tmpSessionSortOrder,
                            subcategorySortNumber = _tmpSubcategorySortNumber,
                            sessionIsActive = _tmpSessionIsActive,
                            sessionAuthorId = _tmpSessionAuthorId,
                            sessionIsLocked = _tmpSessionIsLocked,
                            sessionMediaType = _tmpSessionMediaType,
                            sessionRatingStart = _tmpSessionRatingStart,
                            sessionRatingEnd = _tmpSessionRatingEnd,
                            sessionDefaultBgImage = _tmpSessionDefaultBgImage,
                            sessionIsFree = _tmpSessionIsFree,
                            sessionIsFeatured = _tmpSessionIsFeatured,
                            sessionIsNew = _tmpSessionIsNew,
                            sessionContentStartTimestamp = _tmpSessionContentStartTimestamp,
                            sessionIsChapter = _tmpSessionIsChapter,
                            sessionIsDarkMode = _tmpSessionIsDarkMode,
                            noAvatar = _tmpNoAvatar,
                            isBackgroundMusicLocked = _tmpIsBackgroundMusicLocked,
                            categoryId = _tmpCategoryId,
                            categoryTitle = _tmpCategoryTitle,
                            categoryDescription = _tmpCategoryDescription,
                            subcategoryId = _tmpSubcategoryId,
                            subcategoryTitle = _tmpSubcategoryTitle,
                            subcategoryIsBook = _tmpSubcategoryIsBook,
                            seriesTitle = _tmpSeriesTitle,
                            sessionIsFavorite = _tmpSessionIsFavorite,
                            seriesId = _tmpSeriesId,
                            challengeId = _tmpChallengeId,
                            challengeTitle = _tmpChallengeTitle,
                            sessionAllowRating = _tmpSessionAllowRating,
                            sessionCompletedTimestamp = _tmpSessionCompletedTimestamp,
                            globalSortNumber = _tmpGlobalSortNumber,
                            sessionCompleted = _tmpSessionCompleted,
                            userId = _tmpUserId,
                        )
                        val _tmp_13: Long
                        _tmp_13 = _stmt.getLong(_columnIndexOfExpirationDate)
                        // expirationDate is set after construction and keeps its full Long value.
                        _tmpSession.expirationDate = _tmp_13
                        val _tmpAuthorRelationKey: Long
                        // The Long author key is read again so that it matches what g received for
                        // this row in the key pass.
                        _tmpAuthorRelationKey = _stmt.getLong(_columnIndexOfSessionAuthorId)
                        val _tmpAuthorRelation: AuthorEntity?
                        _tmpAuthorRelation = _collectionAuthor.c(_tmpAuthorRelationKey)
                        val _tmpTappingPointsRelationKey: Long
                        _tmpTappingPointsRelationKey = _stmt.getLong(_columnIndexOfSessionId)
                        // The Long session-id key for the tapping-point lookup is the same one
                        // that was paired with a new list in the key pass if b returned false
                        // then.
                        val _tmpTappingPointsRelation: MutableList<TappingPointEntity>?
                        _tmpTappingPointsRelation = _collectionTappingPoints.c(_tmpTappingPointsRelationKey)
                        // Same checkNotNull rule as the list branch: a null from c throws
                        // IllegalStateException, and finally still closes the statement.
                        _result =
                            SessionWithDetails(
                                session = _tmpSession,
                                author = _tmpAuthorRelation,
                                tappingPoints =
                                    checkNotNull(_tmpTappingPointsRelation) {
                                        "Required value was null."
                                    },
                            )
                    } else {
                        // No row matches this user and session id, so the branch yields null. The
                        // loader calls above were still made, with objects that no g call had
                        // touched.
                        _result = null
                    }
                    // _result, a SessionWithDetails or null, becomes the value of the try and of
                    // this branch.
                    _result
                } finally {
                    // Closes the statement on every exit from this branch's try, as in the list
                    // branch.
                    _stmt.close()
                }
            }
        }
    }
}
