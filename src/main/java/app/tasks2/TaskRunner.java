/*
 * Holds, for task dispatch, an executor, an executor config, a callback queue handle, a scheduler
 * and an event sink, all passed in and never reassigned.
 */
package app.tasks2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import config.LogTag;

import app.function.EventSink;

import executors.ExecutorConfig;

import results.ResultHandle;

import schedulers.Scheduler;

public final class TaskRunner implements TaskDispatcher {
    /**
     * The logger is named after the LogTag class, so its output groups with other loggers of that
     * name.
     */
    public static final Logger logger = Logger.getLogger(LogTag.class.getName());

    public final Executor executor;
    public final ExecutorConfig clientConfig;
    public final ResultHandle callbackExecutorQueue;
    public final Scheduler scheduler;
    public final EventSink eventSink;

    public TaskRunner(
            Executor executor,
            ExecutorConfig clientConfig,
            ResultHandle callbackExecutorQueue,
            Scheduler scheduler,
            EventSink eventSink) {
        this.executor = executor;
        this.clientConfig = clientConfig;
        this.callbackExecutorQueue = callbackExecutorQueue;
        this.scheduler = scheduler;
        this.eventSink = eventSink;
    }
}
