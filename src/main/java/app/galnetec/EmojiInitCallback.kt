/*
 * Logs how EmojiCompat initialization ended, through the story logger: an error line carrying the
 * throwable's localized message (printed as "null" when absent) on failure, an info line on
 * success, the same for every variant.
 */
package app.galnetec

import androidx.emoji2.text.EmojiCompat.InitCallback
import peltedor.log.StoryLogger as StorylyLog

class EmojiInitCallback(val variant: Int) : InitCallback() {
    override fun onFailed(e: Throwable?) {
        when (variant) {
            0 -> StorylyLog.error("EmojiCompat initialization failed:${e?.localizedMessage}")

            else -> StorylyLog.error("EmojiCompat initialization failed:${e?.localizedMessage}")
        }
    }

    override fun onInitialized() {
        when (variant) {
            0 -> StorylyLog.info("EmojiCompat initialized")

            else -> StorylyLog.info("EmojiCompat initialized")
        }
    }
}
