package com.fentavio.peltedor

import android.app.Application
import app.peltedor.processing.InternalData
import app.peltedor.processing.InternalMetaDataSerializer
import app.peltedor.processing.LocalDataStorage
import app.peltedor.processing.PeltedorDataProcessor
import com.fentavio.peltedor.data.managers.processing.CacheMetadata
import com.fentavio.peltedor.data.managers.network.NetworkSource
import com.fentavio.peltedor.data.managers.processing.ProcessingListener
import com.fentavio.peltedor.data.managers.processing.WriteLocalDataCoroutine
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendServer
import testsupport.idleMainUntil
import tracking.StorylyTracker

/** The feed's caching: the kept answer until its cache end, then the server's 304 for its ETag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeltedorFeedCacheTest {
    private lateinit var server: BackendServer
    private val context = RuntimeEnvironment.getApplication()
    private val loads = LinkedBlockingQueue<PeltedorDataSource>()
    private val processor = PeltedorDataProcessor(context, PeltedorInit("tapping-stories"), StorylyTracker { _, _ -> }).apply {
        onDataProcessedListener = { groups, _, source, _ -> if (groups.isNotEmpty()) loads.add(source) }
    }

    @Before
    fun startBackend() {
        server = BackendServer.startForApp()
    }

    @After
    fun stopBackend() {
        server.close()
        System.clearProperty(PeltedorFeed.BASE_URL_PROPERTY)
    }

    private fun load(): PeltedorDataSource {
        processor.requestDataProcessing(ProcessingListener.PeltedorRemoteData, null, null)
        // Volley hands answers over on the main looper.
        idleMainUntil { loads.isNotEmpty() }
        return loads.poll(1, TimeUnit.SECONDS)!!
    }

    private fun asked() = server.stories.askedBy["tapping-stories"].orEmpty().size

    @Test
    fun keptAnswerUntilCacheEndThenNotModified() {
        val before = System.currentTimeMillis()
        assertEquals(PeltedorDataSource.API, load())
        assertEquals(1, asked())

        // The answer and its metadata are kept on the device: three minutes by default.
        val storage = LocalDataStorage(context, StorylyTracker { _, _ -> })
        // It is written after the answer was shown.
        val end = System.currentTimeMillis() + 30_000
        while (storage.read(LocalDataStorage.metadataKey("tapping-stories")) == null && System.currentTimeMillis() < end) Thread.sleep(20)
        val kept = storage.json.value.decodeFromString(InternalMetaDataSerializer, storage.read(LocalDataStorage.metadataKey("tapping-stories"))!!)
        assertTrue(kept.eTag!!.isNotEmpty())
        assertTrue(kept.cacheEndTs!! in before + 180_000..System.currentTimeMillis() + 180_000)
        assertTrue(storage.read(LocalDataStorage.dataKey("tapping-stories"))!!.contains("morning-calm"))

        // Before the cache end the kept answer serves without a call.
        assertEquals(PeltedorDataSource.MemoryCache, load())
        assertEquals(1, asked())

        // After it, the server is asked with the ETag and answers 304: the kept answer is used again.
        val last = processor.lastFetchRequest.get()!!
        val meta = last.metaData!!
        processor.lastFetchRequest.set(InternalData(last.data, last.source, CacheMetadata(meta.eTag, before - 1, meta.cacheHash, meta.sdkVersion), last.hasWritten))
        assertEquals(PeltedorDataSource.MemoryCache, load())
        assertEquals(2, asked())
    }

    @Test
    fun newerAnswerStoredDuringTheWriteOfTheOldOneIsKept() {
        processor.lastFetchRequest.set(InternalData("{}", NetworkSource.Network, CacheMetadata("e", 0L, "h", "4.19.3"), false))
        val newer = InternalData("{\"groups\":[]}", NetworkSource.Network, null, false)
        val storage = processor.eventManager.value
        // The write of the old answer waits for the storage's JSON (a lazy that locks itself) while the newer one comes in.
        val write = synchronized(storage.json) {
            thread { runBlocking { WriteLocalDataCoroutine(processor)() } }.also {
                while (it.isAlive && it.state != Thread.State.BLOCKED) Thread.sleep(5)
                processor.lastFetchRequest.set(newer)
            }
        }
        write.join()
        assertEquals(newer.data, processor.lastFetchRequest.get()?.data)
    }
}
