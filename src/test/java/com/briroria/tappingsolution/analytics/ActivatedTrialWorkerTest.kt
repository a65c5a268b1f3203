/*
 * Builds ActivatedTrialWorker through a WorkerFactory with hand-made WorkerParameters and runs
 * doWork to completion on the test thread. An EventCapture plugin on the tracker's Amplitude
 * instance records the events the worker sends. The first test gives the manager a customer with a
 * trial entitlement. It expects success and one event carrying the product id, then success again
 * with no second event. The second test takes the factory from the app's singleton component and
 * expects a retry result.
 */
package com.briroria.tappingsolution.analytics

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics.AmplitudeTracker
import app.credentials.CredentialHelper
import app.injection.AppComponent
import com.briroria.tappingsolution.application.MyApp
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.OwnershipType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The activated-trial worker, built by the app's HiltWorkerFactory, fires once or retries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivatedTrialWorkerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val tracker = AmplitudeTracker(context)
    /**
     * The plugin is attached when the test object is built, so it captures events from every
     * worker run in the test.
     */
    private val capture = EventCapture().also { tracker.amplitude.add(it) }

    /**
     * The Provider hands the generated assisted factory this exact manager, so the test controls
     * what customer info the worker sees.
     */
    private fun runWorker(manager: ActivatedTrialManager): Result =
        runWorker(ActivatedTrialWorker_AssistedFactory.workerFactory(Provider { manager }))

    private fun runWorker(factory: WorkerFactory): Result {
        // One single-thread executor serves as both the background executor and the task executor.
        val executor = Executors.newSingleThreadExecutor()
        // Progress and foreground updaters that throw make any worker that reports progress or
        // asks to run in the foreground fail the test.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() },
        )
        // The cast throws if the factory returns null or a different worker for this class name.
        val worker = factory.createWorker(context, ActivatedTrialWorker::class.java.name, parameters) as ActivatedTrialWorker
        return runBlocking { worker.doWork() }
    }

    private fun trialCustomer(): CustomerInfo {
        val started = Date(1_700_000_000_000)
        // A trial-period entitlement for product annual_trial, ending 7 × 86,400,000 ms (seven
        // days) after its fixed start.
        val premium = EntitlementInfo(
            "Premium Access", true, true, PeriodType.TRIAL, started, started, Date(started.time + 7 * 86_400_000L),
            Store.PLAY_STORE, "annual_trial", null, false, null, null, OwnershipType.PURCHASED, JSONObject(),
        )
        // The entitlement is keyed under the same "Premium Access" name it carries.
        return CustomerInfo(EntitlementInfos(mapOf("Premium Access" to premium)), emptyMap(), emptyMap(), Date(), 3, started, "user-1", null, started, JSONObject().put("subscriber", JSONObject()))
    }

    @Test
    fun activeTrialFiresTheEventOnce() {
        // The lambda supplies customer info directly instead of fetching it.
        val manager = ActivatedTrialManager(context, tracker) { trialCustomer() }

        assertEquals(Result.success(), runWorker(manager))
        // next skips unrelated events and waits up to 10 s. If no match arrives it returns null,
        // and `!!` fails the test.
        val event = capture.next("Activated Trial")!!
        assertEquals("Activated Trial", event.eventType)
        assertEquals(mapOf("Product ID" to "annual_trial"), event.eventProperties)

        // The same trial seen again is not reported twice.
        assertEquals(Result.success(), runWorker(manager))
        // none waits one second with no new "Activated Trial" event before it returns true.
        assertTrue(capture.none("Activated Trial"))
    }

    @Test
    fun unreadableCustomerInfoAsksForRetry() {
        // The factory MyApp's WorkManager configuration takes from the singleton component; its
        // manager reads RevenueCat, which is not configured here, so reading the customer info throws.
        val factory = (AppComponent(CredentialHelper(context, 6)) as MyApp.AppComponentEntryPoint).workerFactory()
        // A throwing customer-info read must produce retry, not failure.
        assertEquals(Result.retry(), runWorker(factory))
    }
}
