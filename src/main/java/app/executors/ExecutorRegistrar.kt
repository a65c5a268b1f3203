/*
 * Turns executors held in a ComponentContainer into coroutine dispatchers. Each registrar instance
 * carries a kind code that decides which qualified Executor dependency create looks up. The
 * executor it finds is then wrapped with asCoroutineDispatcher, so consumers receive a dispatcher
 * that runs work on that executor.
 */
package app.executors

import app.components.ComponentRegistrar
import app.components.Dependency
import app.qualifiers.BackgroundExecutorQualifier
import app.qualifiers.BlockingExecutorQualifier
import app.qualifiers.LightweightExecutorQualifier
import app.qualifiers.UiExecutorQualifier
import app.story.ComponentContainer
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

class ExecutorRegistrar(
    private val kind: Int,
) : ComponentRegistrar {
    /**
     * These are shared registrars. Kind codes 1, 2 and 3 select the lightweight, background and UI
     * executors, while 0, 4 and any other code fall through to the blocking executor.
     */
    companion object {
        val blockingExecutors = ExecutorRegistrar(0)
        val lightweightExecutors = ExecutorRegistrar(1)
        val backgroundExecutors = ExecutorRegistrar(2)
        val uiExecutors = ExecutorRegistrar(3)
        val ioExecutors = ExecutorRegistrar(4)
    }

    /**
     * Each call does a fresh container lookup and wraps the result in a new dispatcher, returned
     * as Any to match ComponentRegistrar.
     */
    override fun create(componentContainer: ComponentContainer): Any =
        when (kind) {
            1 ->
                componentContainer.get(
                    Dependency(
                        LightweightExecutorQualifier::class.java,
                        Executor::class.java,
                    ),
                )
            2 ->
                componentContainer.get(
                    Dependency(
                        BackgroundExecutorQualifier::class.java,
                        Executor::class.java,
                    ),
                )
            3 -> componentContainer.get(Dependency(UiExecutorQualifier::class.java, Executor::class.java))
            else ->
                componentContainer.get(
                    Dependency(
                        BlockingExecutorQualifier::class.java,
                        Executor::class.java,
                    ),
                )
        }.asCoroutineDispatcher()
}
