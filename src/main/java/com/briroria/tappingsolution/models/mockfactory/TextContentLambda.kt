package com.briroria.tappingsolution.models.mockfactory

/**
 * The shared dialogs' text slots (DialogsKt, kinds 12 to 17): the tree has them as
 * [PreviewComposable]'s (text, kind) branches, the text in the theme's highlight colour (14 and 16
 * fall back to email_already_user and check_your_email_message when the text is null).
 */
typealias TextContentLambda = PreviewComposable
