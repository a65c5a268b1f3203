/*
 * Checks that AudioPlayerViewModel's recordMindfulnessSessionUseCase writes a five-minute session
 * to HealthConnectService only after WRITE_MINDFULNESS is granted. The grant is made by setting
 * REQUESTED_PERMISSION_GRANTED on that requested permission through Robolectric's package manager
 * shadow. The written record is then read from HealthConnectService.records.
 */
package com.briroria.tappingsolution.screens.health

import android.content.pm.PackageInfo
import android.health.connect.datatypes.MindfulnessSessionRecord
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.health.MindfulnessSessionData
import com.briroria.tappingsolution.screens.media.AudioPlayerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.healthconnect.HealthConnectService
import start.AppRunner
import java.time.Instant

/** A played session is written to Health Connect once the user has allowed it. */
@RunWith(AppRunner::class)
class HealthConnectRecordTest {
    /**
     * The backend is started for the app when the test class is built; its handle is not kept.
     */
    init { BackendServer.startForApp() }
    private val app = RuntimeEnvironment.getApplication() as MyApp

    @Test
    fun aPlayedSessionIsWrittenOnlyWithTheWritePermission() {
        val graph = app.componentManager().generatedComponent()
        val player = ViewModelComponentImpl(graph, SingletonComponent(graph)).switchProvider3.get() as AudioPlayerViewModel
        val end = Instant.now()
        val session = MindfulnessSessionData(end.minusSeconds(300), end, title = "Your First Round", notes = "completeSession")
        // records is reached through the class, not an instance, so it is cleared first to count
        // only this test's writes.
        HealthConnectService.records.clear()

        // Not allowed yet: the write is refused and nothing is stored.
        assertTrue(runBlocking { player.recordMindfulnessSessionUseCase(session) }.isFailure)
        assertEquals(0, HealthConnectService.records.size)

        // The user allows it on Health Connect's permission screen: the system marks it granted.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // requestedPermissions and requestedPermissionsFlags are parallel arrays, so the
        // permission's index selects its flags entry.
        val index = info.requestedPermissions!!.indexOf("android.permission.health.WRITE_MINDFULNESS")
        // OR-ing in the granted bit keeps the flags already set on that entry.
        info.requestedPermissionsFlags!![index] = info.requestedPermissionsFlags!![index] or PackageInfo.REQUESTED_PERMISSION_GRANTED
        assertEquals(true, runBlocking { player.recordMindfulnessSessionUseCase(session) }.getOrThrow())
        val record = HealthConnectService.records.single() as MindfulnessSessionRecord
        assertEquals("Your First Round", record.title.toString())
        // The record's start time matches the session's start, five minutes before its end.
        assertEquals(session.startTime.toEpochMilli(), record.startTime.toEpochMilli())
        assertEquals(MindfulnessSessionRecord.MINDFULNESS_SESSION_TYPE_MEDITATION, record.mindfulnessSessionType)
    }
}
