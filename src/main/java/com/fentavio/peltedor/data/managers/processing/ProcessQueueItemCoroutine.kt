/*
 * Runs one queued processing request, choosing a branch by the ordinal of its type: local restore,
 * remote fetch, product fallback, user data, seen-state refresh, product hydration, view update or
 * client shoppable merge. A branch either ends in onDataFailed, hands a request to
 * requestListeners, or updates cached data and then calls updatePeltedorView. The branches read
 * and write processor state shared with other coroutines, such as cachedGroupData,
 * processedGroupData and lastFetchRequest. Reordering the ProcessingListener entries changes which
 * branch a type reaches.
 */
package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.managers.network.NetworkSource
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import peltedor.log.StoryLogger
import org.json.JSONArray
import org.json.JSONObject
import networkrequest.ProductFallbackRequest
import networkrequest.StorylyDataRequest
import app.peltedor.processing.InternalData
import app.peltedor.processing.InternalMetaDataSerializer
import app.peltedor.processing.LocalDataStorage
import app.peltedor.processing.QueueItem
import app.peltedor.processing.PeltedorDataProcessor
import app.peltedor.processing.product

internal class ProcessQueueItemCoroutine(
    private val item: QueueItem,
    private val manager: PeltedorDataProcessor
) {
    suspend operator fun invoke() {
        StoryLogger.logI("Data processing started for ${item.type.name}")
        // This is set before the branch is chosen, so skipped and failing requests also update the
        // timestamp.
        manager.lastUpdateTimestamp = System.currentTimeMillis()
        // branches follow the ordinal of the request type
        when (item.type.ordinal) {
            // local data
            0 -> {
                // A processed group list that is already non-empty wins over the stored copy; a
                // null result or an empty list still lets the local read go ahead.
                val localData = manager.processedGroupData.get().takeIf {
                    it != null && !it.groupItems.isNullOrEmpty()
                }
                if (localData != null) {
                    StoryLogger.logI("There are already group items on view no need to read local data")
                    // Nothing is read in this case; the request is closed through onDataFailed
                    // with no message.
                    manager.onDataFailed(null)
                    return
                }

                val peltedorTracker = manager.eventManager.value
                // Stored data is used only if its metadata also exists, decodes, and has a version
                // whose major and minor parts match 4.19.3. If any of these steps fails,
                // trackedData is null.
                val trackedData =
                    peltedorTracker.read(LocalDataStorage.dataKey(manager.peltedorInit.peltedorId))
                        ?.let { storedData ->
                            val metaStr =
                                peltedorTracker.read(LocalDataStorage.metadataKey(manager.peltedorInit.peltedorId))
                            metaStr?.let {
                                val metaData = try {
                                    // If decoding throws, metaData becomes null, and the
                                    // metaData?.let below then makes the whole result null.
                                    peltedorTracker.json.value.decodeFromString(
                                        InternalMetaDataSerializer, it
                                    )
                                } catch (e: Exception) {
                                    StoryLogger.logW("Failed to decode metadata file")
                                    null
                                }

                                // Example: a stored version of 4.18.0 gives [4,18,0]; both lists
                                // have three parts and 4 equals 4, but 18 differs, so the result
                                // is false. A stored value of 4.19 has two parts, so takeIf gives
                                // null, a warning is logged, and == true turns that null into
                                // false.
                                val versionsAreMatched = metaData
                                    ?.sdkVersion
                                    ?.split(".")
                                    ?.let { dataSdkVersion ->
                                        "4.19.3"
                                            .split(".")
                                            .takeIf {
                                                dataSdkVersion.size == 3 && it.size == 3
                                            }
                                            ?.let {
                                                dataSdkVersion[0] == it[0] && dataSdkVersion[1] == it[1]
                                            }.also {
                                                // This warning fires only when the part counts are
                                                // wrong, not when well-formed versions differ.
                                                if (it == null) {
                                                    StoryLogger.logW("Local data sdk versions have invalid format, dataSDKVersion: ${metaData?.sdkVersion}, currentSDKVersion: 4.19.3 ")
                                                }
                                            }
                                    } == true

                                metaData?.let {
                                    if (versionsAreMatched) {
                                        InternalData(
                                            data = storedData,
                                            source = NetworkSource.Local,
                                            metaData = it,
                                            hasWritten = false
                                        )
                                    } else {
                                        null
                                    }
                                }
                            }
                        }

                if (trackedData != null) {
                    StoryLogger.logI("Local data found after read")
                    manager.processPeltedorData(trackedData, true)
                } else {
                    StoryLogger.logI("Local data is null after read")
                    manager.onDataFailed(null)
                }
            }
            // remote data request
            1 -> {
                // The request is built from the current init and the last fetch result and then
                // sent; its outcome is not handled in this method.
                val request = StorylyDataRequest(manager.context, manager.peltedorInit, manager.lastFetchRequest.get())
                manager.requestListeners.value.send(request)
            }
            // product fallback
            2 -> {
                // A fallback request is sent only when fallback is enabled, fallback products
                // exist and no products are loaded yet. Example: 2 fallback products with an empty
                // productMap sends the request, while any entry in productMap leads to
                // onDataFailed below.
                if (manager.peltedorInit.config.product.isFallbackEnabled) {
                    val productManager = manager.productManager
                    if (productManager.fallbackProducts.get().isNotEmpty() && productManager.productMap.get().isEmpty()) {
                        // toList copies the fallback set at send time, so later changes to the set
                        // do not alter this request.
                        val request = ProductFallbackRequest(
                            manager.context,
                            manager.peltedorInit,
                            manager.productManager.fallbackProducts.get().toList()
                        )
                        manager.requestListeners.value.send(request)
                        // This return means the failure path below runs only when no request was
                        // sent.
                        return
                    }
                }
                StoryLogger.logI("Fallback is disabled or there are no products to fallback")
                manager.onDataFailed(null)
            }
            // user data
            3 -> {
                StoryLogger.logI("Starting to process user data...")
                // The last fetch result is parsed again here; a null parse ends in onDataFailed
                // with a message instead of a null.
                val data = manager.parsePeltedorData(manager.lastFetchRequest.get())
                if (data != null) {
                    // The cache is replaced first, then products and conditions are given the new
                    // groups, and updatePeltedorView runs last.
                    synchronized(manager.cachedGroupData) {
                        manager.cachedGroupData.value = data
                    }
                    manager.productParser.value.processUserData(
                        data,
                        manager.peltedorInit.config.product,
                        ProductParseCallback(manager)
                    )
                    manager.productManager.hydrate(data.groupItems)
                    manager.conditionalManager.updateGroups(data.groupItems)
                    manager.updatePeltedorView()
                } else {
                    manager.onDataFailed("Peltedor data parse failed for user data failed!")
                }
            }
            // seen state refresh
            4 -> {
                StoryLogger.logI("Refreshing seen state...")
                // With no processed data there is nothing to refresh, so the request is failed.
                if (manager.processedGroupData.get() == null) {
                    manager.onDataFailed(null)
                } else {
                    manager.updatePeltedorView()
                }
            }
            // product data
            5 -> {
                StoryLogger.logI("Starting to hydrate products...")
                val productManager = manager.productManager
                // If nothing is cached, hydrate is passed null as is.
                productManager.hydrate(manager.cachedGroupData.get()?.groupItems)
                manager.updatePeltedorView()
            }
            // This type only redraws the view, with no data work first.
            6 -> manager.updatePeltedorView()
            // client automated shoppable data
            7 -> {
                StoryLogger.logI("Starting to process client shoppable product data...")
                // Any exception is tracked as a parse failure and ends with updatePeltedorView(1),
                // the same as the early exits.
                try {
                    val shoppableData = manager.cachedGroupData.get()?.clientShoppableData
                    if (shoppableData == null) {
                        manager.updatePeltedorView(force = false)
                        return
                    }
                    // The data is turned back into text and parsed as an org.json object. A
                    // missing "story_groups" key or a value that is not an array throws and lands
                    // in the catch.
                    val json = JSONObject(shoppableData.toString())
                    val groups = manager.productParser.value.parseShoppableGroups(
                        manager.peltedorInit.config.product,
                        json.get("story_groups") as JSONArray
                    )
                    if (groups.isEmpty()) {
                        manager.updatePeltedorView(force = false)
                        return
                    }
                    // The merge edits a mutable copy of the cached groups and then writes it back
                    // as a new list.
                    val currentGroups = manager.cachedGroupData.get()?.groupItems?.toMutableList()
                    if (currentGroups == null) {
                        manager.updatePeltedorView(force = false)
                        return
                    }
                    // Each parsed group replaces the stories of the cached group with the same
                    // groupId, and the new stories are flagged unprocessed. Example: a cache of
                    // [A,B] with parsed [B',C] leaves A as it was, gives B the stories of B', and
                    // ignores C.
                    groups.forEach { group ->
                        val index = currentGroups.indexOfFirst { it.groupId == group.groupId }
                        if (index != -1) {
                            currentGroups.getOrNull(index)?.stories = group.stories
                            currentGroups.getOrNull(index)?.stories?.forEach { it.isProcessed = false }
                        }
                    }
                    // The merged list is set on whatever object the cache holds now, and the calls
                    // below read it back from there.
                    manager.cachedGroupData.get()?.groupItems = currentGroups.toList()
                    manager.productManager.hydrate(manager.cachedGroupData.get()?.groupItems)
                    manager.conditionalManager.updateGroups(manager.cachedGroupData.get()?.groupItems)
                    manager.updatePeltedorView()
                } catch (e: Exception) {
                    StoryLogger.logE("Failed to process client shoppable product data")
                    // The error string joins the fetch source to a fixed suffix; with no fetch
                    // result it reads "null:client-automated-shoppable-processing".
                    val source = manager.lastFetchRequest.get()?.source?.value
                    manager.peltedorTracker.trackEvent(
                        AnalyticsEvent.ParseFailed,
                        buildJsonObject {
                            put("error", "$source:client-automated-shoppable-processing")
                        }
                    )
                    manager.updatePeltedorView(force = false)
                }
            }
            else -> {
            }
        }
    }
}
