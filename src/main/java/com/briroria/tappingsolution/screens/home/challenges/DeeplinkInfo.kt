/*
 * Groups a deep link's URI, its screen name and a discover flag as one immutable value.
 */
package com.briroria.tappingsolution.screens.home.challenges

data class DeeplinkInfo(
    val uri: String,
    val screen: String,
    val isDiscover: Boolean
)
