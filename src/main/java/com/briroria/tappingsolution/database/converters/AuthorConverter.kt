/*
 * Room type converter that stores an Author column as a JSON string through the shared GsonHolder
 * instance and parses it back.
 */
package com.briroria.tappingsolution.database.converters

import androidx.room.TypeConverter
import com.briroria.tappingsolution.models.author.Author
import com.google.common.reflect.TypeToken
import json.GsonHolder
import java.lang.reflect.Type

class AuthorConverter {

    @TypeConverter
    fun authorToString(recipe: Author): String {
        return GsonHolder.gson.toJson(recipe)
    }

    @TypeConverter
    fun stringToAuthor(recipeString: String): Author {
        // For the non-generic Author, this Guava TypeToken yields the plain Author type.
        val objectType: Type = object : TypeToken<Author>() {}.type
        return GsonHolder.gson.fromJson(recipeString, objectType)
    }
}
