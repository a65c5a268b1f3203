package colors

import androidx.compose.ui.graphics.Color

/** The onboarding quiz's closing page text colour. */
val textColor: Color = app.theme.AppColors.titleText
