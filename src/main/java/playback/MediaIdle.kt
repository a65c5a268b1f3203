package playback

/** The player's media state before anything is active. */
object MediaIdle
