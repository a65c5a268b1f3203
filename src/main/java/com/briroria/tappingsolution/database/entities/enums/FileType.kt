package com.briroria.tappingsolution.database.entities.enums

/** The kinds of file a download keeps for one session. */
enum class FileType {
    AUDIO,
    MUSIC,
    SESSION_IMAGE,
    BACKGROUND_IMAGE,
    AUTHOR_IMAGE,
    AUDIOBOOK_IMAGE,
    TAPPING_POINT_IMAGE
}
