package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.OutlinedTextButton
import com.briroria.tappingsolution.screens.composables.PrimaryButton
import com.briroria.tappingsolution.screens.onboarding.landingexperiment.PagerIndicator
import theme.ButtonBrush
import theme.appFontFamily

/*
 * The new welcome's pages and routes, written from their calls (WelcomeScreen's pager,
 * ExplorePathComposable, SearchPathComposable): a title over the page's buttons on the welcome
 * background.
 */

/** The welcome pager's dots (the landing experiment's [PagerIndicator]). */
@Composable
fun HorizontalPagerIndicator(pageCount: Int, currentPage: Int) = PagerIndicator(pageCount, currentPage)

/**
 * Page [page] of the welcome: 0 a greeting with Next ([onNext]), 1 the reminder question
 * ([onTurnOnNotifications], [onAskLater]), 2 explore or search ([onSomethingSpecific], [onJustExploring]).
 */
@Composable
fun OnboardingPageContent(
    page: Int,
    onNext: () -> Unit,
    onTurnOnNotifications: () -> Unit,
    onAskLater: () -> Unit,
    onSomethingSpecific: () -> Unit,
    onJustExploring: () -> Unit,
) = when (page) {
    0 -> WelcomeChoices(stringResource(R.string.welcome_new_title), stringResource(R.string.welcome_new_body), R.string.welcome_new_next to onNext)
    1 -> WelcomeChoices(
        stringResource(R.string.welcome_new_notifications_title), null,
        R.string.welcome_new_turn_on_notifications to onTurnOnNotifications, R.string.welcome_new_ask_later to onAskLater,
    )
    else -> WelcomeChoices(
        stringResource(R.string.welcome_new_choice_title), null,
        R.string.welcome_new_something_specific to onSomethingSpecific, R.string.welcome_new_just_exploring to onJustExploring,
    )
}

/** The explore route: explore alone, a quick tap now, or the intro course; back leaves the route. */
@Composable
fun ExplorePathScreen(explorePathMyself: () -> Unit, jumpIntoVideo: () -> Unit, learnMore: () -> Unit, onBackPressed: () -> Unit) =
    Column(Modifier.fillMaxSize()) {
        BackButton(onBackPressed)
        WelcomeChoices(
            stringResource(R.string.welcome_new_explore_title), null,
            R.string.welcome_new_explore_myself to explorePathMyself, R.string.welcome_new_jump_into_video to jumpIntoVideo,
            R.string.welcome_new_learn_more to learnMore,
        )
    }

/** The search route: go to search, or explore instead; back leaves the route. */
@Composable
fun SearchPathScreen(startSearchPath: () -> Unit, exploreInstead: () -> Unit, onBackPressed: () -> Unit) =
    Column(Modifier.fillMaxSize()) {
        BackButton(onBackPressed)
        WelcomeChoices(
            stringResource(R.string.welcome_new_search_title), null,
            R.string.welcome_new_lets_go to startSearchPath, R.string.welcome_new_explore_instead to exploreInstead,
        )
    }

@Composable
private fun BackButton(onBack: () -> Unit) =
    IconButton(onClick = onBack, modifier = Modifier.padding(16.dp)) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.welcome_new_back), tint = Color.White)
    }

/** [title] and [body] over one button per choice: the first filled, the others outlined. */
@Composable
private fun WelcomeChoices(title: String, body: String?, vararg choices: Pair<Int, () -> Unit>) =
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Spacer(Modifier.height(48.dp))
        Text(title, Modifier.fillMaxWidth(), style = TextStyle(color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, textAlign = TextAlign.Center))
        body?.let { Text(it, Modifier.fillMaxWidth(), style = TextStyle(color = Color.White, fontSize = 18.sp, fontFamily = appFontFamily, textAlign = TextAlign.Center)) }
        Spacer(Modifier.height(24.dp))
        choices.forEachIndexed { index, (text, onClick) ->
            if (index == 0) PrimaryButton(Modifier.fillMaxWidth(), ButtonBrush, stringResource(text), onClick)
            else OutlinedTextButton(stringResource(text), Modifier.fillMaxWidth(), onClick, Color.White, Color.White)
        }
    }
