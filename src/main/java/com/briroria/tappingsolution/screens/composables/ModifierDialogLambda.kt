package com.briroria.tappingsolution.screens.composables

/** showModifierDialog's restart lambda is ScreenLambda's showModifierDialog body (classId 2). */
typealias ModifierDialogLambda = ScreenLambda
