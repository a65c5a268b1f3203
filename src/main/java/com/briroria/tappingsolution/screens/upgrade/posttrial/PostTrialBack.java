/*
 * A post-trial action with no data, used through one shared static instance.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial;

public final class PostTrialBack extends PostTrialAction {
    public static final PostTrialBack instance = new PostTrialBack();
}
