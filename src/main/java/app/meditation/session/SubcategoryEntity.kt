/*
 * Holds one user's view of a subcategory as an immutable record built on BaseEntity, combining
 * catalogue text and images, parent category fields, per-user state such as favourite and
 * audiobook progress, and nested content lists.
 */
package app.meditation.session

import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress

/**
 * Most text fields and counts are nullable and need null handling. The hasFreeSession flag is an
 * Int rather than a Boolean. The decks, quickTaps, quotes and series lists are star-projected, so
 * callers must cast their elements.
 */
data class SubcategoryEntity(
    val subcategoryId: Int,

    val userId: Int,


    val audiobookProgress: AudiobookProgress?,


    val categoryDescription: String?,


    val categoryId: Int?,


    val categoryTitle: String?,
    val isFavorite: Boolean,
    val globalSortNumber: Int?,

    val hasFreeSession: Int,
    val objectId: String?,


    val deepLinkAndroid: String?,


    val deepLinkImage: String?,


    val subCategoryDescription: String?,


    val searchTerm: String?,


    val subCategoryImage: String?,


    val isSubCategoryActive: Boolean,

    val isAudiobook: Boolean,
    val subcategoryIsDarkMode: Boolean,

    val isNew: Boolean,
    val isPicked: Boolean,
    val isQuickTap: Boolean,
    val numQuotes: Int?,
    val numSessions: Int?,


    val subcategoryTextImageUrl: String?,


    val subcategoryTextPageUrl: String?,


    val subCategoryTitle: String?,


    val decks: List<*>?,
    val quickTaps: List<*>?,
    val quotes: List<*>?,
    val series: List<*>?,
) : BaseEntity()
