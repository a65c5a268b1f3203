package com.briroria.tappingsolution.screens.home.audiobooks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import app.theme.AppTheme
import callbacks.BooleanCallback
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.TileAction
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fq.ComponentManager2

@AndroidEntryPoint
class AudiobooksFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is drawn entirely by Compose. The fragment only hosts AudiobooksScreen and
        // keeps no views of its own.
        return ComposeView(requireContext()).apply {
            setContent { AudiobooksScreen() }
        }
    }
}

/**
 * The audiobooks tab: the stand-in's audiobooks (AudiobookManager, fetch-audiobooks) listed by
 * title; a tap goes through AudiobooksTileCallback (its kind 0), which opens the book's chapters.
 * Written from AudiobooksFragment's call; the compiled AudiobooksFragmentKt.java stays out (its
 * merged lambda classes exist nowhere).
 */
@Composable
fun AudiobooksScreen(viewModel: AudiobooksViewModel? = null) {
    val context = LocalContext.current
    val vm = viewModel ?: remember { ViewModelProvider(ComponentManager2.findActivity(context) as ComponentActivity)[AudiobooksViewModel::class.java] }
    LaunchedEffect(vm) {
        vm.audiobooksManager.fetchAudiobookProgress(object : BooleanCallback {
            // As the load callback does (PayloadHandler's kind 21): the first category's books.
            override fun onSuccess(result: Any?) {
                val category = result as Category?
                vm.category.value = category
                vm.subCategories.value = category?.subCategories ?: emptyList()
                vm.mutableStatus.value = if (category != null) Status.SUCCESS else Status.ERROR
            }

            override fun onError(error: Error) {
                vm.mutableStatus.value = Status.ERROR
            }
        })
    }
    val books by vm.subCategories.collectAsState()
    // In the app's theme, as the other tabs are drawn, so the titles take its text colour.
    AppTheme.AppThemeFromPrefs {
        LazyColumn {
            items(books) { book ->
                Text(book.title, Modifier.clickable { AudiobooksTileCallback(0, vm, book, context).invoke(TileAction.CLICK) },
                    color = MaterialTheme.colorScheme.onBackground)
            }
        }
    }
}
