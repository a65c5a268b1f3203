/*
 * Room converter object that stores a list of SessionBg as one JSON string via the shared Gson and
 * rebuilds the list on read.
 */
package com.briroria.tappingsolution.database.converters

import androidx.room.TypeConverter
import com.briroria.tappingsolution.models.meditations.session.SessionBg
import com.google.gson.reflect.TypeToken
import json.GsonHolder
import java.lang.reflect.Type

object SessionBgConverter {

    @TypeConverter
    fun sessionBgToString(sessionBgData: List<SessionBg>): String {
        return GsonHolder.gson.toJson(sessionBgData)
    }

    @TypeConverter
    @JvmStatic
    fun stringToSessionBg(sessionBgString: String): List<SessionBg?> {
        // The anonymous TypeToken keeps the List<SessionBg?> element type, so Gson builds
        // SessionBg objects instead of generic maps.
        val type: Type = object : TypeToken<List<SessionBg?>?>() {}.type
        return GsonHolder.gson.fromJson(sessionBgString, type)
    }
}
