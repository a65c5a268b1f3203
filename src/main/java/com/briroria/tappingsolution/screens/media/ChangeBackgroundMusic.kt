package com.briroria.tappingsolution.screens.media

/**
 * Being a data class, two actions with the same URL and preview flag compare equal.
 */
data class ChangeBackgroundMusic(val musicFileUrl: String, val isPreview: Boolean) :
    QTActions()
