/*
 * Builds the Compose pieces of the onboarding credentials screen: full-width sign-in buttons,
 * tappable link texts, a divider with a centered label, and email, password and name input fields.
 * Each of the three fields keeps its own remembered TextFieldState, seeded once from the caller's
 * value. A LaunchedEffect reports later edits back through onValueChange, and focus changes are
 * reported after the first one is skipped. The fields draw through CustomOutlinedTextField or
 * CustomOutlinedSecureTextField, which add a clear button and an overlaid error label whenever the
 * caller's CustomTextFieldState is an Error. The buttons and texts hold no state of their own and
 * pass taps to the lambdas they receive.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedSecureTextField
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.briroria.tappingsolution.constants.OnboardingActionType
import com.briroria.tappingsolution.screens.composables.GradientButton
import com.briroria.tappingsolution.utils.annotatedStringResource

import resources.AppDrawables
import resources.AppStrings

import state.CustomTextFieldState

import theme.bodyTextStyle
import theme.buttonGradient
import theme.buttonTextStyle
import theme.fieldBorderColor
import theme.linkTextStyle

/**
 * Full-width button that shows a mail icon followed by the provided text.
 *
 * @param text The displayed text on the button.
 * @param onClick Lambda function to be invoked when the button is clicked.
 */
@Composable
fun ButtonEmail(text: String = stringResource(AppStrings.emailButton), onClick: () -> Unit = {}) {
    // The 16.dp content padding inside a fixed 60.dp height leaves 28.dp of vertical room, enough
    // for the 24.dp icon. GoogleButton and FacebookButton repeat the same height and padding.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
        contentPadding = PaddingValues(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Color.Unspecified draws the drawable in its own colors instead of the button's
            // content color. A null contentDescription leaves the text beside it as the only
            // announced label.
            Icon(
                painter = painterResource(AppDrawables.mail),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the label all width left after the 24.dp icon and the 16.dp spacer,
            // so long text wraps inside the button instead of overflowing its edge.
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                color = Color.Black,
                fontSize = 18.sp,
                style = buttonTextStyle
            )
        }
    }
}

/**
 * A composable function that displays a Google sign-in button.
 *
 * @param text The text to be displayed on the button.
 * @param onSignUpWithGoogle A callback function to be invoked when the button is tapped.
 */
@Composable
fun GoogleButton(
    text: String = stringResource(AppStrings.signInWithGoogle),
    onSignUpWithGoogle: () -> Unit
) {
    // The layout matches ButtonEmail, but here the row fills the whole button and the label has no
    // weight, so it takes only the width its text needs.
    Button(
        onClick = { onSignUpWithGoogle() },
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
        contentPadding = PaddingValues(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxSize()
        ) {
            // The icon has no size modifier, so it keeps the drawable's intrinsic size. Each child
            // is centered vertically on its own, because the row itself keeps the default top
            // alignment.
            Icon(
                painter = painterResource(AppDrawables.google),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color.Black,
                fontSize = 18.sp,
                style = buttonTextStyle
            )
        }
    }
}

/**
 * Composable function to display a Facebook login button.
 * The button displays the Facebook logo and the provided text.
 *
 * @param text The text to be displayed on the button.
 * @param onClick A lambda function to be invoked when the button is clicked.
 */
@Composable
fun FacebookButton(text: String = stringResource(AppStrings.signInWithFacebook), onClick: () -> Unit) {
    // Uses the same 60.dp layout as the other sign-in buttons, but with a colored background and a
    // white label instead of black on white.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF3B5998)),
        contentPadding = PaddingValues(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // This icon gets neither a size nor an alignment modifier, so it uses the drawable's
            // own size and sits at the row's top while the text beside it is centered vertically.
            Icon(
                painter = painterResource(AppDrawables.facebook),
                contentDescription = null,
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color.White,
                fontSize = 18.sp,
                style = buttonTextStyle
            )
        }
    }
}

/**
 * Full-width gradient button used to log in or sign up.
 */
