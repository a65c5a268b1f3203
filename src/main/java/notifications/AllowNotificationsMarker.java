package notifications;

/**
 * The marker the allow-notifications screen's activity component implements (TutorialContextListener
 * case 7). Declares no members.
 */
public interface AllowNotificationsMarker {
}
