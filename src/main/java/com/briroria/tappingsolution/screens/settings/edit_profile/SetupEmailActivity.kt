/*
 * Lets a user attach an email address and password to their account from a settings screen. The
 * companion's launch starts the activity, and onCreate draws one Compose screen inside the app
 * theme and scaffold: a top bar with back arrow, title and a Done action, then email and password
 * fields. Each keystroke stores the new text in remembered state and recomputes whether Done is
 * enabled, which also drives Done's animated colour. Tapping an enabled Done calls
 * startEmailChange, which hands the values to SessionManager; on success the email is also set on
 * RevenueCat's Purchases and the activity closes, and on failure an error message is shown and the
 * screen stays open.
 */
package com.briroria.tappingsolution.screens.settings.edit_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import callbacks.ResultCallback
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.InputTextField
import com.briroria.tappingsolution.screens.composables.PasswordTextField
import com.briroria.tappingsolution.screens.composables.ScreenScaffold
import com.revenuecat.purchases.Purchases
import managers.SessionManager
import theme.TranquilityTheme
import theme.appFontFamily
import theme.buttonColor
import theme.buttonText
import utils.showErrorMessage

/**
 * Holds no state of its own; all form state lives in Compose state inside DisconnectEmailScreen.
 */
class SetupEmailActivity : ComponentActivity() {

    companion object {

        /**
         * Combining CLEAR_TOP with SINGLE_TOP means that if this activity is already in the task,
         * activities above it are cleared and the existing instance is reused rather than a second
         * one being stacked.
         */
        fun launch(context: Context) {
            val intent = Intent(context, SetupEmailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off fitting to system windows so content is laid out edge to edge behind the
        // status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            TranquilityTheme {
                ScreenScaffold {
                    DisconnectEmailScreen()
                }
            }
        }
    }

    /**
     * State here is held with remember, so it survives recomposition but is not saved across
     * activity recreation such as a rotation.
     */
    @Composable
    fun DisconnectEmailScreen() {
        /**
         * Submit button is initially disabled. We'll store its state in here.
         */
        var submitEnabled by remember {
            mutableStateOf(false)
        }

        // Both fields start empty, so Done stays disabled until both have been typed into and pass
        // validation.
        var emailValue by remember { mutableStateOf("") }
        var passwordValue by remember { mutableStateOf("") }

        /**
         * Update the submit enabled value based on the values of the email and password provided
         */
        fun updateSubmitEnabledState() {
            val emailValid = emailValue.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()
            // The length check is strictly greater than 8, so "12345678" keeps Done disabled and
            // "123456789" enables it.
            val passwordValid = passwordValue.isNotEmpty() && passwordValue.length > 8

            // This runs only from the field change lambdas, after the new text has been assigned,
            // so it always sees the latest values of both fields.
            submitEnabled = emailValid && passwordValid
        }

        /**
         * Color for the submit button based on whether submit is enabled
         */
        val submitButtonEnabledColor = if (submitEnabled) {
            MaterialTheme.colors.buttonColor
        } else {
            Color.Transparent
        }

        // Animates between transparent and the button colour each time submitEnabled flips, so
        // Done fades in and out instead of switching abruptly.
        val submitButtonColor = animateColorAsState(submitButtonEnabledColor)

        /**
         * Main Layout
         */
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                // Modifier order matters here: the outer 8dp padding is margin, the 38dp circle is
                // the clipped touch area, and the inner 8dp padding leaves the arrow drawn in
                // about 22dp.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = "Back button",
                    modifier = Modifier
                        .padding(8.dp)
                        .size(38.dp)
                        .clip(CircleShape)
                        .clickable {
                            // Closes the screen without saving anything typed.
                            finish()
                        }
                        .padding(8.dp)
                        .align(Alignment.CenterStart),
                    tint = MaterialTheme.colors.buttonColor
                )

                // The 72dp horizontal padding keeps the centred title clear of the back icon on
                // the left and Done on the right.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 72.dp)
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .align(Alignment.Center),
                    text = stringResource(id = R.string.setup_email_account),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.buttonColor
                )

                Text(
                    text = stringResource(id = R.string.done),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    color = submitButtonColor.value,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .clip(MaterialTheme.shapes.small)
                        .clickable {
                            // Because the transparent Done is still clickable, this check is what
                            // stops a submit with invalid input.
                            if (submitEnabled) {
                                startEmailChange(emailValue, passwordValue)
                            }
                        }
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .align(Alignment.CenterEnd)
                )
            }


            Column(
                modifier = Modifier
                    .padding(
                        horizontal = 12.dp,
                        vertical = 16.dp
                    )
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {

                Column {

                    Text(
                        text = stringResource(id = R.string.email),
                        fontSize = 16.sp,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colors.j(),
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .wrapContentHeight()
                            .wrapContentWidth()
                    )

                    // The lambda receives the field's new text; it must be stored before
                    // updateSubmitEnabledState runs, or the check would use the previous value.
                    InputTextField(
                        Modifier
                            .fillMaxWidth()
                            .height(65.dp)
                            .border(1.dp, MaterialTheme.colors.buttonText, MaterialTheme.shapes.small),
                        emailValue,
                        stringResource(id = R.string.email),
                        {
                            emailValue = it

                            updateSubmitEnabledState()
                        },
                        KeyboardType.Email
                    )
                }

                Column {

                    Text(
                        text = stringResource(id = R.string.password),
                        fontSize = 16.sp,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colors.j(),
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .wrapContentHeight()
                            .wrapContentWidth()
                    )

                    // Same pattern as the email field, with the text held in passwordValue and the
                    // same order of store then validate.
                    PasswordTextField(
                        Modifier
                            .fillMaxWidth()
                            .height(65.dp)
                            .border(1.dp, MaterialTheme.colors.buttonText, MaterialTheme.shapes.small),
                        passwordValue,
                        stringResource(id = R.string.password),
                        {
                            passwordValue = it

                            updateSubmitEnabledState()
                        }
                    )
                }
            }
        }
    }

    /**
     * Calls our API to set up the email and password, and calls finish() on this activity
     * if successful
     */
    private fun startEmailChange(
        email: String,
        password: String
    ) {
        // Only the password's length is checked on this screen; any further checks on the email or
        // password are left to SessionManager's setEmail.
        SessionManager.shared().setEmail(email, password, object : ResultCallback<Boolean> {
            // The activity finishes whenever this callback fires; the Boolean result is not read.
            override fun onSuccess(result: Boolean?) {
                // Keeps the subscriber record in RevenueCat in line with the newly set account
                // email before the screen closes.
                Purchases.sharedInstance.setEmail(email)
                finish()
            }

            // On failure the screen stays open with both fields still filled, so the user can edit
            // them and tap Done again.
            override fun onFailure(error: Error?) {
                showErrorMessage(this@SetupEmailActivity, error!!.localizedMessage)
            }
        })
    }
}