@Composable
fun LoginSignUpButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String = stringResource(AppStrings.signUp),
    onClick: () -> Unit = {}
) {
    // fillMaxWidth is appended after the caller's modifier, so the button spans its parent by
    // default even when the caller passes only padding or other decoration.
    GradientButton(
        modifier = modifier.fillMaxWidth(),
        brush = buttonGradient,
        text = text,
        enabled = enabled,
        onClick = { onClick() }
    )
}

/**
 * Subtitle shown on the credentials screen, depending on the current action type.
 */
@Composable
fun CredentialsSubtitleText(actionType: OnboardingActionType? = null) {
    // Only OnboardingActionType.DEFAULT selects the default subtitle. A null actionType (the
    // parameter's default) and every other action type fall through to the generic subtitle.
    val text = when (actionType) {
        OnboardingActionType.DEFAULT -> stringResource(AppStrings.credentialsSubtitleDefault)
        else -> stringResource(AppStrings.credentialsSubtitle)
    }

    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        style = bodyTextStyle
    )
}

/**
 * Clickable "forgot password" text.
 */
@Composable
fun ForgotPassword(onClick: () -> Unit) {
    // clickable wraps the full-width row, and the 16.dp vertical padding lives on the inner Text,
    // so the whole row, padding included, responds to taps.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth()
    ) {
        Text(
            text = annotatedStringResource(AppStrings.forgotPassword),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .align(Alignment.CenterVertically),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Sign-up text component.
 */
@Composable
fun SignUpText(
    onSignUpClick: () -> Unit
) {
    // Padding comes before clickable, so the outer 24.dp above and below is laid out but cannot be
    // tapped. Only the inner area, which has its own 16.dp padding around the text, triggers
    // onSignUpClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp)
            .clickable { onSignUpClick() }
    ) {
        Text(
            text = annotatedStringResource(AppStrings.dontHaveAnAccountSignUp),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .align(Alignment.Center),
            style = linkTextStyle
        )
    }
}

/**
 * Composable function that renders a divider with centered text.
 * The text is enclosed by two divider lines, creating a horizontal divider element.
 *
 * @param text The text to be displayed within the divider.
 */
@Composable
fun DividerWithText(text: String) {
    // Both dividers have weight(1f), so once the text is measured the leftover width is split
    // evenly between them. Example: in a 300.dp row, the 16.dp side padding leaves 268.dp. A 40.dp
    // text plus 8.dp on each side takes 56.dp, leaving two 106.dp lines.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // Each line is 1.dp tall, and the row's CenterVertically alignment lines it up with the
        // middle of the text.
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = Color.White
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .background(Color.Transparent),
            color = Color.White
        )
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = Color.White
        )
    }
}

/**
 * Email field for entering the email address.
 */
