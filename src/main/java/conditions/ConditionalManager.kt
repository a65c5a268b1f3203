package conditions

import android.content.Context
import app.peltedor.layout.SynchronizedValue
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.r_2 as RuleType
import com.fentavio.peltedor.data.StoryCondition
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.managers.conditional.ImageQuizResultsStoreProvider
import com.fentavio.peltedor.data.managers.conditional.PollResultsStoreProvider
import com.fentavio.peltedor.data.managers.conditional.QuizResultsStoreProvider

/** What the user chose on an interactive component that conditions name (null: not answered). */
class ConditionalComponentState(var selectedOptionIndex: Int?)

/**
 * Conditional stories: a story with conditions is shown only when every interactive component
 * they name (a poll or quiz of another story) was answered with the option its rule selects.
 * Answers are kept in the poll, quiz and image quiz results stores, so they hold across starts.
 */
class ConditionalManager(context: Context) {
    val componentStates = SynchronizedValue<MutableMap<String, ConditionalComponentState>>(LinkedHashMap())
    private val pollResults by lazy(PollResultsStoreProvider(context))
    private val quizResults by lazy(QuizResultsStoreProvider(context))
    private val imageQuizResults by lazy(ImageQuizResultsStoreProvider(context))

    /** The groups the conditions were last applied to; an answer applies them again. */
    private var groups: List<StoryGroupItem>? = null

    private fun store(type: String?) = when (type) {
        "quiz" -> quizResults
        "image_quiz" -> imageQuizResults
        else -> pollResults
    }

    private fun conditionsOf(story: PeltedorItem): List<StoryCondition> = story.conditions.orEmpty().filterIsInstance<StoryCondition>()

    /** Tracks the components the groups' conditions name, with their stored answers, and applies the conditions. */
    internal fun setGroups(groups: List<StoryGroupItem>) {
        val states = LinkedHashMap<String, ConditionalComponentState>()
        groups.flatMap { it.stories }.flatMap { conditionsOf(it) }.forEach { condition ->
            states.getOrPut(condition.interactiveId) {
                ConditionalComponentState(store(condition.interactiveType).read(condition.interactiveId) as? Int)
            }
        }
        componentStates.set(states)
        updateGroups(groups)
    }

    /** Shows or hides each conditional story of the groups by the tracked answers. */
    internal fun updateGroups(groups: List<StoryGroupItem>?) {
        this.groups = groups
        groups?.flatMap { it.stories }?.forEach { story ->
            if (conditionsOf(story).isNotEmpty()) story.visible = checkCondition(story)
        }
    }

    /** Whether every condition of the story is met. */
    internal fun checkCondition(story: PeltedorItem): Boolean {
        val states = componentStates.get()
        return conditionsOf(story).all { condition ->
            when (condition.rule.type) {
                RuleType.SELECT -> states[condition.interactiveId]?.selectedOptionIndex == condition.rule.payload
                else -> false
            }
        }
    }

    /** Keeps the user's answer to a tracked component (its selected option index) and applies the conditions again. */
    fun updateResponses(componentId: String, responses: List<*>) {
        val index = componentStates.get()[componentId]?.selectedOptionIndex ?: (responses.firstOrNull() as? Int) ?: return
        listOf(pollResults, quizResults, imageQuizResults).firstOrNull { it.read(componentId) != null }
            ?.write(index, componentId) ?: pollResults.write(index, componentId)
        updateGroups(groups)
    }
}
