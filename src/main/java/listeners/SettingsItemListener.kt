package listeners

import android.app.Activity

/**
 * What the settings screen answers (written from SettingsActivity, which implements it): the share
 * row and the action bar's back button.
 */
interface SettingsItemListener {
    fun onShareClicked()

    /** The action bar's button on the settings screen goes back. */
    fun onActionBarIconClick(activity: Activity) = activity.finish()
}
