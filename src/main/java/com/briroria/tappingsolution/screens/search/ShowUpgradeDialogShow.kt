/*
 * Holds which search result type should show an upgrade personalization dialog.
 */
package com.briroria.tappingsolution.screens.search

import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType

data class ShowUpgradeDialogShow(val type: AlgoliaObjectType) : SearchBaseHolder() {
    override fun toString(): String = "Show(type=$type)"
}
