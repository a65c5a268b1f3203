package app.challenges

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AmplitudeTracker
import app.story.ItemSettingBinding
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.utils.AppUtils
import playerui.PlayerControlsView
import playerui.SubSettingClickListener
import playerui.SubSettingHolder

/**
 * Adapter that lists either the days of a [Challenge] or a set of sub-settings,
 * depending on [viewType].
 */
class ChallengeSessionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * For the challenge list this is the current day counted from 1. For sub-settings it is
     * compared to position directly.
     */
    var selectedIndex = -1
    /**
     * For viewType 0 these hold the Challenge, the day-number list and an AmplitudeTracker. For
     * viewType 1 they hold the item labels, the FloatArray of values and the controls view.
     */
    val data: Any?
    val container: Any?
    val amplitudeManager: Any?
    val viewType: Int

    private constructor(
        viewType: Int,
        selectedIndex: Int,
        data: Any?,
        amplitudeManager: Any?,
        container: Any?
    ) {
        this.viewType = viewType
        this.selectedIndex = selectedIndex
        this.data = data
        this.amplitudeManager = amplitudeManager
        this.container = container
    }

    /**
     * Constructor for initializing the adapter with a [Challenge] object.
     *
     * @param challenge The [Challenge] object containing session data, or null.
     * @param selectedIndex The current day, counted from 1.
     */
    constructor(
        challenge: Challenge?, selectedIndex: Int, amplitudeAnalyticsManager: AmplitudeTracker
    ) : this(
        0,
        selectedIndex,
        challenge,
        amplitudeAnalyticsManager,
        run {
            val tempArrayList = ArrayList<Int>()
            // A null challenge or totalDays gives an empty list, so no rows. For example,
            // totalDays 3 gives [1, 2, 3].
            for (i in 1..AppUtils.intOrZero(challenge?.totalDays)) {
                tempArrayList.add(i)
            }
            tempArrayList
        }
    )

    /**
     * Constructor for a list of sub-settings shown inside [controlsView].
     */
    constructor(
        controlsView: PlayerControlsView, items: Array<String>, values: FloatArray
    ) : this(
        1,
        0,
        items,
        values,
        controlsView
    )

    /**
     * Inflates the view holder for this adapter's [viewType].
     *
     * @param parent The parent [ViewGroup] into which the new view will be added after it is bound.
     * @param i Not used.
     * @return A new view holder for the inflated view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val v = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.viewholder_challenges_session_complete,
                    parent,
                    false
                )

            return ChallengeCompletedViewHolder(
                ItemSettingBinding.bind(v),
                amplitudeManager as AmplitudeTracker
            )
        } else {
            val inflaterSource = container as PlayerControlsView;
            // Sub-setting rows inflate from the controls view's context rather than the parent's.
            val v = LayoutInflater.from(inflaterSource.getContext())
                .inflate(
                    R.layout.exo_styled_sub_settings_list_item,
                    parent,
                    false
                )
            return SubSettingHolder(v)
        }
    }

    /**
     * Binds the challenge day or the sub-setting at `position`.
     *
     * @param holder The view holder to bind data to.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (viewType == 0) {
            val completedViewHolder = holder as ChallengeCompletedViewHolder
            val challenge = data as Challenge?
            val displayDayIndex = position + 1
            try {
                // This converts to position numbering. For example, selected day 3 marks position
                // 2 as the last day.
                val selectedIndex = selectedIndex - 1
                val challengeTitle = challenge?.originalChallengeTitle ?: ""
                val isDayChallenge = challenge?.isDayChallenge == true
                val dayIndex = (container as ArrayList<Int>)[position]
                // Sessions are read at position + 1. An out-of-range index throws
                // IndexOutOfBoundsException, which is caught below.
                val isSessionCompleted =
                    challenge?.sessions?.get(displayDayIndex)?.isSessionCompleted == true
                val isLastDay = position == selectedIndex
                val completionCount =
                    challenge?.sessions?.get(displayDayIndex)?.completionCount
                completedViewHolder.bind( //challengeTitle
                    challengeTitle,  //isDayChallenge
                    isDayChallenge,  //dayNumber
                    dayIndex,  //isSessionCompleted
                    isSessionCompleted,
                    isLastDay,  //completionCount
                    AppUtils.intOrZero(completionCount)
                )
            } catch (e: IndexOutOfBoundsException) {
                // After this, the holder keeps whatever it showed before.
                Log.e(
                    "ChallengeCompleteAdapt",
                    "mismatch between challenge days and session count, bad data",
                    e
                )
            }
        } else {
            val cproxy = (holder as SubSettingHolder)
            val weekPoints = (this.data as Array<String>)
            // A position past the labels leaves the text as it was, but the selection state is
            // still updated.
            if (position < weekPoints.size) {
                cproxy.textView.text = weekPoints[position]
            }
            if (position == selectedIndex) {
                cproxy.itemView.isSelected = true
                cproxy.checkView.visibility = View.VISIBLE
            } else {
                cproxy.itemView.isSelected = false
                cproxy.checkView.visibility = View.INVISIBLE
            }
            cproxy.itemView.setOnClickListener(SubSettingClickListener(this, position, 0))
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The number of items in the data set.
     */
    override fun getItemCount(): Int {
        // The challenge count comes from the day list, not from the sessions. The values array
        // never affects the count.
        return if (viewType == 0) {
            (container as ArrayList<Int?>).size
        } else {
            (data as Array<String>).size
        }
    }
}
