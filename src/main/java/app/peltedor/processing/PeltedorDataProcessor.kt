/*
 * Turns raw fetched data into the group lists handed to listeners, and drives a request queue one
 * task at a time. processPeltedorData clears earlier state, parses the input, stores the raw input
 * and the parsed model in synchronized holders, and passes the groups to the product and
 * conditional managers. It then calls updatePeltedorView from the feed and font callbacks.
 * updatePeltedorView builds a filtered, seen-marked and sorted copy and keeps nudge groups aside
 * for placeNudgeItems. It reports the result, finishes the head queue task and launches the next
 * one in processingScope. Failures go through onDataFailed, which drops the head task's chain
 * before the same view update runs with failed set.
 */
package app.peltedor.processing

import android.content.Context
import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.StoryImageQuizComponent
import com.fentavio.peltedor.StoryPollComponent
import com.fentavio.peltedor.StoryQuizComponent
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorData as PeltedorDataModel
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.data.PeltedorItem as PeltedorStoryItem
import app.peltedor.processing.InternalData as PeltedorRawData
import com.fentavio.peltedor.PeltedorDataSource
import com.fentavio.peltedor.data.managers.processing.ContextStateFactory
import com.fentavio.peltedor.data.managers.processing.CoroutineScopeFactory
import com.fentavio.peltedor.data.managers.processing.StateHolderFactory
import com.fentavio.peltedor.data.managers.processing.EventTrackerFactory
import com.fentavio.peltedor.data.managers.processing.FontLoadListener
import com.fentavio.peltedor.data.managers.processing.LocalDataStorageFactory
import com.fentavio.peltedor.data.managers.processing.PrimaryGroupSortKey
import com.fentavio.peltedor.data.managers.processing.ProcessingListener as ProcessingType
import com.fentavio.peltedor.data.managers.processing.SecondaryGroupSortKey
import com.fentavio.peltedor.data.managers.processing.TertiaryGroupSortKey
import com.fentavio.peltedor.data.managers.processing.ProcessQueueItemCoroutine
import com.fentavio.peltedor.data.managers.processing.ProcessingStateFactory
import com.fentavio.peltedor.data.managers.processing.ProductStateFactory
import com.fentavio.peltedor.data.managers.processing.RefreshDataCoroutine
import com.fentavio.peltedor.data.managers.processing.RequestQueueFactory
import com.fentavio.peltedor.data.managers.processing.ShoppableStateFactory
import com.fentavio.peltedor.data.managers.processing.SingleThreadDispatcherFactory
import com.fentavio.peltedor.data.managers.processing.ViewStateFactory
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.zentabex.PeltedorZentaBexGroupOrder
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import conditions.ConditionalComponentState
import conditions.ConditionalManager
import feed.ProductFeedProcessor
import fonts.FontLoader
import java.util.concurrent.Executors
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import peltedor.log.StoryLogger as StorylyLogger
import products.ProductManager
import app.prefs.SeenStateStore
import app.prefs.LocalStore as UserSettingsStore
import app.peltedor.layout.SynchronizedValue
import tracking.StorylyTracker

/**
 * Turns raw Peltedor data into the group lists shown to listeners. Work goes through the queue and
 * runs on a single-thread dispatcher, so processing tasks never run at the same time.
 */
