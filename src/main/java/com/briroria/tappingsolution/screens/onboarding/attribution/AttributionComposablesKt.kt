/*
 * Renders an onboarding screen that asks the user to pick one source option and one age range,
 * with Skip and Continue actions. AttributionScreen connects a Hilt-provided AttributionViewModel
 * to the stateless AttributionContent. It reports the screen view, forwards the view model's
 * dismissals to onDismiss, routes system back to skip, and re-renders from the view model's state
 * flow. AttributionContent only draws that state and passes taps to the callbacks. Nothing on
 * screen keeps its own selection: each highlight comes from comparing an item with the state's
 * selected value.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.onboarding.AgeRange
import com.briroria.tappingsolution.screens.composables.PrimaryButton
import androidx.compose.ui.graphics.SolidColor
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import theme.AppFonts

const val DefaultIndexB = 0
const val DefaultIndexA = 0

@Composable
fun AttributionScreen(
    options: List<String>,
    onDismiss: () -> Unit,
    viewModel: AttributionViewModel = hiltViewModel()
) {
    // Keyed on options, so the view is recorded when the screen enters composition and again only
    // when a list that is not equal to the previous one arrives, not on every recomposition.
    LaunchedEffect(options) {
        viewModel.recordScreenViewed(options)
    }
    // This coroutine is keyed on the view model instance, so it restarts only if a different view
    // model is supplied. It is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.collectDismissals { onDismiss() }
    }
    // While this screen is composed, system back is intercepted and treated like the Skip button
    // instead of popping the screen directly.
    BackHandler {
        viewModel.skip()
    }
    // collectAsState without an initial value requires a StateFlow, so the first frame uses the
    // flow's current value and every later emission triggers a recomposition.
    val state by viewModel.uiStateFlow.collectAsState()

    AttributionContent(
        state = state,
        onSourceSelected = AttributionSourceSelected(viewModel),
        onAgeRangeSelected = AttributionAgeRangeSelected(viewModel),
        onContinueClicked = AttributionContinueClicked(viewModel),
        onSkipClicked = AttributionSkip(viewModel)
    )
}

@Composable
fun AttributionContent(
    state: AttributionUiState,
    onSourceSelected: (String) -> Unit,
    onAgeRangeSelected: (AgeRange) -> Unit,
    onContinueClicked: () -> Unit,
    onSkipClicked: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.BackgroundBlueDark)
            .navigationBarsPadding()
    ) {
        // verticalScroll comes before the padding, so the side and bottom padding belong to the
        // scrolled content. The 24dp bottom gap scrolls into view with the button rather than
        // staying fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp)
        ) {
            SkipButton(onClick = onSkipClicked)
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.attribution_screen_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                fontSize = 26.sp,
                lineHeight = 32.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.Primary,
                color = Color.White
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Rows are selected by string equality with selectedSource, so two identical labels
            // would both show as selected. A null selection highlights none.
            state.sourceOptions.forEachIndexed { index, option ->
                SourceOptionRow(
                    label = option,
                    isSelected = state.selectedSource == option,
                    onClick = { onSourceSelected(option) }
                )
                // Spacers go only between rows. For example, three options give two 14dp gaps, and
                // an empty list draws no rows at all.
                if (index != state.sourceOptions.lastIndex) {
                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.attribution_age_header),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.Primary,
                color = AppColors.Accent
            )
            Spacer(modifier = Modifier.height(12.dp))
            AgeRangeSelector(
                selected = state.selectedAgeRange,
                onAgeRangeSelected = onAgeRangeSelected
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Whether Continue goes on is decided by the view model (continueEnabled) on the click,
            // not here.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                brush = SolidColor(AppColors.Primary),
                text = stringResource(R.string.attribution_continue),
                onClick = onContinueClicked,
            )
        }
    }
}

@Composable
fun SkipButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip is applied before clickable so the press ripple follows the rounded corners.
        // The padding comes after clickable, so it is part of the touch target.
        Text(
            text = stringResource(R.string.attribution_skip),
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 4.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.Primary
        )
    }
}

@Composable
fun SourceOptionRow(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The whole row is the touch target, not just the indicator. Its vertical padding sits inside
    // the clickable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SelectionIndicator(isSelected = isSelected)
        Spacer(modifier = Modifier.size(14.dp))
        Text(
            text = label,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.Primary
        )
    }
}

@Composable
fun SelectionIndicator(isSelected: Boolean) {
    // The outer 22dp box keeps the same size in both states, so the label does not shift when the
    // selection changes.
    Box(
        modifier = Modifier.size(22.dp),
        contentAlignment = Alignment.Center
    ) {
        if (isSelected) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .background(AppColors.Primary),
                contentAlignment = Alignment.Center
            ) {
                // The check mark is decorative because the filled circle already shows the state.
                // With a null contentDescription, accessibility services skip it.
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(12.dp)
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .border(
                        width = 1.5.dp,
                        color = Color.White.copy(alpha = 0.8f),
                        shape = CircleShape
                    )
            )
        }
    }
}

@Composable
fun AgeRangeSelector(
    selected: AgeRange?,
    onAgeRangeSelected: (AgeRange) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // chunked(3) lays the entries out in declaration order, three per row. The exhaustive when
        // in AgeRangeOption fixes the entries at six, which gives two full rows. If a row had
        // fewer than three items, the weights would widen its options.
        AgeRange.entries.chunked(3).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each option gets weight(1f) inside its Row, so the options share the row width
                // equally after the 8dp gaps. A null selected value highlights no option.
                rowItems.forEach { item ->
                    AgeRangeOption(
                        range = item,
                        isSelected = selected == item,
                        onClick = { onAgeRangeSelected(item) },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

@Composable
fun AgeRangeOption(
    range: AgeRange,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The clip rounds the corners, so the background drawn with RectangleShape still appears
    // rounded. The border is added only when the option is unselected, where the accent fill is
    // missing. Because clickable follows the clip, the ripple also stays rounded.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(if (isSelected) AppColors.Accent else Color.Transparent, RectangleShape)
            .then(
                if (isSelected) {
                    Modifier
                } else {
                    Modifier.border(1.dp, Color.White.copy(alpha = 0.5f), RoundedCornerShape(6.dp))
                }
            )
            .clickable(onClick = onClick)
            .height(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // This when is an exhaustive expression with no else branch, so adding an AgeRange entry
        // will not compile until a label string is mapped here.
        Text(
            text = when (range) {
                AgeRange.AGE_18_24 -> stringResource(R.string.attribution_age_18_24)
                AgeRange.AGE_25_34 -> stringResource(R.string.attribution_age_25_34)
                AgeRange.AGE_35_44 -> stringResource(R.string.attribution_age_35_44)
                AgeRange.AGE_45_54 -> stringResource(R.string.attribution_age_45_54)
                AgeRange.AGE_55_64 -> stringResource(R.string.attribution_age_55_64)
                AgeRange.AGE_65_PLUS -> stringResource(R.string.attribution_age_65_plus)
            },
            modifier = Modifier.wrapContentSize(),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.Primary
        )
    }
}
