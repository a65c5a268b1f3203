/*
 * String constants for the two search types, fixed at compile time.
 */
package com.briroria.tappingsolution.models.meditations.search

const val SEARCH_TYPE_SEARCH = "Search"
const val SEARCH_TYPE_REDIRECT = "Redirect"
