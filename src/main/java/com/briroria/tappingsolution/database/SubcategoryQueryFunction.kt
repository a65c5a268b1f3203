/*
 * Turns one SubcategoryEntity row back into an entity for SubcategoryDao_Impl.getSubcategory,
 * which passes a mode 0 instance to performSuspending as a read-only block outside a transaction.
 * The constructor chosen fixes the mode, and the same four fields serve both constructors. In mode
 * 0, userId and subcategoryId are the query keys and payload is the DAO; in mode 1 they hold start
 * and end offsets and a path. The JSON columns are parsed with the DAO's Gson, the same one
 * SubcategoryEntityInsertionAdapter writes with, so both files must agree on column names and JSON
 * shape.
 */
package com.briroria.tappingsolution.database

import android.graphics.Path
import androidx.compose.ui.graphics.AndroidPath
import androidx.room.util.a_2
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.google.gson.reflect.TypeToken
import app.meditation.session.SubcategoryEntity
import com.briroria.tappingsolution.models.decks.response.CardDeckResponse as Deck
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quotes.Quote
import com.briroria.tappingsolution.models.series.Series
import y8.b0
import y8.e
import y8.n0
import y8.s0

/**
 * Extends Function1 over Any? so one class can be passed as a block in either mode. invoke and the
 * helpers cast the argument and payload to what the constructor stored, and a mismatch throws
 * ClassCastException.
 */
