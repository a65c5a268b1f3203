package com.briroria.tappingsolution.screens.health

import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.HealthConnectAvailability
import com.briroria.tappingsolution.models.health.MindfulnessSessionData
import com.briroria.tappingsolution.usecases.googlehealth.RecordMindfulnessSessionUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import start.AppRunner
import java.time.Instant

/** Job 48 where no Health Connect provider is installed (Robolectric): nothing is written and nothing fails. */
@RunWith(AppRunner::class)
class HealthConnectTest {
    private val component = (RuntimeEnvironment.getApplication() as MyApp).componentManager().generatedComponent() as AppComponent
    private val manager = component.googleHealthConnectManagerProvider.get() as GoogleHealthConnectManager

    @Test
    fun withoutAProviderAPlayedSessionIsNotRecordedAndTheCheckEndsDone() = runBlocking {
        assertEquals(HealthConnectAvailability.NOT_SUPPORTED, manager.availabilityState.value)
        val end = Instant.now()
        val session = MindfulnessSessionData(end.minusSeconds(600), end, title = "Tapping for calm")

        assertEquals(Result.success(false), RecordMindfulnessSessionUseCase(manager)(session))

        var ran = false
        val viewModel = ViewModelComponentImpl(component, SingletonComponent(component))
            .getHiltViewModelMap()[GoogleHealthConnectViewModel::class.java]!!.get() as GoogleHealthConnectViewModel
        viewModel.tryWithPermissionsCheck { ran = true }
        assertFalse(ran)
    }
}
