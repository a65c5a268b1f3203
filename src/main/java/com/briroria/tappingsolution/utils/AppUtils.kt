/*
 * Gathers app-wide helpers in one object: dialogs, duration and clock text, window-inset padding,
 * preference reads, text wrapping and spans, and Coil image loading. Dialogs share two global
 * slots, currentDialog and progressDialog. Each dialog method first dismisses whatever both slots
 * hold, then builds the new dialog, stores it and sets its owner activity. Every method except the
 * progress one then shows it through showCurrentDialog, which refuses when that activity is unset,
 * finishing or destroyed. Duration text builds on formatDurationMinutes and toClockTimer. Most
 * plain-call wrappers near the end, and the top-level functions after the object, forward to the
 * extension forms.
 */
package com.briroria.tappingsolution.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.briroria.tappingsolution.application.MyApp
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import coil.ImageLoader
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.meditations.session.TappingPoint
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.reflect.TypeToken

import app.analytics.AmplitudeTracker
import app.analytics.FirebaseEventTracker
import app.image.AnimatedImageTarget
import app.injection.AppContextHolder
import serialization.CacheSerializer
import spans.CustomTypefaceSpan

import java.io.File
import java.text.DateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

@Suppress("TooManyFunctions")
object AppUtils {
    /** The device's Android ID (Settings.Secure.ANDROID_ID), which the older UserManager sends with its calls. */
    @SuppressLint("HardwareIds")
    fun androidId(): String = Settings.Secure.getString(MyApp.context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * Name of the private preferences file that getAppPreferences opens, and so
     * getSharedPreferences too.
     */
    private const val APP_PREFERENCE = "com.briroria.tappingsolution"
    /**
     * Single slot for the spinner dialog that showProgressDialog creates. dismissProgressDialog
     * reads it, and each dialog method dismisses it before showing its own dialog.
     */
    var progressDialog: ProgressDialog? = null
    @JvmField
    var currentDialog: AlertDialog? = null

    fun showCurrentDialog() {
        val dialog = currentDialog ?: return

        // A null owner activity makes both comparisons true (null != false). A dialog whose owner
        // was never set is therefore treated like one whose activity is finishing, and is not
        // shown.
        val isActivityFinishingOrDestroyed =
            dialog.ownerActivity?.isFinishing != false || dialog.ownerActivity?.isDestroyed != false

        if (isActivityFinishingOrDestroyed) {
            return
        } else {
            dialog.show()
        }
    }

    @JvmStatic
    fun showSuccessDialog(
        context: Context,
        message: String
    ) {
        // Closing any open alert or progress dialog first keeps currentDialog pointing at the only
        // visible dialog.
        dismissCurrentDialog()
        dismissProgressDialog()
        MaterialAlertDialogBuilder(context).apply {
            setTitle(context.getText(R.string.success))
            setMessage(message)
            setPositiveButton(android.R.string.ok, null)
            currentDialog = create()
            // The owner must be set before showCurrentDialog runs, since that check needs it. The
            // cast throws ClassCastException when the context is not an Activity, for example an
            // application context.
            currentDialog?.setOwnerActivity(context as Activity)
        }
        showCurrentDialog()
    }

    @Suppress("LongParameterList")
    fun showConfirmDialog(
        context: Context,
        title: String,
        description: String,
        positiveText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeText: String,
        negativeListener: DialogInterface.OnClickListener
    ) {
        dismissCurrentDialog()
        dismissProgressDialog()
        MaterialAlertDialogBuilder(context)
            .setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.dialog_background
                )
            )
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .setCancelable(false)
            .apply {
                currentDialog = create()
                currentDialog?.setOwnerActivity(context as Activity)
            }
        showCurrentDialog()
    }

    fun showAuthorBioDialog(
        context: Context,
        author: Author?,
        amplitudeTracker: AmplitudeTracker
    ) {
        // A null author returns without touching the dialogs already open, logging nothing and
        // showing nothing.
        author?.let {
            dismissCurrentDialog()
            dismissProgressDialog()

            FirebaseEventTracker.getInstance()
                .logScreenView("Author Bio")

            // Amplitude gets an empty name when the author has none; Firebase always logs the same
            // fixed screen name.
            val authorName = author.authorName ?: ""
            amplitudeTracker.trackAuthorBioScreenViewed(authorName)

            val dialogBuilder = AlertDialog.Builder(context)
            // Not cancelable, so the close button, which calls dismissCurrentDialog, is the way
            // out.
            dialogBuilder.setCancelable(false)
            val inflater = (context as Activity).layoutInflater
            // Inflated with a null parent because the builder takes the view through setView.
            val dialogView = inflater.inflate(R.layout.dialog_author, null)
            dialogBuilder.setView(dialogView)

            val closeButton = dialogView.requireViewById<ImageButton>(R.id.closeButton)
            val facebookButton = dialogView.requireViewById<ImageView>(R.id.facebookButton)
            val instagramButton = dialogView.requireViewById<ImageView>(R.id.instagramButton)
            val twitterButton = dialogView.requireViewById<ImageView>(R.id.twitterButton)
            val sayHelloTextView = dialogView.requireViewById<TextView>(R.id.sayHelloTextView)
            val authorNameTextView = dialogView.requireViewById<TextView>(R.id.authorNameTextView)
            val authorInfoTextView = dialogView.requireViewById<TextView>(R.id.authorInfoTextView)
            val descriptionTextView = dialogView.requireViewById<TextView>(R.id.descriptionTextView)
            val authorImageView = dialogView.requireViewById<ImageView>(R.id.authorImageView)

            authorNameTextView.text = author.authorName
            authorInfoTextView.text = author.authorTitle

            // The bio text colour follows the night-mode bit of the current configuration. It is a
            // light grey-blue in dark mode and a dark grey otherwise.
            val fontColor =
                if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                ) {
                ForegroundColorSpan(Color.parseColor("#AFC7CF"))
            } else {
                ForegroundColorSpan(Color.parseColor("#545454"))
            }

            val authorHtmlText = Html.fromHtml(
                author.authorBio,
                Html.FROM_HTML_MODE_COMPACT
            )
            // The HTML result is copied into a SpannableString, so a colour span can cover its
            // whole length from 0 to length.
            val authorHtmlString = SpannableString(authorHtmlText)
            authorHtmlString.setSpan(
                fontColor,
                0,
                authorHtmlString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            descriptionTextView.text = authorHtmlString

            // Each social button shows only when its URL is neither null nor empty, and the same
            // test drives the three buttons below.
            facebookButton.visibility =
                if (!author.authorFacebookUrl.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            instagramButton.visibility =
                if (!author.authorInstagramUrl.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            twitterButton.visibility =
                if (!author.authorTwitterUrl.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The greeting line is hidden only when all three URLs are missing. With even one link
            // present it keeps its layout visibility.
            if (
                author.authorFacebookUrl.isNullOrEmpty() &&
                author.authorInstagramUrl.isNullOrEmpty() &&
                author.authorTwitterUrl.isNullOrEmpty()
            ) {
                sayHelloTextView.visibility = View.GONE
            }

            // The author's photo goes through loadImage, the same Coil path used for other images
            // here; a null URL is passed on as is.
            loadImage(
                authorImageView,
                author.authorImage
            )

            facebookButton.setOnClickListener {
                // The URL is trimmed before parsing, so stray spaces around a stored link do not
                // end up in the opened Uri.
                author.authorFacebookUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()))
                    context.startActivity(intent)
                }
            }

            instagramButton.setOnClickListener {
                author.authorInstagramUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()))
                    context.startActivity(intent)
                }
            }

            twitterButton.setOnClickListener {
                author.authorTwitterUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()))
                    context.startActivity(intent)
                }
            }

            closeButton.setOnClickListener { dismissCurrentDialog() }

            // create comes after every listener is set. The dialog is stored before it is shown so
            // the close button's dismissCurrentDialog finds it.
            currentDialog = dialogBuilder.create()
            currentDialog?.setOwnerActivity(context)
            showCurrentDialog()
        }
    }

    /** SettingsActivity's calls: [applySystemBarInsets] and [applyBottomInsets] on [view]. */
    @JvmName("applySystemBarInsetsTo")
    fun applySystemBarInsets(view: android.view.View) = view.applySystemBarInsets()

    /**
     * The view is cast to ViewGroup, so passing a non-group view throws ClassCastException.
     */
    fun applyBottomInsets(view: android.view.View) = (view as ViewGroup).applyBottomInsets()

    @JvmName("applyNavigationBarInsetsOf")
    fun applyNavigationBarInsets(view: android.view.View) = view.applyNavigationBarInsets()

    /** Keeps a close button clear of the status bar (written from WelcomeVideoPlayerFragment): its top margin follows the bar's inset. */
    fun adjustCloseButton(view: android.view.View) {
        // The layout's top margin is read once, when the listener is installed. Each inset pass
        // then adds the status bar height to that fixed base instead of to its own last result: a
        // base of 16 and an inset of 24 gives 40 every time, not 64 on the second pass.
        val baseTop = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = baseTop + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                v.layoutParams = it
            }
            // The insets are returned unconsumed, so the rest of the hierarchy still receives
            // them.
            insets
        }
    }

    /** Shows a failed load's message in the error dialog. */
    fun showError(context: Context, message: String?) =
        showErrorDialog(context, message ?: context.getString(R.string.something_went_wrong))

    /**
     * Has the same shape as showSuccessDialog but uses the error title. The OK button has no
     * listener, so tapping it just closes the dialog.
     */
    fun showErrorDialog(
        context: Context,
        message: String
    ) {
        dismissCurrentDialog()
        dismissProgressDialog()
        MaterialAlertDialogBuilder(context).apply {
            setTitle(context.getText(R.string.error))
            setMessage(message)
            setPositiveButton(android.R.string.ok, null)
            currentDialog = create()
            currentDialog?.setOwnerActivity(context as Activity)
        }
        showCurrentDialog()
    }

    fun showErrorDialogWithListener(
        context: Context,
        message: String,
        listener: DialogInterface.OnClickListener
    ) {
        dismissCurrentDialog()
        dismissProgressDialog()
        MaterialAlertDialogBuilder(context).apply {
            setTitle(context.getText(R.string.error))
            setMessage(message)
            // The caller's listener runs on OK, after which the dialog closes as alert dialogs do
            // on a button press.
            setPositiveButton(android.R.string.ok, listener)
            currentDialog = create()
            currentDialog?.setOwnerActivity(context as Activity)
        }
        showCurrentDialog()
    }

    fun showProgressDialog(
        @StringRes titleId: Int,
        context: Context?
    ) {
        dismissCurrentDialog()
        dismissProgressDialog()
        // Both slots are cleared even when the context is null, so a null context just hides any
        // open dialog.
        if (context == null) return
        progressDialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
            setTitle(titleId)
            // Unlike the alert dialogs, this one is shown at once inside apply. It skips
            // showCurrentDialog's activity check, and the owner activity is set only afterwards.
            show()
        }
        progressDialog?.setOwnerActivity(context as Activity)
    }

    @Suppress("NestedBlockDepth")
    fun showUpgradeChallengeDialog(
        activity: ChallengesDetailActivity,
        duration: Int,
        callback: DialogCallback,
        actionButtonDialog: String
    ) {
        // Same night-mode test as the bio dialog; in dark mode the root gets the dark upgrade
        // background colour.
        val isNight =
            when (
                activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            ) {
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }
        dismissCurrentDialog()
        dismissProgressDialog()
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_upgrade_challenge, null)

        builder.setView(dialogView)
        val rootView = dialogView.requireViewById<ConstraintLayout>(R.id.dialog_upgrade_challenge)
        if (isNight) {
            rootView.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.upgrade_dialogs_dark_background
                )
            )
        }
        val titleTextView = dialogView.requireViewById<TextView>(R.id.titleTextView)
        val closeButton = dialogView.requireViewById<ImageButton>(R.id.closeButton)
        val upgradeButton = dialogView.requireViewById<ConstraintLayout>(R.id.upgradeButton)

        closeButton.setOnClickListener { dismissCurrentDialog() }

        // The upgrade button only calls the callback and does not close the dialog itself.
        upgradeButton.setOnClickListener { callback.onDismissed() }

        // The title always uses the unlock-the-challenge text with the duration in minutes,
        // whatever actionButtonDialog says; that string only picks the analytics screen name.
        titleTextView.text =
            activity.getString(
                R.string.unlock_the_challenge,
                duration.toDurationText()
            )

        // Only the two download labels log "Download Pop Up"; any other string, including an empty
        // one, logs "Listen Pop Up".
        if (actionButtonDialog == "Upgrade To Download" ||
            actionButtonDialog == "Upgrade To Download Audiobook"
        ) {
            FirebaseEventTracker.getInstance(activity)
                .logScreenView("Download Pop Up")
        } else {
            FirebaseEventTracker.getInstance(activity)
                .logScreenView("Listen Pop Up")
        }

        currentDialog = builder.create()
        currentDialog?.setOwnerActivity(activity)
        showCurrentDialog()
    }

    @Suppress("NestedBlockDepth")
    fun showUpgradeDialog(
        context: Context,
        duration: Int,
        callback: DialogCallback,
        actionButtonDialog: String
    ) {
        dismissCurrentDialog()

        dismissProgressDialog()
        val isNight =
            when (
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            ) {
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }
        val builder = AlertDialog.Builder(context)
        val inflater = (context as Activity).layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_upgrade, null)

        builder.setView(dialogView)

        val rootView = dialogView.requireViewById<ConstraintLayout>(R.id.unlock_meditation_dialog)
        if (isNight) {
            rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.upgrade_dialogs_dark_background
                )
            )
        }
        val titleTextView = dialogView.requireViewById<TextView>(R.id.titleTextView)
        val closeButton = dialogView.requireViewById<ImageButton>(R.id.closeButton)
        val upgradeButton = dialogView.requireViewById<ConstraintLayout>(R.id.upgradeButton)

        closeButton.setOnClickListener { dismissCurrentDialog() }

        upgradeButton.setOnClickListener { callback.onDismissed() }
        val durationCalculated = duration.toDurationText()

        // actionButtonDialog selects both the analytics screen and the title text. An unmatched
        // string falls to the plain listen wording, for example "Upgrade To Play" gives
        // upgrade_to_listen_dialog.
        when (actionButtonDialog) {
            "Upgrade To Play Audiobook" -> {
                FirebaseEventTracker.getInstance()
                    .logScreenView("Listen Pop Up")
                titleTextView.text = context.getString(R.string.upgrade_to_listen_audiobook_dialog, durationCalculated)
            }

            "Upgrade To Download" -> {
                FirebaseEventTracker.getInstance()
                    .logScreenView("Download Pop Up")
                titleTextView.text = context.getString(R.string.upgrade_to_download_dialog, durationCalculated)
            }

            "Upgrade To Download Audiobook" -> {
                FirebaseEventTracker.getInstance()
                    .logScreenView("Download Pop Up")
                titleTextView.text = context.getString(R.string.upgrade_to_download_audiobook_dialog, durationCalculated)
            }

            else -> {
                FirebaseEventTracker.getInstance()
                    .logScreenView("Listen Pop Up")
                titleTextView.text = context.getString(R.string.upgrade_to_listen_dialog, durationCalculated)
            }
        }

        currentDialog = builder.create()
        currentDialog?.setOwnerActivity(context)
        showCurrentDialog()
    }

    fun String.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
        append(this@toAnnotatedString)
    }

    fun Int?.isValueOne(): Boolean {
        // A null Int gives false; only the value 1 gives true.
        return this != null && this == 1
    }

    fun Int?.formatDurationMinutes(): String {
        // A null Int counts as 0, and negatives are clamped to 0 before splitting.
        val s = this.orZero().coerceAtLeast(0)
        val minutes = s / 60
        val seconds = s % 60
        // Rounds up only when more than 50 seconds are left over. 170 s is 2:50 and gives "2", 171
        // s is 2:51 and gives "3". The maxOf keeps the result at least 1, so 0, null and 30 s all
        // give "1".
        val roundedMinutes = if (seconds > 50) minutes + 1 else minutes
        return maxOf(1, roundedMinutes).toString()
    }

    fun String.formatTimeAsMinutes(): String {
        val durationStr = this.trim()
        // Accepts one to three minute digits and exactly two second digits, with nothing else
        // around them after trimming. "12:45" is 765 s, 12 min 45 s, and gives "12 min"; "5:51"
        // gives "6 min".
        val match = Regex("^(\\d{1,3}):(\\d{2})$").find(durationStr)
        if (match != null) {
            val minutes = match.groupValues[1].toIntOrNull() ?: return this
            val seconds = match.groupValues[2].toIntOrNull() ?: return this
            val totalSeconds = minutes * 60 + seconds
            return "${totalSeconds.formatDurationMinutes()} min"
        }
        // A bare number is taken as seconds: "300" gives "5 min". Anything neither clock-shaped
        // nor an integer, such as "1:2" or "abc", is returned untouched, untrimmed.
        val rawSeconds = durationStr.toIntOrNull()
        if (rawSeconds != null) {
            return "${rawSeconds.formatDurationMinutes()} min"
        }
        return this
    }

    /**
     * Medium-length date in the device's default locale, with the formatter's zone set to the
     * default zone.
     */
    fun formatDate(date: Date): String {
        val timeZone = TimeZone.getDefault()
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        dateFormat.timeZone = timeZone
        return dateFormat.format(date)
    }

    // For 00:00 formatted timers.
    fun Long.milliSecondsToTimer(): String {
        // Integer division drops the milliseconds, so 65999 ms is 65 s.
        val seconds = this / 1000

        // %2d pads single-digit minutes with a leading space: 65000 ms gives " 1:05". Minutes
        // above 99 widen the field rather than wrap, since hours are never split off.
        return String.format(
            Locale.getDefault(),
            "%2d:%02d",
            seconds / 60,
            seconds % 60
        )
    }

    /**
     * The same "%2d:%02d" layout as milliSecondsToTimer, but from whole seconds: 125 gives "
     * 2:05", with the leading space kept.
     */
    fun Int.toClockTimer(): String {
        val totalSeconds = this

        return String.format(
            Locale.getDefault(),
            "%2d:%02d",
            totalSeconds / 60,
            totalSeconds % 60
        )
    }

    fun showToastOnMainThread(
        context: Context,
        message: String
    ) {
        // Posting to the main looper lets this be called from any thread. The toast appears only
        // after the main thread finishes its current work.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun View.applySystemBarInsets() {
        // Top padding becomes the status bar height plus the top display-cutout inset, replacing
        // any top padding set in the layout. The insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val safeDisplayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            view.updatePadding(
                top = statusBarInsets.top + safeDisplayCutout.top
            )
            insets
        }
    }

    fun View.applyNavigationBarInsets() {
        // Only the bottom padding changes; it is set to the navigation bar height, replacing the
        // layout's bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(
                bottom = navigationBarInsets.bottom
            )
            insets
        }
    }

    fun ViewGroup.applyBottomInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val system = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The larger of keyboard and system-bar bottoms wins. With the keyboard open at 800 px
            // and a 48 px bar the padding is 800; once the keyboard hides it drops back to 48.
            val bottomPadding = maxOf(ime.bottom, system.bottom)
            view.updatePadding(bottom = bottomPadding)
            insets
        }
    }

    fun dismissCurrentDialog() {
        val dialog = currentDialog ?: return
        // Only destruction is checked here, not finishing, and a missing owner counts as
        // destroyed. A dialog without an owner activity is therefore never dismissed by this
        // method.
        val isActivityFinishingOrDestroyed = dialog.ownerActivity?.isDestroyed != false

        // A dialog that is already hidden is left alone. The slot is not cleared, so currentDialog
        // keeps pointing at the old dialog until the next one replaces it.
        if (!dialog.isShowing || isActivityFinishingOrDestroyed) return
        dialog.dismiss()
    }

    /** Edit profile's name for [dismissProgressDialog]. */
    fun hideProgressDialog() = dismissProgressDialog()

    @JvmStatic
    fun dismissProgressDialog() {
        val pd = progressDialog ?: return
        // Same rule as dismissCurrentDialog: a missing or destroyed owner skips the dismiss. This
        // matters because showProgressDialog sets the owner only after showing.
        val isActivityFinishingOrDestroyed = pd.ownerActivity?.isDestroyed != false

        if (!pd.isShowing || isActivityFinishingOrDestroyed) return
        pd.dismiss()
    }

    /** A session's length in seconds as its minute count for "%s min" ([formatDurationMinutes]). */
    @JvmStatic
    fun formatSessionLength(seconds: Int?): String = seconds.formatDurationMinutes()

    fun Int.formatDuration(includeLeftTime: Boolean = false): String {
        // Seconds beyond whole minutes are dropped, not rounded. 3900 s gives "1 hr 5 min", 7260 s
        // gives "2 hrs 1 min", and 300 s with includeLeftTime gives "5 min left".
        val totalTime = Duration.ofSeconds(this.toLong())
        val hours = totalTime.toHours()
        val minutes = totalTime.minusHours(hours).toMinutes()
        // The plural "hrs" starts at 2, since exactly one hour keeps "hr".
        val formattedHour = if (hours > 1) "hrs" else "hr"
        val left = if (includeLeftTime) " left" else ""

        return if (hours > 0) {
            "$hours $formattedHour $minutes min$left"
        } else {
            "$minutes min$left"
        }
    }

    fun SharedPreferences.isMusicAutoStopSet(meditationId: Int? = 0): Boolean {
        // The key is built from the meditation id, with null treated as 0: id 42 reads
        // "42_SET_MUSIC_AUTO_STOP", and a missing key reads false.
        return this.getBoolean("${meditationId.orZero()}_SET_MUSIC_AUTO_STOP", false)
    }

    fun getTappingPointAtTime(
        timeInSeconds: Int,
        tappingPoints: List<TappingPoint>
    ): TappingPoint? {
        // Collects every point whose timestamp is at or before the given second, then takes the
        // last one in list order. This gives the most recent point only when the list is sorted by
        // timestamp.
        val elementsBefore = mutableListOf<TappingPoint>()

        for (tappingPoint in tappingPoints) {
            if (tappingPoint.timestamp <= timeInSeconds) {
                elementsBefore.add(tappingPoint)
            }
        }

        // With timestamps 0, 10 and 20 and a time of 15 the result is the point at 10. An empty
        // list, or a time before the first timestamp, gives null.
        return if (elementsBefore.isEmpty()) null else elementsBefore.last()
    }

    fun SharedPreferences.getCurrentUser(): User? {
        // The user is stored as JSON under "CURRENT_USER" and deserialized with the shared Gson
        // instance. When the key is absent the null string goes straight to Gson, whose fromJson
        // returns null for null input.
        return CacheSerializer.gson.fromJson(getString("CURRENT_USER", null), TypeToken.get(User::class.java))
    }

    fun getScreenWidth(): Int {
        val widthPixels: Int
        val metrics = DisplayMetrics()
        // The tracker is created and stored in its static field only when none exists yet, so
        // later calls reuse the same instance.
        var activityTracker = com.google.firebase.messaging.i_2.c
        if (activityTracker == null) {
            activityTracker = com.google.firebase.messaging.i_2(1)
            com.google.firebase.messaging.i_2.c = activityTracker
        }
        val activity = activityTracker.b
        val windowService = activity?.windowManager
        windowService?.defaultDisplay?.getMetrics(metrics)
        // When the tracker holds no activity, or the activity has no window manager, the metrics
        // are never filled and the zero-initialised width of a fresh DisplayMetrics is returned.
        widthPixels = metrics.widthPixels
        return widthPixels
    }

    /**
     * Return the last selected background music ID
     */
    fun SharedPreferences.getSelectedBackgroundMusic(): Int {
        // With no stored choice the GROUNDED_HEALING entry's id is returned.
        return this.getInt("Selected Background Music", PlayerBackgroundMusicEnum.GROUNDED_HEALING.id)
    }

    fun String.countWrappedLines(screenWidth: Float, spacePadding: Float, typeface: Typeface?): Int {
        val paint =
            Paint().apply {
                // The spacePadding argument is used as the paint's text size, so widths are
                // measured at that size with the given typeface.
                textSize = spacePadding
                this.typeface = typeface
            }

        val lines = mutableListOf<String>()
        val line = mutableListOf<String>()

        // Whitespace other than line breaks separates words; line breaks are handled per word below.
        val words = Pattern.compile("[ \t\u000B\u000C\r]+").split(this)

        // Adds the word to the current line and measures the line joined with single spaces. If
        // that reaches the width, the word is taken back out, the line is saved, and the word
        // starts a new line. For example, if "aaa bbb" measures 110 against a width of 100, "aaa"
        // is saved and "bbb" opens the next line.
        fun addWordToLine(word: String) {
            line.add(word)
            if (paint.measureText(line.joinToString(" ")) >= screenWidth) {
                line.removeAt(line.size - 1)
                lines.add(line.joinToString(" "))
                line.clear()
                line.add(word)
            }
        }

        for (word in words) {
            // A word holding line breaks ends its first part on the current line. Each later part
            // saves the current line and starts a fresh one, so "end\nnext" closes the line after
            // "end".
            if (word.contains("\n")) {
                val splitParts = Pattern.compile("\n").split(word)
                for (i in splitParts.indices) {
                    if (i == 0) {
                        addWordToLine(splitParts[i])
                    } else {
                        lines.add(line.joinToString(" "))
                        line.clear()
                        line.add(splitParts[i])
                    }
                }
            } else {
                // A word narrower than the width is placed whole. Wider words go on to be split
                // into pieces that each fit.
                if (paint.measureText(word) < screenWidth) {
                    addWordToLine(word)
                } else {
                    val groups =
                        if (word.isEmpty() || paint.measureText(word) <= screenWidth) {
                            listOf(word)
                        } else {
                            val temporalGroups = mutableListOf<String>()
                            var startIndex = 0
                            for (i in 1..word.length) {
                                // Grows a substring one character at a time. Once it reaches the
                                // width, the piece without its last character becomes a group and
                                // the next group starts at that character. Whatever is left at the
                                // end becomes the final group.
                                if (paint.measureText(
                                        word.substring(startIndex, i)
                                    ) >= screenWidth
                                ) {
                                    temporalGroups.add(word.substring(startIndex, i - 1))
                                    startIndex = i - 1
                                }
                                if (i == word.length) {
                                    temporalGroups.add(word.substring(startIndex, i))
                                }
                            }
                            temporalGroups
                        }

                    for (group in groups) {
                        addWordToLine(group)
                    }
                }
            }
        }

        // The unfinished last line counts too; an empty string with no words adds none, giving 0.
        if (line.isNotEmpty()) {
            lines.add(line.joinToString(" "))
        }
        return lines.size
    }

    fun SharedPreferences.getAvatarId(): Int {
        // Runs only while the old boolean key still exists, and the key is removed inside the same
        // edit, so the migration happens once.
        if (this.contains("AVATAR_SELECTED")) {
            // Migrate the old boolean avatar selection to an avatar id
            this.edit {
                val woman2Selected = this@getAvatarId.getBoolean("AVATAR_SELECTED", true)
                // An old true, which is also the default, maps to WOMAN_2 and false to MAN_1, and
                // the result is written under the new id key.
                val avatarId = when (woman2Selected) {
                    true -> AvatarEnum.WOMAN_2.id
                    false -> AvatarEnum.MAN_1.id
                }
                putInt("AVATAR_ID_SELECTED", avatarId)
                remove("AVATAR_SELECTED")
            }
        }

        // The androidx edit block applies rather than commits. SharedPreferences apply updates the
        // in-memory values at once, so this read already sees the migrated id; without any key
        // WOMAN_2 is returned.
        return this.getInt("AVATAR_ID_SELECTED", AvatarEnum.WOMAN_2.id)
    }

    /**
     * Returns the stored desired volume, 25 when none is stored.
     */
    @JvmStatic
    fun SharedPreferences.getDesiredVolume(): Int {
        return this.getInt("DESIRED_VOLUME", 25)
    }

    /**
     * Parses [url] into a Uri. A string without a scheme is treated as a file path
     * when it starts with a slash; anything else, or a parse failure, gives null.
     * @param url a string created through Uri.toString
     */
    fun toUri(url: String): Uri? {
        return try {
            val uri = Uri.parse(url)
            // A Uri with a scheme, such as content or https, is returned as parsed. Only
            // scheme-less strings go through the file-path test.
            when (uri.scheme.isNullOrEmpty()) {
                true -> {
                    val defaultSetterDeterminedFileString =
                        url.startsWith("/")

                    if (defaultSetterDeterminedFileString) {
                        // An absolute path like "/data/x.mp3" becomes a file Uri, while a relative
                        // name like "x.mp3" gives null.
                        Uri.fromFile(File(url))
                    } else {
                        null // Not an absolute path, so not treated as a file
                    }
                }
                else -> uri
            }
        } catch (e: Exception) {
            // Any exception while parsing or building the Uri is turned into null, so callers only
            // need to handle null.
            null
        }
    }

    fun getAppPreferences(context: Context): SharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE)

    /** [isValidEmail] as edit profile and email setup call it. */
    @JvmName("isValidEmailAddress")
    fun isValidEmail(email: String?) = email.isValidEmail()

    /**
     * Null and empty strings are rejected before the Android email pattern runs, so the matcher
     * never sees null.
     */
    fun String?.isValidEmail() = !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

    fun loadImage(imageView: ImageView, url: String?) {
        val imageLoader = imageView.context.imageLoader
        val request =
            ImageRequest.Builder(imageView.context)
                .data(url)
                .allowHardware(false)
                .target(AnimatedImageTarget(imageView))
                .allowConversionToBitmap(false)
                .build()
        // enqueue starts the load in the background and returns at once; the target receives the
        // result later.
        imageLoader.enqueue(request)
    }

    fun loadCenterCropImage(imageView: ImageView, url: String?) {
        // The scale type is set before the request is queued, so the image is drawn center-cropped
        // when it arrives.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        loadImage(imageView, url)
    }

    fun createSizedTypefaceText(
        pixelSize: Int,
        textString: String,
        fontPath: String
    ): SpannableStringBuilder {
        val context = AppContextHolder.getAppContext()
        // The font is loaded from the app's assets on every call. Typeface.createFromAsset throws
        // if the asset path does not exist.
        val typeface = Typeface.createFromAsset(context.assets, fontPath)

        val builder = SpannableStringBuilder(textString)
        builder.setSpan(
            AbsoluteSizeSpan(pixelSize, true),
            0,
            textString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            CustomTypefaceSpan(
                typeface,
                Typeface.BOLD
            ),
            0,
            textString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return builder
    }

    fun createLinkSpannableText(
        textToUnderLineStart: Int,
        textToUnderLineEnd: Int
    ): SpannableString {
        val context = AppContextHolder.getAppContext()
        val hereText = context.getString(R.string.review_how_to_tap_here)
        val spannableString = SpannableString(hereText).apply {
            // Both indices must fall within the review_how_to_tap_here string, with start no
            // greater than end, or setSpan throws IndexOutOfBoundsException. The underline and
            // link colour cover the same range.
            setSpan(
                UnderlineSpan(),
                textToUnderLineStart,
                textToUnderLineEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.link_blue
                    )
                ),
                textToUnderLineStart,
                textToUnderLineEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Maps null to false and keeps a real value as it is.
     */
    fun Boolean?.orFalse(): Boolean = this ?: false

    /**
     * Maps null to 0; the duration and preference-key helpers above rely on this.
     */
    fun Int?.orZero(): Int = this ?: 0

    /** toClockTimer as a plain call: seconds as "m:ss". */
    fun formatSecondsAsClock(seconds: Int): String = seconds.toClockTimer()

    /** Whole seconds as the mini player's clock text: 125 gives "2:05" (written from MiniPlayerKt). */
    fun formatElapsedClock(seconds: Long): String = seconds.toInt().toClockTimer().trim()

    /** countWrappedLines as a plain call, the form SeriesAdapter uses: [textSize] in pixels. */
    fun countWrappedLines(text: String, screenWidth: Float, textSize: Int, typeface: Typeface?): Int =
        text.countWrappedLines(screenWidth, textSize.toFloat(), typeface)

    /** countWrappedLines in the form the chapters screen's read-more measure calls it. */
    fun getLineCount(fullText: String, widthPx: Float, textSizePx: Float, typeface: Typeface?): Int =
        fullText.countWrappedLines(widthPx, textSizePx, typeface)

    /** orZero as a plain call, the form the models use. */
    @JvmStatic
    fun intOrZero(value: Int?): Int = value.orZero()

    /** orFalse as a plain call. */
    fun booleanOrFalse(value: Boolean?): Boolean = value.orFalse()

    /** The stored user, as a plain call on the preferences. */
    @JvmName("currentUserOf")
    fun getCurrentUser(preferences: SharedPreferences): User? = preferences.getCurrentUser()

    /** The player settings page's reads (MediaScreenComposables.PlayerSettingsScreen): the app's preferences, */
    fun getSharedPreferences(context: Context): SharedPreferences = getAppPreferences(context)

    /** the stored background music, */
    fun getBackgroundMusic(preferences: SharedPreferences): Int = preferences.getSelectedBackgroundMusic()

    /** and the quick-tap avatar mode switch: on when the caller enables the avatar, else the user's stored choice. */
    fun getSelectedAvatar(preferences: SharedPreferences, userId: Int?, isAvatarEnabled: Boolean): Boolean =
        isAvatarEnabled || preferences.getBoolean("${userId ?: "0"}_QUICK_TAP_AVATAR_MODE", false)

    /**
     * Loads [url] with [imageLoader], suspending until the request completes.
     * On success [onSuccess] receives the result; failures are logged.
     */
    suspend fun preloadImage(
        imageLoader: ImageLoader,
        context: Context,
        url: String,
        onSuccess: (ImageResult) -> Unit
    ) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()

        // execute suspends until Coil finishes, so the image is in Coil's caches when this
        // returns. Only success reaches onSuccess; an error is logged with the URL and its
        // throwable, and nothing is thrown to the caller.
        when (val result = imageLoader.execute(request)) {
            is SuccessResult -> onSuccess(result)
            is ErrorResult -> Log.e("CoilUtils", "Failed to preload image, url: $url", result.throwable)
        }
    }

    suspend fun preloadImageDefault(
        imageLoader: ImageLoader,
        context: Context,
        url: String
    ) {
        // Same preload with an empty callback, for callers that only want the image cached.
        preloadImage(imageLoader, context, url) { }
    }
}

