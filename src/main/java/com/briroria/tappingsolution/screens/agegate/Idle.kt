package com.briroria.tappingsolution.screens.agegate

/** Nothing to show: the gate draws no content in this state. */
object Idle : AgeGateState() {
    override fun toString(): String = "Idle"
}