@Composable
fun EmailField(
    email: String,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    containerColor: Color = Color.White,
    strokeColor: Color = fieldBorderColor,
    onValueChange: (CharSequence) -> Unit,
    customTextFieldState: CustomTextFieldState,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = FocusRequester(),
    onFocusChange: (Boolean) -> Unit = {}
) {
    // The flags are remembered, so they persist across recompositions. Each one swallows exactly
    // one callback: the first effect run or the first focus event. They reset only if the field
    // leaves composition.
    var initialFocusChanged by remember { mutableStateOf(false) }
    var initialTextChanged by remember { mutableStateOf(false) }
    // The state is created once from email. Later changes to the email argument do not rewrite the
    // text, so the field holds the source of truth while it stays composed.
    val textFieldState = remember { TextFieldState(email) }

    // Keying on textFieldState.text restarts the effect on every text change. The first run
    // happens at first composition with the seeded value, so without the flag the caller would
    // receive its own initial email as an edit. Example: seeded with "jo", typing "n" starts the
    // second run and onValueChange receives "jon".
    LaunchedEffect(textFieldState.text) {
        // Skip the initial emission so only edits are reported
        if (!initialTextChanged) {
            initialTextChanged = true
            return@LaunchedEffect
        }
        onValueChange(textFieldState.text)
    }

    // Error display depends only on whether customTextFieldState is an Error. The label is always
    // the invalidEmail string, and onImeAction keeps its default, which hides the software
    // keyboard.
    CustomOutlinedTextField(
        textFieldState = textFieldState,
        label = stringResource(AppStrings.typeEmail),
        leadingIconResId = AppDrawables.mail,
        textColor = textColor,
        containerColor = containerColor,
        strokeColor = strokeColor,
        modifier = modifier
            .semantics {
                // Combining Username and EmailAddress lets autofill offer either kind of saved
                // value for this field.
                contentType = ContentType.Username + ContentType.EmailAddress
            }
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                // The first focus event is ignored
                if (!initialFocusChanged) {
                    initialFocusChanged = true
                } else {
                    // The first event fires when the modifier is first attached, not on user
                    // action. After it, every change reports true when this field or any of its
                    // children holds focus.
                    onFocusChange(focusState.hasFocus || focusState.isFocused)
                }
            },
        keyboardType = KeyboardType.Email,
        isError = customTextFieldState is CustomTextFieldState.Error,
        errorMessage = stringResource(AppStrings.invalidEmail),
        imeAction = ImeAction.Next
    )
}

/**
 * Password field for entering the password.
 */
@Composable
fun PasswordField(
    password: String,
    onValueChange: (CharSequence) -> Unit,
    customTextFieldState: CustomTextFieldState,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    containerColor: Color = Color.White,
    strokeColor: Color = fieldBorderColor,
    contentType: ContentType = ContentType.Password,
    focusRequester: FocusRequester = FocusRequester(),
    onFocusChange: (Boolean) -> Unit = {},
    onImeAction: (SoftwareKeyboardController?) -> Unit = { it?.hide() }
) {
    // These are the same one-shot suppression flags and seeded state as in EmailField. Editing the
    // password argument later does not change the visible text.
    var initialFocusChanged by remember { mutableStateOf(false) }
    var initialTextChanged by remember { mutableStateOf(false) }
    val textFieldState = remember { TextFieldState(password) }

    LaunchedEffect(textFieldState.text) {
        // Skip the initial emission so only edits are reported
        if (!initialTextChanged) {
            initialTextChanged = true
            return@LaunchedEffect
        }
        onValueChange(textFieldState.text)
    }

    // Here the label comes from the Error's own message resource, so different password errors can
    // show different text.
    val isError = customTextFieldState is CustomTextFieldState.Error
    // When the state is not an Error, or the Error carries no message, the label is an empty
    // string. Example: an Error whose message has a resId resolves through stringResource to that
    // string.
    val errorMessage = (customTextFieldState as? CustomTextFieldState.Error)?.message
        ?.let { stringResource(it.resId) } ?: ""

    // imeAction is Next, but the keyboard action runs onImeAction, whose default hides the
    // keyboard. Callers that want to move to another field pass their own handler, which receives
    // the current controller or null.
    CustomOutlinedSecureTextField(
        textFieldState = textFieldState,
        label = stringResource(AppStrings.password),
        leadingIconResId = AppDrawables.lock,
        textColor = textColor,
        containerColor = containerColor,
        strokeColor = strokeColor,
        modifier = modifier
            .semantics {
                // this.contentType is required because the contentType parameter shadows the
                // semantics property inside this block. Callers can replace the default Password
                // hint with another autofill type.
                this.contentType = contentType
            }
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                // The first focus event is ignored
                if (!initialFocusChanged) {
                    initialFocusChanged = true
                } else {
                    onFocusChange(focusState.hasFocus || focusState.isFocused)
                }
            },
        keyboardType = KeyboardType.Password,
        isError = isError,
        errorMessage = errorMessage,
        imeAction = ImeAction.Next,
        onImeAction = { onImeAction(it) }
    )
}

/**
 * Name field for entering the user's name.
 */
