/*
 * Builds the sign-up screen, which offers email, Facebook and Google sign-up plus links to log in
 * and to the terms. CreateAccountScreen reacts to the Facebook and Google login states it
 * receives, shows a full-screen loader or a dialog, and forwards outcomes through its callbacks.
 * It then places its buttons inside CredentialsHeader, which draws the background, the top bar, an
 * icon and the given content. The back callback is wired to both the system back gesture and the
 * top bar. A resume flag set by LibraryTopBar triggers a Resumed analytics event.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import analytics.AnalyticsEvent

import com.briroria.tappingsolution.constants.OnboardingActionType
import com.briroria.tappingsolution.screens.composables.LibraryStateLayout
import com.briroria.tappingsolution.screens.composables.LibraryStateLayoutLoading
import com.briroria.tappingsolution.screens.composables.LibraryTopBar
import com.briroria.tappingsolution.screens.composables.ScreenContainer
import com.briroria.tappingsolution.screens.onboarding.landingcomposables.LoginText

import dialogs.ErrorDialog

import login.FacebookLoginState
import login.GoogleLoginState

import res.AppStrings
import res.Drawables

import theme.titleTextStyle

/**
 * Create account screen displaying options to sign up via email, Facebook,
 * or Google. Handles analytics resume tracking and shows error dialogs when
 * social logins fail.
 */
@Composable
fun CreateAccountScreen(
    onboardingActionType: OnboardingActionType,
    onEmailClick: () -> Unit = {},
    onFacebookClick: () -> Unit = {},
    onGoogleClick: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onHeaderBackClick: () -> Unit = {},
    logAnalytics: (AnalyticsEvent) -> Unit = {},
    facebookLoginState: FacebookLoginState,
    googleLoginState: GoogleLoginState,
    onSuccess: () -> Unit = {},
    onFailure: () -> Unit = {},
    onBooleanChange: (Boolean) -> Unit = {},
) {
    // Flips to true only through LibraryTopBar's navigation callback and is never cleared. It is
    // saveable, so after recreation it comes back as true, the effect below starts with true and
    // Resumed is logged again.
    val hasResumed = rememberSaveable { mutableStateOf(false) }

    // Track error dialog state
    val showErrorDialog = remember { mutableStateOf(false) }
    // Both dialog flags use plain remember, so an open dialog and its message are lost when the
    // activity is recreated.
    val errorMessage = remember { mutableStateOf("") }

    // Keyed on the flag, so the effect runs once on first composition and again on each change;
    // only a true value logs, so the initial false run does nothing.
    LaunchedEffect(hasResumed.value) {
        if (hasResumed.value) {
            logAnalytics(AnalyticsEvent.Resumed)
        }
    }
    // Used here only for its callback that sets the resume flag; it receives no other arguments.
    LibraryTopBar(
        onNavigateToScreen = {
            hasResumed.value = true
        },
    )

    // The dialog stays composed while the flag is true; dismissing clears the flag and removes it
    // on the next recomposition.
    if (showErrorDialog.value) {
        ErrorDialog(
            message = errorMessage.value,
            title = stringResource(AppStrings.errorTitle),
            buttonText = stringResource(AppStrings.errorConfirmText),
            onDismiss = {
                showErrorDialog.value = false
            },
        )
    }

    // The when is exhaustive over the Facebook states: Idle adds nothing, and Loading draws a
    // full-screen loader composed ahead of the header content.
    when (facebookLoginState) {
        FacebookLoginState.Idle -> Unit
        is FacebookLoginState.Success -> {
            showErrorDialog.value = true
            errorMessage.value = facebookLoginState.message
            onSuccess()
        }
        is FacebookLoginState.Loading -> LibraryStateLayoutLoading(isFullScreen = true)
        is FacebookLoginState.Error -> onBooleanChange(facebookLoginState.message)
    }

    // Same handling as Facebook, plus a Cancelled state that only calls onFailure without a
    // dialog.
    when (googleLoginState) {
        GoogleLoginState.Idle -> Unit

        is GoogleLoginState.Success -> {
            showErrorDialog.value = true
            errorMessage.value = googleLoginState.message
            onFailure()
        }

        is GoogleLoginState.Loading -> LibraryStateLayoutLoading(isFullScreen = true)
        is GoogleLoginState.Error -> onBooleanChange(googleLoginState.message)
        GoogleLoginState.Cancelled -> onFailure()
    }

    // Passing onHeaderBackClick as onSubtitleClick means both the system back gesture and the top
    // bar back action call it.
    CredentialsHeader(
        headerContent = {
            Box {
                // The status bar, navigation bar and keyboard insets are applied after the side
                // padding, so the content clears system bars and the keyboard. verticalScroll lets
                // it scroll when the keyboard leaves too little height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .align(Alignment.TopCenter)
                        .padding(start = 16.dp, end = 16.dp)
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .imePadding(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column {
                        Text(
                            text = when (onboardingActionType) {
                                // The when is used as a value, so it must cover every
                                // OnboardingActionType; a new enum value will not compile until a
                                // title is added here. For example, START_FREE_TRIAL picks
                                // createAccountFreeTrialTitle.
                                OnboardingActionType.CLOSE -> stringResource(AppStrings.createAccountCloseTitle)
                                OnboardingActionType.START_FREE_TRIAL -> stringResource(AppStrings.createAccountFreeTrialTitle)
                                OnboardingActionType.DEFAULT -> stringResource(AppStrings.createAccountDefaultTitle)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp),
                            color = Color.White,
                            fontSize = 21.sp,
                            textAlign = TextAlign.Center,
                            style = titleTextStyle,
                        )

                        Spacer(Modifier.height(16.dp))

                        // The subtitle also varies with the action type, so it stays in the same
                        // inner Column as the title, 16dp below it.
                        CredentialsSubtitleText(onboardingActionType)
                    }

                    Spacer(Modifier.height(31.dp))

                    ButtonEmail(onClick = { onEmailClick() })

                    Spacer(Modifier.height(10.dp))

                    FacebookButton(
                        label = stringResource(AppStrings.facebookButtonText),
                        onClick = { onFacebookClick() },
                    )

                    Spacer(Modifier.height(10.dp))

                    GoogleButton(
                        onClick = { onGoogleClick() },
                    )

                    Spacer(Modifier.height(16.dp))

                    LoginText(onLoginClick)

                    Spacer(modifier = Modifier.weight(1f))

                    TermsAndConditionsText(onClick = { onTermsClick() })
                }
            }
        },
        onSubtitleClick = onHeaderBackClick,
    )
}

