package com.briroria.tappingsolution.managers;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.user.User;

import io.ResultUtils;

/**
 * Called after a user update request. Stamps the current user with the app version and,
 * if the refreshPending flag is true, stores the current user again.
 */
public final class UserRefreshCallback extends ResultUtils {
    // CLASS VARIABLES

    public final UserManager2 userManager;

    public final boolean refreshPending;

    public UserRefreshCallback(UserManager2 userManager, boolean refreshPending) {
        this.userManager = userManager;
        this.refreshPending = refreshPending;
    }

    @Override
    public final void onResponse(BaseResponse baseResponse) {
        User user = (User) baseResponse;
        UserManager2 userManager = this.userManager;
        // Stamps whatever getCurrentUser returns. On failure nothing is stamped.
        User loggedInUser = userManager.getCurrentUser();
        if (loggedInUser != null) {
            loggedInUser.versionNumber = "4.14.0";
        }

        // updateCurrentUser runs only when refreshPending is true. It is called even when
        // getCurrentUser returns null, and then null is passed.
        if(refreshPending){
                userManager.updateCurrentUser(userManager.getCurrentUser(), false);
        }
    }

    @Override
    public final void onFailure(Error error) {}
}