/** [AppUtils]' minute count for a length in seconds, callable without the AppUtils scope. */
fun Int?.formatDurationMinutes(): String = with(AppUtils) { this@formatDurationMinutes.formatDurationMinutes() }

/** This colour with its alpha replaced by [alpha]. */
fun androidx.compose.ui.graphics.Color.withAlpha(alpha: Float): androidx.compose.ui.graphics.Color = copy(alpha = alpha)

/** [color] with its alpha replaced by [alpha]. */
fun colorWithAlpha(alpha: Float, color: androidx.compose.ui.graphics.Color): androidx.compose.ui.graphics.Color = color.copy(alpha = alpha)
/**
 * Forwards to AppUtils.toUri, so strings with a scheme, absolute paths and everything else follow
 * the same rules.
 */
fun String.toUri(): android.net.Uri? = AppUtils.toUri(this)

/** SettingViewHolder's top-level names for AppUtils' dialog and toast. */
fun showErrorDialog(context: Context, message: String) = AppUtils.showErrorDialog(context, message)

/**
 * Posts through AppUtils, so it can be called off the main thread.
 */
fun showToastOnMainThread(context: Context, message: String) = AppUtils.showToastOnMainThread(context, message)

/** [AppUtils.loadCenterCropImage] on this image view, callable without the AppUtils scope (the chapter rows). */
fun ImageView.loadCenterCropImage(url: String?) = AppUtils.loadCenterCropImage(this, url)
