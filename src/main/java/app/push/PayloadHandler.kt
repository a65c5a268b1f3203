/*
 * Adapts one object to many unrelated roles. Each constructor sets processorType and stores what
 * the instance works on in delegate, and most methods cast delegate to the type they expect, so a
 * method only works on an instance built by the matching constructor. The notification readers
 * (getString and the typed getters built on it) read a copied Bundle and accept both the short and
 * the long key prefix. Other paths forward to a stored animation object, a node set, or a network
 * cache used to parse downloaded animation files, while the result callbacks pick a view model by
 * processorType. The story viewer callbacks share the DeeplinkActivity's linkOpened flag between
 * the action-click and dismiss handlers.
 */
package app.push

import analytics.AnalyticsConnectorImpl
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.compose.animation.core.a2_2
import androidx.compose.animation.core.o_2
import androidx.compose.animation.core.p_2
import androidx.compose.animation.core.q_2
import androidx.compose.ui.node.SortedSet
import androidx.compose.ui.node.f0_2
import androidx.compose.ui.node.l_2
import androidx.work.impl.WorkDatabase
import callback.ResultCallback
import checks.InlineChecks
import com.airbnb.lottie.network.FileExtension
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.PeltedorDataSource
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.managers.DeeplinkActivity
import com.briroria.tappingsolution.managers.SettingsItemsProvider
import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksViewModel
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsAction
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel
import com.briroria.tappingsolution.screens.search.SearchScreenViewModel
import com.briroria.tappingsolution.utils.AppUtils
import com.google.firebase.messaging.x_2
import composition.CompositionFactory
import composition.CompositionResult
import crash.EventReceiver
import display.DisplayRegistrar
import fetch.RemoteFetcher
import fetch.Sources
import app.callbacks2.MultiHandler
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.MissingFormatArgumentException
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import loader.AndroidResourceLoader
import loader.AssetFetcherFactory
import loader.LoaderFactory
import loader.ModelLoader
import loader.MultiLoaderFactory
import logging.Log2
import media.ErrorThrower
import navigation.HomeNavigator
import org.json.JSONArray
import org.json.JSONException
import remoteloader.HandlerLoader
import reporting.ErrorReporter
import source.LoadingSource
import spring.SpringAnimations
import state.ErrorState
import tracks.OptionSet
import video.IndexedAction

/**
 * Shared adapter whose behaviour is selected by [processorType]; [delegate] holds the object it works on.
 */
