package music

import com.briroria.tappingsolution.managers.SettingsItemsProvider
import com.briroria.tappingsolution.models.meditations.session.Session

/**
 * The background-music track the player plays under a session: the session's own track (the
 * chosen-track addresses of PlayerBackgroundMusicEnum exist nowhere in the tree).
 */
class GetSessionMusicUrlUseCase(private val settingsItemsProvider: SettingsItemsProvider) {
    fun getMusicUrl(session: Session): String = session.sessionMusicUrl ?: ""
}
