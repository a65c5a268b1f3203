package com.briroria.tappingsolution.screens.agegate

/**
 * The shared dialogs' text buttons (DialogsKt: confirm 1, dismiss 2, the error dialog's action 3):
 * the tree has them as [AgeGateButton]'s (onClick, buttonText, kind) form, a TextButton in the
 * theme's text-button colour whose label is buttonText.
 */
typealias TextButtonLambda = AgeGateButton
