/*
 * Draws the save, download and optional share controls under a daily inspiration and sends each
 * tap to the view model, the download manager, analytics or the share sheet. ButtonRow reads the
 * view model's downloading, downloaded, saved and item state, and it owns two remembered flags:
 * one that shows the download prompt dialog and one that gates sharing. Many of the top-level
 * functions are one-call wrappers. They end in updatePromptVisibility, which only writes a flag,
 * or in shareAndTrack, persistInspiration or downloadAndFinish, which do the work. Save, download
 * and share taps each check the network before acting; when offline they show a toast and stop.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_detail

import analytics.AmplitudeManager
import analytics.AnalyticsEvents
import analytics.AppSettings
import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.DownloadManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.utils.NetworkUtils
import com.briroria.tappingsolution.utils.PreferenceUtils
import com.briroria.tappingsolution.utils.ShareUtils
import com.briroria.tappingsolution.utils.ToastUtils
import com.briroria.tappingsolution.utils.noRippleClickable
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.application.MyApp
import dialogs.DownloadPromptDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.accentColor
import theme.iconTextSpacing
import theme.labelColor

/**
 * Wired as the dialog's onCancelRequest, so cancelling writes false to the download prompt flag
 * and the dialog leaves composition on the next recomposition.
 */
fun onDismissRequest(showDownloadPrompt: MutableState<Boolean>) {
    hideDownloadPrompt(showDownloadPrompt)
}

/**
 * Writes false to whatever flag it is given. ButtonRow passes the download prompt flag from the
 * dialog's onConfirm, so confirming also closes the dialog.
 */
fun onCancelRequest(showSharePrompt: MutableState<Boolean>) {
    hideSharePrompt(showSharePrompt)
}

/**
 * Wired as the dialog's onDismissRequest. It deletes the stored session for the current item and
 * finishes the activity only when the device is offline.
 */
fun downloadAndClose(viewModel: DailyInspirationViewModel, manager: DownloadManager, activity: Activity?) {
    downloadAndFinish(viewModel, manager, activity)
}

/**
 * Share icon tap handler. The network check and the share gate are applied further down, in
 * shareDailyInspiration and shareAndTrack.
 */
fun onShareClick(context: Context, dailyInspiration: State<DailyInspiration?>, showSharePrompt: MutableState<Boolean>) {
    shareDailyInspiration(context, dailyInspiration, showSharePrompt)
}

/**
 * Passed to ShareUtils.share as its callback. It sets the share gate back to true so that the next
 * share tap is accepted.
 */
fun onShowSharePrompt(state: MutableState<Boolean>) {
    showSharePrompt(state)
}

/**
 * Lays out save, a divider and download, plus a second divider and share when the item has a
 * deeplink. It recomposes when isDownloading, isDownloaded, isSaved or the item changes. Both
 * flags are remembered, so they survive recomposition but reset when the row leaves composition.
 */
