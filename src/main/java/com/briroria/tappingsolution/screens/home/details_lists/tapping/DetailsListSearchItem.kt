/*
 * Draws a rounded card in a details list that invites the user to search, with an icon, a message
 * and a button. Tapping the button calls the companion's public openSearchCallback, which forwards
 * to the private openSearch. That function takes a search term from the selected category or
 * subcategory held in the list state and launches the search screen with it. The item keeps only
 * the context, list type and state it was built with, and reads the state only on click, never
 * while composing.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.composables.ActionButton
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import functions.ComposableFunction3
import theme.bodyFontFamily
import theme.buttonGradient
import theme.cardBackgroundColor
import theme.horizontalPadding
import theme.primaryTextColor
import kotlin.Unit

/** Lazy-list item composable that shows the category/subcategory search CTA. */
internal class DetailsListSearchItem(
    private val context: Context,
    private val dleType: DetailsListEnum,
    private val listState: State<*>,
) : ComposableFunction3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(itemScope: LazyItemScope, composer: Composer?, changed: Int) {
        // The outer padding sets the card's gap from the screen edges and its neighbours: 34 dp
        // above and 48 dp below. The background with the medium shape comes before the second
        // padding, so the 24 dp inner padding lies inside the coloured card.
        Column(
            modifier = Modifier
                .padding(
                    start = horizontalPadding(),
                    top = 34.dp,
                    end = horizontalPadding(),
                    bottom = 48.dp
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.cardBackgroundColor(), MaterialTheme.shapes.medium)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(2131231264),
                contentDescription = "search icon",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.primaryTextColor()
            )
            // The extra 16 dp of horizontal padding narrows the centred text beyond the card's own
            // 24 dp inset.
            Text(
                text = stringResource(2132017522),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.primaryTextColor(),
                fontSize = 16.sp,
                fontFamily = bodyFontFamily(),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            // The lambda captures context, dleType and listState, so the state is read at click
            // time and reflects the selection current then.
            ActionButton(
                modifier = Modifier.width(150.dp),
                brush = buttonGradient(),
                text = stringResource(2132017521),
                textColor = Color.White,
                onClick = { openSearchCallback(context, dleType, listState) }
            )
        }
    }

    companion object {
        /**
         * Public entry used by the button's click handler; it only forwards its arguments to
         * openSearch.
         */
        fun openSearchCallback(
            context: Context,
            dleType: DetailsListEnum,
            listState: State<*>
        ) = openSearch(context, dleType, listState)

        /** Opens the search screen, prefilled with the search term of the shown category or subcategory. */
        private fun openSearch(
            context: Context,
            dleType: DetailsListEnum,
            listState: State<*>
        ) {
            // Each cast must match the list type: category lists expect a TappingCategory and the
            // subcategory quick-tap list a TappingSubCategory. A failed cast or a missing
            // selection yields null instead of throwing. SUBCATEGORY_SESSIONS and every other type
            // take the else branch and get no term.
            val searchTerm = when (dleType) {
                DetailsListEnum.CATEGORY_QUICK_TAPS,
                DetailsListEnum.CATEGORY_SESSIONS ->
                    (readSelectedCategory(listState) as? TappingCategory)?.searchTerm

                DetailsListEnum.SUBCATEGORY_QUICK_TAPS ->
                    (readSelectedCategory(listState) as? TappingSubCategory)?.searchTerm

                else -> null
            }
            // A null term becomes an empty string, so the search screen opens in every case, with
            // DETAILS_LIST as the view source and true as the last argument.
            SearchScreenActivity.launch(context, searchTerm ?: "", ScreenViewSource.DETAILS_LIST, true)
        }
    }
}
