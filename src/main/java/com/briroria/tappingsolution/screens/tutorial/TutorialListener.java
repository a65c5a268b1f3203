/*
 * Empty interface that TutorialContextListener's variant 0 casts TutorialActivity's component to.
 */
package com.briroria.tappingsolution.screens.tutorial;

public interface TutorialListener {
}
