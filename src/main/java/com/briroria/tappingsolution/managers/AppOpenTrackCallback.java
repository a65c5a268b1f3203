package com.briroria.tappingsolution.managers;

import android.util.Log;

import com.briroria.tappingsolution.models.BaseResponse;

import io.ResultUtils;

/**
 * Helper callback used when tracking app-open events for a specific user.
 * Refreshes the current user info afterwards; on failure the user is first removed
 * from the tracked users.
 */
public final class AppOpenTrackCallback extends ResultUtils {
    // CLASS VARIABLES
    public final int userId;
    public final UserManager2 userManager;

    public AppOpenTrackCallback(int userId, UserManager2 userManager) {
        this.userId = userId;
        this.userManager = userManager;
    }

    /**
     * Both paths end by refreshing the current user info.
     */
    @Override
    public final void onResponse(BaseResponse baseResponse) {
        userManager.fetchCurrentUserInfo();
    }

    @Override
    public final void onFailure(Error error) {
        // The id is dropped from trackedUserIds before the refresh. Success leaves it in place.
        Log.e("UserManager", "trackUserAppOpen: Failed to track app open for user " + userId + ": " + error.getMessage());
        userManager.trackedUserIds.remove(userId);
        userManager.fetchCurrentUserInfo();
    }
}
