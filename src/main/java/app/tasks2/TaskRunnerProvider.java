/*
 * Scoped provider that builds a TaskRunner from five injected providers, asking each for its value
 * on every get call.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import config.ClientConfigProvider;

import app.function.EventSink;

import executors.ExecutorConfig;

import di.provider.ScopedProvider;

import providers.Provider2;

import results.ResultHandle;

import schedulers.Scheduler;

public final class TaskRunnerProvider implements ScopedProvider {
    public final Provider2 executorProvider;
    public final Provider2 clientConfigProvider;
    public final ClientConfigProvider schedulerProvider;
    public final Provider2 sinkProvider;
    public final Provider2 eventSinkProvider;

    public TaskRunnerProvider(
            Provider2 executorProvider,
            Provider2 clientConfigProvider,
            ClientConfigProvider schedulerProvider,
            Provider2 sinkProvider,
            Provider2 eventSinkProvider) {
        this.executorProvider = executorProvider;
        this.clientConfigProvider = clientConfigProvider;
        this.schedulerProvider = schedulerProvider;
        this.sinkProvider = sinkProvider;
        this.eventSinkProvider = eventSinkProvider;
    }

    @Override
    public final Object get() {
        // Each call makes a new TaskRunner. The value from schedulerProvider fills the
        // ResultHandle slot and the value from sinkProvider fills the Scheduler slot. If any
        // provider returns another type, the casts throw ClassCastException.
        return new TaskRunner(
                (Executor) executorProvider.get(),
                (ExecutorConfig) clientConfigProvider.get(),
                (ResultHandle) schedulerProvider.get(),
                (Scheduler) sinkProvider.get(),
                (EventSink) eventSinkProvider.get());
    }
}
