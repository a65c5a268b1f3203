/*
 * Bundles many unrelated callbacks into one two-argument function class. The constructor fixes a,
 * which picks the branch of invoke, and b, the single object that branch works on, so each
 * instance acts as one fixed lambda. What the two call arguments mean depends on the branch: a
 * Composer with change bits for composable branches, a changed-object set with a snapshot for the
 * apply observers, a packed size with a layout direction for the alignment branches, or a view
 * with a story for the link branch. Each branch casts its arguments to those types, so callers
 * must pair the right arguments with the right a.
 */
package androidx.compose.animation.core

import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.b3
import androidx.compose.foundation.text.h2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.j2_2
import androidx.compose.ui.unit.LayoutDirection
import com.algolia.client.transport.RequestConfig
import com.algolia.client.transport.internal.KtorRequester
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.PeltedorView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.OnboardingActionType
import com.briroria.tappingsolution.enums.SearchMethodEnum
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.meditations.search.SearchType
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.models.meditations.search.eventTypeToString
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksScreenKt
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksState
import com.briroria.tappingsolution.screens.home.challenges.ChallengesScreenKt
import com.briroria.tappingsolution.screens.home.challenges.ChallengesState
import com.briroria.tappingsolution.screens.home.dashboard.DashboardScreenKt
import com.briroria.tappingsolution.screens.home.library.LibraryScreenKt
import com.briroria.tappingsolution.screens.home.library.LibraryState
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerState
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsScreenKt
import com.briroria.tappingsolution.screens.search.SearchViewModel
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity
import com.briroria.tappingsolution.utils.AppUtils
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import peltedor.ContextRunnable
import app.theme.AppTheme

/**
 * Two-argument lambdas sharing one class: [a] selects the body and [b] holds its captured value.
 */
class g0_2(b: Any?, a: Int) : (Any?, Any?) -> Any? {
    /**
     * Fixed at construction, so an instance runs the same branch on every call; values of a
     * outside 0 to 28, negative ones included, all reach the final else branch.
     */
    @JvmField val a: Int = a
    @JvmField val b: Any? = b

    // The middle argument is ignored.
    constructor(b: Any?, ignored: Int, a: Int) : this(b, a)

