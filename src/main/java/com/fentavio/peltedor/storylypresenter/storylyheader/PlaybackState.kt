/*
 * Lists the playback states a header can hold; both completion actions set Replay.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

internal enum class PlaybackState {
    None,
    Play,
    Pause,
    Replay
}
