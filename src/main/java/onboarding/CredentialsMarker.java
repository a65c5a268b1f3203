package onboarding;

/**
 * The marker the credentials screen's activity component implements (TutorialContextListener
 * case 6). Declares no members.
 */
public interface CredentialsMarker {
}
