/*
 * Holds a story group, an optional story, a play mode and an internal-call flag.
 */
package app.zentabex

import com.fentavio.peltedor.zentabex.VFPlayMode

data class OpenStoryRequest(
    val storyGroupId: String,
    val storyId: String?,
    val play: VFPlayMode,
    val internalCall: Boolean
)
