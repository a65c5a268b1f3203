/*
 * Builds the onboarding screen that asks the user to allow push notifications, with separate dark
 * and light layouts chosen by isDarkModeOn. SetupScreen draws the background and headers, and
 * places AllowNotificationButton at the bottom; HeaderText and SubTitleText format the text. A tap
 * on the dark-mode button records that it was pressed, then calls requestPermission. The caller
 * signals readiness through goToNextScreenEnabled. When that becomes true, SetupScreen calls
 * goToNextScreen with that recorded flag, so the two callbacks must be driven in that order.
 */
package com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.AutoResizeText
import com.briroria.tappingsolution.screens.composables.FontSizeRange
import com.briroria.tappingsolution.screens.composables.GradientButton
import theme.clearListItemBackground
import theme.primaryButtonBrush

@SuppressLint("UnrememberedMutableState")

@Composable
fun SetupScreen(
    isDarkModeOn: Boolean,
    goToNextScreenEnabled: Boolean,
    goToNextScreen: (Boolean) -> Unit,
    requestPermission: () -> Unit,
    systemSettingsOrRequestPermissions: () -> Unit,
    onClose: () -> Unit
){
    // TopEnd alignment is what puts the light-mode close image in the top-right corner. The
    // ConstraintLayout fills the whole Box, so this alignment has no effect on it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd){
        // Dark mode shows a cropped full-screen image and no close control. Light mode shows a
        // flat colour and the close image, so onClose can only be reached in light mode.
        if (isDarkModeOn){
            Image(
                painter = painterResource(id = R.drawable.bg_credentials),
                contentDescription = "background",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(clearListItemBackground)
            )
            // Modifier order matters here. statusBarsPadding keeps the image below the status bar,
            // and clickable sits outside the 24dp padding, so the tap target is the icon plus 24dp
            // on every side.
            Image(
                painter = painterResource(id = R.drawable.close_button_white),
                contentDescription = "close button",
                modifier = Modifier
                    .statusBarsPadding()
                    .clickable(
                        onClick = { onClose() }
                    )
                    .padding(24.dp)
            )
        }
        // The system-bar padding plus 20dp top padding keep both headers and the bottom button
        // clear of the status and navigation bars.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(top = 20.dp)
        ) {

            // The lottie reference anchors the logo image. subTitle and lottie are only
            // constrained in light mode, and header is used in both modes.
            val (
                lottie,
                header,
                subTitle,
                button
            ) = createRefs()

            // Records whether the dark-mode allow button was tapped. It is remembered, so it
            // survives recomposition and is still true when goToNextScreenEnabled later flips.
            var allowButtonClicked by remember {
                mutableStateOf(false)
            }

            // Keyed on goToNextScreenEnabled, so the effect reruns only when that flag changes. It
            // reads allowButtonClicked when it runs, not when it was composed. For example, if the
            // user taps allow and the caller then sets the flag to true, goToNextScreen(true) is
            // called once.
            LaunchedEffect(goToNextScreenEnabled) {
                if (goToNextScreenEnabled) {
                    goToNextScreen(allowButtonClicked)
                }
            }


            // In dark mode the two header strings are stacked in a Column pinned to the top, and
            // the second string uses the primary colour.
            if (isDarkModeOn){
                Column(
                    modifier = Modifier
                        .constrainAs(header) {
                            top.linkTo(parent.top)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    HeaderText(text = stringResource(R.string.allow_push_notification_header_1),
                        color = Color.White)
                    HeaderText(text = stringResource(R.string.allow_push_notification_header_2),
                        color = colorResource(id = R.color.dark_mode_primary))
                }
            } else{
                // The light-mode vertical chain runs logo (64dp, centred) → header 24dp below it →
                // subtitle 20dp below the header, each with side margins.
                Image(
                    painter =  painterResource(id = R.drawable.ic_logo_tapping_solution),
                    contentDescription = "logo",
                    modifier = Modifier
                        .size(64.dp)
                        .constrainAs(lottie) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
                HeaderText(text = stringResource(R.string.allow_push_notification_light_mode_header),
                    modifier = Modifier
                        .constrainAs(header){
                            top.linkTo(lottie.bottom, margin = 24.dp)
                            start.linkTo(parent.start, margin = 20.dp)
                            end.linkTo(parent.end, margin = 20.dp)
                        })
                Box(
                    modifier = Modifier
                        .constrainAs(subTitle){
                            top.linkTo(header.bottom, margin = 20.dp)
                            start.linkTo(parent.start, margin = 18.dp)
                            end.linkTo(parent.end, margin = 18.dp)
                        }
                ) {
                    SubTitleText(
                        subTitle = stringResource(R.string.allow_push_notifications_subtitle)
                    )
                }
            }



            // Pinned to the parent bottom and centred horizontally, independent of the header
            // chain above.
            Box(
                modifier = Modifier
                    .constrainAs(button) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                // The wrapper sets the flag before delegating, so the flag is already true by the
                // time the caller reacts to the permission request.
                AllowNotificationButton(
                    buttonText = stringResource(R.string.allow_notifications_button_text),
                    isDarkModeOn = isDarkModeOn,
                    requestPermission = {
                        allowButtonClicked = true
                        requestPermission()
                    },
                    systemSettingsOrRequestPermissions = systemSettingsOrRequestPermissions
                )
            }

        }
    }

}


