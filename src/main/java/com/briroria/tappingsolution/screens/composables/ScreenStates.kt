package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R

/*
 * The tab screens' state composables (written from their caller, the library screen): the header
 * with its reload action, the content wrapper with pull-to-refresh, and the offline state.
 */

/** The top of a tab screen: its reload action, reachable in every state. */
@Composable
fun ScreenHeader(onReloadPage: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
        IconButton(onClick = onReloadPage) {
            Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.reload_page))
        }
    }
}

/** The content, refreshed by a pull (onRetry); the indicator shows while isLoading. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentState(modifier: Modifier?, isLoading: Boolean, onRetry: () -> Unit, loadingContent: @Composable () -> Unit) {
    PullToRefreshBox(isRefreshing = isLoading, onRefresh = onRetry, modifier = (modifier ?: Modifier).fillMaxSize()) {
        loadingContent()
    }
}

/** Shown in place of the content while the device is offline. */
@Composable
fun EmptyState() {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.no_network_message), style = MaterialTheme.typography.bodyLarge)
        }
    }
}
