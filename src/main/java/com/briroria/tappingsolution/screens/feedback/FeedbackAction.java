/*
 * Empty abstract base that the skip and submit feedback actions extend.
 */
package com.briroria.tappingsolution.screens.feedback;

public abstract class FeedbackAction {
}
