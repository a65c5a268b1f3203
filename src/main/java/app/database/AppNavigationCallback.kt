/*
 * Gathers unrelated roles in one open class with no fields. The companion helpers build or start
 * HomeActivity and SessionDetailsActivity intents, read a calendar item style, pick a player
 * background and make a vertical gradient. The instance methods answer interface callbacks. As a
 * media session callback it widens the connection's player commands, drops unplayable items, and
 * answers custom commands and playback resumption with fixed results. Its key, provision and
 * crypto methods throw, while openSession raises MediaDrmException. It also adapts conscrypt SSL
 * sockets, wraps ByteBuffers as media data sources and reports the current time.
 */
package app.database

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.MediaDrmException
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.j0_2
import androidx.compose.ui.text.font.y_2
import androidx.compose.ui.window.q_2
import app.checks.ArgumentChecks
import app.clock.NowProvider
import app.commands.CommandsBuilder
import app.crypto.CryptoConfig
import app.features.Availability
import app.lifecycle.Stoppable
import app.material.Styleables
import app.media.MediaItem
import app.media.PlayerCommands
import app.mediasource.ByteBufferDataSource
import app.mediasource.DataSourceSetter
import app.mediasource.SourceCallback
import app.session.ConnectionResult
import app.session.ControllerInfo
import app.session.MediaItemsWithStartPosition
import app.session.MediaSession
import app.session.SessionCallback
import app.session.SessionCommand
import app.session.SessionCommands
import app.session.SessionListener
import app.session.SessionResult
import app.shape.ShapeModel
import app.sockets.PlatformSocketAdapter
import app.sockets.SocketAdapter
import app.sockets.SocketAdapterFactory
import app.tasks.DrmBackend
import app.tasks.KeyRequest
import app.tasks.ProvisionRequest
import app.util.FlagSetBuilder
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import com.briroria.tappingsolution.managers.TabEnum
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.o0
import com.google.common.util.concurrent.r0_2
import java.io.IOException
import java.nio.ByteBuffer
import java.util.HashMap
import javax.net.ssl.SSLSocket
import kotlin.coroutines.f_2
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import org.slf4j.helpers.i_2