@Composable
fun ButtonRow(viewModel: DailyInspirationViewModel) {
    //viewmodel values to determine visibily and states
    val isDownloading by viewModel.isDownloading
    val isDownloaded by viewModel.isDownloaded
    // Used only to choose the saved icon. The click handler passes viewModel.isSaved.value
    // straight to toggleSave rather than this delegated value.
    val isSaved by viewModel.isSaved.collectAsState()
    // Kept as a State object rather than a delegate so that the share helpers can be handed it and
    // read .value when the tap happens.
    val dailyInspiration = viewModel.dailyInspiration.collectAsState()
    val context = LocalContext.current
    // Null when the context is not an Activity. In that case downloadAndFinish cannot finish the
    // screen.
    val activity = context as? Activity
    // Starts hidden and is set to true only by a download tap on an item whose session is already
    // downloaded.
    val showDownloadPrompt = remember { mutableStateOf(false) }

    val manager = DownloadManager.getInstance()

    // Starts true, meaning a share may begin. shareAndTrack clears it before sharing and the share
    // callback sets it back, so taps in between do nothing.
    val showSharePrompt = remember { mutableStateOf(true) }

    // The flag is read during composition, so writing it from any click handler shows or removes
    // the dialog on the next recomposition.
    if (isDownloadPromptShown(showDownloadPrompt)) {
        DownloadPromptDialog(
            onDismissRequest = {
                downloadAndClose(viewModel, manager, activity)
            },
            onCancelRequest = {
                onDismissRequest(showDownloadPrompt)
            },
            onConfirm = {
                onCancelRequest(showDownloadPrompt)
            }
        )
    }

    // An empty string counts the same as null. An item with a blank deeplink therefore gets
    // centered buttons and no share option.
    val isDeeplinkNotNull = !dailyInspiration.value?.deeplinkUrl.isNullOrEmpty()
    val justifyContent = if (isDeeplinkNotNull) {
        // If deeplink is not null, space items between each other
        Arrangement.SpaceBetween
    } else {
        // If deeplink is null, center items
        Arrangement.Center
    }

    Row(
        modifier = androidx.compose.ui.Modifier
            .padding(horizontal = 25.dp, vertical = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = justifyContent,  // This distributes items based on whether deeplink is null or not
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Save option
        Row(
            modifier = androidx.compose.ui.Modifier
                .noRippleClickable {
                    //if no internet show a toast
                    if (!NetworkUtils.isConnected()) {
                        //show a toast
                        val noInternetAvailable = context.getString(R.string.daily_inspiration_no_internet_available)
                        ToastUtils.showToast(noInternetAvailable, context)
                        // Returns before toggleSave, so the saved state never changes while
                        // offline.
                        return@noRippleClickable
                    }
                    // Toggle the saved state and show the returned message
                    viewModel.toggleSave(viewModel.isSaved.value) { messageId ->
                        Toast.makeText(MyApp.getAppContext(), context.getString(messageId), Toast.LENGTH_SHORT).show()
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(iconTextSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tint is Unspecified, so the drawable's own colors are kept. Only the choice of
            // drawable depends on isSaved.
            Icon(
                painter = if (isSaved) {
                    painterResource(id = R.drawable.ic_daily_inspiration_saved)
                } else {
                    painterResource(id = R.drawable.ic_add_to_bookmark)
                },
                contentDescription = stringResource(R.string.cd_desc_daily_inspiration_secondary_icons),
                modifier = androidx.compose.ui.Modifier.size(20.dp),
                tint = androidx.compose.ui.graphics.Color.Unspecified
            )

            Text(
                text = stringResource(R.string.add_to_saved_items).uppercase(),
                color = MaterialTheme.colors.labelColor,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.jaldi_bold)),
            )
        }

        Divider(
            color = MaterialTheme.colors.accentColor,
            modifier = androidx.compose.ui.Modifier
                .height(22.dp)
                .width(2.dp)
                .alpha(0.1f)
        )

        // Download option
        Row(
            modifier = androidx.compose.ui.Modifier
                .noRippleClickable {
                    // Ignore clicks while a download is in progress
                    if (isDownloading) return@noRippleClickable
                    //if no internet show a toast
                    if (!NetworkUtils.isConnected()) {
                        val noInternetAvailable = context.getString(R.string.daily_inspiration_no_internet_available)
                        ToastUtils.showToast(noInternetAvailable, context)
                        return@noRippleClickable
                    }
                    //Check if the user is a free user , if so we call pop up to upgrade
                    if (!PreferenceUtils.isPremiumUser) {
                        // Free users never start a download here. The tap is tracked as an upgrade
                        // popup from the download button, the view model is marked
                        // download-pending, and the item, when loaded, is logged to Amplitude as a
                        // download click.
                        AnalyticsEvents.trackPopup(PopupSource.FROM_DOWNLOAD_BUTTON)
                        viewModel.setDownloadPending(true)

                        viewModel.dailyInspiration.value?.also {
                            AmplitudeManager.shared.trackDownloadClick(item = it)
                        }
                        return@noRippleClickable
                    } else {
                        // Check whether the session is already downloaded
                        val isDownloaded = manager.isSessionDownloaded(Session(viewModel.dailyInspiration.value))
                        // The premium path splits on whether the manager already holds this item's
                        // session. If not, it downloads; if so, it opens the prompt.
                        if (!isDownloaded) {
                            // The download runs on Dispatchers.Default in a new scope. That scope
                            // is not tied to the composable, so leaving the screen does not cancel
                            // the work.
                            CoroutineScope(Dispatchers.Default).launch {
                                saveInspiration(viewModel, manager) // Persist the item
                            }
                        } else {
                            // An already downloaded item is not fetched again. Instead the prompt
                            // opens, and its dismiss action deletes the stored session.
                            setPromptVisibility(showDownloadPrompt,true)
                        }
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(iconTextSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Show loading spinner or icon based on download status
            if (isDownloading && !isDownloaded) {
                // The spinner replaces the icon only while a download runs and the item is not yet
                // marked downloaded. Otherwise the icon follows isDownloaded.
                CircularProgressIndicator(
                    modifier = androidx.compose.ui.Modifier.size(20.dp),
                    color = MaterialTheme.colors.accentColor,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    painter = if (isDownloaded) {
                        painterResource(id = R.drawable.ic_daily_inspiration_downloaded)
                    } else {
                        painterResource(id = R.drawable.ic_daily_inspiration_download)
                    },
                    contentDescription = stringResource(R.string.cd_desc_daily_inspiration_secondary_icons),
                    modifier = androidx.compose.ui.Modifier.size(20.dp),
                    tint = Color.Unspecified
                )
            }

            // Determine the text to display
            val textToDisplay = when {
                !isDownloaded -> stringResource(R.string.download_offline).uppercase() // Not downloaded yet
                !isDownloaded && isDownloading -> stringResource(R.string.download_in_progress).uppercase() // Downloading
                else -> stringResource(R.string.available_for_offline).uppercase() // Fully downloaded
            }

            Text(
                text = textToDisplay,
                color = MaterialTheme.colors.labelColor,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.jaldi_bold)),
            )
        }


        /* Share option - only shown when deeplink is not null*/
        if (!dailyInspiration.value?.deeplinkUrl.isNullOrEmpty()) {
            // Divider before the share option
            Divider(
                color = MaterialTheme.colors.accentColor,
                modifier = androidx.compose.ui.Modifier
                    .height(25.dp)
                    .width(1.dp)
            )

            // Share option
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the image is clickable; tapping the share label next to it does nothing.
                Image(
                    painter = painterResource(id = R.drawable.ic_share_daily_inspiration_popup),
                    contentDescription = stringResource(R.string.cd_desc_daily_inspiration_secondary_icons),
                    modifier = androidx.compose.ui.Modifier
                        .width(19.25.dp)
                        .height(25.dp)
                        .clickable {
                            onShareClick(context, dailyInspiration, showSharePrompt)
                        },
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = stringResource(R.string.daily_inspiration_share).uppercase(),
                    color = MaterialTheme.colors.accentColor,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.jaldi_bold)),
                )
            }
        }
    }
}

