package com.briroria.tappingsolution.managers

import android.content.Context
import android.content.Intent
import android.util.Log
import com.briroria.tappingsolution.screens.home.HomeActivity
// AppNavigationCallback's home intents (the file stays out, see README) are HomeActivity's.
import com.briroria.tappingsolution.screens.home.HomeActivity as AppNavigationCallback

/**
 * Callback that receives the intent built for a deep link target and opens it on top of
 * the matching home tab, or falls back to the home tab alone when no intent was built.
 */
class DeeplinkIntentHandler(
    private val router: DeeplinkRouter,
    private val id: Int,
    private val mode: Int
) : (Intent?) -> Unit {

    override fun invoke(intent: Intent?) {
        val context = router.context

        // Mode 0 selects Quick Tap. Every other value, not only one specific code, falls through
        // to the audiobook branch.
        when (mode) {
            0 -> {
                // Quick Tap mode
                if (intent != null) {
                    DeeplinkRouter.startTabThen(context, TabEnum.QUICK_TAPS, intent)
                } else {
                    Log.w("DeeplinkRouter", "Failed to create quick tap intent for id: $id")
                    val homeIntent = Intent(context, HomeActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK empties the existing task, so this HomeActivity
                        // becomes its only activity and no partial back stack survives a failed
                        // link.
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        // The tab is passed by its name as a string, so this value must match the
                        // QUICK_TAPS constant.
                        putExtra("INITIAL_TAB", "QUICK_TAPS")
                    }
                    context.startActivity(homeIntent)
                }
            }

            else -> {
                // Audiobook mode
                if (intent != null) {
                    DeeplinkRouter.startTabThen(context, TabEnum.AUDIOBOOK, intent)
                } else {
                    Log.w("DeeplinkRouter", "Failed to create audiobook intent for id: $id")
                    AppNavigationCallback.startAudiobookIntent(context)
                }
            }
        }
    }
}
