/*
 * Writes a SubcategoryEntity as one row through an INSERT OR REPLACE statement, so a row that
 * conflicts on a key or unique column replaces the old row instead of failing. createQuery
 * supplies the SQL with 31 placeholders, and bind fills them by position from the entity. Flags
 * become 1 or 0, and the progress and list fields become JSON through the DAO's Gson.
 * SubcategoryQueryFunction reads these columns back by name, so a column that is renamed or added
 * here must change there too.
 */
package com.briroria.tappingsolution.database

import androidx.room.EntityInsertAdapter
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import app.meditation.session.SubcategoryEntity
import y8.G
import y8.e
import y8.j

class SubcategoryEntityInsertionAdapter(
    val dao: SubcategoryDao_Impl
) : EntityInsertAdapter<SubcategoryEntity>() {
    /**
     * Column order here fixes the placeholder positions. The nth name pairs with index n in bind,
     * so inserting a column in the middle shifts every later index.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `SubcategoryEntity` (`subcategoryId`,`userId`,`audiobookProgress`,`categoryDescription`,`categoryId`,`categoryTitle`,`isFavorite`,`globalSortNumber`,`hasFreeSession`,`objectId`,`deepLinkAndroid`,`deepLinkImage`,`subCategoryDescription`,`searchTerm`,`subCategoryImage`,`isSubCategoryActive`,`isAudiobook`,`subcategoryIsDarkMode`,`isNew`,`isPicked`,`isQuickTap`,`numQuotes`,`numSessions`,`subcategoryTextImageUrl`,`subcategoryTextPageUrl`,`subCategoryTitle`,`decks`,`quickTaps`,`quotes`,`series`,`expirationDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Each nullable field takes the j branch for its index when it is null and the G or e branch
     * with its value otherwise. Fields that cannot be null go straight to e.
     */
    override fun bind(statement: y8.c_2, entity: SubcategoryEntity) {
        statement.e(1, entity.subcategoryId.toLong())
        statement.e(2, entity.userId.toLong())

        // Read once per bind from the owning DAO. SubcategoryQueryFunction parses with the same
        // holder, so the writer and the reader agree on the JSON form.
        val gson = dao.gsonHolder.gson

        val audiobookProgress: AudiobookProgress? = entity.audiobookProgress
        // The progress object is stored as JSON text, not as separate columns. updateProgress in
        // SubcategoryDao_Impl writes the same column in the same form.
        val _tmpAudiobookProgress: String? = gson.toJson(audiobookProgress)
        if (_tmpAudiobookProgress == null) {
            statement.j(3)
        } else {
            statement.G(3, _tmpAudiobookProgress)
        }
        val _tmpCategoryDescription: String? = entity.categoryDescription
        if (_tmpCategoryDescription == null) {
            statement.j(4)
        } else {
            statement.G(4, _tmpCategoryDescription)
        }
        val _tmpCategoryId: Int? = entity.categoryId
        if (_tmpCategoryId == null) {
            statement.j(5)
        } else {
            statement.e(5, _tmpCategoryId.toLong())
        }
        val _tmpCategoryTitle: String? = entity.categoryTitle
        if (_tmpCategoryTitle == null) {
            statement.j(6)
        } else {
            statement.G(6, _tmpCategoryTitle)
        }
        // Booleans go in as 1 or 0, so isFavorite true gives 1. The reader treats any non-zero
        // value as true.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.e(7, _tmp.toLong())
        val _tmpGlobalSortNumber: Int? = entity.globalSortNumber
        if (_tmpGlobalSortNumber == null) {
            statement.j(8)
        } else {
            statement.e(8, _tmpGlobalSortNumber.toLong())
        }
        // hasFreeSession is bound as its Int value widened to Long, with no 1/0 mapping.
        statement.e(9, entity.hasFreeSession.toLong())
        val _tmpObjectId: String? = entity.objectId
        if (_tmpObjectId == null) {
            statement.j(10)
        } else {
            statement.G(10, _tmpObjectId)
        }
        val _tmpDeepLinkAndroid: String? = entity.deepLinkAndroid
        if (_tmpDeepLinkAndroid == null) {
            statement.j(11)
        } else {
            statement.G(11, _tmpDeepLinkAndroid)
        }
        val _tmpDeepLinkImage: String? = entity.deepLinkImage
        if (_tmpDeepLinkImage == null) {
            statement.j(12)
        } else {
            statement.G(12, _tmpDeepLinkImage)
        }
        val _tmpSubCategoryDescription: String? = entity.subCategoryDescription
        if (_tmpSubCategoryDescription == null) {
            statement.j(13)
        } else {
            statement.G(13, _tmpSubCategoryDescription)
        }
        val _tmpSearchTerm: String? = entity.searchTerm
        if (_tmpSearchTerm == null) {
            statement.j(14)
        } else {
            statement.G(14, _tmpSearchTerm)
        }
        val _tmpSubCategoryImage: String? = entity.subCategoryImage
        if (_tmpSubCategoryImage == null) {
            statement.j(15)
        } else {
            statement.G(15, _tmpSubCategoryImage)
        }
        // The same 1/0 encoding covers the six flags at indexes 16 to 21.
        val _tmp_1: Int = if (entity.isSubCategoryActive) 1 else 0
        statement.e(16, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isAudiobook) 1 else 0
        statement.e(17, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.subcategoryIsDarkMode) 1 else 0
        statement.e(18, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isNew) 1 else 0
        statement.e(19, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isPicked) 1 else 0
        statement.e(20, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.isQuickTap) 1 else 0
        statement.e(21, _tmp_6.toLong())
        // numQuotes and numSessions keep null apart from 0, so a missing count is not stored as
        // zero.
        val _tmpNumQuotes: Int? = entity.numQuotes
        if (_tmpNumQuotes == null) {
            statement.j(22)
        } else {
            statement.e(22, _tmpNumQuotes.toLong())
        }
        val _tmpNumSessions: Int? = entity.numSessions
        if (_tmpNumSessions == null) {
            statement.j(23)
        } else {
            statement.e(23, _tmpNumSessions.toLong())
        }
        val _tmpSubcategoryTextImageUrl: String? = entity.subcategoryTextImageUrl
        if (_tmpSubcategoryTextImageUrl == null) {
            statement.j(24)
        } else {
            statement.G(24, _tmpSubcategoryTextImageUrl)
        }
        val _tmpSubcategoryTextPageUrl: String? = entity.subcategoryTextPageUrl
        if (_tmpSubcategoryTextPageUrl == null) {
            statement.j(25)
        } else {
            statement.G(25, _tmpSubcategoryTextPageUrl)
        }
        val _tmpSubCategoryTitle: String? = entity.subCategoryTitle
        if (_tmpSubCategoryTitle == null) {
            statement.j(26)
        } else {
            statement.G(26, _tmpSubCategoryTitle)
        }
        val decks: List<*>? = entity.decks
        // Each list column is stored as one JSON array string. The reader needs a TypeToken for
        // the element type to rebuild it.
        val _tmpDecks: String? = gson.toJson(decks)
        if (_tmpDecks == null) {
            statement.j(27)
        } else {
            statement.G(27, _tmpDecks)
        }
        val quickTaps: List<*>? = entity.quickTaps
        val _tmpQuickTaps: String? = gson.toJson(quickTaps)
        if (_tmpQuickTaps == null) {
            statement.j(28)
        } else {
            statement.G(28, _tmpQuickTaps)
        }
        val _tmpQuotes: List<*>? = entity.quotes
        val _tmpQuotes_1: String? = gson.toJson(_tmpQuotes)
        if (_tmpQuotes_1 == null) {
            statement.j(29)
        } else {
            statement.G(29, _tmpQuotes_1)
        }
        val series: List<*>? = entity.series
        val _tmpSeries: String? = gson.toJson(series)
        if (_tmpSeries == null) {
            statement.j(30)
        } else {
            statement.G(30, _tmpSeries)
        }
        // expirationDate is bound with no null branch, as the last of the 31 positions.
        statement.e(31, entity.expirationDate)
    }
}
