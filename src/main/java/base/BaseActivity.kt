package base

import androidx.activity.ComponentActivity

/** The plain (not injected) base of the app's Compose screens, as WebViewActivity extends it. */
open class BaseActivity : ComponentActivity()
