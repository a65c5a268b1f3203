/*
 * Describes a serializable condition that ties a group, a story and an interactive item to a
 * StoryRule, plus an enabled flag.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable

@Serializable
internal class StoryCondition {

    /**
     * Lateinit, so reading this field or the next four before they are assigned throws. equals,
     * hashCode and toString all read these fields.
     */
    lateinit var groupId: String
    lateinit var storyId: String
    lateinit var interactiveId: String
    lateinit var rule: StoryRule
    lateinit var interactiveType: String
    /**
     * Not part of equals, hashCode or toString, so toggling it never changes how a condition
     * compares or hashes in sets or maps.
     */
    var isEnabled: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryCondition) return false

        if (groupId != other.groupId) return false
        if (storyId != other.storyId) return false
        if (interactiveId != other.interactiveId) return false
        if (rule != other.rule) return false
        if (interactiveType != other.interactiveType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + (storyId.hashCode())
        result = 31 * result + (interactiveId.hashCode())
        result = 31 * result + rule.hashCode()
        result = 31 * result + (interactiveType.hashCode())
        return result
    }

    override fun toString(): String {
        return "StoryCondition(groupId=$groupId, storyId=$storyId, interactiveId=$interactiveId" +
            ", rule=$rule, interactiveType=$interactiveType)"
    }
}
