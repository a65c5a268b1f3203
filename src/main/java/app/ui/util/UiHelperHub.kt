/*
 * Implements many callback and factory interfaces in one class, where most overrides do nothing or
 * only adapt their arguments, and keeps static helpers in the companion. The companion builds
 * typefaces, starts DetailsListActivity with source, destination and deeplink extras, maps a
 * background-music index to a title, and computes tab indicator rectangles. animateIndicator calls
 * getTabIndicatorRect for both tabs and changes only the indicator's horizontal edges. The font
 * override e tries a weight-suffixed family name and falls back through createTypeface, which i
 * also uses for the default family. currentInstant turns the system clock into an Instant and
 * clamps seconds outside a fixed range.
 */
package app.ui.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.font.s_2
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.font.z_2
import androidx.media3.common.PlaybackException
import androidx.room.p_2
import adapters.StoryGroupHolderGetter
import animation.AnimationMath
import cache.CacheEntry
import cache.CacheKey
import cache.ErrorState
import callbacks.BooleanCallback
import clock.CurrentTimeProvider
import com.algolia.client.model.abtestingv3.b_2
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity
import com.briroria.tappingsolution.services.media.MediaPlayerListener
import com.google.android.material.tabs.TabLayout
import credentials.ChallengeCompletedActionDao
import credentials.LayerPresenter
import credentials.ResourceFactory
import credentials.StreamGetter
import credentials.WrappingLoader
import database.DatabaseOpenHelper
import dbconfig.OpenHelperConfiguration
import extras.ExtraCallbacks
import images.BitmapSource
import instants.LruCache
import java.io.InputStream
import kotlin.coroutines.f_2
import kotlin.time.Instant
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import tabs.StoryGroupUpdateHandler
import typefaces.QuickTapsListScreen
import units.DisplayUnits

/**
 * Combined helper for tab indicator bounds, typefaces, details list navigation and assorted callbacks.
 */
