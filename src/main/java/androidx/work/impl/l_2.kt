/*
 * Packs many small deferred actions into one Function0. Its invoke switches on the type code and
 * casts the payload to the class that branch expects, so a payload of the wrong class fails with
 * ClassCastException. Type 0 stores a continuation inside one database transaction and schedules
 * work afterwards. Type 1 cancels pending system jobs and then reschedules. Type 12 decodes a
 * bitmap using sampling, density scaling and EXIF orientation. The other codes forward to single
 * calls, navigate between activities or return small computed values.
 */
package androidx.work.impl

import agesignalsapi.AgeSignalsApiClient
import agesignalsapi.AgeSignalsApiService
import android.app.job.JobScheduler
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import bytestream.ByteSourceInputStream
import bytestream.ByteSources
import callbacks.DispatchingCallback
import coil.decode.ExifOrientationPolicy
import coil.size.Scale
import com.braze.enums.CardKey
import com.braze.enums.DelayedInitializationAnalyticsBehavior
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.storage.EventDuplicationValidatorDataStoreProvider
import com.braze.storage.i3_2
import com.braze.storage.t0_2
import com.braze.storage.t1
import com.braze.storage.u3_2
import com.braze.storage.w0_2
import com.braze.ui.BrazeWebViewClient
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.managers.agesignals.AgeSignalsManager
import com.briroria.tappingsolution.network.UserAgentProvider
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksViewModel
import com.briroria.tappingsolution.screens.home.dashboard.DashboardViewModel
import com.briroria.tappingsolution.screens.media.AudioPlayerViewModel
import com.briroria.tappingsolution.screens.media.PlayerViewModelBase
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionActivity
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionViewModel
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import com.briroria.tappingsolution.screens.series.viewholders.SeriesItemViewHolder
import com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicActivity
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import exif.ExifReader
import java.util.Date
import jobscheduler.JobSchedulerAccess
import jobscheduler.SystemJobs
import kotlin.math.roundToInt
import navigation.CurrentScreenTracker
import progress.ProgressValue
import sizing.TargetSize
import workqueries.WorkQuery

