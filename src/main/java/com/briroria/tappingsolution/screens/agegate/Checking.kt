package com.briroria.tappingsolution.screens.agegate

/** The age check is running (the gate shows its checking progress). */
object Checking : AgeGateState() {
    override fun toString(): String = "Checking"
}
