/*
 * Calls onDismiss for every dismissal event, including a replayed one, until cancelled.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution

suspend fun AttributionViewModel.collectDismissals(onDismiss: () -> Unit) {
    dismissFlow.collect { onDismiss() }
}