class UiHelperHub :
    OpenHelperFactory,
    z_2,
    ExtraCallbacks,
    f_2,
    ErrorState,
    ResourceFactory,
    CurrentTimeProvider,
    BooleanCallback,
    MediaPlayerListener,
    StoryGroupHolderGetter {
    /**
     * Asks layerPresenter for a StreamGetter-to-InputStream loader and wraps it in WrappingLoader
     * with 1 as its second argument.
     */
    override fun createStreamLoader(layerPresenter: LayerPresenter): ChallengeCompletedActionDao = WrappingLoader(layerPresenter.build(StreamGetter::class.java, InputStream::class.java), 1)

    override fun onBitmapLoaded(
        reset: Bitmap,
        loadedFrom: BitmapSource,
    ) {
    }

    override fun onError(error: PlaybackException) {
        // Passes a fixed prefix, the exception message (which may be null) and the fixed tag
        // "PlayerService" to b_2.s.
        b_2
            .s(
                "Background music error: ",
                error.message,
                "PlayerService",
            )
    }

    override fun onStatusChanged(status: Int) {
    }

    /**
     * Every key misses, because the lookup returns null without checking anything.
     */
    override fun lookupCache(key: CacheKey): CacheEntry? = null

    override fun onImageTransformed(
        sessionReceiver: CacheKey,
        layer: Bitmap,
        callbackMap: Map<*, *>,
        flowObserver: Int,
    ) {
    }

    override fun currentInstant(): Instant {
        val currentTimeMillis = System.currentTimeMillis()
        // Floor division so that times before the epoch round towards negative infinity
        val seconds = Math.floorDiv(currentTimeMillis, 1000L)
        // Example: -1500 ms gives floorDiv -2 seconds and floorMod 500 ms, so nanos is 500_000_000
        // and the parts sum back to -1.5 s.
        val nanos = (Math.floorMod(currentTimeMillis, 1000L) * 1_000_000).toInt()
        // Seconds below this bound return Instant.b and seconds above the next bound return
        // Instant.c, so LruCache.fromEpochParts only gets seconds inside the range.
        if (seconds < -31557014167219200L) {
            return Instant.b
        }
        if (seconds > 31556889864403199L) {
            return Instant.c
        }
        return LruCache.fromEpochParts(nanos, seconds)
    }

    override fun createSessionStore(configuration: OpenHelperConfiguration): OpenHelper {
        // Each unchecked cast throws ClassCastException if the configuration holds another type,
        // except name, which may be null.
        val context = configuration.context as Context
        val bitmapPoolImpl = configuration.name as String?
        val bitmap = configuration.callback as p_2
        val observable = configuration.useNoBackupDirectory
        val fit = configuration.allowDataLossOnRecovery
        return DatabaseOpenHelper(context, bitmapPoolImpl, bitmap, observable, fit)
    }

    override fun onFatalError(e: Error) {
    }

    override fun onSuccess(reset: Any?) {
        // Null passes this cast, but any non-null value that is not a Boolean throws
        // ClassCastException.
        reset as Boolean?
    }

    override fun onReset() {}

    companion object {
        @JvmField
        var sInstance: UiHelperHub? = null

        fun getDefaultTextUnit(): Long = x_2.e

        fun createTypeface(
            family: String?,
            weight: s_2,
            style: Int,
        ): Typeface = if (style == 0 && weight == s_2.g && (family == null || family.length == 0)) {
            // Weight s_2.g with style 0 and a null or empty family returns the shared default
            // typeface without building a new one.
            Typeface.DEFAULT
        } else {
            val typefaceStyle = QuickTapsListScreen.typefaceStyle(weight, style)
            if (family == null || family.length == 0) {
                // With no family name, only the computed style picks the default typeface.
                Typeface.defaultFromStyle(typefaceStyle)
            } else {
                Typeface.create(family, typefaceStyle)
            }
        }

        fun startDetailsList(
            context: Context,
            source: String,
            screenDestination: DetailsListEnum,
            isFromDeeplink: Boolean,
        ) {
            val intent =
                Intent(context, DetailsListActivity::class.java).apply {
                    putExtra("SOURCE", source)
                    putExtra("DESTINATION", screenDestination)
                    putExtra("IS_FROM_DEEPLINK", isFromDeeplink)
                    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application
                    // context, start the activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            context.startActivity(intent)
        }

        fun startCategoryDetails(
            context: Context,
            source: String,
            categoryId: Int,
            isQuickTaps: Boolean = true,
            isFromDeeplink: Boolean = false,
        ) {
            val intent =
                Intent(context, DetailsListActivity::class.java).apply {
                    // isQuickTaps picks the destination, and the category id goes under
                    // "CATEGORY_STR" as an Int extra.
                    putExtra(
                        "DESTINATION",
                        if (isQuickTaps) DetailsListEnum.CATEGORY_QUICK_TAPS else DetailsListEnum.CATEGORY_SESSIONS,
                    )
                    putExtra("SOURCE", source)
                    putExtra("CATEGORY_STR", categoryId)
                    putExtra("IS_FROM_DEEPLINK", isFromDeeplink)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            context.startActivity(intent)
        }

        fun startSubcategoryDetails(
            context: Context,
            source: String,
            subcategoryId: Int,
            isQuickTaps: Boolean,
            isFromDeeplink: Boolean,
        ) {
            val intent =
                Intent(context, DetailsListActivity::class.java).apply {
                    putExtra(
                        "DESTINATION",
                        if (isQuickTaps) {
                            DetailsListEnum.SUBCATEGORY_QUICK_TAPS
                        } else {
                            DetailsListEnum.SUBCATEGORY_SESSIONS
                        },
                    )
                    putExtra(
                        "SOURCE",
                        source,
                    )
                    putExtra("SUBCATEGORY_STR", subcategoryId)
                    putExtra("IS_FROM_DEEPLINK", isFromDeeplink)
                    // This launcher also sets FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, so the task it
                    // starts stays out of the recents list.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                }
            context.startActivity(intent)
        }

        fun getTabIndicatorRect(
            tabs: TabLayout,
            tab: View?,
        ): RectF =
            if (tab == null) {
                // A null tab gives an empty rectangle at 0,0, so animateIndicator moves toward the
                // left edge.
                RectF()
            } else if (!tabs.E && tab is StoryGroupUpdateHandler) {
                val textWidth = tab.getContentWidth()
                val contentHeight = tab.getContentHeight()
                // The width is at least 24 dp, so short labels still get an indicator of that
                // width.
                val maxContentWidth = DisplayUnits.dpToPx(24, tab.context).toInt()
                val actualTextWidth = if (textWidth < maxContentWidth) maxContentWidth else textWidth
                val textLeft = (tab.left + tab.right) / 2
                val textRight = (tab.left + tab.right) / 2
                // Example: a tab spanning 100 to 300 px, with 24 dp equal to 72 px and a content
                // width of 40, uses width 72, so left is 200 - 36 = 164 and right is 236.
                val newLeft = textLeft - (actualTextWidth / 2)
                val newTop = ((tab.top + tab.bottom) / 2) - (contentHeight / 2)
                val newRight = textRight + (actualTextWidth / 2)
                val newBottom = ((tab.top + tab.bottom) / 2) + (textRight / 2)
                RectF(newLeft.toFloat(), newTop.toFloat(), newRight.toFloat(), newBottom.toFloat())
            } else {
                // When tabs.E is set, or the view is not a StoryGroupUpdateHandler, the indicator
                // covers the whole tab.
                RectF(tab.left.toFloat(), tab.top.toFloat(), tab.right.toFloat(), tab.bottom.toFloat())
            }

        fun getBackgroundMusicTitle(index: Int): String =
            when (index) {
                0 -> PlayerBackgroundMusicEnum.GROUNDED_HEALING.c()
                1 -> PlayerBackgroundMusicEnum.RESTORATIVE_CALM.c()
                2 -> PlayerBackgroundMusicEnum.PEACEFUL_DREAMS.c()
                3 -> PlayerBackgroundMusicEnum.FIELDS_OF_MEDITATION.c()
                4 -> PlayerBackgroundMusicEnum.RELAXING_JOURNEY.c()
                5 -> PlayerBackgroundMusicEnum.HOPEFUL_BEGINNINGS.c()
                else -> {
                    // Any index outside 0 to 5, including negative ones, falls back to the first
                    // track's title.
                    PlayerBackgroundMusicEnum.GROUNDED_HEALING.c()
                }
            }
    }

    fun animateIndicator(
        tabLayout: TabLayout,
        startTab: View?,
        endTab: View?,
        offset: Float,
        indicator: Drawable,
    ) {
        // Both rectangles come from getTabIndicatorRect, so a null start or end tab gives 0 for
        // that side's edges.
        val startRect = getTabIndicatorRect(tabLayout, startTab)
        val endRect = getTabIndicatorRect(tabLayout, endTab)
        // Only left and right are interpolated, using offset with the matching edges of the two
        // rectangles; the indicator keeps its current top and bottom.
        indicator.setBounds(
            AnimationMath.lerp(offset, startRect.left.toInt(), endRect.left.toInt()),
            indicator.bounds.top,
            AnimationMath.lerp(offset, startRect.right.toInt(), endRect.right.toInt()),
            indicator.bounds.bottom,
        )
    }

    override fun e(
        fontFamily: u_2,
        weight: s_2,
        style: Int,
    ): Typeface {
        var targetFamily = fontFamily.f
        // Integer division groups weights by hundreds: 250 gives 2 ("-light"), 500 gives 5
        // ("-medium"), 700 gives 7 (no suffix), and values below 0 or above 1099 keep the family
        // name unchanged.
        val styleNorm = weight.a / 100
        targetFamily =
            when (styleNorm) {
                in 0..1 -> "$targetFamily-thin"
                in 2..3 -> "$targetFamily-light"
                4 -> targetFamily
                5 -> "$targetFamily-medium"
                in 6..7 -> targetFamily
                in 8..10 -> "$targetFamily-black"
                else -> targetFamily
            }

        var result =
            if (targetFamily.isNotEmpty()) {
                // A suffixed lookup is rejected if it equals the default typeface for this weight
                // and style, so an unknown suffixed family falls back to the plain family name.
                createTypeface(targetFamily, weight, style).takeIf {
                    it != Typeface.create(
                        Typeface.DEFAULT,
                        QuickTapsListScreen.typefaceStyle(weight, style),
                    ) &&
                        it != createTypeface(null, weight, style)
                }
            } else {
                // An empty family skips the suffixed lookup, and the fallback below then builds a
                // typeface from the same empty name.
                null
            }
        if (result == null) {
            result = createTypeface(fontFamily.f, weight, style)
        }
        return result
    }

    override fun i(
        weight: s_2,
        style: Int,
    ): Typeface = createTypeface(null, weight, style)
}
