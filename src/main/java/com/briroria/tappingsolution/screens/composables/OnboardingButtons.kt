package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * The buttons of the landing experiment's steps (written from their calls): each hands on to the
 * kit's PrimaryButton or material3's OutlinedButton.
 */

/** [PrimaryButton] on [brush] with [cornerRadius] corners over an [elevation] shadow. */
@Composable
fun GradientButton(modifier: Modifier = Modifier, cornerRadius: Dp, brush: Brush, text: String, elevation: Dp, onClick: () -> Unit) =
    PrimaryButton(modifier.shadow(elevation, RoundedCornerShape(cornerRadius)), brush, text, onClick)

/** A step's Continue: the [GradientButton] above. */
@Composable
fun ContinueButtonComposable(modifier: Modifier = Modifier, cornerRadius: Dp, brush: Brush, text: String, elevation: Dp, onClick: () -> Unit) =
    GradientButton(modifier, cornerRadius, brush, text, elevation, onClick)

/** The experiment's buttons under the name its first step calls them by. */
object AppButtons {
    @Composable
    fun GradientButton(modifier: Modifier = Modifier, cornerRadius: Dp, brush: Brush, text: String, elevation: Dp, onClick: () -> Unit) =
        ContinueButtonComposable(modifier, cornerRadius, brush, text, elevation, onClick)
}

/** [text] in an outlined button of [borderColor]. */
@Composable
fun OutlinedTextButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit, borderColor: Color, textColor: Color) =
    OutlinedButton(onClick, modifier, border = BorderStroke(1.dp, borderColor), colors = ButtonDefaults.outlinedButtonColors(contentColor = textColor)) {
        Text(text)
    }
