/*
 * Handles taps on one row of the settings list by branching on `selectedSetting` in `onClick`.
 * Depending on the setting, a tap opens another screen, logs an analytics event, sets a user
 * attribute through `brazeManager`, opens an external URL, or hands the work to the hosting
 * activity. Every branch casts `itemView.context` to `SettingsActivity`, so a tap on a holder
 * inflated with any other context throws `ClassCastException`. Most online destinations first
 * check `viewModel.isConnected()`; when offline they only show the `restore_internet` toast.
 * Support and Terms act on whatever general-info state is current at the moment of the tap.
 */
package app.recycler

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.analytics.FirebaseEventTracker
import app.crash.CrashLogger
import app.story.ItemSettingBinding
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectActivity
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity
import com.briroria.tappingsolution.screens.settings.editprofile.EditProfileActivity
import com.briroria.tappingsolution.screens.settings.interests.SelectInterestActivity
import com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicActivity
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioComeFromEnum
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.utils.showErrorDialog
import com.briroria.tappingsolution.utils.showToastOnMainThread

/**
 * Row holder that is also its own click listener, so the tap handling depends only on the setting
 * last assigned to it.
 */
class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * Bound once per holder, so the row's views are looked up a single time rather than on every
     * bind.
     */
    val binding: ItemSettingBinding = ItemSettingBinding.bind(itemView)
    /**
     * Chooses the branch `onClick` takes. RecyclerView reuses holders, so this must be reassigned
     * on every bind, or a tap acts on the setting of the row previously shown here.
     */
    var selectedSetting: SettingEnum? = null

    init {
        // Registered in init, so the listener is attached once per holder instead of once per
        // bind.
        itemView.setOnClickListener(this)
    }

    /**
     * Runs on the main thread for each tap. Every branch assumes the host is `SettingsActivity`
     * and reads its `viewModel` or calls its methods.
     */
    override fun onClick(v: View) {
        when (selectedSetting) {
            SettingEnum.SETTING_EDIT_ACCOUNT -> {
                // The cast is repeated in every branch because each branch needs the activity's
                // `viewModel`, its strings or its handlers.
                val settingsActivity = itemView.context as SettingsActivity

                // Offline taps skip both the analytics event and the navigation, so only connected
                // taps are counted.
                if (settingsActivity.viewModel.isConnected()) {
                    FirebaseEventTracker.getInstance(MyApp.instance).logSettingsEvent("Edit Account Clicks")
                    val settingsIntent = Intent(itemView.context, EditProfileActivity::class.java)
                    // With `CLEAR_TOP` plus `SINGLE_TOP`, an `EditProfileActivity` already in the
                    // task is brought forward and receives the intent, and activities above it are
                    // finished, instead of a second copy being stacked.
                    settingsIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    itemView.context.startActivity(settingsIntent)
                }
                else {
                    val internetErrorMessage = settingsActivity.getString(R.string.restore_internet)
                    showToastOnMainThread(settingsActivity, internetErrorMessage)
                }
            }

            SettingEnum.SETTING_MODIFY_INTERESTS -> {
                val settingsActivity = itemView.context as SettingsActivity

                if (settingsActivity.viewModel.isConnected()) {
                    FirebaseEventTracker.getInstance(MyApp.instance).logSettingsEvent("Modify Interests Clicks")
                    val selectInterestIntent = Intent(itemView.context, SelectInterestActivity::class.java)
                    selectInterestIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    itemView.context.startActivity(selectInterestIntent)
                }
                else {
                    val internetErrorMessage = settingsActivity.getString(R.string.restore_internet)
                    showToastOnMainThread(settingsActivity, internetErrorMessage)
                }
            }

            SettingEnum.SETTING_CUSTOMIZE_TAPPING -> {
                val settingsActivity = itemView.context as SettingsActivity
                // No connectivity check here, unlike the account and interests rows, so this
                // screen opens offline as well.
                FirebaseEventTracker.getInstance(MyApp.instance).logSettingsEvent("Customize Tapping Clicks")
                val customizeTappingIntent = Intent(settingsActivity, CustomizeTappingActivity::class.java)
                customizeTappingIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                settingsActivity.startActivity(customizeTappingIntent)
            }

            SettingEnum.SETTING_ALLOW_NOTIFICATIONS -> {
                val settingsActivity = itemView.context as SettingsActivity

                val notificationsIntent = Intent(settingsActivity, AllowNotificationsActivity::class.java)
                val dataBundle = Bundle()
                // The receiver of this extra must use the same "IS_ONBOARDING" key; here the value
                // is false because the launch comes from settings.
                dataBundle.putBoolean("IS_ONBOARDING", false)
                notificationsIntent.putExtras(dataBundle)
                settingsActivity.startActivity(notificationsIntent)
            }

            SettingEnum.CONNECT_GOOGLE_HEALTH -> {
                val settingsActivity = itemView.context as SettingsActivity
                // Opens without a connectivity check or analytics event.
                val connectHealthIntent = Intent(settingsActivity, GoogleHealthConnectActivity::class.java)
                connectHealthIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                settingsActivity.startActivity(connectHealthIntent)
            }

            SettingEnum.SETTING_TAPPING_REMINDER -> {
                val settingsActivity = itemView.context as SettingsActivity
                val ralnoLioIntent = Intent(itemView.context, RalnoLioActivity::class.java)
                ralnoLioIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // The enum is sent as its `name` string, so the receiver has to turn it back with
                // the same key and a matching enum name.
                ralnoLioIntent.putExtra(
                    "extra_tapping_reminder_come_from",
                    RalnoLioComeFromEnum.SETTINGS.name
                )
                settingsActivity.startActivity(ralnoLioIntent)
            }

            SettingEnum.SETTING_EXPLORE -> {
                val settingsActivity = itemView.context as SettingsActivity
                // No analytics event and no intent flags, so repeated taps can stack further
                // `TutorialActivity` instances unless its manifest entry says otherwise.
                if (settingsActivity.viewModel.isConnected()) {
                    val explorerIntent = Intent(itemView.context, TutorialActivity::class.java)
                    explorerIntent.putExtra("coming_from", "Settings")
                    itemView.context.startActivity(explorerIntent)
                }
                else {
                    val internetErrorMessage = settingsActivity.getString(R.string.restore_internet)
                    showToastOnMainThread(settingsActivity, internetErrorMessage)
                }
            }

            SettingEnum.SETTING_SUPPORT -> {
                val settingsActivity = itemView.context as SettingsActivity

                if (settingsActivity.viewModel.isConnected()) {

                    // Set before the state is read, so the attribute is recorded even when the tap
                    // ends in loading, an error dialog or a retry.
                    settingsActivity.viewModel.brazeManager.setCustomUserAttribute("Wrote into Support?", "Yes")

                    FirebaseEventTracker.getInstance(MyApp.instance).logSettingsEvent("Support Clicks")
                    // Reads the flow's current value without suspending. The tap never waits for a
                    // fetch; it acts only on the snapshot.
                    when (val generalInfoState = settingsActivity.viewModel.getGeneralInfo().stateFlow
                        .value) {
                        is UseCaseError -> showErrorDialog(settingsActivity, generalInfoState.message)
                        // Returns from `onClick` entirely. A tap while the info is loading does
                        // nothing, and the user must tap again once loading ends.
                        FetchLoading -> return
                        is UseCaseSuccess<*> -> {
                            (generalInfoState.data as GeneralInfo).supportUrl?.let {
                                try {
                                    // Opens the URL in whatever app handles `ACTION_VIEW`. When no
                                    // app can handle it, the catch below shows the
                                    // `error_opening_url` toast.
                                    settingsActivity.startActivity(Intent(Intent.ACTION_VIEW, it.toUri()))
                                }
                                catch (_: ActivityNotFoundException) {
                                    val errorMessage = settingsActivity.getString(R.string.error_opening_url)
                                    showToastOnMainThread(settingsActivity, errorMessage)
                                }
                            } ?: run {
                                val errorMessage = settingsActivity.getString(R.string.error_url_not_available)
                                showToastOnMainThread(settingsActivity, errorMessage)
                            }
                        }

                        // This tap only asks for a new fetch. Nothing is opened until the user
                        // taps again after the state becomes a success.
                        ChallengeLoadState -> settingsActivity.viewModel.retryFetch()
                    }
                }
                else {
                    val internetErrorMessage = settingsActivity.getString(R.string.restore_internet)
                    showToastOnMainThread(settingsActivity, internetErrorMessage)
                }
            }

            SettingEnum.SETTING_TERMS -> {
                val settingsActivity = itemView.context as SettingsActivity

                if (settingsActivity.viewModel.isConnected()) {
                    FirebaseEventTracker.getInstance(MyApp.instance).logSettingsEvent("Terms & Conditions Clicks")
                    // Same snapshot read as Support, but here a success opens the in-app
                    // `WebViewActivity` instead of an external app.
                    when (val generalInfoState = settingsActivity.viewModel.getGeneralInfo().stateFlow
                        .value) {
                        is FetchLoading -> return
                        is UseCaseError -> showErrorDialog(settingsActivity, generalInfoState.message)
                        is UseCaseSuccess<*> -> {
                            (generalInfoState.data as GeneralInfo).termsUrl?.let { url ->
                                val webIntent = Intent(settingsActivity, WebViewActivity::class.java)
                                // "EXTRA_URL" has to match the key `WebViewActivity` reads the
                                // address from.
                                webIntent.putExtra("EXTRA_URL", url)
                                webIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                        // `NEW_TASK` is added only in this branch, on top of the
                                        // clear-top and single-top pair used elsewhere.
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                settingsActivity.startActivity(webIntent)
                            } ?: run {
                                // A missing `termsUrl` shows a generic error dialog, whereas a
                                // missing support URL shows a toast.
                                showErrorDialog(settingsActivity, settingsActivity.getString(R.string.something_went_wrong))
                            }
                        }
                        is ChallengeLoadState -> settingsActivity.viewModel.retryFetch()
                    }
                }
                else {
                    val internetErrorMessage = settingsActivity.getString(R.string.restore_internet)
                    showToastOnMainThread(settingsActivity, internetErrorMessage)
                }
            }

            SettingEnum.SETTING_TAPPING_SCIENCE -> {
                val settingsActivity = itemView.context as SettingsActivity

                // Tapping Science, Rate Us, Share and Log Out are handled entirely by
                // `SettingsActivity`; the holder only forwards the tap.
                settingsActivity.onTappingScienceClicked()
            }

            SettingEnum.SETTING_RATE_US -> {
                val settingsActivity = itemView.context as SettingsActivity

                settingsActivity.onRateUsClicked()
            }

            SettingEnum.SETTING_SHARE_TAPPING_SOLUTION -> {
                val settingsActivity = itemView.context as SettingsActivity

                settingsActivity.onShareClicked()
            }

            SettingEnum.SETTING_SUGGEST_TOPIC -> {
                val settingsActivity = itemView.context as SettingsActivity

                if (settingsActivity.viewModel.isConnected()) {

                    // Set only when connected and before navigating, matching the order used for
                    // Support.
                    settingsActivity.viewModel.brazeManager.setCustomUserAttribute("Suggest a Topic", "Yes")

                    FirebaseEventTracker.getInstance(MyApp.instance).logSettingsEvent("Suggest a Topic Clicks")
                    val suggestIntent = Intent(itemView.context, SuggestTopicActivity::class.java)
                    suggestIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    itemView.context.startActivity(suggestIntent)
                }
                else {
                    val internetErrorMessage = settingsActivity.getString(R.string.restore_internet)
                    showToastOnMainThread(settingsActivity, internetErrorMessage)
                }
            }

            SettingEnum.SETTING_JOIN_GROUP -> {
                val settingsActivity = itemView.context as SettingsActivity

                if (settingsActivity.viewModel.isConnected()) {

                    settingsActivity.viewModel.brazeManager.setCustomUserAttribute("Joined Facebook Group", "Yes")

                    FirebaseEventTracker.getInstance(MyApp.instance).logSettingsEvent("Join FB Group Clicks")
                    // Unlike Support, this catches every `Exception`, not just a missing handler,
                    // and shows a fixed English message instead of a string resource.
                    try {
                        settingsActivity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "https://www.facebook.com/groups/000000000000000".toUri()
                            )
                        )
                    }
                    catch (e: Exception) {
                        // Each failure to open the page is recorded in `CrashLogger` before the
                        // dialog is shown.
                        CrashLogger.getInstance().recordException(e)
                        showErrorDialog(settingsActivity, "An error occurred. Please try again later.")
                    }
                }
                else {
                    val internetErrorMessage = settingsActivity.getString(R.string.restore_internet)
                    showToastOnMainThread(settingsActivity, internetErrorMessage)
                }
            }

            SettingEnum.LOG_OUT -> {
                val settingsActivity = itemView.context as SettingsActivity

                // Sign-out runs in the activity without any connectivity check from this holder.
                settingsActivity.logout()
            }
            // No setting assigned yet means no action; `else` also silently ignores any enum value
            // without its own branch.
            null -> {}
            else -> {}
        }
    }
}
