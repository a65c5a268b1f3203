package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

/** The brand gradient of the app's buttons (written from SelectInterestScreen's call): [ButtonBrush]. */
@Composable
fun buttonGradient(): Brush = ButtonBrush
