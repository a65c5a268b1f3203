package rating

import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import ratedialog.EndRateDialog
import ratedialog.RateDialogHidden
import ratedialog.RateDialogState
import ratedialog.StartRateDialog

/** Decides when the player asks the user to rate their stress at the start and end of a session. */
class RateDialogTracker {
    var userPreferenceManager: UserPreferenceManager? = null
    var hasRatedStart = false
    var hasRatedEnd = false

    /** Rating is asked for sessions that allow it, never for audiobook chapters or challenge meditations. */
    fun isRatingEnabled(session: Session, subcategory: TappingSubCategory?, isChallengeMeditation: Boolean): Boolean {
        if (isChallengeMeditation) return false
        if (subcategory != null && session.isAudiobookChapter()) return false
        return session.sessionAllowRating == 1
    }

    fun nextDialogState(
        session: Session,
        isChallengeMeditation: Boolean,
        subcategory: TappingSubCategory?,
        position: Int,
    ): RateDialogState {
        if (!isRatingEnabled(session, subcategory, isChallengeMeditation)) return RateDialogHidden
        val start = session.sessionRatingStart ?: 0
        val end = session.sessionRatingEnd ?: 0
        return when {
            !hasRatedStart && start > 0 && position >= start -> StartRateDialog
            !hasRatedEnd && end > 0 && position >= end -> EndRateDialog
            else -> RateDialogHidden
        }
    }
}
