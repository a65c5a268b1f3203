/*
 * Carries a caught exception as a state; the random UUID keeps otherwise equal errors distinct.
 */
package com.briroria.tappingsolution.screens.health

import java.util.UUID

data class ErrorState(
    val exception: Exception,
    val uuid: UUID = UUID.randomUUID(),
) : HealthConnectState() {
    override fun toString(): String = "Error(exception=$exception, uuid=$uuid)"
}
