/*
 * Marks each active story in the given groups as seen by writing true under a key built from group
 * id, story id and an optional fingerprint, and a null list does nothing.
 */
package app.prefs

import android.content.Context
import com.fentavio.peltedor.data.StoryGroupItem as j0_2

class SeenStateStore(context: Context) : PrefsStore(context, "stryly-seen-state") {
    internal fun markSeenStates(storyGroupItems: List<j0_2>?) {
        storyGroupItems?.forEach {
            val fingerprint = it.fingerprint?.let { "_$it" }
            it.stories.forEach { story ->
                val key = "${it.groupId}_${story.storyId}".let {
                    fingerprint?.let { fingerprint -> it + fingerprint } ?: it
                }
                if (story.active) {
                    // Existing keys are left alone, so a stored value is never overwritten. Group
                    // g1, story s2 and fingerprint f give key g1_s2_f, and without a fingerprint
                    // the key is g1_s2.
                    if (!getPrefs().contains(key)) {
                        write(true, key)
                    }
                }
            }
        }
    }
}
