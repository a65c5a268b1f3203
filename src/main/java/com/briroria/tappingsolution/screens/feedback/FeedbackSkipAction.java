/*
 * Feedback action with two separate shared instances, skipOnce and skipAlways, and no fields.
 */
package com.briroria.tappingsolution.screens.feedback;

public final class FeedbackSkipAction extends FeedbackAction {
    public static final FeedbackSkipAction skipOnce = new FeedbackSkipAction();
    public static final FeedbackSkipAction skipAlways = new FeedbackSkipAction();
}
