package com.briroria.tappingsolution.screens.home.see_all.quicktaps

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import com.briroria.tappingsolution.screens.composables.ScreenScaffold
import sources.QuickTapSource
import ui.ScaffoldComposable

/**
 * Activity that displays quick taps for a given source, category or subcategory.
 *
 * It is launched using the companion object methods:
 * - [startWithSource] for a given [QuickTapSource]
 * - [startWithCategory] for category-based quick taps
 * - [startWithSubcategory] for subcategory-based quick taps
 *
 * Extras expected:
 * - "SOURCE": A [QuickTapSource] enum indicating the type of list.
 * - "CATEGORY_STR": An Int category (for [QuickTapSource.CATEGORY_QUICK_TAPS]).
 * - "SUBCATEGORY_STR": An Int subcategory (for [QuickTapSource.SUBCATEGORY_QUICK_TAPS]).
 * - "IS_FROM_DEEPLINK": A Boolean indicating if the activity was launched from a deep link.
 */
class QuickTapsDetailsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn edge to edge behind the system bars, so the composables below must
        // apply the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ScaffoldComposable {
                // On API 33+ the typed lookup is used; below it the deprecated untyped lookup is
                // safe-cast. Either way a missing or mismatched extra yields null.
                val source =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(
                            "SOURCE",
                            QuickTapSource::class.java
                        ) // For API 33+
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("SOURCE") as? QuickTapSource // For API < 33
                    }

                // Reads the Int from whichever extra matches the source. It is 0 when that extra
                // is absent, and also when the source is null or any other value, because those
                // fall to the else branch.
                val categoryOrSubcategoryName =
                    when (source) {
                        QuickTapSource.SUBCATEGORY_QUICK_TAPS ->
                            intent.getIntExtra("SUBCATEGORY_STR", 0)
                        QuickTapSource.CATEGORY_QUICK_TAPS -> intent.getIntExtra("CATEGORY_STR", 0)
                        else -> 0
                    }

                val isFromDeeplink = intent.getBooleanExtra("IS_FROM_DEEPLINK", false)

                ScreenScaffold {
                    // A null source falls back to CATEGORY_QUICK_TAPS with the value 0. So
                    // launching with no extras behaves like a category launch for category 0.
                    WelcomeVideoCallbacks(
                        quickTapSource = source ?: QuickTapSource.CATEGORY_QUICK_TAPS,
                        categoryOrSubcategoryName,
                        isFromDeeplink
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Launches the activity with the given source.
         *
         * @param context The context from which the activity is launched.
         * @param source The quick tap source to load data for.
         */
        @JvmStatic
        fun startWithSource(
            context: Context,
            source: QuickTapSource,
            isFromDeepLink: Boolean = false
        ) {
            val intent =
                Intent(context, QuickTapsDetailsActivity::class.java).apply {
                    // No category or subcategory extra is put here. A category source started this
                    // way therefore reads 0 in onCreate.
                    putExtra("SOURCE", source)
                    putExtra("IS_FROM_DEEPLINK", isFromDeepLink)
                }
            context.startActivity(intent)
        }

        /**
         * Launches the activity in the context of a specific category.
         *
         * @param context The context from which the activity is launched.
         * @param catName The category to display quick taps for.
         */
        @JvmStatic
        fun startWithCategory(context: Context, catName: Int, isFromDeepLink: Boolean = false) {
            val intent =
                Intent(context, QuickTapsDetailsActivity::class.java).apply {
                    // These keys must match the literal strings read in onCreate.
                    putExtra("SOURCE", QuickTapSource.CATEGORY_QUICK_TAPS)
                    putExtra("CATEGORY_STR", catName)
                    putExtra("IS_FROM_DEEPLINK", isFromDeepLink)
                }
            context.startActivity(intent)
        }

        /**
         * Launches the activity in the context of a specific subcategory.
         *
         * @param context The context from which the activity is launched.
         * @param subCatName The subcategory to display quick taps for.
         */
        @JvmStatic
        fun startWithSubcategory(context: Context, subCatName: Int, isFromDeepLink: Boolean = false) {
            val intent =
                Intent(context, QuickTapsDetailsActivity::class.java).apply {
                    putExtra("SOURCE", QuickTapSource.SUBCATEGORY_QUICK_TAPS)
                    putExtra("SUBCATEGORY_STR", subCatName)
                    putExtra("IS_FROM_DEEPLINK", isFromDeepLink)
                }
            context.startActivity(intent)
        }
    }
}
