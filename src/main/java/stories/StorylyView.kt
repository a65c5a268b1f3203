package stories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.briroria.tappingsolution.R
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.config.PeltedorConfig

/**
 * Hosts the stories widget (PeltedorView) of the app's instance. userData gives the user id the
 * feed is asked for; events that carry a story and its group go to onStoryEvent, load failures
 * to onLoadFailed.
 */
@Composable
fun StorylyView(
    userData: () -> String,
    onStoryEvent: (Story, PeltedorEvent, StoryGroup) -> Unit,
    onLoadFailed: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val currentEvent = rememberUpdatedState(onStoryEvent)
    val currentFailure = rememberUpdatedState(onLoadFailed)
    AndroidView(
        modifier = modifier,
        factory = { context ->
            PeltedorView(context).apply {
                peltedorListener = object : PeltedorListener {
                    override fun peltedorEvent(
                        peltedorView: PeltedorView,
                        event: PeltedorEvent,
                        storyGroup: StoryGroup?,
                        story: Story?,
                        storyComponent: StoryComponent?
                    ) {
                        // Events without a story or a group (e.g. ParseFailed) are not passed on.
                        if (story != null && storyGroup != null) currentEvent.value(story, event, storyGroup)
                    }

                    override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
                        currentFailure.value(errorMessage)
                    }
                }
            }
        },
        update = { view ->
            // The user id is read on every update; the feed is asked again only when it changed.
            val userId = userData()
            if (view.peltedorInit?.config?.customParameter != userId) {
                view.peltedorInit = PeltedorInit(
                    view.context.getString(R.string.peltedor_instance_key),
                    PeltedorConfig.Builder()
                        .setCustomParameter(userId)
                        .setUserData(mapOf("user_id" to userId))
                        .build()
                )
            }
        }
    )
}
