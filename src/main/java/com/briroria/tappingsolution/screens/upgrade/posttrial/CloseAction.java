/*
 * A post-trial event with no data, used through one shared static instance.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial;

public final class CloseAction extends PostTrialEvent {
    public static final CloseAction instance = new CloseAction();
}
