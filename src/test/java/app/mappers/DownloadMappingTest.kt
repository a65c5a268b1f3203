/*
 * Tests the mappers as plain JVM code. The first test saves a Session as an entity for one user,
 * reads it back through SessionWithDetails, and checks that nine fields survive the round trip.
 * The second test builds subcategories that differ only in their audiobook and quick-tap flags,
 * and checks which media type the entity mapper picks for each.
 */
package app.mappers

import app.meditation.session.SessionWithDetails
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the downloads screens rest on: a stored session reads back as it was saved, and a subcategory's media type. */
class DownloadMappingTest {
    @Test
    fun storedSessionReadsBackWithItsFlagsTypeAndTextPage() {
        val session = Session(sessionId = 3, sessionName = "Calm", sessionMainUrl = "a.mp3", sessionIsFree = 1,
            sessionIsNew = 0, sessionType = "Intro", deeplinkUrl = "page.html", sessionSeriesId = 8, originalChallengeTitle = "C")
        val entity = session.toSessionEntity(userId = 42)
        assertEquals(42, entity.userId)
        // The Int flag 1 on the session becomes Boolean true on the entity.
        assertEquals(true, entity.sessionIsFree)

        // The null and empty-list arguments mean only the entity's own fields can shape the
        // result.
        val back = SessionWithDetails(entity, null, emptyList()).toSession()
        // Comparing all fields as one list shows every mismatched field in a single failure.
        assertEquals(listOf(3, "Calm", "a.mp3", 1, 0, "Intro", "page.html", 8, "C"),
            listOf(back.sessionId, back.sessionName, back.sessionMainUrl, back.sessionIsFree, back.sessionIsNew,
                back.sessionType, back.deeplinkUrl, back.sessionSeriesId, back.originalChallengeTitle))
    }

    @Test
    fun audiobookFlagWinsOverQuickTap() {
        // Only the two flags vary; every other field is fixed, so the flags alone decide the media
        // type.
        fun subcategory(audiobook: Int, quickTap: Int) = TappingSubCategory(subcategoryId = 1, categoryDescription = null,
            categoryId = 2, categoryTitle = "T", globalSortNumber = null, deepLinkAndroid = null, deepLinkImage = null,
            subCategoryDescription = null, searchTerm = null, subCategoryImage = null, isSubCategoryActive = 1,
            subcategoryIsAudiobook = audiobook, subcategoryIsDarkMode = 0, isPicked = 0, isQuickTap = quickTap,
            numQuotes = 0, numSessions = 0, subCategoryTitle = "S")
        // With both flags set to 1, the audiobook type is chosen. A quick-tap type comes only when
        // the audiobook flag is 0, and a plain subcategory only when both flags are 0.
        assertEquals(MediaTypes.AUDIOBOOK.value, subcategory(1, 1).toTappingMediaEntity(5).mediaType)
        assertEquals(MediaTypes.SUBCATEGORY_QUICK_TAP.value, subcategory(0, 1).toTappingMediaEntity(5).mediaType)
        assertEquals(MediaTypes.SUBCATEGORY.value, subcategory(0, 0).toTappingMediaEntity(5).mediaType)
    }
}
