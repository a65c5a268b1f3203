/*
 * Sealed root for search result types, so subclasses must live in this package and module.
 */
package com.briroria.tappingsolution.models.meditations.search

sealed class SearchModel
