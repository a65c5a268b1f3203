/*
 * Declares a memberless abstract base that VerificationRequired extends as one state.
 */
package com.briroria.tappingsolution.screens.agegate;

public abstract class AgeGateState {
}
