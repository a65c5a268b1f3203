package com.briroria.tappingsolution.analytics

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * What Hilt generates for the @HiltWorker ActivatedTrialWorker (no annotation processor runs in this
 * build): the assisted factory that builds the worker with its injected ActivatedTrialManager.
 */
class ActivatedTrialWorker_AssistedFactory(
    private val activatedTrialManager: Provider<ActivatedTrialManager>,
) : WorkerAssistedFactory<ActivatedTrialWorker> {

    override fun create(context: Context, parameters: WorkerParameters): ActivatedTrialWorker =
        ActivatedTrialWorker(context, parameters, activatedTrialManager.get())

    companion object {
        /**
         * The singleton component's HiltWorkerFactory: its map holds every @HiltWorker by class
         * name, and this app has the one.
         */
        @JvmStatic
        fun workerFactory(activatedTrialManager: Provider<ActivatedTrialManager>): HiltWorkerFactory =
            WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                mapOf(ActivatedTrialWorker::class.java.name to Provider { ActivatedTrialWorker_AssistedFactory(activatedTrialManager) })
            )
    }
}