/**
 * Plain read of the flag. Because ButtonRow calls it while composing, the dialog's presence
 * follows the flag's value.
 */
private fun isDownloadPromptShown(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun hideDownloadPrompt(state: MutableState<Boolean>) {
    updatePromptVisibility(state, false)
}

private fun hideSharePrompt(state: MutableState<Boolean>) {
    updatePromptVisibility(state, false)
}

/**
 * Deletes the session whatever the connectivity. The activity is finished only when offline, and
 * the call does nothing when activity is null.
 */
private fun downloadAndFinish(viewModel: DailyInspirationViewModel, manager: DownloadManager, activity: Activity?) {
    manager.deleteSession(Session(viewModel.dailyInspiration.value))
    // Close the screen when there is no connection
    if (!NetworkUtils.isConnected()) {
        activity?.finish()
    }
}

/**
 * The single place where both flags are written. Writing a MutableState schedules recomposition of
 * everything that reads it.
 */
private fun updatePromptVisibility(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

/**
 * When offline, only the toast is shown and the share gate is left untouched, so the next tap can
 * try again.
 */
private fun shareDailyInspiration(
    context: Context,
    dailyInspiration: State<DailyInspiration?>,
    showSharePrompt: MutableState<Boolean>
) {
    // If there's no internet, show a toast
    if (!NetworkUtils.isConnected()) {
        val noInternetAvailable = context.getString(R.string.daily_inspiration_no_internet_available)
        ToastUtils.showToast(noInternetAvailable, context)
        return
    }

    shareAndTrack(dailyInspiration, showSharePrompt, context)
}

/**
 * True means no share is waiting on its callback and a new share may start.
 */
private fun isSharePromptShown(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun updateSharePromptVisibility(state: MutableState<Boolean>, visible: Boolean) {
    updatePromptVisibility(state, visible)
}

/**
 * Marks the view model as saving, starts a download of a Session built from the current item with
 * null as the second argument, and logs a save event only when the item is non-null. It runs
 * inside the Default-dispatcher coroutine that the download tap launches, so these calls happen
 * off the main thread.
 */
private fun persistInspiration(viewModel: DailyInspirationViewModel, manager: DownloadManager) {
    viewModel.setSaving(true)
    manager.startChallengeDownload(Session(viewModel.dailyInspiration.value), null)

    viewModel.dailyInspiration.value?.also {
        AmplitudeManager.shared.trackSave(item = it)
    }
}

/**
 * Does nothing unless an item is loaded and the gate is open. For example, a first tap with the
 * gate true closes the gate, marks the prompt as seen and opens the share; a second tap before the
 * callback finds the gate false and returns.
 */
private fun shareAndTrack(
    dailyInspiration: State<DailyInspiration?>,
    showSharePrompt: MutableState<Boolean>,
    context: Context
) {
    // Share only when an item is loaded and the share prompt flag is still set
    if (dailyInspiration.value != null && isSharePromptShown(showSharePrompt)) {
        updateSharePromptVisibility(showSharePrompt, false)
        // Recorded before ShareUtils.share is called, so the prompt counts as seen even if sharing
        // does not complete.
        AppSettings.shared.markSharePromptSeen(true)

        dailyInspiration.value?.let { item ->
            ShareUtils.share(
                context = context,
                title = item.title,
                deepLinkUrl = item.deeplinkUrl,
                imageUrl = item.deeplinkImageUrl,
                callback = { onShowSharePrompt(showSharePrompt) }
            )
            // Log analytics event
            AmplitudeManager.shared.trackShare(item = item)
            // isPremium is reported as true only when the item's field equals 1. Any other value,
            // such as 0, is reported as false.
            AppSettings.shared.trackDailyShare(
                drId = item.dailyReflectionId,
                drfTitle = item.title,
                source = "Detail Screen",
                isPremium = item.isPremium == 1
            )
        }
    }
}

/**
 * Reopens the share gate through updateSharePromptVisibility. It is reached only through
 * onShowSharePrompt, the share callback.
 */
private fun showSharePrompt(state: MutableState<Boolean>) {
    updateSharePromptVisibility(state, true)
}

/**
 * Public form of the flag write, used by the download tap to open the prompt for an item that is
 * already downloaded.
 */
fun setPromptVisibility(state: MutableState<Boolean>, visible: Boolean) {
    updatePromptVisibility(state, visible)
}

/**
 * Public entry point for the background download started by the download tap. All the work happens
 * in persistInspiration.
 */
fun saveInspiration(viewModel: DailyInspirationViewModel, manager: DownloadManager) {
    persistInspiration(viewModel, manager)
}
