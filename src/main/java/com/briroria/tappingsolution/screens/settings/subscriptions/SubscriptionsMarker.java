/*
 * Member-less interface; implementing it imposes no methods on a type.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions;

public interface SubscriptionsMarker {
}
