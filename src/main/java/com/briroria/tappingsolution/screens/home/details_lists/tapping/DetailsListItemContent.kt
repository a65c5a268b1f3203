package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.composables.ItemTitleText
import com.briroria.tappingsolution.screens.settings.interests.SelectInterestActivity

/**
 * This class represents the header item of our details lists.
 * @property dle The enum identifying what type of details list the user is currently on.
 * @property model The view model that provides the header text of the recommended list.
 * @property context The context used to build the description and to open the interest settings.
 * @property descriptionFlagState State passed on to build the header description.
 * @property descriptionTextState State passed on to build the header description.
 */
internal class DetailsListItemContent(
    private val dle: DetailsListEnum,
    private val model: DetailsListViewModel,
    private val context: Context,
    private val descriptionFlagState: State<Boolean>,
    private val descriptionTextState: State<String>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(receiver: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(vertical = 2.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The recommended list shows the view model's header with a settings icon that opens
            // interest selection. Every other list type builds its text from the two description
            // states.
            if (dle == DetailsListEnum.RECOMMENDED) {
                // Only this header gets horizontal padding. The click lambda is remembered per
                // context, so recompositions reuse it.
                ItemTitleText(
                    model.getAnnotatedHeaderText(),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    iconResId = getIconResId(dle),
                    contentDescription = "SETTINGS",
                    onClick = remember(context) { { SelectInterestActivity.launch(context, false) } }
                )
            } else {
                val message = getDescription(
                    dle,
                    context,
                    descriptionFlagState.value,
                    descriptionTextState.value
                )
                // An empty description renders nothing, leaving the column with only its 2 dp
                // vertical padding.
                if (message.isNotEmpty()) {
                    ItemTitleText(
                        message,
                        iconResId = getIconResId(dle)
                    )
                }
            }
        }
    }
}
