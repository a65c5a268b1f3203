/*
 * Supplies the dashboard's building blocks: section titles, a pull-to-refresh wrapper, a spinner,
 * a text placeholder, a resume hook and a premium banner. Only OnLifecycleEvent holds state; it
 * keeps the newest callback in remembered state and registers an observer with the current
 * lifecycle owner. Colours, shapes and type come from the Material (not Material 3) theme.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.TriggeringFeature

// The dashboard's section composables (DashboardScreen calls them; written from its calls).

/** A section title with its icon, an optional trailing count and, when clickable, a "see all" tap. */
@Composable
fun SectionHeader(
    title: String,
    iconRes: Int,
    highlighted: Boolean,
    trailingText: String? = null,
    trailingTextColor: Color = Color.Unspecified,
    iconSize: Int = 24,
    onClick: (() -> Unit)? = null,
) {
    // clickable sits before padding, so the 16dp and 12dp margins are part of the tap target; with
    // onClick null, the plain Modifier adds nothing and the row is inert.
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unspecified tint keeps the drawable's own colours; iconSize counts whole dp, so the
        // default gives a 24dp square.
        Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(iconSize.dp), tint = Color.Unspecified)
        Spacer(Modifier.width(8.dp))
        Text(title, fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Medium, color = MaterialTheme.colors.onBackground)
        // The spacer sits inside the check, so a header without trailing text ends at the title
        // with no stray 6dp gap.
        if (trailingText != null) {
            Spacer(Modifier.width(6.dp))
            Text(trailingText, color = trailingTextColor)
        }
    }
}

/** The screen's content under a pull-to-refresh indicator. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshableContent(refreshing: Boolean, state: PullRefreshState, content: @Composable () -> Unit) {
    // pullRefresh on the outer Box catches drags over the whole area, and because the indicator is
    // drawn after the content it paints over it at the top centre.
    Box(Modifier.pullRefresh(state)) {
        content()
        PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter))
    }
}

/** A spinner while a section loads. */
@Composable
fun LoadingContent() {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** A blank block holding the place of text that has not arrived. */
@Composable
fun LoadingPlaceholder(modifier: Modifier) {
    // Height is fixed at 48dp while the width comes from the caller's modifier; onBackground at 8%
    // alpha gives a faint block on light or dark backgrounds.
    Box(modifier.height(48.dp).background(MaterialTheme.colors.onBackground.copy(alpha = 0.08f)))
}

/** Runs [onResume] each time the screen's lifecycle owner resumes, until it leaves composition. */
@Composable
fun OnLifecycleEvent(onResume: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    // The observer is built once per owner and reads the callback through this state, which the
    // next line overwrites on each recomposition, so a newer lambda is used without registering
    // again.
    val action = remember { mutableStateOf(onResume) }
    action.value = onResume
    // Keyed on the owner: if it changes, onDispose removes the old observer before a new one is
    // added, so at most one stays registered.
    DisposableEffect(owner) {
        val noop = { }
        // Only action is live, in the third of six slots; the other five share one empty lambda.
        val observer = LifecycleCallbacksObserver(
            mutableStateOf(noop), mutableStateOf(noop), action,
            mutableStateOf(noop), mutableStateOf(noop), mutableStateOf(noop)
        )
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** The premium banner shown to members without a subscription; it shows its text only. */
@Composable
fun UpgradeBanner(feature: TriggeringFeature, hasUsedFreeTrial: Boolean, modifier: Modifier) {
    // background comes before padding, so the medium-shape fill also covers the 16dp inset around
    // the text.
    Box(modifier.fillMaxWidth().background(MaterialTheme.colors.primary, MaterialTheme.shapes.medium).padding(16.dp)) {
        Text(stringResource(R.string.upgrade_banner_text), color = MaterialTheme.colors.onPrimary)
    }
}
