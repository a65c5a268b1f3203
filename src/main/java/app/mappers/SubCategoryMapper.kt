/*
 * Supplies two SQLite helpers and the two-way mapping between the TappingSubCategory model and the
 * stored SubcategoryEntity. executeSql runs one statement on an androidx SQLiteConnection, and
 * throwSqlError turns a result code and an optional message into an android SQLException. On the
 * way to storage, Int flags become Booleans and the caller's user id is attached. On the way back,
 * the flags become Ints again and the caller must pass the subcategory's sessions, since the
 * entity holds none.
 */
package app.mappers

import android.database.SQLException
import app.meditation.session.SubcategoryEntity
import com.briroria.tappingsolution.models.decks.response.CardDeckResponse
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quotes.Quote
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.intOrZero
import com.briroria.tappingsolution.utils.isValueOne
import com.briroria.tappingsolution.utils.toInt
import androidx.sqlite.SQLiteConnection

/**
 * Prepares the statement, steps it once and closes it through use even when step throws. The
 * Boolean that step returns is ignored, so this suits statements run for their effect, and a query
 * would only be advanced to its first row.
 */
fun SQLiteConnection.executeSql(sql: String) {
    val statement = prepare(sql)
    statement.use {
        it.step()
    }
}

/**
 * Always throws and never returns normally. For code 5 and message "locked" the text is "Error
 * code: 5, message: locked"; with a null message it is just "Error code: 5".
 */
fun throwSqlError(resultCode: Int, message: String?) {
    val errorCodeString = "Error code: $resultCode"
    val msgString = message?.let { ", message: $it" } ?: ""
    val finalErrorMessage = "$errorCodeString$msgString"

    throw SQLException(finalErrorMessage)
}

/**
 * userId comes from the caller and not from the subcategory itself. Int flags are
 * stored as Booleans, and the sessions list is not part of the entity.
 */
fun TappingSubCategory.toSubcategoryEntity(userId: Int): SubcategoryEntity {
    return SubcategoryEntity(
        subcategoryId = subcategoryId.intOrZero(),
        userId = userId,
        audiobookProgress = audiobookProgress,
        categoryDescription = categoryDescription,
        categoryId = categoryId,
        categoryTitle = categoryTitle,
        isFavorite = isFavorite.isValueOne(),
        globalSortNumber = globalSortNumber,
        hasFreeSession = hasFreeSession,
        objectId = objectId,
        deepLinkAndroid = deepLinkAndroid,
        deepLinkImage = deepLinkImage,
        subCategoryDescription = subCategoryDescription,
        searchTerm = searchTerm,
        subCategoryImage = subCategoryImage,
        isSubCategoryActive = isSubCategoryActive.isValueOne(),
        isAudiobook = subcategoryIsAudiobook.isValueOne(),
        subcategoryIsDarkMode = subcategoryIsDarkMode.isValueOne(),
        isNew = isNew.isValueOne(),
        isPicked = isPicked.isValueOne(),
        isQuickTap = isQuickTap.isValueOne(),
        numQuotes = numQuotes,
        numSessions = numSessions,
        subcategoryTextImageUrl = subcategoryTextImageUrl,
        subcategoryTextPageUrl = subcategoryTextPageUrl,
        subCategoryTitle = subCategoryTitle,
        decks = decks,
        quickTaps = quickTaps,
        quotes = quotes,
        series = series,
    )
}

/**
 * The suppression covers the casts of decks, quickTaps, quotes and series. Generic element types
 * are erased at runtime, so a list holding other element types passes the cast and fails only when
 * an element is read as the expected type.
 */
@Suppress("UNCHECKED_CAST")
fun SubcategoryEntity.toTappingSubCategory(sessions: List<Session>): TappingSubCategory {
    return TappingSubCategory(
        subcategoryId = subcategoryId,
        audiobookProgress = audiobookProgress,
        categoryDescription = categoryDescription,
        categoryId = categoryId,
        categoryTitle = categoryTitle,
        isFavorite = isFavorite.toInt(),
        globalSortNumber = globalSortNumber,
        hasFreeSession = hasFreeSession,
        objectId = objectId,
        deepLinkAndroid = deepLinkAndroid,
        deepLinkImage = deepLinkImage,
        subCategoryDescription = subCategoryDescription,
        searchTerm = searchTerm,
        subCategoryImage = subCategoryImage,
        isSubCategoryActive = isSubCategoryActive.toInt(),
        subcategoryIsAudiobook = isAudiobook.toInt(),
        subcategoryIsDarkMode = subcategoryIsDarkMode.toInt(),
        isNew = isNew.toInt(),
        isPicked = isPicked.toInt(),
        isQuickTap = isQuickTap.toInt(),
        numQuotes = numQuotes,
        numSessions = numSessions,
        subcategoryTextImageUrl = subcategoryTextImageUrl,
        subcategoryTextPageUrl = subcategoryTextPageUrl,
        subCategoryTitle = subCategoryTitle,
        decks = decks as List<CardDeckResponse>?,
        quickTaps = quickTaps as List<QuickTap>?,
        quotes = quotes as List<Quote>?,
        series = series as List<Series>?,
        sessions = sessions,
    )
}
