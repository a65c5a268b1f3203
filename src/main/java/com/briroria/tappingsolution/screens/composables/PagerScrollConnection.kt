package com.briroria.tappingsolution.screens.composables

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/** The card pager's nested-scroll connection (CardDeckComposables.DeckCardPage): it leaves every scroll to the pager and its parents. */
class PagerScrollConnection : NestedScrollConnection
