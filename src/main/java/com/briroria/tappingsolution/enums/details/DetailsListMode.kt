package com.briroria.tappingsolution.enums.details

/** Which items a details list opens on: those still in progress or the completed ones. */
enum class DetailsListMode {
    IN_PROGRESS,
    COMPLETED,
}
