package com.briroria.tappingsolution.network.utils

/**
 * State of a request as the screens show it.
 */
enum class Status {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR
}