@Composable
fun NameField(
    name: String,
    onValueChange: (CharSequence) -> Unit,
    customTextFieldState: CustomTextFieldState,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = FocusRequester(),
    onFocusChange: (Boolean) -> Unit = {}
) {
    // The same seeding and one-shot suppression apply here. No color parameters exist, so the
    // inner field's defaults apply: onSurface text, a white container and a fieldBorderColor
    // stroke.
    var initialFocusChanged by remember { mutableStateOf(false) }
    var initialTextChanged by remember { mutableStateOf(false) }
    val textFieldState = remember { TextFieldState(name) }

    LaunchedEffect(textFieldState.text) {
        // Skip the initial emission so only edits are reported
        if (!initialTextChanged) {
            initialTextChanged = true
            return@LaunchedEffect
        }
        onValueChange(textFieldState.text)
    }

    // keyboardType has to be set explicitly, because CustomOutlinedTextField defaults to
    // KeyboardType.Password. The error label is always the invalidName string.
    CustomOutlinedTextField(
        textFieldState = textFieldState,
        label = stringResource(AppStrings.typeFullName),
        leadingIconResId = AppDrawables.person,
        modifier = modifier
            .semantics {
                // PersonFullName asks autofill for a complete name rather than a given or family
                // name alone.
                contentType = ContentType.PersonFullName
            }
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                // The first focus event is ignored
                if (!initialFocusChanged) {
                    initialFocusChanged = true
                } else {
                    onFocusChange(focusState.hasFocus || focusState.isFocused)
                }
            },
        keyboardType = KeyboardType.Text,
        isError = customTextFieldState is CustomTextFieldState.Error,
        errorMessage = stringResource(AppStrings.invalidName),
        imeAction = ImeAction.Next
    )
}

/**
 * Clickable terms and conditions text.
 */
@Composable
fun TermsAndConditionsText(modifier: Modifier = Modifier, onTermsAndConditionsClick: () -> Unit) {
    // Here clickable comes before the padding, so the 20.dp above and below the text is part of
    // the tap target, the opposite of SignUpText. The caller's modifier is applied outermost.
    Box(
        modifier = modifier
            .clickable { onTermsAndConditionsClick() }
            .fillMaxWidth()
            .padding(vertical = 20.dp)
    ) {
        Text(
            text = annotatedStringResource(AppStrings.termsAndConditions),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            style = bodyTextStyle
        )
    }
}

/**
 * Label with the conditions that apply when continuing with email.
 */
@Composable
fun EmailConditionsLabel(modifier: Modifier = Modifier) {
    // Uses the same layout and text style as TermsAndConditionsText but takes no tap handler. It
    // only displays the errorNotSelectedTermsAndConditions string.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
    ) {
        Text(
            text = annotatedStringResource(AppStrings.errorNotSelectedTermsAndConditions),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            style = bodyTextStyle
        )
    }
}

/**
 * A composable that renders an outlined text field that is secure (e.g. for password entry),
 * with a toggle to show or hide the text.
 */
