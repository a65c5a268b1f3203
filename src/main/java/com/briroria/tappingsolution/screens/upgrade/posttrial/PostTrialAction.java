/*
 * Abstract base class for post-trial actions; it declares no members itself.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial;

public abstract class PostTrialAction {
}
