package com.briroria.tappingsolution.screens.agegate

/** The user meets the age requirements: the gate draws nothing and lets them through. */
object Idle : AgeGateState() {
    override fun toString(): String = "Idle"
}