@Composable
fun CustomOutlinedSecureTextField(
    textFieldState: TextFieldState,
    label: String,
    leadingIconResId: Int,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    containerColor: Color = Color.White,
    strokeColor: Color = fieldBorderColor,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Password,
    isError: Boolean = false,
    errorMessage: String = "",
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: (SoftwareKeyboardController?) -> Unit = { it?.hide() }
) {
    // The controller is read during composition so the keyboard action lambda can hand it to
    // onImeAction. It can be null when no software keyboard is available.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The visibility toggle is local and remembered. It starts hidden for each new field, survives
    // recomposition and resets when the field leaves composition.
    var passwordVisible by remember { mutableStateOf(false) }

    Box {
        // The field and the error Text share a Box, and the Text is drawn after the field. The
        // message therefore overlays the field's top end corner instead of taking layout space
        // below it.
        OutlinedSecureTextField(
            state = textFieldState,
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 60.dp),
            placeholder = {
                Text(
                    text = label,
                    color = Color.Gray,
                    fontSize = 16.sp
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(leadingIconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .size(24.dp),
                    tint = Color.Unspecified
                )
            },
            trailingIcon = {
                Row {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        // Both icon and description pairs are resolved on every composition, and
                        // the hidden pair is replaced only while passwordVisible is true. Example:
                        // after one tap, the visible icon and its description appear and the text
                        // is shown in full.
                        var iconAndDescription = Pair(
                            painterResource(AppDrawables.passwordHidden),
                            stringResource(AppStrings.passwordHidden)
                        )
                        val visibleIconAndDescription = Pair(
                            painterResource(AppDrawables.passwordVisible),
                            stringResource(AppStrings.passwordVisible)
                        )
                        if (passwordVisible) {
                            iconAndDescription = visibleIconAndDescription
                        }
                        Icon(
                            painter = iconAndDescription.first,
                            contentDescription = iconAndDescription.second,
                            tint = Color.Unspecified
                        )
                    }
                    if (isError) {
                        // The clear button shows only while in error. clearText empties the shared
                        // TextFieldState, and the owning field's LaunchedEffect then reports the
                        // empty text as an edit.
                        IconButton(onClick = { textFieldState.clearText() }) {
                            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                }
            },
            isError = isError,
            textObfuscationMode = if (passwordVisible) {
                // Visible shows every character. RevealLastTyped keeps the text masked but briefly
                // shows each newly typed character.
                TextObfuscationMode.Visible
            } else {
                TextObfuscationMode.RevealLastTyped
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            onKeyboardAction = { onImeAction(keyboardController) },
            shape = RoundedCornerShape(5.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = textColor,
                backgroundColor = containerColor,
                cursorColor = strokeColor,
                focusedBorderColor = strokeColor,
                unfocusedBorderColor = strokeColor,
                placeholderColor = Color.Gray
            )
        )

        // errorMessage defaults to an empty string. A caller that sets isError without a message
        // gets the error styling and clear button but no readable label.
        if (isError) {
            Text(
                text = errorMessage,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A composable that renders a single-line outlined text field with a leading icon,
 * a clear button while in error and an error message in the top end corner.
 */
@Composable
fun CustomOutlinedTextField(
    textFieldState: TextFieldState,
    label: String,
    leadingIconResId: Int,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    containerColor: Color = Color.White,
    strokeColor: Color = fieldBorderColor,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Password,
    isError: Boolean = false,
    errorMessage: String = "",
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: (SoftwareKeyboardController?) -> Unit = { it?.hide() }
) {
    // The keyboard controller is handled as in the secure field. There is no visibility toggle
    // here, and SingleLine limits keep the text on one line.
    val keyboardController = LocalSoftwareKeyboardController.current

    Box {
        OutlinedTextField(
            state = textFieldState,
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 60.dp),
            placeholder = {
                Text(
                    text = label,
                    color = Color.Gray,
                    fontSize = 16.sp
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(leadingIconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .size(24.dp),
                    tint = Color.Unspecified
                )
            },
            trailingIcon = {
                Row {
                    if (isError) {
                        // Clearing goes through the same TextFieldState the caller's wrapper
                        // observes, so the emptied text comes back through its LaunchedEffect as
                        // an ordinary edit.
                        IconButton(onClick = { textFieldState.clearText() }) {
                            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                }
            },
            isError = isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            onKeyboardAction = { onImeAction(keyboardController) },
            lineLimits = TextFieldLineLimits.SingleLine,
            shape = RoundedCornerShape(5.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = textColor,
                backgroundColor = containerColor,
                cursorColor = strokeColor,
                focusedBorderColor = strokeColor,
                unfocusedBorderColor = strokeColor,
                placeholderColor = Color.Gray
            )
        )

        // The error label overlays the field the same way as in the secure field, anchored to the
        // Box's top end corner with 4.dp insets.
        if (isError) {
            Text(
                text = errorMessage,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
