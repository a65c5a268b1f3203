/*
 * Empty interface in the feedback package that declares no methods.
 */
package com.briroria.tappingsolution.screens.feedback;

public interface FeedbackEvents {
}
