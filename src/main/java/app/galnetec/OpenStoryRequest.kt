package app.galnetec

import com.fentavio.peltedor.PlayMode

data class OpenStoryRequest(
    val storyGroupId: String,
    val storyId: String?,
    val play: PlayMode,
) {
    // The trailing factor keeps room for the internalCall flag, which is always false here.
    override fun hashCode(): Int {
        // With storyId null this gives ((g*31 + 0)*31 + p)*31, where g and p are the group and
        // play hashes. Overflow wraps.
        var result = storyGroupId.hashCode() * 31
        result = (result + (storyId?.hashCode() ?: 0)) * 31
        return (play.hashCode() + result) * 31
    }

    override fun toString(): String =
        "OpenStoryRequest(storyGroupId=$storyGroupId, storyId=$storyId, play=$play, internalCall=false)"
}
