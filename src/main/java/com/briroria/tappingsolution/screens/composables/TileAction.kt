package com.briroria.tappingsolution.screens.composables

/** What the user did on a media tile; tiles hand it to their action callback. */
enum class TileAction {
    CLICK,
    FAVORITE,
    DOWNLOAD,
    DELETE
}
