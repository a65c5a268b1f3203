/*
 * Lets Room store lists of card decks, quotes, quick taps, integers and series, and a single
 * AudiobookProgress, as JSON text columns. Each from method writes a value as a string and each to
 * method parses it back. All of them use one Gson from the shared provider, so the same field
 * names and adapters apply on write and read.
 */
package com.briroria.tappingsolution.database

import androidx.room.TypeConverter
import com.briroria.tappingsolution.models.decks.response.CardDeckResponse
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quotes.Quote
import com.briroria.tappingsolution.models.series.Series
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import json.GsonProvider as DatabaseGsonProvider

class TappingEntitiesConverters {
    /**
     * Fetched once per converter instance and used by every method below.
     */
    val gson: Gson = DatabaseGsonProvider.get()

    // Cards serialization
    @TypeConverter
    fun fromCardDeckList(cards: List<CardDeckResponse>?): String? {
        // Gson writes a null list as the text "null", which the matching reader parses back to
        // null.
        return gson.toJson(cards)
    }

    @TypeConverter
    fun toCardDeckList(value: String?): List<CardDeckResponse>? {
        // A NULL column returns null without reaching Gson.
        if (value == null) return null
        // The anonymous TypeToken keeps the element type despite erasure; with a raw List Gson
        // would build maps instead of CardDeckResponse objects.
        val listType = object : TypeToken<List<CardDeckResponse>>() {}.type
        return gson.fromJson(value, listType)
    }

    // List<Int> serialization
    @TypeConverter
    fun fromIntList(animatedClouds: List<Int>?): String? {
        return gson.toJson(animatedClouds)
    }

    // Series deserialization
    @TypeConverter
    fun toSeriesList(value: String?): List<Series>? {
        if (value == null) return null
        val listType = object : TypeToken<List<Series>>() {}.type
        return gson.fromJson(value, listType)
    }

    // Quotes serialization
    @TypeConverter
    fun fromQuoteList(quotes: List<Quote>?): String? {
        return gson.toJson(quotes)
    }

    @TypeConverter
    fun toQuoteList(value: String?): List<Quote>? {
        if (value == null) return null
        val listType = object : TypeToken<List<Quote>>() {}.type
        return gson.fromJson(value, listType)
    }

    // Quick Taps serialization
    @TypeConverter
    fun fromQuickTapList(quickTaps: List<QuickTap>?): String? {
        return gson.toJson(quickTaps)
    }

    @TypeConverter
    fun toQuickTapList(value: String?): List<QuickTap>? {
        if (value == null) return null
        val listType = object : TypeToken<List<QuickTap>>() {}.type
        return gson.fromJson(value, listType)
    }

    //Audiobook Progress
    @TypeConverter
    fun fromAudiobookProgress(progress: AudiobookProgress?): String? {
        return gson.toJson(progress)
    }

    @TypeConverter
    fun toAudiobookProgress(value: String?): AudiobookProgress? {
        if (value == null) return null
        // AudiobookProgress is not generic, so its class is enough here.
        return gson.fromJson(value, AudiobookProgress::class.java)
    }
}
