/*
 * Gathers the download URLs of a session, or of a tapping subcategory and all its sessions,
 * grouped by FileType. collectCategoryFiles calls collectSessionFiles for each session and merges
 * the results into one map. A separate helper tests code points for punctuation.
 */
package app.mappers

import com.briroria.tappingsolution.database.entities.enums.FileType
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory

/**
 * Object responsible for collecting and categorizing file URLs associated with a meditation session or category.
 * Returns a map of FileType to a list of file URLs.
 */

object SessionFileMapper {

    /**
     * Five keys are always present with exactly one entry each, which is empty when its source is
     * null. The map keeps insertion order.
     */
    @JvmStatic
    fun collectSessionFiles(session: Session): MutableMap<FileType, MutableList<String>> {
        return mutableMapOf<FileType, MutableList<String>>().apply {
            getOrPut(FileType.SESSION_IMAGE) { mutableListOf() }.apply {
                add(session.imageUrl)
            }
            getOrPut(FileType.BACKGROUND_IMAGE) { mutableListOf() }.apply {
                add(session.sessionDefaultBgImage.orEmpty())
            }
            getOrPut(FileType.AUDIO) { mutableListOf() }.apply {
                add(session.sessionMainUrl.orEmpty())
            }
            getOrPut(FileType.MUSIC) { mutableListOf() }.apply {
                add(session.sessionMusicUrl.orEmpty())
            }
            // The key is created only on the first timestamp, so a null or empty list leaves no
            // TAPPING_POINT_IMAGE entry.
            session.tappingPointTimestamps?.forEach { timestamp ->
                getOrPut(FileType.TAPPING_POINT_IMAGE) { mutableListOf() }.apply {
                    add(timestamp.imageUrl)
                }
            }
            getOrPut(FileType.AUTHOR_IMAGE) { mutableListOf() }.apply {
                add(session.sessionAuthor?.authorImage.orEmpty())
            }
        }
    }

    /**
     * This is true for the seven Unicode punctuation categories, such as '-' or '('. A math symbol
     * such as '+' gives false.
     */
    @JvmStatic
    fun isPunctuation(codePoint: Int): Boolean {
        val type = Character.getType(codePoint)
        return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
            type == Character.DASH_PUNCTUATION.toInt() ||
            type == Character.END_PUNCTUATION.toInt() ||
            type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
            type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
            type == Character.OTHER_PUNCTUATION.toInt() ||
            type == Character.START_PUNCTUATION.toInt()
    }

    /**
     * The category image is added unfiltered. Session URLs are merged with empty strings dropped
     * and duplicates kept, so an author shared by two sessions yields two AUTHOR_IMAGE entries.
     */
    @JvmStatic
    fun collectCategoryFiles(
        category: TappingSubCategory
    ): Map<FileType, List<String>> {
        val fileMap = mutableMapOf<FileType, MutableList<String>>().apply {
            getOrPut(FileType.AUDIOBOOK_IMAGE) { mutableListOf() }.apply {
                add(category.imageUrl)
            }
        }

        // Collect files from each session
        category.sessions?.forEach { session ->
            val sessionFiles = collectSessionFiles(session)
            sessionFiles.forEach { (fileType, urls) ->
                if (urls.isNotEmpty()) {
                    // The key is created before filtering, so MUSIC gets an empty list when every
                    // session lacks music.
                    fileMap.getOrPut(fileType) { mutableListOf() }.apply {
                        addAll(urls.filter { it.isNotEmpty() })
                    }
                }
            }
        }

        return fileMap.mapValues { it.value.toList() }
    }
}

/** The files DownloadManagerImpl queues for a session, by type (SessionFileMapper's collection). */
fun Session.collectDownloadFiles(): Map<FileType, List<String>> = SessionFileMapper.collectSessionFiles(this)

/** The files DownloadManagerImpl queues for an audiobook, by type. */
fun TappingSubCategory.collectDownloadFiles(): Map<FileType, List<String>> = SessionFileMapper.collectCategoryFiles(this)

/** A session's tapping point as DownloadsDatabase stores it. */
fun com.briroria.tappingsolution.models.meditations.session.TappingPoint.toTappingPointEntity() =
    app.meditation.session.TappingPointEntity(tappingPointId, timestamp, imageUrl)
