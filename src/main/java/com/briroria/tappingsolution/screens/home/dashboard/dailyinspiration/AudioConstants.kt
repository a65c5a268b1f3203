package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

/** The download broadcasts the daily inspiration screen listens to, as the download managers send them. */
object AudioConstants {
    object IntentAction {
        const val ACTION_DOWNLOAD_PROGRESS = "com.briroria.tappingsolution.ACTION_DOWNLOAD_PROGRESS"
        /** The downloaded item's id. */
        const val KEY_INSPIRATION_ID = "com.briroria.tappingsolution.MEDIA_ID"
        /** Set on the broadcast that ends a download. */
        const val DOWNLOAD_COMPLETED = "com.briroria.tappingsolution.DOWNLOAD_COMPLETED"
    }
}
