package com.briroria.tappingsolution.database

import androidx.room.util.a_2
import com.algolia.client.model.recommend.c_2

interface DownloadedFilesDao {
    suspend fun clearAll() {
        // Requires this to be a DownloadedFileDao, and runs c_2(13) before c_2(12).
        with((this as DownloadedFileDao).database) {
            a_2.j(this, c_2(13), false, true)
            a_2.j(this, c_2(12), false, true)
        }
    }
}
