/*
 * Builds the meditation search result sections from mapped Algolia hits. toMeditationSections
 * converts each hit to a MeditationSearchModel, using getTitle and getSubtext for the display
 * strings. It then groups the models by object type and emits one section per type in
 * SEARCH_RESULTS_SECTION_ORDER. Series titles are built from a string resource through the
 * application context.
 */
package com.briroria.tappingsolution.models.meditations.search.mappers

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType
import com.briroria.tappingsolution.models.meditations.search.MeditationSearchSection
import com.briroria.tappingsolution.models.meditations.search.domain.AlgoliaHitModel
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.utils.AppUtils

fun List<AlgoliaHitModel>.toMeditationSections(
    userManager: UserManager2
): List<MeditationSearchSection> {
    // Read once for the whole list; each model's premium flag is true only when the hit has
    // premium contents set to true and this value is false.
    val isSubscribed = userManager.isOnboardingComplete()
    val modelList = map { algoliaHit ->
        SearchModel.MeditationSearchModel(
            objectID = algoliaHit.objectID.orEmpty(),
            imageUrl = algoliaHit.imageUrl.orEmpty(),
            header = algoliaHit.subHeader.orEmpty(),
            title = getTitle(algoliaHit),
            id = AppUtils.intOrZero(algoliaHit.id),
            isPremium = (algoliaHit.hasPremiumContents == true && !isSubscribed),
            subtext = getSubtext(algoliaHit),
            type = algoliaHit.objectType
        )
    }
    // groupBy keeps the input order of hits within each type.
    val groupedByType = modelList.groupBy { it.type }
    // Sections follow SEARCH_RESULTS_SECTION_ORDER, not hit order; a type with no hits yields no
    // section, and hits whose type is absent from that order are dropped.
    return AlgoliaObjectType.SEARCH_RESULTS_SECTION_ORDER.mapNotNull { objectType ->
        groupedByType[objectType]?.let { searchModels ->
            MeditationSearchSection(
                type = objectType,
                meditations = searchModels,
                0
            )
        }
    }
}

private fun getTitle(algoliaHit: AlgoliaHitModel): String =
    when (algoliaHit.objectType) {
        // For a series, objectDetails is parsed as a whole number and formatted together with the
        // title into R.string.day_complete.
        AlgoliaObjectType.SERIES -> MyApp.context.resources.getString(
            R.string.day_complete,
            AppUtils.intOrZero(algoliaHit.objectDetails?.toInt()),
            algoliaHit.title
        )

        else -> algoliaHit.title.orEmpty()
    }

/**
 * Example: author "Ann" with objectDetails "3 parts" on an AUDIOBOOK gives "Ann • 3 parts"; with
 * blank details the separator is left out, giving just "Ann".
 */
private fun getSubtext(algoliaHit: AlgoliaHitModel): String {
    val prefix = algoliaHit.author
        ?.let {
            if (algoliaHit.objectDetails.isNullOrBlank()) {
                it
            } else {
                "$it • "
            }
        }
        .orEmpty()
    // Only session and quick tap session details are formatted as minutes; other types keep the
    // raw text.
    val objectDetails = algoliaHit.objectDetails?.let { details ->
        if (algoliaHit.objectType == AlgoliaObjectType.SESSION ||
            algoliaHit.objectType == AlgoliaObjectType.QUICK_TAP_SESSION
        ) {
            with(AppUtils) { details.formatTimeAsMinutes() }
        } else {
            details
        }
    }.orEmpty()

    // Types other than these three show only the author, or an empty string when the author is
    // null.
    return when (algoliaHit.objectType) {
        AlgoliaObjectType.SESSION,
        AlgoliaObjectType.QUICK_TAP_SESSION,
        AlgoliaObjectType.AUDIOBOOK -> prefix + objectDetails

        else -> algoliaHit.author.orEmpty()
    }
}
