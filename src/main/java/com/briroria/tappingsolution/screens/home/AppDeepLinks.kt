package com.briroria.tappingsolution.screens.home

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link the home screen kept for after sign-in (written from HomeActivity's call): the link
 * goes to the app's own link entry (`DeeplinkActivity`) as a VIEW intent, as a tapped link does.
 */
object AppDeepLinks {
    fun handle(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName))
    }
}
