/*
 * QTActions value holding a music file URL and a preview flag.
 */
package com.briroria.tappingsolution.screens.media

data class ChangeBackgroundMusic(@JvmField val musicFileUrl: String, @JvmField val isPreview: Boolean) :
    QTActions()
