/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages go first to Braze, and only those
 * Braze does not claim and that carry a notification payload are shown through
 * NotificationDispatcher. New registration tokens go to AppsFlyer for uninstall tracking and, when
 * a session is logged in, to the account.
 */
package com.briroria.tappingsolution.services.notifications;

import app.base.core.managers.AccountManager;
import app.base.core.managers.NotificationDispatcher;

import com.appboy.AppboyFirebaseMessagingService;
import com.appsflyer.AppsFlyerLib;
import com.briroria.tappingsolution.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NewInstanceIdService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Messages not handled by Braze are shown as a local notification
        if (!AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage) && remoteMessage.getNotification() != null) {
            NotificationDispatcher.getInstance().showNotification(1, "Miscellaneous", false, remoteMessage.getNotification().b(), remoteMessage.getNotification().a(), R.drawable.notification_icon, R.color.tapping_blue);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // Send Token to AppsFlyer
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);

        // When no one is logged in the account update is skipped, so only AppsFlyer receives the
        // new token.
        if (AccountManager.getInstance().session.isLoggedIn().booleanValue()) {
            AccountManager.getInstance().updatePushToken(s);
        }
    }
}