class l_2(
    @JvmField val payload: Any?,
    @JvmField val type: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (type) {
        0 -> {
            payload as WorkContinuationImpl
            val workManagerImpl = payload.c
            // Check for cycles: none of the continuation's ids may be one of its prerequisites.
            val visited = HashSet<String>()
            // visited starts as a copy of the continuation's own ids, so every one of them is
            // tested against the prerequisite set.
            visited.addAll(payload.f)
            val prerequisiteIds = WorkContinuationImpl.L(payload)
            var hasCycles = false
            // The loop stops at the first shared id. For example, f = [a, b] and prerequisite ids
            // {b} set hasCycles at b, and the exception below is thrown before the database is
            // touched.
            for (id in visited) {
                if (prerequisiteIds.contains(id)) {
                    hasCycles = true
                    break
                }
            }
            if (!hasCycles) {
                visited.removeAll(payload.f)
            }
            if (hasCycles) {
                throw IllegalStateException("WorkContinuation has cycles ($payload)")
            }
            val workDatabase: WorkDatabase = workManagerImpl.workDatabase
            val configuration = workManagerImpl.configuration
            // Both calls run in one transaction. setTransactionSuccessful is reached only if
            // neither call throws, and the finally block always ends the transaction, whether it
            // succeeded or not.
            workDatabase.beginTransaction()
            val enqueued = try {
                androidx.work.impl.utils.g_2.a(workDatabase, configuration, payload)
                val added = androidx.work.impl.utils.b_2.a(payload)
                workDatabase.setTransactionSuccessful()
                added
            } finally {
                workDatabase.endTransaction()
            }
            // Scheduling runs only after the transaction has closed, and only when the second call
            // returned true. An exception inside the transaction therefore skips scheduling
            // entirely.
            if (enqueued) {
                Schedulers.schedule(
                    configuration,
                    workManagerImpl.workDatabase,
                    workManagerImpl.schedulers,
                )
            }
            Unit
        }
        1 -> {
            payload as WorkManagerImpl
            val workDatabase = payload.workDatabase
            val context = payload.applicationContext
            // Type 1: on API 34 and later, every job of the scheduler from JobSchedulerAccess is
            // cancelled first. On all versions, the pending jobs listed by SystemJobs are then
            // cancelled one at a time by id.
            if (Build.VERSION.SDK_INT >= 34) {
                JobSchedulerAccess.getJobScheduler(context).cancelAll()
            }
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
            val pendingJobs = SystemJobs.getPendingJobs(context, jobScheduler)
            // A null or empty pending list skips the loop.
            if (pendingJobs != null && !pendingJobs.isEmpty()) {
                for (jobInfo in pendingJobs) {
                    SystemJobs.cancelJob(jobScheduler, jobInfo.id)
                }
            }
            (androidx.room.util.a_2.h(workDatabase.A().a, false, true, WorkQuery(4)) as Number).toInt()
            // Scheduling runs only after all the cancellations above, using the payload's own
            // configuration, database and schedulers.
            Schedulers.schedule(
                payload.configuration,
                workDatabase,
                payload.schedulers,
            )
            Unit
        }
        // Types 2 to 8, 10, 13, 14 and 15 each cast the payload and return the result of a single
        // static call unchanged.
        2 -> {
            EventDuplicationValidatorDataStoreProvider.Companion.c(payload as androidx.datastore.migrations.d_2)
        }
        3 -> {
            i3_2.a(payload as i3_2)
        }
        4 -> {
            com.braze.storage.p_2.a(true, payload as CardKey)
        }
        5 -> {
            t0_2.a(payload as DelayedInitializationAnalyticsBehavior)
        }
        6 -> {
            t1.a(payload as Map.Entry<*, *>)
        }
        7 -> {
            u3_2.a(payload as u3_2)
        }
        8 -> {
            w0_2.a(payload as w0_2)
        }
        9 -> {
            // Type 9 sets the payload's value to true and returns Unit.
            val callback = payload as androidx.compose.runtime.k1_2
            callback.value = true
            Unit
        }
        10 -> {
            com.braze.support.d_2.c(payload as Date)
        }
        11 -> {
            (payload as coil.compose.k_2).r.value as coil.request.i_2
        }
        12 -> {
            // Type 12 reads one buffered stream three times. Two peeked reads come first, one for
            // the bounds and one for EXIF, and a final full read then decodes the pixels.
            val bitmapDecoder = payload as coil.decode.d_2
            val options = BitmapFactory.Options()
            val destination = bitmapDecoder.b
            val source = bitmapDecoder.a
            // Reads go through catchingSource. After each read, any Throwable stored in
            // catchingSource.a is rethrown, so a source failure surfaces as that error and not as
            // a half-decoded image.
            val catchingSource = coil.decode.b_2(source.d())
            val bufferedSource = ByteSources.buffer(catchingSource)

            // Read only the bounds first, from a peeked copy of the stream.
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight, outMimeType
            // and outConfig without allocating pixels.
            BitmapFactory.decodeStream(ByteSourceInputStream(bufferedSource.peek(), 1), null, options)
            val boundsError = catchingSource.a
            if (boundsError != null) {
                throw boundsError
            }
            options.inJustDecodeBounds = false

            // Resolve the EXIF orientation according to the policy.
            val outMimeType = options.outMimeType
            // RESPECT_PERFORMANCE reads EXIF only when the MIME type from the bounds pass is in
            // the set i_2.a. A null MIME type skips the read.
            val readExif = when (bitmapDecoder.d) {
                ExifOrientationPolicy.IGNORE -> false
                ExifOrientationPolicy.RESPECT_PERFORMANCE ->
                    outMimeType != null && coil.decode.i_2.a.contains(outMimeType)
                ExifOrientationPolicy.RESPECT_ALL -> true
            }
            val resolvedExifOrientation = if (readExif) {
                val exif = ExifReader(coil.decode.g_2(ByteSourceInputStream(bufferedSource.peek(), 1)))
                val orientation = exif.readOrientation()
                // Orientations 2, 4, 5 and 7 are mirrored. For example, 6 gives 90 degrees
                // unflipped and 7 gives 90 degrees flipped, while 1 or any unlisted value gives 0
                // degrees with no flip.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val degrees = when (exif.readOrientation()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                coil.decode.f_2(flipped, degrees)
            } else {
                coil.decode.f_2.c
            }
            val rotationDegrees = resolvedExifOrientation.b
            val isFlipped = resolvedExifOrientation.a
            val exifError = catchingSource.a
            if (exifError != null) {
                throw exifError
            }

            // Set the decode config.
            options.inMutable = false
            val colorSpace = destination.c
            val context = destination.a
            val size = destination.d
            if (colorSpace != null) {
                options.inPreferredColorSpace = colorSpace
            }
            options.inPremultiplied = destination.h
            var config = destination.b
            // A flip or rotation is later drawn through a Canvas, so a null or HARDWARE config is
            // replaced by ARGB_8888 before decoding.
            if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // When destination.g is true, an ARGB_8888 JPEG decode drops to RGB_565, which halves
            // the memory per pixel from 4 bytes to 2.
            if (destination.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // A source whose bounds pass reported RGBA_F16 keeps that config, unless HARDWARE was
            // chosen.
            options.inPreferredConfig =
                if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            // Calculate the sample size and density scaling.
            val metadata = source.a()
            // When the metadata is a coil.decode.l_2 and the size is ORIGINAL, there is no
            // sampling. The image is instead scaled from the density metadata.c to the screen's
            // densityDpi.
            if (metadata is coil.decode.l_2 && size == TargetSize.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.c
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else if (options.outWidth > 0 && options.outHeight > 0) {
                // At 90 or 270 degrees the decoded width becomes the displayed height, so the
                // source sides are swapped before they are compared with the target.
                val rotated = rotationDegrees == 90 || rotationDegrees == 270
                val srcWidth = if (rotated) options.outHeight else options.outWidth
                val srcHeight = if (rotated) options.outWidth else options.outHeight
                val scale = destination.e
                val dstWidth = if (size == TargetSize.ORIGINAL) srcWidth else coil.util.f_2.e(size.width, scale)
                val dstHeight = if (size == TargetSize.ORIGINAL) srcHeight else coil.util.f_2.e(size.height, scale)
                // Worked example: a 4000x3000 source and a 1000x1000 target give 4000/1000 = 4
                // (highestOneBit 4) and 3000/1000 = 3 (highestOneBit 2). FILL takes the smaller
                // value, 2, and FIT the larger, 4. A target bigger than the source yields 0, which
                // is raised to 1 below.
                val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                var sampleSize = when (scale) {
                    Scale.FILL -> Math.min(widthSampleSize, heightSampleSize)
                    Scale.FIT -> Math.max(widthSampleSize, heightSampleSize)
                }
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                options.inSampleSize = sampleSize
                val inSampleSize = sampleSize.toDouble()
                // These are the scales still needed after sampling. With FIT and sample size 4,
                // the image is 1000x750, so widthScale is 1.0 and heightScale is about 1.333. FIT
                // picks 1.0, so inScaled stays false. With FILL and sample size 2, the image is
                // 2000x1500 and the factor is max(0.5, 0.667) = 0.667.
                val widthScale = dstWidth / (srcWidth / inSampleSize)
                val heightScale = dstHeight / (srcHeight / inSampleSize)
                var scaleFactor = when (scale) {
                    Scale.FILL -> Math.max(widthScale, heightScale)
                    Scale.FIT -> Math.min(widthScale, heightScale)
                }
                // When destination.f is true, any factor above 1.0 is capped there, so the image
                // is never enlarged.
                if (destination.f && scaleFactor > 1.0) {
                    scaleFactor = 1.0
                }
                val isUnscaled = scaleFactor == 1.0
                options.inScaled = !isUnscaled
                if (!isUnscaled) {
                    // The factor becomes the ratio inTargetDensity / inDensity, with one side
                    // pinned at Int.MAX_VALUE so the other carries the factor at the finest
                    // integer step. A factor of 0.667 sets inTargetDensity to about two thirds of
                    // Int.MAX_VALUE.
                    if (scaleFactor > 1.0) {
                        options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                    }
                }
            } else {
                // When the bounds pass gave no positive width and height, the image decodes at
                // full size with no scaling.
                options.inSampleSize = 1
                options.inScaled = false
            }

            // Decode the bitmap.
            val decoded = bufferedSource.use {
                BitmapFactory.decodeStream(ByteSourceInputStream(it, 1), null, options)
            }
            val decodeError = catchingSource.a
            if (decodeError != null) {
                throw decodeError
            }
            // A null result becomes an IllegalStateException carrying the message below.
            var bitmap: Bitmap = checkNotNull(decoded) {
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
            }
            // The bitmap's density is set to the screen's densityDpi, whatever inDensity was used
            // for decoding.
            bitmap.density = context.resources.displayMetrics.densityDpi

            // Apply any necessary transformations.
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val pivotX = bitmap.width / 2f
                val pivotY = bitmap.height / 2f
                if (isFlipped) {
                    matrix.postScale(-1f, 1f, pivotX, pivotY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), pivotX, pivotY)
                }
                val imageRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(imageRect)
                if (imageRect.left != 0f || imageRect.top != 0f) {
                    matrix.postTranslate(-imageRect.left, -imageRect.top)
                }
                // A quarter turn swaps the output's width and height.
                val outputBitmap = if (rotationDegrees == 90 || rotationDegrees == 270) {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(outputBitmap).drawBitmap(bitmap, matrix, coil.decode.h_2.a)
                // The source bitmap is recycled only after it has been drawn into the new one.
                bitmap.recycle()
                bitmap = outputBitmap
            }

            val drawable = BitmapDrawable(context.resources, bitmap)
            // The flag is true when the image was sampled or density scaled, for example with
            // inSampleSize 2 or inScaled true.
            coil.decode.e_2(drawable, options.inSampleSize > 1 || options.inScaled)
        }
        13 -> {
            BrazeWebViewClient.e(payload as BrazeWebViewClient)
        }
        14 -> {
            ContentCardsFragment.j(payload as ContentCardsUpdatedEvent)
        }
        15 -> {
            DefaultInAppMessageViewWrapper.b(payload as DefaultInAppMessageViewWrapper)
        }
        16 -> {
            // Type 16 returns the created client. If construction throws, it returns null after
            // the error message is passed to b_2.s.
            val manager = payload as AgeSignalsManager
            var client: AgeSignalsApiClient? = null
            try {
                client = AgeSignalsApiClient(AgeSignalsApiService(manager.context))
            } catch (e: Throwable) {
                com.algolia.client.model.abtestingv3.b_2.s(
                    "Failed to create AgeSignalsManager: ",
                    e.message,
                    "AgeSignalsManager",
                )
            }
            client
        }
        17 -> {
            payload as UserAgentProvider
            // Type 17 ignores the payload's state and builds the agent string from the OS release,
            // manufacturer, model and build id. The first two parts end in "; " so the three join
            // into one parenthesised list.
            val androidVersion = "Android " + Build.VERSION.RELEASE + "; "
            val phoneInfo = Build.MANUFACTURER + " " + Build.MODEL + "; "
            val buildNumber = "Build/" + Build.ID
            "TTS Production/4.14.0 ($androidVersion$phoneInfo$buildNumber)"
        }
        18 -> {
            (payload as androidx.compose.runtime.g1_2).j() > 1.0f
        }
        19 -> {
            payload as AudiobooksViewModel
            // Type 19 starts the audiobook fetch with DispatchingCallback(payload, 21). Only when
            // the deeplink tab index is 3 does it record the screen view and clear the deeplink
            // URL. The current screen is set in every case.
            payload.audiobooksManager.fetchAudiobooks(DispatchingCallback(payload, 21))
            val deeplinkManager = payload.deeplinkManager
            if (deeplinkManager.tabIndex == 3) {
                payload.trackScreenView("Audiobooks Screen")
                deeplinkManager.deeplinkUrl = ""
            }
            CurrentScreenTracker.currentScreen = CurrentScreenEnum.AUDIOBOOK_SCREEN
            Unit
        }
        20 -> {
            (payload as androidx.compose.foundation.text.n0_2).invoke(true)
            Unit
        }
        21 -> {
            payload as DashboardViewModel
            // Type 21 reads IS_STATS_VISIBLE, defaulting to true when the key is absent, and
            // passes the value to g_2.A.
            androidx.compose.runtime.g_2.A(
                payload.settingsManager.sharedPreferences.getBoolean("IS_STATS_VISIBLE", true),
            )
        }
        22 -> {
            val player: PlayerViewModelBase = payload as AudioPlayerViewModel
            // Type 22 stops playback before closing the player.
            player.stopPlayback()
            player.closePlayer()
            Unit
        }
        23 -> {
            (payload as ProgressValue).percent / 100.0f
        }
        24 -> {
            payload as AttributionActivity
            // Type 24 goes to WelcomeActivity when notifications are enabled and to
            // AllowNotificationsActivity otherwise.
            val activity = if (NotificationManagerCompat.from(payload)
                    .areNotificationsEnabled()
            ) {
                WelcomeActivity::class.java
            } else {
                AllowNotificationsActivity::class.java
            }
            payload.apply {
                startActivity(
                    Intent(this, activity).apply {
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and
                        // removes the activities above it. The current activity then finishes.
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        )
                    },
                )
                finish()
            }
            Unit
        }
        25 -> {
            payload as AttributionViewModel
            payload.skip()
            Unit
        }
        26 -> {
            payload as FinishedTutorialActivity
            payload.finish()
            Unit
        }
        27 -> {
            payload as SeriesItemViewHolder
            // Type 27 toggles the flag first, so the icon reflects the new state: the white icon
            // when it is now a favorite.
            payload.isFavorite = !payload.isFavorite
            (payload.binding.favoriteIcon as ImageView).setImageResource(
                if (payload.isFavorite) {
                    R.drawable.ic_favorite_white
                } else {
                    R.drawable.ic_favorite
                },
            )
            Unit
        }
        28 -> {
            payload as SuggestTopicActivity
            payload.finish()
            Unit
        }
        else -> {
            // Every code not listed above, including negative ones, expects a WebViewActivity
            // payload and finishes it.
            payload as WebViewActivity
            payload.finish()
            Unit
        }
    }
}