internal class PeltedorDataProcessor(
    val context: Context,
    peltedorInit: BaseInit,
    val peltedorTracker: StorylyTracker
) {

    /**
     * The change callback does nothing, so assigning a new value only changes what later reads of
     * the config and peltedorId see.
     */
    var peltedorInit: BaseInit by Delegates.observable(peltedorInit) { _, _, _ -> }

    var onErrorListener: ((String) -> Unit)? = null
    var onDataProcessedListener: ((List<PeltedorGroupItem>, ProcessingType, PeltedorDataSource, Long) -> Unit)? = null
    var onGroupsUpdatedListener: ((PeltedorDataModel?, ProcessingType) -> Unit)? = null
    /**
     * Sent unchanged as the last argument of onDataProcessedListener.
     */
    var lastUpdateTimestamp: Long = 0
    /**
     * These four are kept as Lazy objects rather than delegates, so callers reach the instance
     * through value; the factories for processingScope and the event and view-state objects
     * receive this processor.
     */
    val productGroupProcessor = lazy(SingleThreadDispatcherFactory())
    val processingScope = lazy(CoroutineScopeFactory(this))
    val queue by lazy(RequestQueueFactory())
    /**
     * Raw input of the last successful parse; its source decides the data source reported to
     * onDataProcessedListener, with Local used when it is null.
     */
    val lastFetchRequest = SynchronizedValue<PeltedorRawData?>(null)
    /**
     * Parsed model exactly as received. updatePeltedorView rebuilds the visible list from it on
     * every forced update, so it must stay unfiltered.
     */
    val cachedGroupData = SynchronizedValue<PeltedorDataModel?>(null)
    /**
     * Filtered and sorted copy produced by the last forced view update. resetData clears it
     * together with cachedGroupData.
     */
    val processedGroupData = SynchronizedValue<PeltedorDataModel?>(null)
    val eventManager = lazy(LocalDataStorageFactory(this))
    val requestListeners = lazy(ViewStateFactory(this))
    val productParser = lazy(ProductStateFactory())
    private val seenStateStore by lazy(StateHolderFactory(this))
    private val userSettingsStore by lazy(ContextStateFactory(this))
    private val groupLocalSource by lazy(ShoppableStateFactory())
    private val productFeedProcessor by lazy { ProductFeedProcessor() }
    val productManager by lazy(ProcessingStateFactory())
    val conditionalManager by lazy(EventTrackerFactory(this))
    private val nudgeManager by lazy { NudgeManager() }
    private val fontLoader by lazy { FontLoader(context) }
    private val json by lazy { Json { ignoreUnknownKeys = true } }

    init {
        // Reads both preference stores on Dispatchers.IO right after construction, in a scope of
        // its own rather than processingScope.
        CoroutineScope(Dispatchers.IO + CoroutineName("tll_thread")).launch {
            seenStateStore.getPrefs()
            userSettingsStore.getPrefs()
        }
    }

    /**
     * With force false the groups are not rebuilt and no listener is called, but the head queue
     * task is still completed and the next one started. If the queue has no current item, only an
     * error is logged and the queue is still advanced.
     */
    fun updatePeltedorView(failed: Boolean = false, force: Boolean = true) {
        queue.current?.type?.let { type ->
            StorylyLogger.info("PeltedorView will be updated: $force, failed: $failed, type: ${type.name}")
            if (force) {
                val peltedorData = cachedGroupData.get()
                val processedData: PeltedorDataModel? = if (peltedorData == null) {
                    null
                } else {
                    // Each group is copied before stories are filtered and indices assigned, so
                    // the group objects held in cachedGroupData keep their full story lists for
                    // later rebuilds.
                    val data = PeltedorDataModel(
                        peltedorData.groupItems.map { it.copy() },
                        peltedorData.displayConfig,
                        peltedorData.userData,
                        null,
                        peltedorData.config,
                        peltedorData.nudgeSettings,
                        peltedorData.json
                    )
                    // The PeltedorConfig label wins; the vertical feed label is used only when the
                    // first is null.
                    var thematicLabel = (peltedorInit.config as? PeltedorConfig)?.group?.iconThematicImageLabel
                    if (thematicLabel == null) {
                        thematicLabel = (peltedorInit.config as? PeltedorZentaBexConfig)?.group?.iconThematicImageLabel
                    }

                    // Drop expired and excluded stories, then resolve the group icon for the thematic label
                    data.groupItems.forEachIndexed { index, group ->
                        group.stories = group.stories.filter {
                            // A null endDate means the story never expires; otherwise it is
                            // compared with the current time in milliseconds, so an endDate one
                            // millisecond in the past drops the story.
                            val expireTime = it.endDate
                            expireTime == null || expireTime > System.currentTimeMillis()
                        }.toMutableList()
                        group.stories = group.stories.filter { it.visible }.toMutableList()
                        // The index is taken before groups are filtered, so it keeps the position
                        // in the received list; the Static order sorts by it later.
                        group.groupIndex = index
                        // A null label or a missing entry falls back to iconImageUrl and then to
                        // iconThumbnailUrl.
                        group.iconImageUrl = group.thematicIcons?.get(thematicLabel) ?: group.iconImageUrl ?: group.iconThumbnailUrl
                    }

                    // A group survives only if it still has stories, is not visited, holds at
                    // least one playable story and has no end date or one in the future. For
                    // example, a group with two stories, neither playable, is removed.
                    data.groupItems = data.groupItems.filter { group ->
                        if (group.stories.isEmpty() || group.visited) {
                            false
                        } else if (group.stories.any { it.isPlayable }) {
                            val endTime = group.endDate
                            endTime == null || endTime > System.currentTimeMillis()
                        } else {
                            false
                        }
                    }

                    // Nudge groups are kept aside and placed later
                    val nudgeData = PeltedorNudgeData(
                        peltedorData.nudgeSettings,
                        data.groupItems.filter { it.nudge }.mapTo(ArrayList()) { it.copy() }
                    )
                    // Published under the holder's lock; placeNudgeItems later reads this
                    // snapshot. The groups are copies, so shuffling their stories there does not
                    // touch the groups in data.
                    synchronized(nudgeManager.nudgeData) {
                        nudgeManager.nudgeData.value = nudgeData
                    }
                    data.groupItems = data.groupItems.filter { !it.nudge }

                    val groupItems = data.groupItems
                    // Seen keys have the form groupId_storyId, with _fingerprint appended when a
                    // fingerprint exists. Group g1, story 7 and fingerprint ab give g1_7_ab. A
                    // missing or non-Boolean entry counts as false.
                    val savedStates = seenStateStore.getPrefs().all
                    for (group in groupItems) {
                        val suffix = group.fingerprint?.let { "_$it" }
                        for (story in group.stories) {
                            var key = "${group.groupId}_${story.storyId}"
                            if (suffix != null) {
                                key += suffix
                            }
                            story.active = savedStates[key] as? Boolean ?: false
                        }
                        // A group is seen when no story is both playable and inactive.
                        group.seen = group.stories.indexOfFirst { !it.active && it.isPlayable } == -1
                    }
                    data.groupItems = groupItems

                    val order = (peltedorInit.config as? PeltedorZentaBexConfig)?.group?.groupOrder
                    // Static keeps the received order through groupIndex. Any other value sorts by
                    // the three keys, each one used only to break ties left by the one before it.
                    val sortedGroups = if (order == PeltedorZentaBexGroupOrder.Static) {
                        data.groupItems.sortedBy { it.groupIndex }
                    } else {
                        data.groupItems.sortedWith(compareBy(PrimaryGroupSortKey, SecondaryGroupSortKey, TertiaryGroupSortKey))
                    }
                    // Positions count only non-nudge groups, because nudge groups were removed
                    // above.
                    sortedGroups.forEachIndexed { index, group -> group.position = index }
                    data.groupItems = sortedGroups
                    synchronized(processedGroupData) {
                        processedGroupData.value = data
                    }
                    data
                }
                // The groups listener is called on every forced update, including failed ones and
                // those with null data.
                onGroupsUpdatedListener?.invoke(processedData, type)
                // A seen-state refresh only changes flags, so it reaches the groups listener but
                // not the data-processed listener.
                if (!failed && type != ProcessingType.SeenStateUpdate) {
                    onDataProcessedListener?.invoke(
                        processedData?.groupItems ?: emptyList(),
                        type,
                        lastFetchRequest.get()?.source?.dataSource ?: PeltedorDataSource.Local,
                        lastUpdateTimestamp
                    )
                }
            }
        } ?: StorylyLogger.error("There should be a queue item in the queue")

        // The head task's callback runs while the queue lock is held. The task is removed, and
        // activateFirst chooses the next task inside the same lock, so no other thread sees the
        // queue between the two steps.
        val queue = queue
        val nextTask = synchronized(queue) {
            queue.items.firstOrNull()?.let { task ->
                (if (failed) task.onFailure else task.onSuccess)?.invoke()
                queue.items.remove(task)
            }
            queue.activateFirst()
        }
        nextTask?.let {
            // The next task runs in processingScope, so its own processing ends in another call to
            // this method.
            processingScope.value.launch { ProcessQueueItemCoroutine(it, this@PeltedorDataProcessor)() }
        } ?: StorylyLogger.info("There is no queue item left in queue to process")
    }

    /**
     * Returns null for null input or when parsing throws. When parseErrors is present, the errors
     * are logged and tracked but the partly parsed model is still returned.
     */
    fun parsePeltedorData(rawData: PeltedorRawData?): PeltedorDataModel? {
        val tracker = peltedorTracker
        if (rawData == null) return null
        return try {
            val data = rawData.data
            // The local source is tried first. Only when it returns null is the raw string decoded
            // as JSON, and unknown keys are ignored.
            val peltedorData = groupLocalSource.parseResponse(peltedorInit, data)
                ?: json.decodeFromString(PeltedorDataModel.serializer(), data)
            val parseErrors = peltedorData.parseErrors ?: return peltedorData
            val errors = parseErrors.values.map { it.message.toString() }.joinToString(", ")
            StorylyLogger.error("ParseFailed PeltedorGroupItems: $errors")
            tracker.trackEvent(
                PeltedorEvent.ParseFailed,
                buildJsonObject { put("error", "${rawData.source.value}:$errors") }
            )
            peltedorData
        } catch (e: Exception) {
            e.printStackTrace()
            tracker.trackEvent(
                PeltedorEvent.ParseFailed,
                buildJsonObject { put("error", "${rawData.source.value}:${e.localizedMessage}") }
            )
            null
        }
    }

    /**
     * Returns groupItems unchanged unless nudge data exists with at least one group, there are
     * more than one regular group, and the settings have start and frequency. If max is null, a
     * copy without nudges is returned.
     */
    fun placeNudgeItems(startIndex: Int, groupItems: List<PeltedorGroupItem>): List<PeltedorGroupItem> {
        var result = groupItems
        StorylyLogger.info("Placing the nudge items...")
        val nudgeData = nudgeManager.nudgeData.get()
        if (nudgeData != null) {
            val config = nudgeData.settings
            val nudgeGroups = nudgeData.groups
            if (nudgeGroups.isNotEmpty() && groupItems.size > 1 && config != null) {
                val firstPosition = config.start
                val frequency = config.frequency
                if (firstPosition != null && frequency != null) {
                    val placedGroups = groupItems.toMutableList()
                    result = placedGroups
                    val nudgeItems: MutableList<PeltedorGroupItem> = if (nudgeGroups.isEmpty()) {
                        mutableListOf()
                    } else {
                        val groupSize = config.max
                        if (groupSize == null) {
                            mutableListOf()
                        } else {
                            // Split each shuffled nudge group into chunks of groupSize stories
                            val items = mutableListOf<PeltedorGroupItem>()
                            for (nudgeGroup in nudgeGroups) {
                                // The shuffled list is assigned to the stored nudge group, so each
                                // call picks a new story order.
                                nudgeGroup.stories = nudgeGroup.stories.shuffled()
                                val fullChunks = nudgeGroup.stories.size / groupSize
                                val remainder = nudgeGroup.stories.size % groupSize
                                // Seven stories with max 3 give 2 full chunks and a remainder of
                                // 1, so 3 chunks covering indices 0 to 3, 3 to 6 and 6 to 7, with
                                // ids g-1, g-2 and g-3.
                                val chunkCount = fullChunks + if (remainder > 0) 1 else 0
                                for (chunk in 1..chunkCount) {
                                    val chunkGroup = nudgeGroup.copy()
                                    chunkGroup.uniqueId = "${chunkGroup.groupId}-$chunk"
                                    val from = (chunk - 1) * groupSize
                                    val to = if (chunk == chunkCount && remainder > 0) from + remainder else groupSize * chunk
                                    chunkGroup.stories = chunkGroup.stories.subList(from, to)
                                    items.add(chunkGroup)
                                }
                            }
                            items
                        }
                    }
                    val iterator = nudgeItems.iterator()
                    // Positions index the growing list, and adding frequency plus one leaves
                    // frequency regular groups between nudges. With startIndex 0, start 2,
                    // frequency 3 and 10 groups, nudges land at 2, 6 and 10, then 14 exceeds the
                    // size of 13 and placement stops. Chunks left over are not placed.
                    var position = startIndex + firstPosition
                    while (position <= placedGroups.size && iterator.hasNext()) {
                        val nudgeItem = iterator.next()
                        // A position equal to the size appends at the end; any larger position has
                        // already ended the loop.
                        if (position == placedGroups.size) {
                            placedGroups.add(nudgeItem)
                        } else {
                            placedGroups.add(position, nudgeItem)
                        }
                        iterator.remove()
                        position += frequency + 1
                    }
                }
            }
        }
        return result
    }

    /**
     * Changes nothing when the component has no tracked conditional state. Otherwise it stores the
     * selected option taken from the component type, with null for other component types. It
     * records the responses, using an empty list for null, and queues a conditional data refresh
     * with no callbacks.
     */
    fun updateConditionalData(storyComponent: StoryComponent, userResponses: List<*>?) {
        val manager = conditionalManager
        var componentStates: MutableMap<String, ConditionalComponentState> = LinkedHashMap()
        val states = manager.componentStates
        states.read { componentStates = it }
        if (!componentStates.containsKey(storyComponent.id)) {
            return
        }
        componentStates[storyComponent.id]?.selectedOptionIndex = when (storyComponent) {
            is StoryPollComponent -> storyComponent.voteResponse
            is StoryQuizComponent -> storyComponent.selectedOptionIndex
            is StoryImageQuizComponent -> storyComponent.selectedOptionIndex
            else -> null
        }
        // The map obtained through read is edited and then written back with set.
        states.set(componentStates)
        conditionalManager.updateResponses(storyComponent.id, userResponses ?: emptyList<Any?>())
        requestDataProcessing(ProcessingType.ConditionalDataUpdate, null, null)
    }

    /**
     * Returns when either argument is null. Automated groups take products from the configured
     * feed for their feedKey, grouped by productGroupId, and do nothing without a feedKey or feed
     * entry. Other groups update only when they list products, using the manager's product map.
     * Each update gets a snapshot list of the wishlist.
     */
    fun updateProductData(group: PeltedorGroupItem?, story: PeltedorStoryItem?) {
        val manager = productManager
        val productConfig = peltedorInit.config.product
        val wishlist = manager.wishlist
        if (story == null || group == null) return
        if (group.type == StoryGroupType.AUTOMATED) {
            val feedKey = group.feedKey ?: return
            val productMap = productConfig.feed?.get(feedKey)?.groupBy { it.productGroupId }
            if (productMap != null) {
                story.layerData()?.layers?.forEach { layer ->
                    layer?.productLayer?.updateProducts(productMap, wishlist.get().toList())
                }
            }
        } else {
            if (!group.products.isNullOrEmpty()) {
                story.layerData()?.layers?.forEach { layer ->
                    layer?.productLayer?.updateProducts(manager.productMap.get(), wishlist.get().toList())
                }
            }
        }
    }

    /**
     * Only launches the refresh in processingScope. The callbacks are passed on and are expected
     * to run when updatePeltedorView completes this task.
     */
    fun requestDataProcessing(type: ProcessingType, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        StorylyLogger.info("Data processing requested, type: ${type.name}")
        processingScope.value.launch {
            RefreshDataCoroutine(this@PeltedorDataProcessor, type, onSuccess, onFailure)()
        }
    }

    /**
     * onCartUpdated runs on the caller's thread before this returns.
     */
    fun updateCart(cart: STRCart) {
        val cartState = productManager.cartState.get()
        cartState.cart = cart
        cartState.onCartUpdated?.invoke(cart)
    }

    /**
     * The error listener fires only for PeltedorData tasks. The view update then runs with failed
     * set, so only the groups listener is told.
     */
    fun onDataFailed(message: String?) {
        // A null message skips logging and the error listener, but the queue chain is still
        // removed and the failed view update still runs.
        if (message != null) {
            StorylyLogger.error(message)
            if (queue.current?.type == ProcessingType.PeltedorRemoteData) {
                onErrorListener?.invoke(message)
            }
        }
        val queue = queue
        synchronized(queue) {
            // The head task's chain is removed before the failed view update, which then completes
            // whatever task is first in the queue after the removal.
            queue.removeChain(queue.items.firstOrNull())
        }
        updatePeltedorView(failed = true)
    }

    /**
     * Order matters: state is reset first, so a failed parse leaves no stale groups. The raw input
     * and the model are stored before the managers and the view update read them. The view update
     * runs from the feed processor callback and again after fonts are loaded or found absent.
     */
    fun processPeltedorData(rawData: PeltedorRawData?, isLocal: Boolean) {
        StorylyLogger.info("Starting to process Peltedor Data, is local: $isLocal")
        resetData()
        // An empty id fails the request before anything is parsed, so the cached holders stay
        // cleared.
        if (peltedorInit.peltedorId.isEmpty()) {
            StorylyLogger.info("Cannot process peltedor data peltedor id is empty, is local: $isLocal")
            onDataFailed("Please set peltedorId to a valid value. peltedorId is ${peltedorInit.peltedorId}")
            return
        }
        val peltedorData = parsePeltedorData(rawData)
        if (peltedorData != null) {
            StorylyLogger.info("Successfully parsed peltedor data, is local: $isLocal")
            synchronized(lastFetchRequest) {
                lastFetchRequest.value = rawData
            }
            synchronized(cachedGroupData) {
                cachedGroupData.value = peltedorData
            }
            val store = userSettingsStore
            val peltedorId = peltedorInit.peltedorId
            // Serialized as "key-value/" pairs, skipping empty keys or values
            var userPayload = ""
            // Key values a=1, b= and c=3 produce a-1/c-3/. With no user data an empty string is
            // written for this peltedorId.
            peltedorData.userData?.keyValues?.forEach { (key, value) ->
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    userPayload = "$userPayload$key-$value/"
                }
            }
            store.write(userPayload, peltedorId)
            val feedProcessor = productFeedProcessor
            val productConfig = peltedorInit.config.product
            feedProcessor.process(peltedorData, productConfig, { updatePeltedorView() })
            productManager.setGroups(peltedorData.groupItems)
            conditionalManager.setGroups(peltedorData.groupItems)
            val onFontsLoaded = { updatePeltedorView() }
            // The font is read from the model stored just above. Without a font the view update
            // runs at once on the current thread.
            val font = cachedGroupData.get()?.config?.font
            if (font == null) {
                onFontsLoaded()
            } else {
                fontLoader.load(font, FontLoadListener(this, onFontsLoaded))
            }
        } else {
            StorylyLogger.info("Data parse failed, peltedorId is ${peltedorInit.peltedorId}, is local: $isLocal")
            onDataFailed("Data parse failed, peltedorId is ${peltedorInit.peltedorId}")
        }
    }

    /**
     * lastFetchRequest is not cleared here, so the previous data source stays until a new parse
     * succeeds. The conditional map is replaced with a new empty one under its holder's lock.
     */
    fun resetData() {
        cachedGroupData.set(null)
        processedGroupData.set(null)
        nudgeManager.nudgeData.set(null)
        val componentStates = conditionalManager.componentStates
        val emptyStates = LinkedHashMap<String, ConditionalComponentState>()
        synchronized(componentStates) {
            componentStates.value = emptyStates
        }
    }

    fun getProducts(): List<STRProductItem> {
        // The copy is made inside read, so callers get a snapshot that later product changes do
        // not alter.
        return productManager.products.read { it.toList() }
    }
}
