package com.briroria.tappingsolution.models.series

/** The unit a series' length is counted in (the backend's "DAYS" or "WEEKS"). */
enum class SeriesLengthType {
    DAYS,
    WEEKS
}
