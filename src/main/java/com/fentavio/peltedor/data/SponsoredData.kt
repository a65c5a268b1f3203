package com.fentavio.peltedor.data

/** What a sponsored group's "sponsored" sheet shows: its title and description. */
internal data class SponsoredData(
    val title: String?,
    val description: String?,
)