    /**
     * Most branches return Unit; branches 4, 5, 6 and 16 return a String, 15 returns whatever
     * KtorRequester.b returns, and 26 to 28 return the result of i2.j_2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            0 -> {
                val content = this.b as i0_2
                val composer = p1 as Composer
                // The second argument is only cast, never read, yet a null or non-Int value still
                // fails at this cast; the other composable branches follow the same pattern.
                p2 as Int
                content.a(composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            1 -> {
                val selection = this.b as androidx.compose.foundation.text.selection.r0_2
                val composer = p1 as Composer
                p2 as Int
                androidx.compose.foundation.text.q_2.n(selection, composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            2 -> {
                val state = this.b as h2_2
                // The first argument is cast to a nullable type and otherwise unused, so null is
                // accepted here; only the a field of the second argument reaches state.d.
                p1 as androidx.compose.ui.input.pointer.q_2?
                state.d((p2 as h1.b_2).a)
                return Unit
            }
            3 -> {
                val content = this.b as b3
                val composer = p1 as Composer
                p2 as Int
                content.a(composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            4 -> {
                val item = this.b as j0.d_2
                val composerImpl = p1 as ComposerImpl
                p2 as Int
                // The label is read between Y with a key fixed for this branch and q(false), and
                // that string is what the lambda returns; branches 5, 6 and 16 use the same
                // bracket with their own keys.
                composerImpl.Y(666084174)
                val label = item.b
                composerImpl.q(false)
                return label
            }
            5 -> {
                val textClassification = this.b as TextClassification
                val composerImpl = p1 as ComposerImpl
                p2 as Int
                composerImpl.Y(950061013)
                // A null label goes through Kotlin's nullable toString, so the result is the
                // four-letter string "null" rather than an exception.
                val label = (textClassification.label as CharSequence?).toString()
                composerImpl.q(false)
                return label
            }
            6 -> {
                val remoteAction = this.b as RemoteAction
                val composerImpl = p1 as ComposerImpl
                p2 as Int
                composerImpl.Y(-1376593684)
                val title = remoteAction.title.toString()
                composerImpl.q(false)
                return title
            }
            7 -> {
                val position = this.b as Ref.LongRef
                val change = p1 as androidx.compose.ui.input.pointer.q_2
                val offset = p2 as h1.b_2
                // change.a() runs before the write, and the offset's a field overwrites the shared
                // LongRef on every call, so code holding the same Ref sees only the latest value.
                change.a()
                position.element = offset.a
                return Unit
            }
            8 -> {
                val dispatcher = this.b as bc.a_2
                // The first argument is unused. The three type checks are independent ifs, not
                // else-ifs, so a value that is several of these types gets every matching
                // treatment, in this order.
                p1 as Int
                if (p2 is androidx.compose.runtime.h_2) {
                    var pending = dispatcher.h as androidx.collection.u0_2<Any?>?
                    if (pending == null) {
                        pending = androidx.collection.u0_2()
                        dispatcher.h = pending
                    }
                    pending.k(p2)
                    (dispatcher.f as androidx.compose.runtime.collection.b_2<Any?>).b(p2)
                }
                if (p2 is androidx.compose.runtime.d2_2) {
                    dispatcher.g(p2)
                }
                if (p2 is androidx.compose.runtime.u1_2) {
                    p2.d()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    throw NullPointerException()
                }
                composerImpl.S()
                return Unit
            }
            10 -> {
                val observer = this.b as androidx.compose.runtime.x0_2
                val set = p1 as Set<Any?>
                p2 as androidx.compose.runtime.snapshots.g_2?
                synchronized(observer.b) {
                    val map = observer.c
                    val action = androidx.activity.compose.g_2(29, set, observer) as (Any?) -> Unit
                    // Walks the occupied slots of each 8-slot metadata group.
                    val elements = map.b
                    val metadata = map.a
                    // Metadata holds one 64-bit word per group of eight slots; when it has fewer
                    // than two words, lastGroup is negative and the map is skipped entirely.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // A byte passes this test when its top bit is set and its lowest bit
                            // clear, so a group is skipped only when all eight bytes pass; any
                            // byte below 128 marks a filled slot.
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Earlier groups make group - lastGroup negative, whose inverse
                                // shifted right by 31 is 0, so count is 8; the last group gives an
                                // inverse of -1, shifted to 1, so count is 7. With lastGroup 2,
                                // groups 0 and 1 scan eight slots and group 2 scans seven.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        // The element index is group times eight plus slot, e.g.
                                        // group 2, slot 5 is element 21; shifting word right by
                                        // eight after each slot brings the next slot's byte into
                                        // the low bits.
                                        action.invoke(elements[(group shl 3) + slot])
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The same walk runs over observer.e, sending Unit to every channel stored
                    // there with k; these sends happen inside the lock, after every map element
                    // has been handed to the action.
                    val channels = observer.e
                    val channelElements = channels.b
                    val channelMetadata = channels.a
                    val lastChannelGroup = channelMetadata.size - 2
                    if (lastChannelGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = channelMetadata[group]
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((group - lastChannelGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        (channelElements[(group shl 3) + slot] as kotlinx.coroutines.channels.p_2<Unit>).k(Unit)
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastChannelGroup) {
                                break
                            }
                            group++
                        }
                    }
                    observer.e.e()
                }
                return Unit
            }
            11 -> {
                val recomposer = this.b as androidx.compose.runtime.a2_2
                val set = p1 as Set<Any?>
                p2 as androidx.compose.runtime.snapshots.g_2?
                var continuation: Any? = null
                synchronized(recomposer.c) {
                    // Changes are recorded only while the recomposer state is Idle or later in the
                    // enum order; in an earlier state the set is ignored and no continuation is
                    // resumed.
                    if ((recomposer.u.value as Recomposer.State) >= Recomposer.State.Idle) {
                        val invalidated = recomposer.h
                        // A d_2 exposes its backing scatter set through a, which is walked slot by
                        // slot directly; any other Set goes through the plain iterator below, with
                        // the same filter.
                        if (set is androidx.compose.runtime.collection.d_2<*>) {
                            val scatterSet = set.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0) {
                                var group = 0
                                while (true) {
                                    var word = metadata[group]
                                    if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        val count = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            if ((word and 0xffL) < 128L) {
                                                val element = elements[(group shl 3) + slot]
                                                // Elements that are not h0_2 are always added; an
                                                // h0_2 element is added only when its f(1) returns
                                                // true.
                                                if (element !is androidx.compose.runtime.snapshots.h0_2 || element.f(1)) {
                                                    invalidated.d(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in set) {
                                if (element is androidx.compose.runtime.snapshots.h0_2 && !element.f(1)) {
                                    continue
                                }
                                invalidated.d(element)
                            }
                        }
                        // The continuation is taken from y() while the lock is held but resumed
                        // only after it is released.
                        continuation = recomposer.y()
                    }
                }
                // Resuming outside synchronized keeps whatever the resume triggers from running
                // while recomposer.c is locked.
                if (continuation != null) {
                    (continuation as kotlinx.coroutines.k_2<Unit>).resume(Unit)
                }
                return Unit
            }
            12 -> {
                val flowState = this.b as j2_2
                val set = p1 as Set<Any?>
                p2 as androidx.compose.runtime.snapshots.g_2?
                var channel: kotlinx.coroutines.channels.p_2<Unit>? = null
                synchronized(flowState.b) {
                    val readSet = flowState.e
                    // With no read set stored in e, the change matters only if the set contains
                    // the single object c; otherwise it matters if any element of the read set
                    // appears in the changed set.
                    if (readSet == null) {
                        if ((set as Iterable<Any?>).contains(flowState.c)) {
                            channel = flowState.g
                        }
                    } else {
                        val elements = readSet.b
                        val metadata = readSet.a
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            scan@ while (true) {
                                var word = metadata[group]
                                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // The first match is enough: break@scan leaves both loops
                                        // at once, so the rest of the read set is not checked.
                                        if ((word and 0xffL) < 128L && set.contains(elements[(group shl 3) + slot])) {
                                            channel = flowState.g
                                            break@scan
                                        }
                                        word = word shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                    }
                }
                // The channel is signalled at most once per call, and only after the lock on
                // flowState.b has been released.
                channel?.k(Unit)
                return Unit
            }
            13 -> {
                val observer = this.b as androidx.compose.runtime.snapshots.b0_2
                val set = p1 as Set<Any?>
                p2 as androidx.compose.runtime.snapshots.g_2?
                val pending = observer.b
                // Merges this set into the pending value without locking: read the current value,
                // build the combined one, and publish it with compareAndSet.
                while (true) {
                    val current = pending.get()
                    // Notifications pile up as a set, then a list: with S1, S2 and S3 arriving
                    // before anything drains pending, it goes from null to S1, from S1 to [S1,
                    // S2], then to [S1, S2, S3]. Any other stored value is handed to k_2.b with an
                    // error message.
                    val collection = when {
                        current == null -> set
                        current is Set<*> -> listOf(current, set)
                        current is List<*> -> current + listOf(set)
                        else -> androidx.compose.runtime.k_2.b("Unexpected notification")
                    }
                    // The publish is retried while pending still holds current; once another
                    // thread changes it, the outer loop rebuilds the combined value from the new
                    // state, so no notification is dropped.
                    do {
                        if (pending.compareAndSet(current, collection)) {
                            // Only the call whose compareAndSet succeeds reaches this check; when
                            // observer.c() is true, observer.a receives a new a9.d_2 built from
                            // the observer, and the method returns either way.
                            if (observer.c()) {
                                observer.a.invoke(a9.d_2(observer, 19))
                            }
                            return Unit
                        }
                    } while (pending.get() === current)
                }
            }
            14 -> {
                val entry = this.b as androidx.navigation.compose.p_2
                val composer = p1 as Composer
                p2 as Int
                androidx.navigation.compose.n.a(entry, composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            // The captured config and both call arguments are passed to KtorRequester.b unchanged,
            // and its result is returned as is.
            15 -> return KtorRequester.b(this.b as RequestConfig, p1 as uq.l0_2, p2 as uq.l0_2)
            16 -> {
                val cardDeck = this.b as CardDeck?
                val composerImpl = p1 as ComposerImpl
                p2 as Int
                composerImpl.Y(-1357173699)
                // A null deck gives an empty string instead of failing.
                val name = cardDeck?.name ?: ""
                composerImpl.q(false)
                return name
            }
            17 -> {
                val state = this.b as androidx.compose.runtime.y0_2
                val value = p1 as Float
                p2 as Float
                (state as androidx.compose.runtime.g1_2).k(value)
                return Unit
            }
            18 -> {
                // Branches 18 to 23 differ only in the state type they expect in b and the screen
                // composable they forward it to with the composer.
                val uiState = this.b as AudiobooksState
                val composer = p1 as Composer
                p2 as Int
                AudiobooksScreenKt.AudiobooksContent(uiState, composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            19 -> {
                val uiState = this.b as ChallengesState
                val composer = p1 as Composer
                p2 as Int
                ChallengesScreenKt.ChallengesContent(uiState, composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            20 -> {
                val inspiration = this.b as DailyInspiration
                val composer = p1 as Composer
                p2 as Int
                DashboardScreenKt.DailyInspirationCard(inspiration, composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            21 -> {
                val uiState = this.b as MiniPlayerState
                val composer = p1 as Composer
                p2 as Int
                DashboardScreenKt.MiniPlayerSection(uiState, composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            22 -> {
                val uiState = this.b as LibraryState
                val composer = p1 as Composer
                p2 as Int
                LibraryScreenKt.LibraryContent(uiState, composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            23 -> {
                val action = this.b as OnboardingActionType
                val composer = p1 as Composer
                p2 as Int
                CredentialsScreenKt.OnboardingActionButton(action, composer, androidx.compose.runtime.g_2.Q(1))
                return Unit
            }
            24 -> {
                val viewModel = this.b as SearchViewModel
                val position = p1 as Int
                val searchModel = p2 as SearchModel
                val tracker = viewModel.amplitudeManager
                // Meditation results are tracked as REDIRECT with their title, author results as
                // SEARCH with their name; any other SearchModel subtype throws
                // NoWhenBranchMatchedException, so onResultSelected is never reached for it.
                when (searchModel) {
                    is SearchModel.MeditationSearchModel -> tracker.trackSearchEvent(
                        SearchType.REDIRECT.type,
                        searchModel.type.eventTypeToString(),
                        searchModel.title
                    )
                    is SearchModel.AuthorSearchModel -> tracker.trackSearchEvent(
                        SearchType.SEARCH.type,
                        searchModel.type.eventTypeToString(),
                        searchModel.name
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                // The selection is reported as SUGGESTED, with the list position taken from the
                // first argument, after the analytics event is sent.
                viewModel.onResultSelected(position, searchModel, SearchMethodEnum.SUGGESTED)
                return Unit
            }
            25 -> {
                val activity = this.b as ManageSubscriptionsActivity
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as ComposerImpl
                // The low two bits of changed decide the arguments to P: changed 2 gives (0,
                // false), changed 3 gives (1, true). A false result calls S instead of building
                // the themed content.
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    // The current index is read through g_2.o with this composer and converted via
                    // Number, so any numeric value works; it goes with the activity into the
                    // content lambda handed to AppTheme.Theme.
                    val index = (androidx.compose.runtime.g_2.o(activity.subscriptionViewModel.currentIndex, composer).value as Number).toInt()
                    AppTheme.Theme(
                        false,
                        false,
                        c1.g_2.d(-605488690, androidx.compose.foundation.lazy.j_2(activity, index, 6), composer),
                        composer,
                        384,
                        3
                    )
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            26 -> {
                val alignment = this.b as androidx.compose.ui.g_2
                val size = p1 as i2.l_2
                val direction = p2 as LayoutDirection
                // Only the high half of size.a goes to alignment.a, and the result becomes the
                // high 32 bits with the low half zero; if alignment.a returns 50, packed is 50 shl
                // 32, or 214748364800.
                val packed = (0L and 0xffffffffL) or (alignment.a(0, (size.a shr 32).toInt(), direction).toLong() shl 32)
                return i2.j_2(packed)
            }
            27 -> {
                val alignment = this.b as androidx.compose.ui.h_2
                val size = p1 as i2.l_2
                p2 as LayoutDirection?
                val packed = (0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                return i2.j_2(packed)
            }
            28 -> {
                val alignment = this.b as androidx.compose.ui.d_2
                val size = p1 as i2.l_2
                val direction = p2 as LayoutDirection
                // The whole packed size is passed with a zero origin, and alignment.a builds the
                // packed result itself.
                return i2.j_2(alignment.a(0L, size.a, direction))
            }
            else -> {
                // Reached for a of 29 and for every other value not matched above; the view
                // argument is cast but not used.
                val context = this.b as Context
                p1 as PeltedorView
                val story = p2 as Story
                val actionUrl = story.actionUrl
                // A story without an action URL only shows the error toast; no intent is built.
                if (actionUrl != null) {
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(actionUrl))
                        intent.putExtra("deeplink_from_peltedor_action", true)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        val errorMsg = context.getString(R.string.there_was_an_error_opening_the_link)
                        AppUtils.showToastOnMainThread(context, errorMsg)
                        Handler(Looper.getMainLooper()).post(ContextRunnable(context, 0))
                    }
                } else {
                    val errorMsg = context.getString(R.string.there_was_an_error_opening_the_link)
                    AppUtils.showToastOnMainThread(context, errorMsg)
                }
                return Unit
            }
        }
    }
}
