package com.fentavio.peltedor

/**
 * How much an opened story plays: Default goes on through the following groups, StoryGroup stops
 * at the end of the opened group, Story plays the one story only.
 */
enum class PlayMode {
    Default,
    StoryGroup,
    Story,
}
