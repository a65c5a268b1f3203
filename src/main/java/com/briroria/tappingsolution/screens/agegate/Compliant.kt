package com.briroria.tappingsolution.screens.agegate

/** The user meets the age requirements: the gate lets them through to the app. */
object Compliant : AgeGateState() {
    override fun toString(): String = "Compliant"
}
