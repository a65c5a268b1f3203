package com.fentavio.peltedor

/**
 * One interactive layer of a story (button, poll, quiz...). customPayload is the free text the
 * story author attached to the layer.
 */
open class StoryComponent(
    val id: String,
    val type: StoryComponentType,
    val customPayload: String? = null,
) {
    override fun toString(): String = "StoryComponent(id=$id, type=$type, customPayload=$customPayload)"
}

/** A call-to-action layer; actionUrl is what the app opens. */
class StoryButtonComponent(
    id: String,
    val text: String?,
    val actionUrl: String?,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.ButtonAction, customPayload)

/**
 * A poll or quiz layer. selectedOptionIndex is the user's answer (-1 before an answer);
 * rightAnswerIndex is set for quizzes only.
 */
class StoryPollComponent(
    id: String,
    type: StoryComponentType,
    val title: String?,
    val options: List<String>,
    val selectedOptionIndex: Int,
    val rightAnswerIndex: Int? = null,
    customPayload: String? = null,
) : StoryComponent(id, type, customPayload)