class PayloadHandler : LoaderFactory, AssetFetcherFactory, a2_2<o_2>, ErrorThrower, EventReceiver, PeltedorListener,
    DisplayRegistrar, ResultCallback {

    /**
     * Chooses the branch taken by build, onError, onSuccess and toString. Every constructor except
     * the first two fixes it to a constant, and the delegate it stores must match the branch that
     * constant selects.
     */
    @JvmField
    val processorType: Int

    /**
     * Holds the object that this instance's methods cast and use. Its type is set only by the
     * constructor, so calling a method meant for another processorType fails on the cast.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Stores only the type; flag is ignored and delegate stays null, so only methods that don't
     * read delegate work on such an instance.
     */
    constructor(processorType: Int, flag: Boolean) {
        this.processorType = processorType
    }

    /**
     * Generic form for callers that supply both the target object and the type, such as the view
     * models and activities read by onError, onSuccess and the story callbacks.
     */
    constructor(params: Any?, processorType: Int) {
        this.processorType = processorType
        this.delegate = params
    }

    /**
     * Type 25 serves getMusicUrl, which reads the background music preference from this provider.
     */
    constructor(settingsManager: SettingsItemsProvider) {
        processorType = 25
        delegate = settingsManager
    }

    /**
     * Type 12 only keeps the database; no method here reads it back.
     */
    constructor(workDatabase: WorkDatabase) {
        processorType = 12
        delegate = workDatabase
    }

    /**
     * Type 0 serves parseResponse, which writes temporary files through the cache; the fetcher
     * argument is not stored.
     */
    constructor(cache: LottieNetworkCache, fetcher: RemoteFetcher) {
        processorType = 0
        delegate = cache
    }

    /**
     * Type 27 keeps the function as delegate; no method here calls it.
     */
    constructor(produceNewData: Function1<*, *>) {
        processorType = 27
        delegate = produceNewData
    }

    /**
     * Builds one array of q_2 arcs per interval between consecutive time points and stores the
     * array of arrays in delegate (type 3). timePoints of size 3 gives 2 segments; segment i runs
     * from timePoints[i] to timePoints[i+1] using values[i] and values[i+1], so values needs at
     * least as many rows as timePoints.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
        processorType = 3
        val segmentCount = timePoints.size - 1
        val segments = arrayOfNulls<Array<q_2>>(segmentCount)
        // lastMode remembers the most recent 1 or 2 choice so that arc mode 3 can flip it; it
        // starts at 1, so the first mode 3 yields 2.
        var lastMode = 1
        var mode = 1
        var index = 0
        while (index < segmentCount) {
            // Mode 3 alternates between 1 and 2 each time it is used
            when (arcModes[index]) {
                // Mode 0 maps to 3 without touching lastMode, so a later mode 3 still flips the
                // previous 1 or 2.
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    // With modes [3, 3, 1, 3]: 1 becomes 2, then 2 becomes 1, then 1 is set, then
                    // 1 becomes 2.
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val startValues = values[index]
            val next = index + 1
            val endValues = values[next]
            val startTime = timePoints[index]
            val endTime = timePoints[next]
            // Values are read in pairs, one arc per pair: 4 values give 4/2 + 0 = 2 arcs using
            // offsets 0 and 2.
            val arcCount = startValues.size / 2 + startValues.size % 2
            // Each arc pairs the start and end coordinates at the same offset, so startValues and
            // endValues are indexed in lockstep.
            segments[index] = Array(arcCount) { arc ->
                val offset = arc * 2
                q_2(
                    mode,
                    startTime,
                    endTime,
                    startValues[offset],
                    startValues[offset + 1],
                    endValues[offset],
                    endValues[offset + 1]
                )
            }
            index = next
        }
        delegate = segments
    }

    /**
     * Creates a fresh container picked by type: 9 gets a counter, 14 a MultiHandler(2), 19 a map,
     * and every other value a SortedSet built with l_2.a, which add, remove and toString rely on.
     */
    constructor(processorType: Int) {
        this.processorType = processorType
        delegate = when (processorType) {
            9 -> AtomicInteger(0)
            14 -> MultiHandler(2)
            19 -> HashMap<Any?, Any?>()
            else -> SortedSet<f0_2>(l_2.a)
        }
    }

    /**
     * Type 26 is the notification reader used by getString and everything built on it. A null
     * bundle is rejected at once, and the bundle is copied, so later changes the caller makes to
     * its own Bundle don't alter what the getters see.
     */
    constructor(metadata: Bundle?) {
        processorType = 26
        if (metadata == null) {
            throw NullPointerException("data")
        }
        delegate = Bundle(metadata)
    }

    /**
     * Type 29 snapshots the option values into a new set, so later changes to options are not
     * seen.
     */
    constructor(options: OptionSet) {
        processorType = 29
        delegate = HashSet<Any?>(options.values)
    }

    /**
     * Type 4 wraps a spring animation in x_2; b, d, l, t and u all forward to that wrapper. A
     * non-null visibilityThreshold selects SpringAnimations, and null selects MultiHandler with
     * only damping ratio and stiffness.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: o_2?) {
        processorType = 4
        val animations: p_2 = if (visibilityThreshold != null) {
            SpringAnimations(dampingRatio, stiffness, visibilityThreshold)
        } else {
            MultiHandler(dampingRatio, stiffness)
        }
        delegate = x_2(animations)
    }

    /**
     * Uses the user's chosen background track unless the saved index is 0 or the session opts out
     * of background music, in which case the session's own music URL is used. A missing URL comes
     * back as an empty string rather than null.
     */
    fun getMusicUrl(session: Session): String {
        val settingsManager = delegate as SettingsItemsProvider
        val url: String? = if (AppUtils.getBackgroundMusicIndex(settingsManager.preferences) != 0 &&
            !session.isNoBackgroundMusic
        ) {
            val index = AppUtils.getBackgroundMusicIndex(settingsManager.preferences)
            PlayerBackgroundMusicEnum.urlFor(index)
        } else {
            session.sessionMusicUrl
        }
        return url ?: ""
    }

    /**
     * Returns a copy of the stored bundle that keeps only keys starting with google.c.a. and the
     * from key. For example, {google.c.a.c_id, from, gcm.n.title} becomes {google.c.a.c_id, from}.
     * Keys are removed from the copy while iterating the original's key set, so the loop never
     * changes the set it walks.
     */
    fun getAnalyticsBundle(): Bundle {
        val data = delegate as Bundle
        val bundle = Bundle(data)
        for (key in data.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * The node must pass I() before the set is changed; otherwise InlineChecks.fail is called with
     * the message below. Returns whether the set held the node.
     */
    fun remove(node: f0_2): Boolean {
        if (!node.I()) {
            InlineChecks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (delegate as SortedSet<f0_2>).remove(node)
    }

    /**
     * Same I() precondition as remove; duplicates follow the SortedSet's own rule.
     */
    fun add(node: f0_2) {
        if (!node.I()) {
            InlineChecks.fail("DepthSortedSet.add called on an unattached node")
        }
        (delegate as SortedSet<f0_2>).add(node)
    }

    /**
     * Type 1 loads from an AssetManager and passes this instance on so buildFetcher supplies its
     * fetchers. Type 2 loads from Resources, using the multi-factory's Uri-to-AssetFileDescriptor
     * loader. Every other type wraps a MultiHandler delegate.
     */
    override fun build(multiFactory: MultiLoaderFactory): ModelLoader =
        when (processorType) {
            1 -> AndroidResourceLoader(0, delegate as AssetManager, this)
            2 -> AndroidResourceLoader(
                delegate as Resources,
                multiFactory.build(Uri::class.java, AssetFileDescriptor::class.java)
            )
            else -> HandlerLoader(delegate as MultiHandler)
        }

    /**
     * Reports the window manager's current default display to the listener once at registration;
     * later display changes are not pushed from here.
     */
    override fun register(listener: IndexedAction) {
        listener.onDisplayChanged((delegate as WindowManager).defaultDisplay)
    }

    override fun b(): Boolean =
        (delegate as x_2<o_2>).b()

    /**
     * The loader's own pending error is checked first and then the source's fatal error, so a
     * loader failure is raised before a stored fatal error.
     */
    override fun maybeThrowError() {
        val source = delegate as LoadingSource
        source.loader.maybeThrowError()
        val error = source.fatalError
        if (error != null) {
            throw error
        }
    }

    override fun d(initial: o_2, target: o_2, velocity: o_2): Long =
        (delegate as x_2<o_2>).d(
            initial,
            target,
            velocity
        )

    /**
     * Nothing is held that needs releasing.
     */
    override fun teardown() {
        // Nothing to release.
    }

    /**
     * Forwards the crash event bundle to the analytics connector under fixed origin and event
     * names.
     */
    override fun onEvent(bundle: Bundle?) {
        (delegate as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Failure path for the same view models as onSuccess, chosen by processorType. Type 21 ignores
     * a null error but otherwise marks loading as failed and reports the error. Type 22 only marks
     * the request finished. Type 23 shows the error text, or the generic error string when there
     * is none, and records a failed email sign-up. Every other type hands the error to the search
     * screen.
     */
    override fun onError(error: Error?) {
        when (processorType) {
            21 -> {
                if (error != null) {
                    val viewModel = delegate as AudiobooksViewModel
                    viewModel.loadingStatus.k(null, Status.ERROR)
                    ErrorReporter.getInstance().recordError(error)
                }
            }
            22 -> (delegate as AudiobookChaptersActivity).requestFinished = true
            23 -> {
                val viewModel = delegate as CredentialsViewModel
                val message = error?.message ?: viewModel.resourceProvider.getString(R.string.error)
                viewModel.errorState.k(null, ErrorState(message))
                viewModel.analytics.trackSignUpResult("Email", "Failure")
            }
            else -> SearchScreenViewModel.handleError(delegate as SearchScreenViewModel, error)
        }
    }

    /**
     * Only performs the cast; a delegate of another type makes it throw.
     */
    fun checkDelegate() {
        delegate as androidx.compose.runtime.m
    }

    /**
     * Picks a decoder from the content type, defaulting to JSON when none is given, and from the
     * URL path with any query removed. Zip types or a .lottie path are checked first, then gzip
     * types or a .tgs path; anything else is parsed as JSON. With a cache key, the stream is first
     * written to a temporary cache file and parsed from that file; without one, it is parsed
     * directly and no cache name is attached.
     */
    @Throws(IOException::class)
    fun parseResponse(
        context: Context,
        url: String,
        inputStream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CompositionResult {
        val cache = delegate as LottieNetworkCache
        val type = contentType ?: "application/json"
        val fileExtension: FileExtension
        val parseResult: CompositionResult
        // For a path of anim.lottie?v=2, the split keeps anim.lottie, so the zip branch runs even
        // when the content type says JSON.
        if (!type.contains("application/zip") && !type.contains("application/x-zip") &&
            !type.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip") &&
                !url.split("?")[0].endsWith(".tgs")
            ) {
                Log2.debug()
                fileExtension = FileExtension.JSON
                if (cacheKey != null) {
                    val file: File = cache.writeTempCacheFile(url, inputStream, fileExtension)
                    val fileStream = FileInputStream(file.absolutePath)
                    parseResult = CompositionFactory.fromSource(Sources.source(fileStream), url)
                } else {
                    parseResult = CompositionFactory.fromSource(Sources.source(inputStream), null)
                }
            } else {
                Log2.debug()
                fileExtension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file: File = cache.writeTempCacheFile(url, inputStream, fileExtension)
                    val gzipStream = GZIPInputStream(FileInputStream(file))
                    parseResult = CompositionFactory.fromSource(Sources.source(gzipStream), url)
                } else {
                    val gzipStream = GZIPInputStream(inputStream)
                    parseResult = CompositionFactory.fromSource(Sources.source(gzipStream), null)
                }
            }
        } else {
            Log2.debug()
            fileExtension = FileExtension.ZIP
            if (cacheKey != null) {
                val file: File = cache.writeTempCacheFile(url, inputStream, fileExtension)
                parseResult = CompositionFactory.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                parseResult = CompositionFactory.fromZipStream(context, ZipInputStream(inputStream), null)
            }
        }
        // Only a parse that produced a value is promoted in the cache: the temp file name is
        // rebuilt from the URL and extension, and .temp is removed from its path. A failed rename
        // is only logged, and the parse result is still returned.
        if (cacheKey != null && parseResult.value != null) {
            val fileName = LottieNetworkCache.filenameForUrl(url, fileExtension, true)
            val tempFile = File(cache.parentDir(), fileName)
            val newFileName = tempFile.absolutePath.replace(".temp", "")
            val newFile = File(newFileName)
            val renamed = tempFile.renameTo(newFile)
            newFile.toString()
            Log2.debug()
            if (!renamed) {
                Log2.warning("Unable to rename cache file ${tempFile.absolutePath} to ${newFile.absolutePath}.")
            }
        }
        return parseResult
    }

    /**
     * True for 1 or any case of true; a missing key gives null, which parseBoolean treats as
     * false.
     */
    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    override fun l(playTime: Long, initial: o_2, target: o_2, velocity: o_2): o_2 =
        (delegate as x_2<o_2>).l(playTime, initial, target, velocity)

    /**
     * Always builds a j_2 fetcher for the given asset path with mode 1, whatever processorType is.
     */
    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.d_2<*> =
        com.bumptech.glide.load.data.j_2(manager, path, 1)

    /**
     * Returns null both for a missing or empty value and for text that is not an int, such as 1.5,
     * logging the key without its gcm.n. prefix.
     */
    fun getInteger(key: String): Int? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripPrefix(key) + "(" + value + ") into an int")
                return null
            }
        }
        return null
    }

    /**
     * Returns null for a missing value or malformed JSON, so callers treat bad input the same as
     * no input.
     */
    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripPrefix(key) + ": " + value + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    /**
     * Success path, dispatched by processorType like onError. Type 21 publishes the category and
     * its subcategories, using an empty list when the category is null, and marks loading as
     * succeeded only for a non-null category. Type 22 marks the request finished, and other types
     * reload the search screen.
     */
    override fun onSuccess(value: Any?) {
        when (processorType) {
            21 -> {
                val category = value as Category?
                val viewModel = delegate as AudiobooksViewModel
                viewModel.category.j(category)
                viewModel.subCategories.j(category?.subCategories ?: emptyList<TappingSubCategory>())
                viewModel.loadingStatus.k(null, if (category != null) Status.SUCCESS else Status.ERROR)
            }
            22 -> {
                value as Boolean?
                (delegate as AudiobookChaptersActivity).requestFinished = true
            }
            // Records the email sign-up with each tracker, sets the user id and user on the
            // trackers, and only then hands the user to
            // CredentialsViewModel.handleAuthenticatedUser, so the trackers already know the user
            // when that step runs.
            23 -> {
                val user = value as User
                val viewModel = delegate as CredentialsViewModel
                viewModel.analytics.trackSignUpResult("Email", "Success")
                viewModel.analytics.trackSignUp("Email")
                viewModel.marketingTracker.trackSignUp("Email")
                val tracker = viewModel.appsFlyerTracker
                val eventValues = emptyMap<String, Any>()
                val appsFlyer = tracker.appsFlyer
                appsFlyer.logEvent(tracker.context, "af_complete_registration", eventValues)
                val userId = user.userId.toString()
                appsFlyer.setCustomerUserId(userId)
                val userTracker = viewModel.userTracker
                userTracker.setUser(user)
                userTracker.trackSignUp("Email")
                userTracker.trackLogin("Email")
                CredentialsViewModel.handleAuthenticatedUser(viewModel, user, false, CredentialsAction(viewModel, user, 0))
            }
            else -> {
                value as BaseResponse?
                (delegate as SearchScreenViewModel).reload()
            }
        }
    }

    /**
     * Expects a three-element JSON array of a color string followed by two ints, returned in that
     * order. A wrong length, an unparsable color or the rejected color value are all logged and
     * give null instead of partial settings.
     */
    fun getLightSettings(): IntArray? {
        val array = getJSONArray("gcm.n.light_settings") ?: return null
        val settings = IntArray(3)
        try {
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val parseColor: Int = Color.parseColor(array.optString(0))
            if (parseColor == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            settings[0] = parseColor
            settings[1] = array.optInt(1)
            settings[2] = array.optInt(2)
            return settings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: " + array + ". Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + array + ". " + e.message + ". Skipping setting LightSettings"
            )
        }
        return null
    }

    /**
     * Every element is turned into a string with optString, so numbers become their text form. A
     * missing or malformed array gives null.
     */
    fun getLocArgs(key: String): Array<out Any?>? {
        val array = getJSONArray(key + "_loc_args") ?: return null
        val length = array.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = array.optString(i)
        }
        return args
    }

    /**
     * The resource name is stored under the key plus _loc_key, for example gcm.n.title_loc_key.
     */
    fun getLocKey(key: String): String? {
        return getString(key + "_loc_key")
    }

    /**
     * With an action URL, the URL becomes the current intent's data and is also passed to
     * HomeActivity, which opens on the library tab. Without one, only an error toast is shown.
     */
    override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
        val activity = delegate as DeeplinkActivity
        val actionUrl = story.actionUrl
        if (actionUrl != null) {
            val uri = Uri.parse(actionUrl)
            val currentIntent = activity.intent
            if (currentIntent != null) {
                currentIntent.data = uri
            }
            // Setting linkOpened keeps peltedorStoryDismissed from also opening the home screen.
            activity.linkOpened = true
            val applicationContext = activity.applicationContext
            val intent = Intent(applicationContext, HomeActivity::class.java)
            intent.addFlags(872448000)
            intent.putExtra("DEEPLINK_STR", uri.toString())
            intent.putExtra("INITIAL_TAB", "LIBRARY")
            applicationContext.startActivity(intent)
            return
        }
        val message = activity.getString(R.string.there_was_an_error_opening_the_link)
        AppUtils.showToast(activity.applicationContext, message)
    }

    /**
     * Events are tracked only when both the group and the story are present; other events and null
     * arguments are ignored.
     */
    override fun peltedorEvent(
        peltedorView: PeltedorView,
        event: PeltedorEvent,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {
        val activity = delegate as DeeplinkActivity
        if (storyGroup != null && story != null) {
            when (event) {
                PeltedorEvent.StoryGroupOpened -> {
                    activity.getViewModel().peltedorAnalytics.track("Story Group Opened", "Group Name", storyGroup.title)
                    // The first-interaction event is sent once: the preference is then set to
                    // false, so later group openings skip it.
                    if (activity.getViewModel().peltedorPreferences.isFirstInteraction()) {
                        com.amplitude.core.a_2.m(
                            activity.getViewModel().peltedorAnalytics.amplitude,
                            "First Peltedor Interaction",
                            null,
                            6
                        )
                        val editor = activity.getViewModel().peltedorPreferences.preferences.edit()
                        editor.putBoolean("IS_FIRST_INTERACTION_WITH_PELTEDOR", false)
                        editor.apply()
                    }
                    activity.getViewModel().peltedorAnalytics.trackGroupOpened(
                        mapOf("Source" to "deeplink", "Group Name" to storyGroup.title)
                    )
                }
                PeltedorEvent.StoryGroupNextSwiped ->
                    activity.getViewModel().peltedorAnalytics.track("Story Group Next Swiped", "Group Name", storyGroup.title)
                PeltedorEvent.StoryGroupPreviousSwiped ->
                    activity.getViewModel().peltedorAnalytics.track(
                        "Story Group Previous Swiped",
                        "Group Name",
                        storyGroup.title
                    )
                PeltedorEvent.StoryGroupClosed ->
                    activity.getViewModel().peltedorAnalytics.track("Story Group Closed", "Group Name", storyGroup.title)
                PeltedorEvent.StoryGroupDeepLinkOpened ->
                    activity.getViewModel().peltedorAnalytics.trackDeepLinkOpened()
                PeltedorEvent.StoryNextClicked ->
                    activity.getViewModel().peltedorAnalytics.track(
                        "Story Next Clicked",
                        "Story Name",
                        "${story.title} ${story.index}1"
                    )
                PeltedorEvent.StoryPreviousClicked ->
                    activity.getViewModel().peltedorAnalytics.track(
                        "Story Previous Clicked",
                        "Story Name",
                        "${story.title} ${story.index}1"
                    )
                PeltedorEvent.StoryCTAClicked -> {
                    // The last non-empty path segment of the action URL is reported
                    val segments = story.actionUrl
                        ?.let { Regex("/").split(it, 0) }
                        ?.dropLastWhile { it.isEmpty() }
                        ?.toTypedArray()
                    val endUrl = segments?.lastOrNull()
                    if (!endUrl.isNullOrEmpty()) {
                        activity.getViewModel().peltedorAnalytics.track("Story CTA Clicked", "End URL", endUrl)
                    }
                }
                PeltedorEvent.StoryPollAnswered ->
                    activity.getViewModel().peltedorAnalytics.track("Story Interacted With Using", "Type", "Poll")
                PeltedorEvent.StoryEmojiClicked ->
                    activity.getViewModel().peltedorAnalytics.track("Story Interacted With Using", "Type", "Emoji")
                PeltedorEvent.StoryQuizAnswered ->
                    activity.getViewModel().peltedorAnalytics.track("Story Interacted With Using", "Type", "Quiz")
                PeltedorEvent.StoryRated ->
                    activity.getViewModel().peltedorAnalytics.track("Story Interacted With Using", "Type", "Rated")
                else -> {}
            }
        }
    }

    /**
     * Only records the failure message; no navigation happens here.
     */
    override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
        val activity = delegate as DeeplinkActivity
        activity.getViewModel().peltedorAnalytics.trackLoadFailed(errorMessage)
    }

    /**
     * The loaded groups and data source are not passed on; the activity is told only that loading
     * finished.
     */
    override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {
        val activity = delegate as DeeplinkActivity
        activity.onStoriesLoaded(null)
    }

    /**
     * Goes home only if no action link was opened, so a link click followed by dismissal doesn't
     * start a second screen.
     */
    override fun peltedorStoryDismissed(peltedorView: PeltedorView) {
        val activity = delegate as DeeplinkActivity
        if (!activity.linkOpened) {
            HomeNavigator.openHome(activity.applicationContext)
        }
    }

    override fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {
    }

    override fun peltedorStoryShown(peltedorView: PeltedorView) {
    }

    override fun peltedorUserInteracted(
        peltedorView: PeltedorView,
        storyGroup: StoryGroup,
        story: Story,
        storyComponent: StoryComponent
    ) {
    }

    override fun t(initial: o_2, target: o_2, velocity: o_2): o_2 {
        return (delegate as x_2<o_2>).t(
            initial,
            target,
            velocity
        )
    }

    /**
     * Only type 7 prints its delegate as a set; every other type uses the default object text.
     */
    override fun toString(): String =
        when (processorType) {
            7 -> (delegate as SortedSet<*>).toString()
            else -> super.toString()
        }

    override fun u(playTime: Long, initial: o_2, target: o_2, velocity: o_2): o_2 =
        (delegate as x_2<o_2>).u(
            playTime,
            initial,
            target,
            velocity
        )

    /**
     * Same parsing and fallback as getInteger, but for a long read from gcm.n.event_time.
     */
    fun getEventTime(): Long? {
        val value = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(value)) {
            try {
                return java.lang.Long.parseLong(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripPrefix("gcm.n.event_time") + "(" + value + ") into a long"
                )
                return null
            }
        }
        return null
    }

    /**
     * A literal value under the key wins. Otherwise the _loc_key name is looked up as a string
     * resource in the given package. A missing name, an unknown resource, or format arguments that
     * don't match give null so the caller uses its default. Example: with no gcm.n.body but
     * gcm.n.body_loc_key naming a resource and body_loc_args of ["Ann"], the result is that
     * resource formatted with Ann.
     */
    fun getLocalizedString(packageName: String, resources: Resources, key: String): String? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getLocKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val identifier = resources.getIdentifier(locKey, "string", packageName)
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                stripPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val args = getLocArgs(key)
        if (args == null) {
            return resources.getString(identifier)
        }
        return try {
            resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + stripPrefix(key) + ": " + Arrays.toString(args) +
                    " Default value will be used.",
                e
            )
            null
        }
    }

    /**
     * If the key is missing and starts with gcm.n., the same key with the gcm.notification. prefix
     * is tried, so gcm.n.title also finds gcm.notification.title. The original key is used
     * whenever the alternate is absent too, which then yields null.
     */
    fun getString(key: String): String? {
        val data = delegate as Bundle
        var lookupKey = key
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            val alternateKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (data.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return data.getString(lookupKey)
    }

    /**
     * Needs at least two entries: [0, 200] gives a two-element array, while [] or [100] is
     * rejected, logged and returns null.
     */
    fun getVibrateTimings(): LongArray? {
        val array = getJSONArray("gcm.n.vibrate_timings") ?: return null
        try {
            if (array.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = array.length()
            val timings = LongArray(length)
            for (i in 0 until length) {
                timings[i] = array.optLong(i)
            }
            return timings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        }
    }

    companion object {
        /**
         * True when the flag under either the short or the long prefix is exactly 1; any other
         * text or absence is false.
         */
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean =
            "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))

        /**
         * Drops the six-character gcm.n. prefix for log messages: gcm.n.event_time becomes
         * event_time, and other keys are returned unchanged.
         */
        @JvmStatic
        fun stripPrefix(key: String): String =
            if (key.startsWith("gcm.n.")) key.substring(6) else key
    }
}
