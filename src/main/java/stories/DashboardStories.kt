package stories

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.analytics.PeltedorEvent

/**
 * The dashboard's story bar: the same widget as the library's, full width, with the dashboard's
 * callbacks.
 */
@Composable
fun DashboardStories(
    userId: () -> String,
    onEvent: (Story, PeltedorEvent, StoryGroup) -> Unit,
    onFailure: (String) -> Unit,
) {
    StorylyView(
        userData = userId,
        onStoryEvent = onEvent,
        onLoadFailed = onFailure,
        modifier = Modifier.fillMaxWidth(),
    )
}
