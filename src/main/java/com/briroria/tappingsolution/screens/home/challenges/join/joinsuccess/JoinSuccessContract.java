/*
 * Declares an empty interface with no members, so it adds no behaviour.
 */
package com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess;

public interface JoinSuccessContract {
}
