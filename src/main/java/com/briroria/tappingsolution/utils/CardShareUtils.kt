package com.briroria.tappingsolution.utils

import app.callbacks2.MultiHandler
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Describes this device for the backend's device_info field.
 */
class CardShareUtils {
    /** OS version, maker and model, e.g. "Android 15; Google Pixel 8". */
    fun getDeviceInfo(): String = "Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}"

    companion object {
        /**
         * Written from SeriesCallbacks: shares the series' page through the system share sheet
         * ([title] and [pageUrl] as text; the card image [imageUrl] is not attached when
         * [withImage] is false), then calls [onShared].
         */
        @JvmStatic
        fun shareSeries(context: Context, title: String?, pageUrl: String?, imageUrl: String?, withImage: Boolean, onShared: () -> Any?) {
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, pageUrl).joinToString("\n"))
            }
            context.startActivity(Intent.createChooser(send, title))
            onShared()
        }

        /** The settings screen's name for [shareSeries] (SettingsActivity shares the app's page). */
        @JvmStatic
        fun shareLink(context: Context, title: String?, pageUrl: String?, imageUrl: String?, withImage: Boolean, onShared: () -> Any?) =
            shareSeries(context, title, pageUrl, imageUrl, withImage, onShared)

        /** The finished screen's name for [shareSeries] (FinishedTutorialActivity shares a completed series). */
        @JvmStatic
        fun shareCard(context: Context, title: String?, pageUrl: String?, imageUrl: String?, onShared: () -> Any?) =
            shareSeries(context, title, pageUrl, imageUrl, true, onShared)

        /**
         * Written from InviteClickListener: invites friends to the challenge through the system
         * share sheet ([title] and [inviteUrl] as text; the invite image is not attached), then
         * tells [onShared].
         */
        @JvmStatic
        fun shareChallenge(context: Context, title: String?, inviteUrl: String?, inviteImage: String?, onShared: MultiHandler) {
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, inviteUrl).joinToString("\n"))
            }
            context.startActivity(Intent.createChooser(send, title))
            onShared.onSuccess(null)
        }
    }
}
