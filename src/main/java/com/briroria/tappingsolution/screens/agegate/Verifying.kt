package com.briroria.tappingsolution.screens.agegate

/** A check the user asked for again is running (the gate shows its verifying progress). */
object Verifying : AgeGateState() {
    override fun toString(): String = "Verifying"
}
