/*
 * Pairs a list of DailyInspirationModel items, annotated with the key "data", with a description
 * string.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration

import androidx.annotation.Keep

import mo.c_2

@Keep
data class InspirationListModel(
    @c_2("data")
    val dailyInspirationList: List<DailyInspirationModel>,
    @c_2("description")
    val description: String,
)