/**
 * Displays a background image with a top bar showing the subtitle text,
 * an image below the bar and the given content, shifted up under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CredentialsHeader(
    headerContent: @Composable () -> Unit = {},
    subtitleText: @Composable () -> String = { "" },
    onSubtitleClick: () -> Unit = {},
) {
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // The BackHandler inside the header captures system back while this layout is shown and routes
    // it to onSubtitleClick, matching the top bar's back action.
    LibraryStateLayout(
        header = {
            BackHandler { onSubtitleClick() }

            // Outer Box layers the content over the background
            Box {
                // Background Image
                Image(
                    painter = painterResource(Drawables.backgroundImage),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )

                // This Column stacks the top bar, the icon and the content. The icon and the
                // content are each shifted up 50dp, so the icon overlaps the bottom of the bar and
                // the content follows it. offset moves drawing only, so the space they were
                // measured in does not shrink.
                Column {
                    // zIndex(2f) draws the bar above its later siblings, which would otherwise
                    // paint over it once they are shifted up into it. subtitleText is called
                    // during composition; CreateAccountScreen passes none, so the default lambda
                    // supplies the title.
                    ScreenContainer(
                        header = subtitleText(),
                        modifier = Modifier.zIndex(2f),
                        actions = {},
                        scrollBehavior = scrollBehavior,
                        onBackToLibraryClick = { onSubtitleClick() },
                    )

                    // Column to center the icon horizontally
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = (-50).dp),
                    ) {
                        // The icon is fixed at 50dp, the same amount both sections are shifted up,
                        // and align centers it within the full-width Column.
                        Image(
                            painter = painterResource(Drawables.closeIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(50.dp)
                                .align(Alignment.CenterHorizontally),
                        )
                    }

                    // Header section
                    Box(
                        modifier = Modifier
                            .offset(y = (-50).dp),
                    ) {
                        // The caller's content is composed here, under the bar and the icon and
                        // sharing their 50dp upward offset.
                        headerContent()
                    }
                }
            }
        },
    )
}
