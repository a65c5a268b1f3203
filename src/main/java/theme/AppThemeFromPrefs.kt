package theme

import androidx.compose.runtime.Composable
import app.theme.AppTheme

/**
 * The app theme as the launcher calls it: the saved light/dark/system mode (AppTheme). The app's
 * colour schemes are its own, so dynamicColor selects nothing beyond them.
 */
@Composable
fun AppThemeFromPrefs(dynamicColor: Boolean = false, content: @Composable () -> Unit) =
    AppTheme.AppThemeFromPrefs(content = content)