/**
 * The caller's modifier is appended after fillMaxWidth, so constraint modifiers passed in still
 * apply while the text always centres across the full width.
 */
@Composable
private fun HeaderText(
    text: String,
    color: Color = lightModeTextHeader,
    modifier: Modifier = Modifier
){
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        text = text,
        textAlign = TextAlign.Center,
        fontFamily = FontFamily(Font(tappingFontBoldItalic)),
        lineHeight = 30.sp,
        fontSize = 24.sp,
        color = color
    )
}

/**
 * Shows the subtitle in white, centred, with AutoResizeText given a 10sp to 16sp size range and a
 * three-line limit.
 */
@Composable
fun SubTitleText(
    subTitle: String
){
    AutoResizeText(
        subTitle,
        FontSizeRange(10.sp, 16.sp),
        Modifier.fillMaxWidth(),
        Color.White,
        FontFamily(Font(R.font.asap_regular_font)),
        maxLines = 3,
        style = TextStyle(
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    )
}

/**
 * Light mode routes taps to systemSettingsOrRequestPermissions and never calls requestPermission.
 * As a result, allowButtonClicked in SetupScreen stays false for taps in that mode.
 */
@Composable
fun AllowNotificationButton(
    buttonText: String,
    isDarkModeOn: Boolean,
    requestPermission: () -> Unit,
    systemSettingsOrRequestPermissions: () -> Unit,
    ){

    val context = LocalContext.current

    // The clickable modifier comes before background and padding, so the whole coloured band,
    // including its 20dp vertical padding, responds to taps. The colour is resolved from the
    // current context's resources.
    if (!isDarkModeOn){
        Text(
            modifier = Modifier
                .clickable { systemSettingsOrRequestPermissions() }
                .background(Color(ContextCompat.getColor(context, R.color.dark_mode_primary)))
                .padding(vertical = 20.dp)
                .fillMaxWidth(1f),
            text = buttonText,
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.asap_bold_italic_font)),
            textAlign = TextAlign.Center,
        )

    } else {
        // Dark mode uses the gradient button, whose trailing lambda is the only path that calls
        // requestPermission.
        GradientButton(
            Modifier.fillMaxWidth(1f),
            10.dp,
            50.dp,
            primaryButtonBrush,
            buttonText,
            textStyle = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.asap_bold_italic_font, FontWeight.Bold)),
                textAlign = TextAlign.Center
            )
        ) {
            requestPermission()
        }
    }

}
