/*
 * Shows the story bar in a dashboard list row and turns its callbacks into analytics and link
 * launches. The constructor binds the views and ties the row's visibility to the connection state.
 * applyStyling must run afterwards: it gives the bar its key and theme-based styling and registers
 * this holder as listener, and only then do the callbacks below arrive.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.PeltedorDataSource
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.config.styling.bar.PeltedorBarStyling
import com.fentavio.peltedor.config.styling.group.PeltedorStoryGroupStyling
import com.appsflyer.AppsFlyerLib
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity

import utils.ConnectionState
import utils.FeatureFlags
import utils.OnlineStatusProvider
import utils.ThemeColorResolver

import graphics.ColorConversions

import analytics.PeltedorInteractionSource

import preferences.AppPreferences

import theme.ColorPalette

/**
 * The view is dereferenced with !!, so passing null throws at construction. The activity is the
 * lifecycle owner for the connection observer and the context for launching links.
 */
class PeltedorViewHolder(view: View?, private var activity: FragmentActivity) : RecyclerView.ViewHolder(view!!), PeltedorListener {
    @BindView(R.id.peltedor_view) lateinit var peltedorView: com.fentavio.peltedor.PeltedorView
    @BindView(R.id.tappingStoriesTitle) lateinit var tappingStoriesTitle: TextView
    @BindView(R.id.peltedorContainer) lateinit var container: ConstraintLayout
    private val analytics = AppPreferences()
    init {
        // Binding has to happen before the observer is registered, because the observer writes to
        // container, which is lateinit until bound.
        ButterKnife.bind(this, view)
        // The container is shown whenever the state is Online and hidden for any other state.
        OnlineStatusProvider.connectionState.observe(activity) {
            container.visibility = if(it == ConnectionState.Online )View.VISIBLE else View.GONE
        }
    }

    fun applyStyling(context: Context) {
        val themeColorResolver = ThemeColorResolver()
        peltedorView.visibility = View.VISIBLE

        // The pin icon color comes from a fixed ARGB value rather than a theme resource, so it is
        // the same in both themes.
        val pinIconColor = ColorConversions.toArgbInt(ColorConversions.fromArgbLong(4294951989))

        // The title color is resolved from a day/dark resource pair, while the two colors below
        // pick their resource by checking the night mode directly.
        val titleColor = themeColorResolver.resolve(context, R.color.peltedor_title_day_mode, R.color.peltedor_title_dark_mode)
        // 1 is AppCompatDelegate's MODE_NIGHT_NO, so day colors are used only when night mode is
        // explicitly off; follow-system and other modes take the dark resources.
        val container_color = if(AppCompatDelegate.getDefaultNightMode() == 1)
            ContextCompat.getColor(context, R.color.peltedor_background_day_mode)
            else ContextCompat.getColor(context, R.color.peltedor_background_dark_mode)

        val largeText = if(AppCompatDelegate.getDefaultNightMode() == 1)
            ContextCompat.getColor(context, R.color.peltedor_item_text_day_mode)
            else ContextCompat.getColor(context, R.color.peltedor_item_text_dark_mode)

        val basicBorder = ColorPalette.peltedorBorderColors().toList()

        // Seen stories get a two-entry border list made of the same day-mode title color, fetched
        // from the activity rather than the passed context.
        val watchedBorder = listOf(ContextCompat.getColor(activity, R.color.peltedor_title_day_mode), ContextCompat.getColor(activity, R.color.peltedor_title_day_mode))

        val peltedorKey = context.getString(R.string.peltedor_instance_key)
        // Titles use one color whether a group is seen or not, so only the border lists differ
        // between the two states; getFont is forced with !!, so a missing font throws here.
        val peltedorStyling = PeltedorConfig.Builder()
            .setBarStyling(
                PeltedorBarStyling.Builder()
                    .setHorizontalPaddingBetweenItems(30)
                    .setVerticalPaddingBetweenItems(16)
                    .setHorizontalEdgePadding(40)
                    .build()
            )
            .setStoryGroupStyling(
                PeltedorStoryGroupStyling.Builder()
                    .setTitleVisibility(true)
                    .setTitleTypeface(ResourcesCompat.getFont(context, R.font.asap_medium_font)!!)
                    .setTitleSeenColor(largeText)
                    .setTitleNotSeenColor(largeText)
                    .setIconBorderColorNotSeen(basicBorder)
                    .setIconBorderColorSeen(watchedBorder)
                    .setPinIconColor(pinIconColor)
                    .build()
            )

            .build()
        // Peltedor gets the key and styling here. The next line routes its callbacks to this
        // holder.
        peltedorView.setPeltedorInit(PeltedorInit(peltedorKey, peltedorStyling))
        peltedorView.setPeltedorListener(this)

        // Set the text color based on the theme
        container.setBackgroundColor(container_color)
        tappingStoriesTitle.setTextColor(titleColor)

    }
    override fun peltedorLoaded(
        peltedorView: PeltedorView, storyGroupList: List<StoryGroup>,
        dataSource: PeltedorDataSource
    ) {
        // A call-back for story group list when the story group list is prepared.
    }

