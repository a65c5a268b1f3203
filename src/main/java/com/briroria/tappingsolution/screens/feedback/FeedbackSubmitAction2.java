/*
 * Feedback action offered as the single shared instance submit, with no fields.
 */
package com.briroria.tappingsolution.screens.feedback;

public final class FeedbackSubmitAction2 extends FeedbackAction {
    public static final FeedbackSubmitAction2 submit = new FeedbackSubmitAction2();
}
