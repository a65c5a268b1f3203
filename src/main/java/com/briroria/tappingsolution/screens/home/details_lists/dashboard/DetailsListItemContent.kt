/*
 * Renders one details-list card for a lazy list. The card shows a centered title taken from the
 * state, a fixed description string, and an action button whose label also comes from the state.
 * The button's handler is a DetailsListClickAction built from the context and the DetailsListEnum.
 * It is remembered, so recomposition reuses it until either input changes. The companion offers
 * navigation outside composition by delegating to navigateFromDetails.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.composables.ActionButton
import detailslist.DetailsListState
import theme.actionButtonShape
import theme.bodyTextStyle
import theme.cardBackground
import theme.primaryTextColor
import theme.titleTextStyle

/**
 * Holds only the inputs for one render. The state supplies the title and button string resources,
 * while context and dle are handed to the click action. Nothing here is mutated, so different
 * content needs a new instance.
 */
class DetailsListItemContent(
    private val state: DetailsListState,
    private val context: Context,
    private val dle: DetailsListEnum,
) {
    /**
     * The card fills the width and wraps its height. The background with the theme's medium shape
     * is applied before the 24 dp padding, so the padding falls inside the drawn card. Without the
     * remember keyed on context and dle, each recomposition would build a fresh action object.
     */
    @Composable
    fun renderItem(scope: LazyItemScope) {
        // Display a column with the texts and the action button.
        Column(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .background(
                    MaterialTheme.colors.cardBackground,
                    shape = MaterialTheme.shapes.medium
                ).padding(24.dp), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FIRST ITEM: title text
            Text(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                text = stringResource(state.titleRes),
                textAlign = TextAlign.Center,
                style = titleTextStyle.copy(color = MaterialTheme.colors.primaryTextColor, fontStyle = FontStyle.Normal)
            )
            // SECOND ITEM: description text
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp).fillMaxWidth(),
                text =  stringResource(R.string.detailsListTitle),
                textAlign = TextAlign.Center,
                style = bodyTextStyle.copy(color = MaterialTheme.colors.primaryTextColor, lineHeight = 24.sp),
            )
            // THIRD ITEM: Action button
            ActionButton(
                modifier = Modifier.size(178.dp),
                butShape = actionButtonShape,
                textId = stringResource(state.buttonRes),
                iconColor = Color.Unspecified,
                action =  remember(context, dle) { DetailsListClickAction(context, dle) }

            )
        }
    }

    // =========================================================================
    // COMPANION OBJECT: For static methods.
    // =========================================================================
    companion object{
        /**
         * Lets callers reach the same destination without composing the card; it only forwards its
         * context and enum to navigateFromDetails.
         */
        fun openDetailsList(context: Context, dle: DetailsListEnum){
            navigateFromDetails(context, dle)
        }
    }
}