    /**
     * Load failures are recorded with the message Peltedor reports.
     */
    override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
        analytics.trackPeltedorLoadFailed(errorMessage)
    }

    override fun peltedorStoryShown(peltedorView: PeltedorView) {
        // A call-back when a story view has been shown.
    }

    override fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {
        // A call-back when a story view failed to be shown.
    }

    override fun peltedorStoryDismissed(peltedorView: PeltedorView) {
        // A call-back when a story view has been dismissed.
    }

    override fun peltedorEvent(
        peltedorView: PeltedorView,
        event: PeltedorEvent,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {
        // A call-back for PeltedorEvents like Favorite, Like, StoryGroupOpened, StoryOpen, etc.
        if(storyGroup == null || story == null) return
        // Past the null check, storyGroup and story are both non-null. An event lacking either is
        // dropped, even one like StoryGroupDeepLinkOpened that uses neither.
        when(event) {
            PeltedorEvent.StoryGroupOpened -> {
                analytics.trackEvent("Story Group Opened", "Group Name", storyGroup.title)
                // The first-open event is recorded once: the flag is set right after tracking, so
                // later opens skip this branch.
                if(FeatureFlags.shouldTrackFirstStoryGroupOpen()) {
                    analytics.trackFirstStoryGroupOpened()
                    FeatureFlags.setFirstStoryGroupOpenTracked()

                }
                // The source is logged only when something has been stored in it; an empty source
                // sends no event.
                if(PeltedorInteractionSource.source.isNotEmpty())
                    analytics.trackEvent("Peltedor Interacted From", "Source", PeltedorInteractionSource.source)
            }
            PeltedorEvent.StoryGroupNextSwiped -> {
                analytics.trackEvent("Story Group Next Swiped", "Group Name", storyGroup.title)

            }
            PeltedorEvent.StoryGroupPreviousSwiped -> {
                analytics.trackEvent("Story Group Previous Swiped", "Group Name", storyGroup.title)

            }
            PeltedorEvent.StoryGroupClosed -> {
                analytics.trackEvent("Story Group Closed", "Group Name", storyGroup.title)

            }
            PeltedorEvent.StoryGroupDeepLinkOpened -> {
                analytics.trackStoryDeepLinkOpened()
            }
            PeltedorEvent.StoryNextClicked -> {
                // Story names get the 1-based position appended, e.g. title "Breathe" at index 0
                // is sent as "Breathe 1".
                analytics.trackEvent("Story Next Clicked", "Story Name", story.title + " ${story.index + 1}")
            }
            PeltedorEvent.StoryPreviousClicked -> {
                analytics.trackEvent("Story Previous Clicked", "Story Name", story.title + " ${story.index + 1}")
            }
            PeltedorEvent.StoryCTAClicked -> {
                // The user clicked the Call to Action button on a story
               val url = story.media.actionUrl
                // Only the last path segment of the action URL is logged, e.g.
                // "app/programs/sleep" gives "sleep". A null URL, or one ending in "/", yields
                // null or empty and nothing is sent.
                val commonPage = url?.split("/")?.last()
                if(!commonPage.isNullOrEmpty()) {
                    analytics.trackEvent("Story CTA Clicked", "End URL", commonPage)
                }
            }
            PeltedorEvent.StoryPollAnswered -> {
                analytics.trackEvent("Story Interacted With Using", "Type", "Poll")

            }
            PeltedorEvent.StoryEmojiClicked -> {
                analytics.trackEvent("Story Interacted With Using", "Type", "Emoji")
            }
            PeltedorEvent.StoryQuizAnswered -> {
                analytics.trackEvent("Story Interacted With Using", "Type", "Quiz")
            }
            PeltedorEvent.StoryRated -> {
                analytics.trackEvent("Story Interacted With Using", "Type", "Rated")
            }
            else -> {
                // Other events are not tracked.
            }
        }
    }

    /**
     * Opens the story's action URL. A null URL shows an error toast and an empty URL does nothing.
     * A failure while building or launching the intent shows the toast and then opens
     * HomeActivity.
     */
    override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {

        val url = story.media.actionUrl
        if(url != null) {
                val actionUrl = url
                if(actionUrl.length > 0){
                    try {
                    val intent = Intent(Intent.ACTION_VIEW , Uri.parse(actionUrl))
                    // The intent goes to AppsFlyer's deep-link handling before launch. Both calls
                    // are in the try, so an exception from either, such as no app being able to
                    // view the URI, takes the catch path.
                    AppsFlyerLib.getInstance().performOnDeepLinking(intent, activity)

                    activity.startActivity(intent)
                } catch (e: Exception){
                    Toast.makeText(activity, "There was an Error opening the Link", Toast.LENGTH_SHORT).show()
                    HomeActivity.launch(activity)
                }
            }
        } else {
            Toast.makeText(activity, "There was an Error opening the Link", Toast.LENGTH_SHORT).show()

        }
    }

    override fun peltedorUserInteracted(
        peltedorView: PeltedorView,
        storyGroup: StoryGroup,
        story: Story,
        storyComponent: StoryComponent
    ) {
        // A call-back when the user interacts with the active story group. CTA Button, Product, Poll, etc.
    }
}
