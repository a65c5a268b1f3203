/*
 * Routes fifteen unrelated three-argument callbacks through one UserActionHandler: caseIndex,
 * fixed when the object is built, picks the branch of invoke that casts captured and p1 to p3 to
 * the types it needs and runs. Two branches act as layout measure steps (1 and 3). Six emit or
 * return composable UI (0, 2, 4, 6, 7, 8). Two forward story events to handleStoryEvent, differing
 * only in the source label (5 and 9). One submits a registration form (10), and the rest forward
 * to coroutine or engine objects. The only state is the immutable caseIndex and captured pair, so
 * a mismatched captured object or argument fails with ClassCastException when invoked, not when
 * constructed.
 */
package androidx.compose.foundation

import analytics.AnalyticsTracker
import android.content.res.Resources
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.e5_2
import androidx.compose.material3.g5_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.u2_2
import callbacks.ViewModelCallback
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.ApiCallback
import com.briroria.tappingsolution.managers.PreferencesManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.user.UserStats
import com.briroria.tappingsolution.screens.carddecks.DeckViews
import com.briroria.tappingsolution.screens.composables.Texts
import com.briroria.tappingsolution.screens.feedback.IndexedAction
import com.briroria.tappingsolution.screens.home.dashboard.DashboardViewModel
import com.briroria.tappingsolution.screens.home.library.LibraryViewModel
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel
import com.briroria.tappingsolution.utils.ClientInfo
import com.briroria.tappingsolution.utils.Extensions
import com.briroria.tappingsolution.utils.Formatters
import formstate.SubmitState
import formstate.Valid
import handlers.UserActionHandler
import app.json.Resource
import stats.StatViews
import theme.AppColors
import theme.ThemeLocals
import java.text.DecimalFormat
import java.time.Duration
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// Shared implementation of several three-argument lambdas; caseIndex selects the body that runs.
class r0_2 private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val captured: Any?
) : UserActionHandler {

    /**
     * Takes a third argument that is discarded; the object is the same as one built from caseIndex
     * and captured alone.
     */
    constructor(caseIndex: Int, captured: Any?, ignored: Any?) : this(caseIndex, captured)

    /**
     * Same fields with the arguments in reverse order; callers must keep captured first and
     * caseIndex second here.
     */
    constructor(captured: Any?, caseIndex: Int) : this(caseIndex, captured)

    /**
     * Each branch casts only the parameters it reads, and unread ones may be anything. Explicit
     * branches cover 0 to 13, so any other caseIndex, negative ones included, reaches the else
     * branch and treats captured as kotlinx.coroutines.sync.b_2.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            // Reads only p2, the composer, and returns a t0_2 that is reused across invocations
            // rather than rebuilt each time.
            0 -> {
                val composer = (p2 as androidx.compose.runtime.j_2) as androidx.compose.runtime.e0_2

                composer.Y(-353972293)
                composer.Y(1257603829)
                composer.q(false)

                val dateProvider = composer.g(d1_2.a)
                var cacheValue = composer.M()

                // A new t0_2 is made and handed to j0 when g(d1_2.a) returns true or when M yields
                // the i_2.a sentinel; otherwise the instance stored earlier is returned.
                val shouldCreate = dateProvider || cacheValue == androidx.compose.runtime.i_2.a
                if (shouldCreate) {
                    cacheValue = t0_2()
                    composer.j0(cacheValue)
                }
                composer.q(false)

                // The cast relies on j0 having stored a t0_2 at this slot on an earlier pass.
                return cacheValue as t0_2
            }
            // Measure step: the placeable gets a lower bound taken from the delegate's f value,
            // converted by F0 from i2.f_2 to pixels.
            1 -> {
                val delegate = captured as androidx.compose.foundation.text.input.internal.v1_2

                val measureScope = p1 as androidx.compose.ui.layout.w0_2
                val measurable = p2 as androidx.compose.ui.layout.t0_2
                val constraints = p3 as i2.a_2

                val minWidth = measureScope.F0((delegate.f.value as i2.f_2).a)
                // Builds constraints from b_2.a(0, MAX, minWidth, MAX), combines them with the
                // incoming constraints.a through e, and measures once with the result.
                val placeable = measurable.s(i2.b_2.e(constraints.a, i2.b_2.a(0, Integer.MAX_VALUE, minWidth, Integer.MAX_VALUE)))

                // Layout size is exactly the placeable's a_3 and b; x_2 with tag 0 does the
                // placing, and branch 3 reuses x_2 with tag 4.
                return androidx.compose.ui.layout.w0_2.q0(
                    measureScope, placeable.a_3, placeable.b,
                    androidx.compose.foundation.text.x_2(placeable, 0)
                )
            }
            // p3 is unused. Returns p1 extended with an e0_2 element built from two cached lambdas
            // that share one state holder.
            2 -> {
                val selectionManager = captured as androidx.compose.foundation.text.selection.r0_2
                val modifier = p1 as androidx.compose.ui.o_2
                val composer = (p2 as androidx.compose.runtime.j_2) as androidx.compose.runtime.e0_2

                composer.Y(1980580247)
                val density = composer.k(androidx.compose.ui.platform.g1_2.h) as i2.c_2
                val empty = androidx.compose.runtime.i_2.a
                // The holder starts from i2.l_2(0L) and is created only once, on the sentinel, so
                // both lambdas below keep seeing the same originDp across invocations.
                var save = composer.M()
                if (save == empty) {
                    save = androidx.compose.runtime.g_2.A(i2.l_2(0L))
                    composer.j0(save)
                }
                val originDp = save as androidx.compose.runtime.b1_2

                // The show-magnifier lambda is rebuilt only when i(selectionManager) reports a
                // change or nothing is cached, so a new manager never keeps a closure over the old
                // one.
                val managerChanged = composer.i(selectionManager)
                var cacheValue = composer.M()
                if (managerChanged || cacheValue == empty) {
                    cacheValue = androidx.compose.foundation.text.selection.z0_2(selectionManager, originDp)
                    composer.j0(cacheValue)
                }
                val onShowMagnifier = cacheValue as Function0<*>

                // The centre-update lambda is keyed on density instead, and it is rebuilt when
                // g(density) returns true.
                val densityChanged = composer.g(density)
                var cacheValue2 = composer.M()
                if (densityChanged || cacheValue2 == empty) {
                    cacheValue2 = androidx.compose.foundation.text.selection.w0_2(0, density, originDp)
                    composer.j0(cacheValue2)
                }
                val onUpdateMagnifierCenter = cacheValue2 as Function1<*, *>

                val magnifier = androidx.compose.foundation.text.selection.g0_2.a
                // The original modifier is kept and the new element is combined onto it, so
                // callers receive their own modifier chain plus this one.
                val updatedModifier = androidx.compose.ui.a_2.a(
                    modifier,
                    androidx.compose.foundation.text.selection.e0_2(onShowMagnifier, onUpdateMagnifierCenter)
                )
                composer.q(false)
                return updatedModifier
            }
            // Measure step that measures with the incoming constraints unchanged and publishes one
            // alignment line.
            3 -> {
                val draggableElement = captured as g5_2
                val measureScope = p1 as androidx.compose.ui.layout.w0_2
                val measurable = p2 as androidx.compose.ui.layout.t0_2
                val constraints = p3 as i2.a_2

                val placeable = measurable.s(constraints.a)

                // half of the cross-axis size when no explicit offset is set
                val offset = if (i2.f_2.b(Float.NaN, Float.NaN)) {
                    // Integer halving rounds down: for Vertical with a_3 = 41 the offset is 20,
                    // and for other orientations b is halved instead.
                    if (draggableElement.m == Orientation.Vertical) placeable.a_3 / 2 else placeable.b / 2
                } else {
                    measureScope.F0(Float.NaN)
                }

                val alignmentLine = e5_2.e
                // A single-entry map from e5_2.e to the offset goes to F together with the
                // placeable's size, so the parent can align on that line.
                val alignmentLineMap = kotlin.collections.s0_2.b(Pair(alignmentLine, offset))

                return measureScope.F(
                    placeable.a_3, placeable.b, alignmentLineMap,
                    androidx.compose.foundation.text.x_2(placeable, 4)
                )
            }
            // p1 is unused; when P returns false, S is called and no header is emitted.
            4 -> {
                val thisDeck = captured as CardDeck?
                val composer = p2 as androidx.compose.runtime.j_2
                val bits = p3 as Int

                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.P(bits and 1, (bits and 17) != 16)) {
                    val thisCardDeck = thisDeck
                    // Padding of 16 on one side, passed through a_2.e with 1.0f and then y, shapes
                    // the header row.
                    val modifierWithToggle = d0.c_2.y(
                        androidx.compose.ui.a_2.e(
                            d0.c_2.x(androidx.compose.ui.l_2.a, 0.0f, 16f, 0.0f, 0.0f, 13),
                            1.0f
                        )
                    )

                    // A null deck gives orZero(null) here, and cardCount is the value shown in the
                    // header.
                    val cardDecksDuration = Extensions.orZero(thisCardDeck?.cardCount)

                    // The deck is passed through even when null, with an empty string as the
                    // see-all description in that case.
                    DeckViews.DeckHeader(
                        thisCardDeck,
                        cardDecksDuration,
                        thisCardDeck?.seeAllDescription ?: "",
                        modifierWithToggle,
                        composer,
                        0,
                        0
                    )
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            // Story callback from the dashboard; its only difference from branch 9 is the source
            // string, which handleStoryEvent uses only for group-opened events.
            5 -> {
                val dashboardViewModel = captured as DashboardViewModel
                val s = p1 as Story
                val event = p2 as PeltedorEvent
                val group = p3 as StoryGroup

                handleStoryEvent(
                    dashboardViewModel.analyticsTracker, dashboardViewModel.preferencesManager,
                    s, event, group, "dashboard"
                )
                return Unit
            }
            // Emits a column holding an optional banner above a row of three statistics separated
            // by two dividers, all read from the captured UserStats.
            6 -> {
                val statInformation = captured as UserStats
                val composer = p2 as androidx.compose.runtime.j_2

                val base = androidx.compose.ui.l_2.a
                val columnModifier = d0.u1_2.o(d0.u1_2.d(d0.c_2.x(base, 0.0f, 0.0f, 0.0f, 10f, 7), 1.0f))
                val columnPolicy = d0.v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.e0_2
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.m()
                val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                val constructor = androidx.compose.ui.node.f_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.g_2.M(composer, columnLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.f_2.f
                androidx.compose.runtime.g_2.M(composer, columnKeyHash, setKeyHash)
                val applyKeyHash = androidx.compose.ui.node.f_2.g
                androidx.compose.runtime.g_2.I(composer, applyKeyHash)
                val setModifier = androidx.compose.ui.node.f_2.c
                androidx.compose.runtime.g_2.M(composer, columnMaterialized, setModifier)

                // banner is only shown while the user has no statistics yet
                if (statInformation.userTotalSessions == 0 && statInformation.userTotalMinutes == 0 &&
                    statInformation.userStreaks == 0
                ) {
                    // Each outcome opens Y with its own key and closes with q(false), so the empty
                    // branch still keeps the two outcomes under distinct keys.
                    composerImpl.Y(-851157302)
                    i_2.b(
                        android.support.v4.media.session.b_2.E(R.drawable.banner_build_up_stats, composer, 0), "banner",
                        d0.u1_2.o(d0.u1_2.d(d0.c_2.x(base, 0.0f, 0.0f, 0.0f, 16f, 7), 1.0f)), null, null, 0.0f,
                        null, composer, 440, 120
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.Y(-850804615)
                    composerImpl.q(false)
                }

                val rowModifier = d0.u1_2.o(d0.u1_2.d(base, 1.0f))
                val verticalAlignment = androidx.compose.ui.b_2.k
                val rowPolicy = d0.p1_2.a(d0.i_2.a, verticalAlignment, composer, 48)
                val rowKeyHash = composerImpl.T.hashCode()
                val rowLocals = composerImpl.m()
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.g_2.M(composer, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.g_2.M(composer, rowLocals, setLocals)
                com.algolia.client.model.abtestingv3.b_2.m(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                androidx.compose.runtime.g_2.M(composer, rowMaterialized, setModifier)

                // The three StatItems each take weight 1.0f via r1_2.a, so they share the row
                // width equally while the dividers keep their fixed size.
                StatViews.StatItem(
                    d0.r1_2.a(d0.u1_2.o(base), 1.0f), R.drawable.dashboard_total_sessions,
                    androidx.work.y_2.z(composer, R.string.total_sessions),
                    Extensions.toAnnotatedString(Formatters.formatNumber(composer, statInformation.userTotalSessions)),
                    null, composer, 0, 16
                )
                val dividerWidth = 1f
                val dividerHeight = 110f
                // Divider is 1 wide and 110 tall, and its colour is derived from the theme's
                // divider() colour read through LocalColors.
                val dividerModifier = d0.u1_2.e(d0.u1_2.m(base, dividerWidth), dividerHeight)
                val colorsLocal: u2_2 = ThemeLocals.LocalColors
                val dividerColor = androidx.compose.ui.graphics.x_2.b(0.1f, (composerImpl.k(colorsLocal) as AppColors).divider())
                val dividerShape = androidx.compose.ui.graphics.f0_2.b
                d0.o_2.a(i_2.f(dividerModifier, dividerColor, dividerShape), composer, 0)

                val minutesModifier = d0.r1_2.a(d0.u1_2.o(base), 1.0f)
                val minutesTitle = androidx.work.y_2.z(composer, R.string.total_minutes)
                // Worked example: 135 minutes gives hours 2 and minutesText "15", shown as "2 HR
                // 15 MIN". 45 minutes gives hours 0, hoursText "" and "45 MIN". 61000 minutes
                // gives 1016 hours and 40 minutes, with the hours grouped by #,### (shown as
                // "1,016" in an English locale).
                val duration = Duration.ofMinutes(statInformation.userTotalMinutes.toLong())
                val hours = duration.toHours()
                // Only a positive hour count produces text; zero or negative totals leave
                // hoursText empty, so only the minutes part is shown.
                val hoursText = if (hours > 0L) DecimalFormat("#,###").format(hours) else ""
                val minutesText = duration.minusHours(hours).toMinutes().toString()
                val builder = w1.d_2()
                if (hoursText.length > 0) {
                    builder.a(hoursText)
                    // Only the unit labels sit between f and d, so only " HR " and " MIN" get the
                    // e0_2 style and the numbers keep the default style.
                    val hoursStyle = builder.f(
                        w1.e0_2(
                            0L, au.g_2.t(10), null, null, null, null, null, 0L, null, null, null,
                            0L, null, null, 65533
                        )
                    )
                    // The index returned by f is passed to d in finally, so it is handed back even
                    // if appending the label throws.
                    try {
                        builder.a(" HR ")
                    } finally {
                        builder.d(hoursStyle)
                    }
                    builder.a(minutesText)
                    val minutesStyle = builder.f(
                        w1.e0_2(
                            0L, au.g_2.t(10), null, null, null, null, null, 0L, null, null, null,
                            0L, null, null, 65533
                        )
                    )
                    try {
                        builder.a(" MIN")
                    } finally {
                        builder.d(minutesStyle)
                    }
                } else {
                    builder.a(minutesText)
                    val minutesStyle = builder.f(
                        w1.e0_2(
                            0L, au.g_2.t(10), null, null, null, null, null, 0L, null, null, null,
                            0L, null, null, 65533
                        )
                    )
                    try {
                        builder.a(" MIN")
                    } finally {
                        builder.d(minutesStyle)
                    }
                }
                // builder.g() produces the finished annotated value once both the number and label
                // segments have been appended.
                StatViews.StatItem(minutesModifier, R.drawable.dashboard_total_minutes, minutesTitle, builder.g(), null, composer, 0, 16)
                d0.o_2.a(
                    i_2.f(
                        d0.u1_2.e(d0.u1_2.m(base, dividerWidth), dividerHeight),
                        androidx.compose.ui.graphics.x_2.b(0.1f, (composerImpl.k(colorsLocal) as AppColors).divider()),
                        dividerShape
                    ), composer, 0
                )

                val streakModifier = d0.r1_2.a(d0.u1_2.o(base), 1.0f)
                val streakTitle = androidx.work.y_2.z(composer, R.string.current_streak)
                val streakValue = Extensions.toAnnotatedString(Formatters.formatNumber(composer, statInformation.userStreaks))
                val userStreaks = statInformation.userStreaks
                // The streak item also gets a plural unit string chosen by userStreaks from the
                // platform Resources, so the locale's plural rules pick the word for counts such
                // as 1 and 5.
                StatViews.StatItem(
                    streakModifier, R.drawable.dashboard_current_streak, streakTitle, streakValue,
                    (composerImpl.k(androidx.compose.ui.platform.f0_2.c) as Resources)
                        .getQuantityString(R.plurals.days_string_plural, userStreaks),
                    composer, 0, 0
                )
                // Two q(true) calls, one for each c0 call above; the row's is ended before the
                // column's.
                composerImpl.q(true)
                composerImpl.q(true)
                return Unit
            }
            // p1 is unused; when P returns false, S is called and no text is emitted.
            7 -> {
                val mState: t2_2 = captured as androidx.compose.runtime.b1_2
                val composer = p2 as androidx.compose.runtime.j_2
                val bits = p3 as Int

                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.P(bits and 1, (bits and 17) != 16)) {
                    // mState.value must hold a Resource, otherwise this cast throws. A null data
                    // field still renders, with an empty description.
                    val value = mState.value as Resource
                    val dailyInspirationItem = value.data as DailyInspirationsList?

                    Texts.BodyText(
                        dailyInspirationItem?.description ?: "",
                        d0.c_2.v(androidx.compose.ui.l_2.a, 0.0f, 24.0f, 1),
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            // Section title whose suffix is the captured list's size, so three sessions read
            // "(3)"; the size is taken each time this runs.
            8 -> {
                val sessions = captured as List<*>
                val composer = p2 as androidx.compose.runtime.j_2

                Texts.SectionTitle(
                    androidx.work.y_2.z(composer, R.string.single_sessions),
                    null,
                    null,
                    0L,
                    "(${sessions.size})",
                    ((composer as androidx.compose.runtime.e0_2).k(ThemeLocals.LocalColors) as AppColors).headerText(),
                    true,
                    0,
                    null,
                    composer,
                    1572864,
                    398
                )
                return Unit
            }
            // Story callback from the library screen, tagged "tappingLibrary" in the group-opened
            // properties.
            9 -> {
                val libraryViewModel = captured as LibraryViewModel
                val s = p1 as Story
                val event = p2 as PeltedorEvent
                val group = p3 as StoryGroup

                handleStoryEvent(
                    libraryViewModel.analyticsTracker, libraryViewModel.preferencesManager,
                    s, event, group, "tappingLibrary"
                )
                return Unit
            }
            // Submit step for the credentials form; arguments arrive as email, name and password.
            10 -> {
                val thisCaptured = captured as CredentialsViewModel
                val email = p1 as String
                val name = p2 as String
                val password = p3 as String

                // If any field is not Valid, all three validators run without short-circuiting, so
                // every field's state is refreshed in one tap and no request is sent.
                if (thisCaptured.emailState.value !is Valid || thisCaptured.nameState.value !is Valid ||
                    thisCaptured.passwordState.value !is Valid
                ) {
                    thisCaptured.validateEmail()
                    thisCaptured.validateName()
                    thisCaptured.validatePassword()
                } else {
                    // uiState goes to LOADING before the request is built, so the loading state is
                    // set even when register returns null and nothing is enqueued.
                    thisCaptured.uiState.k(null, SubmitState.LOADING)
                    val authManager = thisCaptured.authManager
                    val callback = ViewModelCallback(thisCaptured, 23)
                    // register takes name before email, the reverse of this branch's p1 and p2
                    // order, with 0 and ClientInfo.get() as its final two arguments.
                    val call = authManager.apiService.register(name, email, password, 0, ClientInfo.get())
                    call?.enqueue(ApiCallback(callback, authManager, 0))
                }
                return Unit
            }
            11 -> {
                // Forwards p1 as a nullable Throwable to the engine's invoke; p2 and p3 are
                // ignored.
                val okHttpEngine = captured as io.ktor.client.engine.okhttp.c_2
                okHttpEngine.invoke(p1 as Throwable?)
                return Unit
            }
            12 -> {
                val kAChannel = captured as kotlinx.coroutines.channels.b_2<Any>
                // Builds an IndexedAction tagged 9 from p3, the captured channel and p1 cast to a
                // select instance; p2 is ignored.
                return IndexedAction(9, p3, kAChannel, p1 as kotlinx.coroutines.selects.e_2<*>)
            }
            13 -> {
                val mu = captured as kotlinx.coroutines.sync.a_2
                // The h field of the captured object is cleared before f(null) is called on it.
                kotlinx.coroutines.sync.a_2.h.set(mu, null)
                mu.f(null)
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 13 ends here and calls e() on the captured object.
                val mu2 = captured as kotlinx.coroutines.sync.b_2
                mu2.e()
                return Unit
            }
        }
    }

    /**
     * Turns one story event into analytics calls; group events report group.title, and story
     * events report the story title or details from the story itself. The source argument is read
     * only for StoryGroupOpened.
     */
    private fun handleStoryEvent(
        analyticsTracker: AnalyticsTracker,
        prefs: PreferencesManager,
        story: Story,
        event: PeltedorEvent,
        group: StoryGroup,
        source: String
    ) {
        when (event) {
            PeltedorEvent.StoryGroupOpened -> {
                // Every open logs this named event first, and the first-interaction check and
                // logStoryGroupOpened follow, so one open yields at least two tracker calls.
                analyticsTracker.logEvent("Story Group Opened", "Group Name", group.title)
                // The first-interaction event is sent before the flag is written, and only while
                // isFirstPeltedorInteraction returns true.
                if (prefs.isFirstPeltedorInteraction()) {
                    com.amplitude.core.a_2.m(analyticsTracker.amplitude, "First Peltedor Interaction", null, 6)
                    val edit = prefs.preferences.edit()
                    // IS_FIRST_INTERACTION_WITH_PELTEDOR is set to false right after the one-off
                    // event is logged.
                    edit.putBoolean("IS_FIRST_INTERACTION_WITH_PELTEDOR", false)
                    // apply, on a standard SharedPreferences editor, updates the in-memory values
                    // at once and writes to disk in the background.
                    edit.apply()
                }
                // Properties carry both the source label passed by branch 5 or 9 and the group
                // title.
                analyticsTracker.logStoryGroupOpened(
                    kotlin.collections.t0_2.g(
                        Pair("Source", source),
                        Pair("Group Name", group.title)
                    )
                )
            }
            PeltedorEvent.StoryGroupNextSwiped -> {
                analyticsTracker.logEvent("Story Group Next Swiped", "Group Name", group.title)
            }
            PeltedorEvent.StoryGroupPreviousSwiped -> {
                analyticsTracker.logEvent("Story Group Previous Swiped", "Group Name", group.title)
            }
            PeltedorEvent.StoryGroupClosed -> {
                analyticsTracker.logEvent("Story Group Closed", "Group Name", group.title)
            }
            PeltedorEvent.StoryGroupDeepLinkOpened -> {
                analyticsTracker.logDeepLinkOpened()
            }
            PeltedorEvent.StoryNextClicked -> {
                // The story number is shown one-based: title "Calm" with index 0 is reported as
                // "Calm 1".
                analyticsTracker.logEvent("Story Next Clicked", "Story Name", "${story.title} ${story.index + 1}")
            }
            PeltedorEvent.StoryPreviousClicked -> {
                analyticsTracker.logEvent("Story Previous Clicked", "Story Name", "${story.title} ${story.index + 1}")
            }
            PeltedorEvent.StoryCTAClicked -> {
                // only the last path segment of the action URL is reported
                val endUrl = story.actionUrl?.let { url ->
                    url.split("/").lastOrNull()
                }
                // "a/b/c" reports "c". A trailing slash makes the last segment empty, and a null
                // actionUrl gives null; in both cases no event is sent.
                if (!endUrl.isNullOrEmpty()) {
                    analyticsTracker.logEvent("Story CTA Clicked", "End URL", endUrl)
                }
            }
            PeltedorEvent.StoryPollAnswered -> {
                // The poll, emoji, quiz and rating events share one event name and differ only in
                // the Type value.
                analyticsTracker.logEvent("Story Interacted With Using", "Type", "Poll")
            }
            PeltedorEvent.StoryEmojiClicked -> {
                analyticsTracker.logEvent("Story Interacted With Using", "Type", "Emoji")
            }
            PeltedorEvent.StoryQuizAnswered -> {
                analyticsTracker.logEvent("Story Interacted With Using", "Type", "Quiz")
            }
            PeltedorEvent.StoryRated -> {
                analyticsTracker.logEvent("Story Interacted With Using", "Type", "Rated")
            }
            else -> {}
        }
    }
}