class SubcategoryQueryFunction private constructor(
    val mode: Int,
    val userId: Int,
    val subcategoryId: Int,
    val payload: Any?
) : Function1<Any?, Any?> {

    /**
     * Mode 0: payload keeps the DAO so querySubcategory can reach gsonHolder, and userId and
     * subcategoryId become the two WHERE keys in that order.
     */
    constructor(userId: Int, subcategoryId: Int, dao: SubcategoryDao_Impl) :
            this(0, userId = userId, subcategoryId = subcategoryId, payload = dao)

    /**
     * Mode 1 reuses the key slots: start is stored in userId, end in subcategoryId, and the path
     * goes into payload.
     */
    constructor(payload: AndroidPath, start: Int, end: Int) :
            this(1, userId = start, subcategoryId = end, payload = payload)

    // Mode 0 loads one subcategory row; any other mode adds a paragraph's selection path to the target path.
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            // The argument is the connection handed over by performSuspending. The entity or null
            // returned here is what getSubcategory casts to SubcategoryEntity?.
            0 -> querySubcategory(p1 as y8.a_2)
            /* held out until X2 (Compose's internal paragraph classes)
            else -> applyTextPath(p1 as w1.p_2)
            */
            else -> error("Mode $mode needs the paragraph path, which is held out")
        }

    /**
     * Builds the entity when the if test on the prepared statement passes and returns null
     * otherwise. The statement is closed on every path, including exceptions.
     */
    private fun querySubcategory(_connection: y8.a_2): SubcategoryEntity? {
        // Holds only for an instance built by the mode 0 constructor; a mode 1 payload is an
        // AndroidPath, and this cast would throw.
        val dao = payload as SubcategoryDao_Impl
        val gson = dao.gsonHolder.gson
        // SELECT * returns every column, but a column added to the table reaches the entity only
        // if a lookup and a constructor argument are added below as well.
        val _stmt = _connection.s0("SELECT * FROM SubcategoryEntity WHERE userId = ? and subcategoryId = ?")
        try {
            var _argIndex = 1
            // Index 1 pairs with userId and index 2 with subcategoryId, matching the order of the
            // ? marks. Swapping them would quietly look up another row rather than fail.
            _stmt.e(_argIndex, userId.toLong())
            _argIndex = 2
            _stmt.e(_argIndex, subcategoryId.toLong())
            // The value kept for each column name here is what every later read passes for that
            // column, so each string must match the column name exactly as the insert adapter
            // spells it.
            val _columnIndexOfSubcategoryId = a_2.e(_stmt, "subcategoryId")
            val _columnIndexOfUserId = a_2.e(_stmt, "userId")
            val _columnIndexOfAudiobookProgress = a_2.e(_stmt, "audiobookProgress")
            val _columnIndexOfCategoryDescription = a_2.e(_stmt, "categoryDescription")
            val _columnIndexOfCategoryId = a_2.e(_stmt, "categoryId")
            val _columnIndexOfCategoryTitle = a_2.e(_stmt, "categoryTitle")
            val _columnIndexOfIsFavorite = a_2.e(_stmt, "isFavorite")
            val _columnIndexOfGlobalSortNumber = a_2.e(_stmt, "globalSortNumber")
            val _columnIndexOfHasFreeSession = a_2.e(_stmt, "hasFreeSession")
            val _columnIndexOfObjectId = a_2.e(_stmt, "objectId")
            val _columnIndexOfDeepLinkAndroid = a_2.e(_stmt, "deepLinkAndroid")
            val _columnIndexOfDeepLinkImage = a_2.e(_stmt, "deepLinkImage")
            val _columnIndexOfSubCategoryDescription = a_2.e(_stmt, "subCategoryDescription")
            val _columnIndexOfSearchTerm = a_2.e(_stmt, "searchTerm")
            val _columnIndexOfSubCategoryImage = a_2.e(_stmt, "subCategoryImage")
            val _columnIndexOfIsSubCategoryActive = a_2.e(_stmt, "isSubCategoryActive")
            val _columnIndexOfIsAudiobook = a_2.e(_stmt, "isAudiobook")
            val _columnIndexOfSubcategoryIsDarkMode = a_2.e(_stmt, "subcategoryIsDarkMode")
            val _columnIndexOfIsNew = a_2.e(_stmt, "isNew")
            val _columnIndexOfIsPicked = a_2.e(_stmt, "isPicked")
            val _columnIndexOfIsQuickTap = a_2.e(_stmt, "isQuickTap")
            val _columnIndexOfNumQuotes = a_2.e(_stmt, "numQuotes")
            val _columnIndexOfNumSessions = a_2.e(_stmt, "numSessions")
            val _columnIndexOfSubcategoryTextImageUrl = a_2.e(_stmt, "subcategoryTextImageUrl")
            val _columnIndexOfSubcategoryTextPageUrl = a_2.e(_stmt, "subcategoryTextPageUrl")
            val _columnIndexOfSubCategoryTitle = a_2.e(_stmt, "subCategoryTitle")
            val _columnIndexOfDecks = a_2.e(_stmt, "decks")
            val _columnIndexOfQuickTaps = a_2.e(_stmt, "quickTaps")
            val _columnIndexOfQuotes = a_2.e(_stmt, "quotes")
            val _columnIndexOfSeries = a_2.e(_stmt, "series")
            val _columnIndexOfExpirationDate = a_2.e(_stmt, "expirationDate")
            // This val is assigned once on each branch below, so the compiler checks that both the
            // found and the not-found paths set it.
            val _result: SubcategoryEntity?
            if (_stmt.n0()) {
                val _tmpSubcategoryId: Int
                // Integer columns come back as Long, and toInt keeps only the low 32 bits. 42
                // stays 42, but 4294967338 would also become 42, so ids are expected to fit in an
                // Int.
                _tmpSubcategoryId = _stmt.getLong(_columnIndexOfSubcategoryId).toInt()
                val _tmpUserId: Int
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                val _tmpAudiobookProgress: AudiobookProgress?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfAudiobookProgress)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.b0(_columnIndexOfAudiobookProgress)
                }
                // The parse runs only for non-NULL text, so a NULL column gives a null
                // AudiobookProgress. TypeToken.get with the class is enough because
                // AudiobookProgress has no type parameters, unlike the list columns below.
                _tmpAudiobookProgress = _tmp?.let { gson.fromJson(it, TypeToken.get(AudiobookProgress::class.java)) }
                val _tmpCategoryDescription: String?
                if (_stmt.isNull(_columnIndexOfCategoryDescription)) {
                    // Every nullable column follows the same shape: the isNull check comes first,
                    // so SQL NULL reaches the entity as Kotlin null.
                    _tmpCategoryDescription = null
                } else {
                    _tmpCategoryDescription = _stmt.b0(_columnIndexOfCategoryDescription)
                }
                val _tmpCategoryId: Int?
                if (_stmt.isNull(_columnIndexOfCategoryId)) {
                    _tmpCategoryId = null
                } else {
                    // Running the NULL check before toInt keeps a missing categoryId distinct from
                    // 0.
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                }
                val _tmpCategoryTitle: String?
                if (_stmt.isNull(_columnIndexOfCategoryTitle)) {
                    _tmpCategoryTitle = null
                } else {
                    _tmpCategoryTitle = _stmt.b0(_columnIndexOfCategoryTitle)
                }
                val _tmpIsFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                // Flags are stored as integers, and any non-zero value reads as true. The 1 and 0
                // written by SubcategoryEntityInsertionAdapter give true and false, and a stored 2
                // would also read as true.
                _tmpIsFavorite = _tmp_1 != 0
                val _tmpGlobalSortNumber: Int?
                if (_stmt.isNull(_columnIndexOfGlobalSortNumber)) {
                    _tmpGlobalSortNumber = null
                } else {
                    _tmpGlobalSortNumber = _stmt.getLong(_columnIndexOfGlobalSortNumber).toInt()
                }
                val _tmpHasFreeSession: Int
                // hasFreeSession stays an Int rather than becoming a Boolean like the flag
                // columns, which matches how bind stores it without a 1/0 mapping.
                _tmpHasFreeSession = _stmt.getLong(_columnIndexOfHasFreeSession).toInt()
                val _tmpObjectId: String?
                if (_stmt.isNull(_columnIndexOfObjectId)) {
                    _tmpObjectId = null
                } else {
                    _tmpObjectId = _stmt.b0(_columnIndexOfObjectId)
                }
                val _tmpDeepLinkAndroid: String?
                if (_stmt.isNull(_columnIndexOfDeepLinkAndroid)) {
                    _tmpDeepLinkAndroid = null
                } else {
                    _tmpDeepLinkAndroid = _stmt.b0(_columnIndexOfDeepLinkAndroid)
                }
                val _tmpDeepLinkImage: String?
                if (_stmt.isNull(_columnIndexOfDeepLinkImage)) {
                    _tmpDeepLinkImage = null
                } else {
                    _tmpDeepLinkImage = _stmt.b0(_columnIndexOfDeepLinkImage)
                }
                val _tmpSubCategoryDescription: String?
                if (_stmt.isNull(_columnIndexOfSubCategoryDescription)) {
                    _tmpSubCategoryDescription = null
                } else {
                    _tmpSubCategoryDescription = _stmt.b0(_columnIndexOfSubCategoryDescription)
                }
                val _tmpSearchTerm: String?
                if (_stmt.isNull(_columnIndexOfSearchTerm)) {
                    _tmpSearchTerm = null
                } else {
                    _tmpSearchTerm = _stmt.b0(_columnIndexOfSearchTerm)
                }
                val _tmpSubCategoryImage: String?
                if (_stmt.isNull(_columnIndexOfSubCategoryImage)) {
                    _tmpSubCategoryImage = null
                } else {
                    _tmpSubCategoryImage = _stmt.b0(_columnIndexOfSubCategoryImage)
                }
                // isSubCategoryActive and the five flags after it use the same non-zero test as
                // isFavorite.
                val _tmpIsSubCategoryActive: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsSubCategoryActive).toInt()
                _tmpIsSubCategoryActive = _tmp_2 != 0
                val _tmpIsAudiobook: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAudiobook).toInt()
                _tmpIsAudiobook = _tmp_3 != 0
                val _tmpSubcategoryIsDarkMode: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfSubcategoryIsDarkMode).toInt()
                _tmpSubcategoryIsDarkMode = _tmp_4 != 0
                val _tmpIsNew: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsNew).toInt()
                _tmpIsNew = _tmp_5 != 0
                val _tmpIsPicked: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsPicked).toInt()
                _tmpIsPicked = _tmp_6 != 0
                val _tmpIsQuickTap: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsQuickTap).toInt()
                _tmpIsQuickTap = _tmp_7 != 0
                val _tmpNumQuotes: Int?
                if (_stmt.isNull(_columnIndexOfNumQuotes)) {
                    _tmpNumQuotes = null
                } else {
                    // numQuotes and numSessions keep NULL apart from 0, so a count that was never
                    // stored does not read back as zero.
                    _tmpNumQuotes = _stmt.getLong(_columnIndexOfNumQuotes).toInt()
                }
                val _tmpNumSessions: Int?
                if (_stmt.isNull(_columnIndexOfNumSessions)) {
                    _tmpNumSessions = null
                } else {
                    _tmpNumSessions = _stmt.getLong(_columnIndexOfNumSessions).toInt()
                }
                val _tmpSubcategoryTextImageUrl: String?
                if (_stmt.isNull(_columnIndexOfSubcategoryTextImageUrl)) {
                    _tmpSubcategoryTextImageUrl = null
                } else {
                    _tmpSubcategoryTextImageUrl = _stmt.b0(_columnIndexOfSubcategoryTextImageUrl)
                }
                val _tmpSubcategoryTextPageUrl: String?
                if (_stmt.isNull(_columnIndexOfSubcategoryTextPageUrl)) {
                    _tmpSubcategoryTextPageUrl = null
                } else {
                    _tmpSubcategoryTextPageUrl = _stmt.b0(_columnIndexOfSubcategoryTextPageUrl)
                }
                val _tmpSubCategoryTitle: String?
                if (_stmt.isNull(_columnIndexOfSubCategoryTitle)) {
                    _tmpSubCategoryTitle = null
                } else {
                    _tmpSubCategoryTitle = _stmt.b0(_columnIndexOfSubCategoryTitle)
                }
                val _tmpDecks: List<Deck>?
                val _tmp_8: String?
                if (_stmt.isNull(_columnIndexOfDecks)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.b0(_columnIndexOfDecks)
                }
                // The anonymous TypeToken subclass keeps List<Deck> with its element type at
                // runtime, so Gson builds Deck objects. A plain List class token would lose the
                // element type to erasure and give generic maps instead.
                _tmpDecks = _tmp_8?.let { gson.fromJson<List<Deck>>(it, object : TypeToken<List<Deck>>() {}.type) }
                val _tmpQuickTaps: List<QuickTap>?
                val _tmp_9: String?
                if (_stmt.isNull(_columnIndexOfQuickTaps)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt.b0(_columnIndexOfQuickTaps)
                }
                // The same TypeToken approach is used here for QuickTap, and below for Quote and
                // Series.
                _tmpQuickTaps = _tmp_9?.let { gson.fromJson<List<QuickTap>>(it, object : TypeToken<List<QuickTap>>() {}.type) }
                val _tmpQuotes: List<Quote>?
                val _tmp_10: String?
                if (_stmt.isNull(_columnIndexOfQuotes)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _stmt.b0(_columnIndexOfQuotes)
                }
                _tmpQuotes = _tmp_10?.let { gson.fromJson<List<Quote>>(it, object : TypeToken<List<Quote>>() {}.type) }
                val _tmpSeries: List<Series>?
                val _tmp_11: String?
                if (_stmt.isNull(_columnIndexOfSeries)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _stmt.b0(_columnIndexOfSeries)
                }
                _tmpSeries = _tmp_11?.let { gson.fromJson<List<Series>>(it, object : TypeToken<List<Series>>() {}.type) }
                // Arguments are positional and must follow the entity constructor's order. Many
                // neighbours share a type, such as the String URL and description fields, so a
                // swap would compile and mix up fields. expirationDate is assigned afterwards
                // because this call passes only the other 30 values.
                _result = SubcategoryEntity(_tmpSubcategoryId,_tmpUserId,_tmpAudiobookProgress,_tmpCategoryDescription,_tmpCategoryId,_tmpCategoryTitle,_tmpIsFavorite,_tmpGlobalSortNumber,_tmpHasFreeSession,_tmpObjectId,_tmpDeepLinkAndroid,_tmpDeepLinkImage,_tmpSubCategoryDescription,_tmpSearchTerm,_tmpSubCategoryImage,_tmpIsSubCategoryActive,_tmpIsAudiobook,_tmpSubcategoryIsDarkMode,_tmpIsNew,_tmpIsPicked,_tmpIsQuickTap,_tmpNumQuotes,_tmpNumSessions,_tmpSubcategoryTextImageUrl,_tmpSubcategoryTextPageUrl,_tmpSubCategoryTitle,_tmpDecks,_tmpQuickTaps,_tmpQuotes,_tmpSeries,).apply {
                    // Read with no isNull check, unlike the nullable columns above.
                    expirationDate = _stmt.getLong(_columnIndexOfExpirationDate)
                }
            } else {
                // When no row matches, getSubcategory returns null rather than throwing.
                _result = null
            }
            // Returning inside try still runs finally, so the statement is closed before the
            // entity reaches the caller.
            return _result
        } finally {
            // Also runs when a Gson parse or a cast throws, so malformed JSON in a column does not
            // leave the statement open.
            _stmt.close()
        }
    }

    /* held out until X2 (Compose's internal paragraph classes)
    private fun applyTextPath(paragraphInfo: w1.p_2): Unit {
        // payload is the target path supplied to the mode 1 constructor.
        val _textLayoutResult: AndroidPath = payload as AndroidPath
        val _text: w1.p_2 = paragraphInfo
        // The stored offsets pass through paragraphInfo.d before the range check, so the check
        // applies to the converted values.
        val start: Int = paragraphInfo.d(userId)
        val end: Int = paragraphInfo.d(subcategoryId)
        val textLayoutResult: w1.a_2 = _text.a
        val contentLength: Int = textLayoutResult.e.length
        // Requires 0 <= start <= end <= content length. With length 10, start 2 and end 5 pass,
        // while start 6 with end 5, or end 11, fail.
        if (!(start in 0..end && end <= contentLength)) {
            a2.a_2.a("start(" +
                    start + ") or end(" +
                    end + ") is out of range [" +
                    "0.." +
                    contentLength +
                    "], or start > end!")
        }
        // A fresh Path on each call, so no earlier selection carries over.
        val path: Path = Path()
        val textLayout: x1.r_2 = textLayoutResult.d
        textLayout.f.getSelectionPath(start, end, path)
        val leftPadding: Int = textLayout.h
        // Shifts the path vertically by leftPadding. The shift is skipped when leftPadding is zero
        // or the path is empty, since either would leave it unchanged.
        if (leftPadding != 0 && !path.isEmpty()) path.offset(/* dx = */ 0.0f, leftPadding.toFloat())
        val boundingBoxPath: AndroidPath = AndroidPath(path)
        // y fills the low 32 bits. Masking with 0xffffffffL stops a negative y's sign extension
        // from overwriting the upper half. Example: y = 12.5f has raw bits 0x41480000, giving
        // 0x0000000041480000, because 0.0f's bits are all zero.
        val y: Float = paragraphInfo.f
        // Offset (0, y) packed as two raw float bit patterns in one Long
        boundingBoxPath.i((0.0f.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        // Called only after both offsets have been applied to boundingBoxPath.
        AndroidPath.a(_textLayoutResult, boundingBoxPath)
    }
    */
}