@OptIn(ExperimentalTime::class)
open class AppNavigationCallback : y_2, Availability, f_2, SocketAdapterFactory, NowProvider, Stoppable,
    SessionCallback, SessionListener, DataSourceSetter<ByteBuffer>, DrmBackend, SuccessContinuation<Void?, Boolean> {

    companion object {
        /**
         * Rejects styleResId 0 through checkArgument before any resource access, then reads the
         * calendarItem styleable into a TypedArray and returns a fresh instance. The four insets
         * are validated only after the array is recycled, which works because the Rect holds plain
         * copies of the values.
         */
        @JvmStatic
        fun createCalendarItemStyle(styleResId: Int, context: Context): AppNavigationCallback {
            ArgumentChecks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val attributes = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            // Indices are read in the order 0, 2, 1, 3 because the Rect constructor wants left,
            // top, right, bottom. An attribute absent from the style yields 0, which later passes
            // checkNonNegative.
            val insetLeft = attributes.getDimensionPixelOffset(0, 0)
            val insetTop = attributes.getDimensionPixelOffset(2, 0)
            val insetRight = attributes.getDimensionPixelOffset(1, 0)
            val insetBottom = attributes.getDimensionPixelOffset(3, 0)
            val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)
            // The remaining attribute values are read but not kept
            i_2.R(context, attributes, 4)
            i_2.R(context, attributes, 9)
            i_2.R(context, attributes, 7)
            attributes.getDimensionPixelSize(8, 0)
            ShapeModel.builder(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0)).build()
            // Recycling hands the TypedArray back for reuse, so every read from attributes has to
            // come before this line.
            attributes.recycle()
            val style = AppNavigationCallback()
            ArgumentChecks.checkNonNegative(insets.left)
            ArgumentChecks.checkNonNegative(insets.top)
            ArgumentChecks.checkNonNegative(insets.right)
            ArgumentChecks.checkNonNegative(insets.bottom)
            return style
        }

        /**
         * Maps positions 0 to 22 to a PlayerBackgroundEnum resource. Any other index, whether
         * negative or 23 and above, falls back to DARK_BLUE, so backgroundForIndex(12) and
         * backgroundForIndex(40) return the same resource.
         */
        @JvmStatic
        fun backgroundForIndex(index: Int): Int = when (index) {
            0 -> PlayerBackgroundEnum.MOUNTAINS.backgroundRes
            1 -> PlayerBackgroundEnum.RAINBOW.backgroundRes
            2 -> PlayerBackgroundEnum.STARRY_NIGHT.backgroundRes
            3 -> PlayerBackgroundEnum.LOTUS.backgroundRes
            4 -> PlayerBackgroundEnum.SANDY_BEACH.backgroundRes
            5 -> PlayerBackgroundEnum.MOONLIGHT.backgroundRes
            6 -> PlayerBackgroundEnum.FOREST.backgroundRes
            7 -> PlayerBackgroundEnum.TROPICAL.backgroundRes
            8 -> PlayerBackgroundEnum.RAINDROPS.backgroundRes
            9 -> PlayerBackgroundEnum.AUTUMN_DAY.backgroundRes
            10 -> PlayerBackgroundEnum.SUNSET.backgroundRes
            11 -> PlayerBackgroundEnum.LIGHT_BLUE.backgroundRes
            12 -> PlayerBackgroundEnum.DARK_BLUE.backgroundRes
            13 -> PlayerBackgroundEnum.DEEP_CALM.backgroundRes
            14 -> PlayerBackgroundEnum.NEW_DAY.backgroundRes
            15 -> PlayerBackgroundEnum.DAYS_END_GLOW.backgroundRes
            16 -> PlayerBackgroundEnum.SOFT_LIGHT.backgroundRes
            17 -> PlayerBackgroundEnum.MIRROR_LAKE.backgroundRes
            18 -> PlayerBackgroundEnum.IN_BLOOM.backgroundRes
            19 -> PlayerBackgroundEnum.SACRED_GROVE.backgroundRes
            20 -> PlayerBackgroundEnum.GREEN_SANCTUARY.backgroundRes
            21 -> PlayerBackgroundEnum.HOPEFUL_SKY.backgroundRes
            22 -> PlayerBackgroundEnum.HARVEST_LIGHT.backgroundRes
            else -> PlayerBackgroundEnum.DARK_BLUE.backgroundRes
        }

        /**
         * Builds the details intent but does not start it, and carries the whole Session under
         * SESSION_DATA. The launch flags are added only when newTask is true, and the challenge
         * extras are fixed to false and 0.
         */
        @JvmStatic
        fun sessionDetailsIntent(context: Context, session: Session, itemPosition: Int, newTask: Boolean): Intent {
            val intent = Intent(context, SessionDetailsActivity::class.java)
            if (newTask) {
                intent.addFlags(268435456)
            }
            intent.putExtra("SESSION_DATA", session)
            intent.putExtra("ITEM_POSITION", itemPosition)
            intent.putExtra("FROM_CHALLENGES", false)
            intent.putExtra("CHALLENGE_ID", 0)
            return intent
        }

        /**
         * Uses the same flag value and INITIAL_TAB key as the other HomeActivity helpers;
         * openLibrary starts exactly this intent.
         */
        @JvmStatic
        fun libraryIntent(context: Context): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(872448000)
            intent.putExtra("INITIAL_TAB", "LIBRARY")
            return intent
        }

        /**
         * INITIAL_TAB receives the enum constant's name, so homeIntent(context, x) carries x.name,
         * the same kind of string as the literals LIBRARY, AUDIOBOOK, CHALLENGES and DASHBOARD
         * used by the open helpers. Renaming a TabEnum constant therefore changes the extra.
         */
        @JvmStatic
        fun homeIntent(context: Context, destinationTab: TabEnum): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(872448000)
            intent.putExtra("INITIAL_TAB", destinationTab.name)
            return intent
        }

        /**
         * Unlike the other HomeActivity helpers, this one puts no INITIAL_TAB extra.
         */
        @JvmStatic
        fun openHome(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(872448000)
            context.startActivity(intent)
        }

        /**
         * Passes only the numeric SESSION_ID rather than a Session object, and unlike
         * sessionDetailsIntent it adds no launch flags before starting the activity with the given
         * context.
         */
        @JvmStatic
        fun openSessionDetails(context: Context, sessionId: Int, itemPosition: Int) {
            val intent = Intent(context, SessionDetailsActivity::class.java)
            intent.putExtra("SESSION_ID", sessionId)
            intent.putExtra("ITEM_POSITION", itemPosition)
            intent.putExtra("FROM_CHALLENGES", false)
            intent.putExtra("CHALLENGE_ID", 0)
            context.startActivity(intent)
        }

        /**
         * Starts HomeActivity with the same flags as openHome and INITIAL_TAB set to AUDIOBOOK.
         */
        @JvmStatic
        fun openAudiobooks(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(872448000)
            intent.putExtra("INITIAL_TAB", "AUDIOBOOK")
            context.startActivity(intent)
        }

        /**
         * Same pattern as openAudiobooks, with the CHALLENGES tab.
         */
        @JvmStatic
        fun openChallenges(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(872448000)
            intent.putExtra("INITIAL_TAB", "CHALLENGES")
            context.startActivity(intent)
        }

        /**
         * Same pattern again, with the DASHBOARD tab.
         */
        @JvmStatic
        fun openDashboard(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(872448000)
            intent.putExtra("INITIAL_TAB", "DASHBOARD")
            context.startActivity(intent)
        }

        /**
         * Delegates to libraryIntent, so a change there also changes what this starts.
         */
        @JvmStatic
        fun openLibrary(context: Context) {
            context.startActivity(libraryIntent(context))
        }

        /**
         * Builds a j0_2 whose start and end offsets both have x at 0, so only startY and endY
         * vary. With the defaults the span runs from 0 to Float.POSITIVE_INFINITY, and the second
         * argument is always null.
         */
        @JvmStatic
        fun verticalGradient(
            colors: List<Color>,
            startY: Float = 0.0f,
            endY: Float = Float.POSITIVE_INFINITY
        ): j0_2 {
            return j0_2(colors, null, Offset(0.0f, startY), Offset(0.0f, endY))
        }
    }

    /**
     * Throws IllegalStateException for any mime type and session id.
     */
    override fun requiresSecureDecoder(mimeType: String, sessionId: ByteArray): Boolean {
        throw IllegalStateException()
    }

    /**
     * Overwrites whatever rect held with the full display size from the view's resources, with the
     * origin at 0,0. The view's own bounds and position play no part, so a 1080 by 2400 display
     * gives Rect(0, 0, 1080, 2400).
     */
    fun setRectToDisplaySize(rect: Rect, view: View) {
        val displayMetrics = view.resources.displayMetrics
        rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    /**
     * Ignores the insets and both integers.
     */
    fun onWindowInsetsChanged(insets: q_2, l: Int, t: Int) {
    }

    /**
     * Matches by class-name prefix alone, so a socket class named
     * com.google.android.gms.org.conscrypt.OpenSSLSocketImpl matches while one in another package
     * does not. create then finds the class to adapt.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        val name = sslSocket.javaClass.name
        return name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    /**
     * Throws instead of reporting any key status.
     */
    override fun queryKeyStatus(sessionId: ByteArray): Map<String, String> {
        throw IllegalStateException()
    }

    /**
     * Starts from the default ConnectionResult of the SessionCallback super implementation and
     * rebuilds both command sets from it, so everything the default grants is kept.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onConnect(session: MediaSession, controller: ControllerInfo): ConnectionResult {
        val defaultResult = super<SessionCallback>.onConnect(session, controller)
        val sessionCommandsBuilder = CommandsBuilder(defaultResult.availableSessionCommands)
        // The unchecked cast assumes the builder's commands set is a HashSet at runtime; any other
        // set type would fail here with ClassCastException.
        val sessionCommands = SessionCommands(sessionCommandsBuilder.commands as HashSet<SessionCommand>)
        // Adds player commands 11 and 12 to the default ones
        val playerCommandsBuilder = FlagSetBuilder(1)
        playerCommandsBuilder.addAll(defaultResult.availablePlayerCommands.flags)
        playerCommandsBuilder.add(11)
        playerCommandsBuilder.add(12)
        val playerCommands = PlayerCommands(playerCommandsBuilder.build())
        // The last two constructor arguments are passed as null.
        return ConnectionResult(sessionCommands, playerCommands, null, null)
    }

    /**
     * Returns true without any check.
     */
    override fun isAvailable(): Boolean = true

    /**
     * Throws on every call.
     */
    override fun getProvisionRequest(): ProvisionRequest {
        throw IllegalStateException()
    }

    /**
     * Ignores customCommand and args and answers every command with SessionResult(1), passed
     * through o0.d.
     */
    override fun onCustomCommand(
        session: MediaSession,
        controller: ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): r0_2<SessionResult> {
        return o0.d(SessionResult(1))
    }

    /**
     * Drops the callback; nothing is stored for later use.
     */
    override fun setSourceCallback(callback: SourceCallback) {
    }

    /**
     * Empty input yields an empty list, and the kept items stay in their original order.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: ControllerInfo,
        mediaItems: List<MediaItem>
    ): ListenableFuture<List<MediaItem>> {
        // Keeps only items that have a non-empty URI and a non-empty title
        val playableItems = mediaItems.filter { item ->
            val uri = item.localConfiguration?.uri
            // A null localConfiguration makes uri null through the safe call, so such items are
            // dropped, as are items whose URI prints as an empty string.
            if (uri != null && uri.toString().isNotEmpty()) {
                val title = item.mediaMetadata.title
                // Only null or zero-length titles are rejected, so a title of a single space
                // passes, while an item with a usable URI but a null title is dropped.
                !(title == null || title.toString().isEmpty())
            } else {
                false
            }
        }
        return o0.d(playableItems.toList())
    }

    /**
     * Throws for any session id.
     */
    override fun createCryptoConfig(sessionId: ByteArray): CryptoConfig {
        throw IllegalStateException()
    }

    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: ByteBuffer) {
        extractor.setDataSource(ByteBufferDataSource(source))
    }

    /**
     * Throws IllegalStateException for any pair of ids.
     */
    override fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {
        throw IllegalStateException()
    }

    /**
     * Copies the whole seconds and the nanosecond part separately, so epochSecond 10 with nano
     * 250000000 becomes fromEpochSeconds(10, 250000000), which is 10.25 s after the epoch, with no
     * precision lost.
     */
    override fun now(): Instant {
        val instant = java.time.Instant.now()
        return Instant.fromEpochSeconds(instant.epochSecond, instant.nano)
    }

    /**
     * Starts at the socket's own class and climbs the superclasses until one has the simple name
     * OpenSSLSocketImpl, and that class is handed to PlatformSocketAdapter. If the socket's class
     * already has that name, the loop never runs; reaching a null superclass throws AssertionError
     * naming the starting type. Only the simple name is compared, so the package is not checked.
     */
    @Throws(NoSuchMethodException::class)
    override fun create(sslSocket: SSLSocket): SocketAdapter {
        // Typed as Class<in SSLSocket> because superclass on such a class returns Class<in
        // SSLSocket>?, which lets the loop reassign the same variable.
        val socketClass: Class<in SSLSocket> = sslSocket.javaClass
        var possibleClass: Class<in SSLSocket> = socketClass
        // Walks up the hierarchy to the OpenSSLSocketImpl class
        while (possibleClass.simpleName != "OpenSSLSocketImpl") {
            possibleClass = possibleClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return PlatformSocketAdapter(possibleClass)
    }

    /**
     * Does nothing for any id.
     */
    override fun closeSession(sessionId: ByteArray) {
    }

    /**
     * Throws; no key response is stored or returned.
     */
    override fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray? {
        throw IllegalStateException()
    }

    /**
     * Does nothing, since the class holds no resources.
     */
    override fun release() {
    }

    /**
     * Throws for any response.
     */
    override fun provideProvisionResponse(response: ByteArray) {
        throw IllegalStateException()
    }

    /**
     * Does nothing.
     */
    override fun shutdown() {
    }

    /**
     * Throws IllegalStateException whatever scope, scheme data, key type or parameters arrive.
     */
    override fun getKeyRequest(
        scope: ByteArray,
        schemeDatas: List<*>?,
        keyType: Int,
        optionalParameters: HashMap<String, String>?
    ): KeyRequest {
        throw IllegalStateException()
    }

    /**
     * Ignores the Void result and returns a Task already completed with true, so a chain continued
     * by this ends in true once the earlier task succeeds.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * Offers nothing to resume: an empty item list, with 0 and 0L as the start values.
     */
    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: ControllerInfo
    ): ListenableFuture<MediaItemsWithStartPosition> {
        return o0.d(MediaItemsWithStartPosition(emptyList(), 0, 0L))
    }

    /**
     * Returns the constant 1 on every call.
     */
    override fun getCryptoType(): Int = 1

    /**
     * Same wrapping as setExtractorSource, but for metadata retrieval and without a declared
     * IOException.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: ByteBuffer) {
        retriever.setDataSource(ByteBufferDataSource(source))
    }
}
