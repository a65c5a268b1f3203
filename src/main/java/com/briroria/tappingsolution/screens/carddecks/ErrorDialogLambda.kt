package com.briroria.tappingsolution.screens.carddecks

/** Restart lambda of DialogsKt.showErrorDialog: [CardDeckComposableWrapper2]'s three-string form (variant 1). */
typealias ErrorDialogLambda = CardDeckComposableWrapper2
