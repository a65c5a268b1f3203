package androidx.room

/* held out until X2 (the other lambdas merged into this class: library internals and members that exist nowhere, see README; app.database.AppNavigationCallback, app.ui.actions.ServiceSupplier stay out, rule 1)
import activity.OnBackPressedCallback
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.ui.state.ToggleableState
import androidx.datastore.core.CorruptionException
import com.algolia.client.extensions.SearchClientKt
import com.algolia.client.extensions.internal.DisjunctiveFaceting
import com.algolia.client.model.search.ApiKey
import com.algolia.client.model.search.GetApiKeyResponse
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.UserJavascriptInterfaceBase
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.database.DailyInspirationDao_Impl
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.SearchMethodEnum
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.managers.DeeplinkRouter
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.HomeViewModel
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity
import com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessFragment
import com.briroria.tappingsolution.screens.home.challenges.join.tappingpledge.TappingPledgeFragment
import com.briroria.tappingsolution.screens.launch.LaunchActivity
import com.briroria.tappingsolution.screens.launch.LaunchDestination
import com.briroria.tappingsolution.screens.media.AudioPlayerViewModel
import com.briroria.tappingsolution.screens.media.QuickTapViewModel
import com.briroria.tappingsolution.screens.search.SearchScreenViewModel
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.google.firebase.sessions.SessionData
import com.revenuecat.purchases.PurchasesError
import content.ContentSlot
import app.meditation.session.AuthorEntity
import app.meditation.session.DailyInspirationEntity
import app.meditation.session.DailyInspirationWithAuthor
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorKinds
import drawing.DrawingScope
import formatting.TextFormatter
import geometry.OffsetMath
import java.io.IOException
import layout.Padding
import listener.ChangeListener
import listener.ChangeNotifier
import app.database.AppNavigationCallback
import primitives.StringDescriptors
import challenge.reminder.ChallengeReminderFragment
import serializers.PolymorphicTypeSerializer
import sqlite.DatabaseConnection
import app.ui.actions.ServiceSupplier
import taskstack.ActivityStack
import unit.ScreenDensity
*/
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.managers.DeeplinkRouter
// AppNavigationCallback's home intent (the file stays out, see README) is HomeActivity's.
import com.briroria.tappingsolution.screens.home.HomeActivity as AppNavigationCallback
import com.briroria.tappingsolution.screens.search.SearchScreenViewModel
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity

/**
 * A single Function1 whose branch is chosen by `a`. `b` is the captured receiver and `p1` the call
 * argument, and both are cast to the types the branch expects. A mismatched pairing throws
 * ClassCastException. Branches run only for their side effects return Unit.
 */
class s_2(@JvmField val b: Any?, @JvmField val a: Int) : Function1<Any?, Any?> {

    /**
     * Fixes the selector at 20, so instances built this way always run the search branch.
     */
    constructor(viewModel: SearchScreenViewModel) : this(viewModel, 20) {
        val source = ScreenViewSource.CARD_SCREEN
    }

    override fun invoke(p1: Any?): Any? {
        return when (a) {
            /* held out until X2 (the other lambdas merged into this class: library internals and members that exist nowhere, see README; app.database.AppNavigationCallback, app.ui.actions.ServiceSupplier stay out, rule 1)
            0 -> {
                val database = b as v_2
                val config = p1 as a_2
                throw NotImplementedError()
            }

            1 -> com.braze.storage.u3_2.a(b as com.braze.storage.u3_2, p1 as String)

            2 -> {
                val activity = b as JoinChallengeActivity
                val callback = p1 as OnBackPressedCallback
                val currentFragment =
                    activity.supportFragmentManager.findFragmentById(R.id.frame_layout)
                // Only the reminder and pledge fragments send analytics. The success fragment gets
                // its own back handling first. Any other fragment goes straight to the shared
                // steps below.
                if (currentFragment is ChallengeReminderFragment) {
                    val amplitudeTracker = activity.amplitudeAnalyticsManager
                    val originalChallengeTitle =
                        activity.challenge?.originalChallengeTitle ?: ""
                    // Any page other than 1 is reported as completed on join.
                    val isCompletedOnJoin = activity.pageNo != 1
                    val challengeName = TextFormatter.format(originalChallengeTitle)
                    val completedOnJoin = if (isCompletedOnJoin) "Yes" else "No"
                    val properties = mapOf(
                        Pair("Challenge Name", challengeName),
                        Pair("Completed on Join", completedOnJoin)
                    )
                    com.amplitude.core.a_2.m(amplitudeTracker.amplitude, "Challenge Reminder Set", properties, 4)
                } else if (currentFragment is TappingPledgeFragment) {
                    val amplitudeTracker = activity.amplitudeAnalyticsManager
                    val title = activity.challenge?.originalChallengeTitle ?: ""
                    amplitudeTracker.trackTappingPledge(title, activity.pageNo != 1)
                } else if (currentFragment is JoinSuccessFragment) {
                    currentFragment.handleBackPressed()
                }
                // The callback is turned off before the dispatcher call on the next line, so it is
                // no longer enabled while that back event is handled.
                callback.isEnabled = false
                activity.onBackPressedDispatcher.d()
                Unit
            }

            3 -> {
                val placeholder = b as androidx.compose.ui.graphics.painter.b_2?
                val state = p1 as coil.compose.g_2?
                when (state) {
                    is coil.compose.e_2 ->
                        if (placeholder != null) coil.compose.e_2(placeholder) else state
                    is coil.compose.d_2 -> state
                    else -> state
                }
            }

            4 -> {
                val cache = b as coil.disk.e_2
                p1 as IOException?
                cache.k = true
                Unit
            }

            5 -> SearchClientKt.a(b as ApiKey, p1 as GetApiKeyResponse)

            6 -> DisjunctiveFaceting.a(b as Map.Entry<*, *>, p1 as String)

            7 -> UserJavascriptInterfaceBase.C(b as Gender, p1 as BrazeUser)

            // Two passes over one statement: the first gathers every authorId, the batch author
            // load runs, and after the reset the second pass builds the rows. Without the reset
            // the second loop would start past the last row and return an empty list. An empty
            // table yields an empty list.
            8 -> {
                val _this = b as DailyInspirationDao_Impl
                val _connection = p1 as DatabaseConnection
                val _stmtQueryGetAllDailyInspiration =
                    _connection.prepare("select * from DailyInspirationEntity ORDER BY dateEpoch DESC")
                try {
                    val _cursorIndexOfDailyReflectionId =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "dailyReflectionId")
                    val _cursorIndexOfTitle =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "title")
                    val _cursorIndexOfImageUrl =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "imageUrl")
                    val _cursorIndexOfAudioUrl =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "audioUrl")
                    val _cursorIndexOfIsPremium =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "isPremium")
                    val _cursorIndexOfDateEpoch =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "dateEpoch")
                    val _cursorIndexOfDay =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "day")
                    val _cursorIndexOfAudioLength =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "audioLength")
                    val _cursorIndexOfDeeplinkImageUrl =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "deeplinkImageUrl")
                    val _cursorIndexOfDeeplinkUrl =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "deeplinkUrl")
                    val _cursorIndexOfAuthorId =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "authorId")
                    val _cursorIndexOfFavorite =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "favorite")
                    val _cursorIndexOfExpirationDate =
                        androidx.room.util.a_2.e(_stmtQueryGetAllDailyInspiration, "expirationDate")
                    // Collect the author ids first, then load all authors in one pass
                    val _collectionAuthor = androidx.collection.y_2<AuthorEntity>(null)
                    while (_stmtQueryGetAllDailyInspiration.step()) {
                        val _tmpKey = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfAuthorId)
                        // Keys are inserted with a null value, so repeated author ids collapse to
                        // one entry and each author is loaded once.
                        _collectionAuthor.g(_tmpKey, null)
                    }
                    // Rewinds the statement so the second loop reads the same rows again, still
                    // ordered by dateEpoch descending.
                    _stmtQueryGetAllDailyInspiration.reset()
                    _this.loadAuthorsMap(_connection, _collectionAuthor)
                    val _result = ArrayList<DailyInspirationWithAuthor>()
                    while (_stmtQueryGetAllDailyInspiration.step()) {
                        val _item: DailyInspirationWithAuthor
                        val _tmpDailyInspiration: DailyInspirationEntity
                        val _tmpDailyReflectionId: Int
                        // Integer columns come back as Long and are narrowed with toInt(), so a
                        // stored value outside the Int range wraps instead of failing.
                        _tmpDailyReflectionId = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfDailyReflectionId).toInt()
                        val _tmpTitle: String
                        _tmpTitle = _stmtQueryGetAllDailyInspiration.getText(_cursorIndexOfTitle)
                        val _tmpImageUrl: String
                        _tmpImageUrl = _stmtQueryGetAllDailyInspiration.getText(_cursorIndexOfImageUrl)
                        val _tmpAudioUrl: String
                        _tmpAudioUrl = _stmtQueryGetAllDailyInspiration.getText(_cursorIndexOfAudioUrl)
                        val _tmpIsPremium: Int
                        _tmpIsPremium = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfIsPremium).toInt()
                        val _tmpDateEpoch: Int
                        _tmpDateEpoch = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfDateEpoch).toInt()
                        val _tmpDay: Int
                        _tmpDay = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfDay).toInt()
                        val _tmpAudioLength: Int
                        _tmpAudioLength = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfAudioLength).toInt()
                        val _tmpDeeplinkImageUrl: String
                        _tmpDeeplinkImageUrl = _stmtQueryGetAllDailyInspiration.getText(_cursorIndexOfDeeplinkImageUrl)
                        val _tmpDeeplinkUrl: String
                        _tmpDeeplinkUrl = _stmtQueryGetAllDailyInspiration.getText(_cursorIndexOfDeeplinkUrl)
                        val _tmpAuthorId: Int
                        _tmpAuthorId = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfAuthorId).toInt()
                        val _tmpFavorite: Int
                        _tmpFavorite = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfFavorite).toInt()
                        _tmpDailyInspiration =
                            DailyInspirationEntity(
                                _tmpDailyReflectionId,
                                _tmpTitle,
                                _tmpImageUrl,
                                _tmpAudioUrl,
                                _tmpIsPremium,
                                _tmpDateEpoch,
                                _tmpDay,
                                _tmpAudioLength,
                                _tmpDeeplinkImageUrl,
                                _tmpDeeplinkUrl,
                                _tmpAuthorId,
                                _tmpFavorite
                            )
                        // expirationDate is kept as Long and set after construction rather than
                        // passed to the constructor.
                        _tmpDailyInspiration.expirationDate = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfExpirationDate)
                        val _tmpAuthorCollectionKey: Long
                        // The lookup uses the raw Long column, not the narrowed _tmpAuthorId, so
                        // it matches the keys gathered in the first pass.
                        _tmpAuthorCollectionKey = _stmtQueryGetAllDailyInspiration.getLong(_cursorIndexOfAuthorId)
                        val _tmpAuthor: AuthorEntity?
                        _tmpAuthor = _collectionAuthor.c(_tmpAuthorCollectionKey)
                        // One row whose author was not loaded throws IllegalStateException and
                        // discards the whole result, not just that row.
                        if (_tmpAuthor == null) {
                            error(
                                "Relationship item 'author' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'authorId' and entityColumn named 'authorId'.",
                            )
                        }
                        _item =
                            DailyInspirationWithAuthor(
                                _tmpDailyInspiration,
                                _tmpAuthor
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Runs on success and on the error above, so the statement is always closed.
                    _stmtQueryGetAllDailyInspiration.close()
                }
            }

            */
            9 -> {
                val router = b as DeeplinkRouter
                val usePremiumUpgradeScreen = p1 as Boolean
                val context: Context = router.context
                // The home screen goes first, with its parent stack, so leaving the upgrade screen
                // lands on home rather than closing the task.
                val homeIntent: Intent = AppNavigationCallback.createHomeIntent(context)
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addNextIntentWithParentStack(homeIntent)
                val upgradeIntent: Intent
                // Both screens get the same extras. Only the free-trial screen also gets clear-top
                // and single-top, which reuses an existing instance.
                if (usePremiumUpgradeScreen) {
                    val triggeringFeature = TriggeringFeature.DEEPLINK
                    upgradeIntent = Intent(context, TriggeredFreeTrialUpgradeActivity::class.java)
                    // clear top | single top
                    upgradeIntent.addFlags(603979776)
                    // new task
                    upgradeIntent.addFlags(268435456)
                    upgradeIntent.putExtra("coming_from", "from_deeplink")
                    upgradeIntent.putExtra("triggering_view_source", triggeringFeature)
                } else {
                    val triggeringFeature = TriggeringFeature.DEEPLINK
                    upgradeIntent = Intent(context, TriggeredPostFreeTrialUpgradeActivity::class.java)
                    // new task
                    upgradeIntent.addFlags(268435456)
                    upgradeIntent.putExtra("triggering_view_source", triggeringFeature)
                    upgradeIntent.putExtra("coming_from", "from_deeplink")
                }
                stackBuilder.addNextIntent(upgradeIntent)
                // The home and upgrade activities are started as one stack, in the order they were
                // added.
                stackBuilder.startActivities()
                Unit
            }

            /* held out until X2 (the other lambdas merged into this class: library internals and members that exist nowhere, see README; app.database.AppNavigationCallback, app.ui.actions.ServiceSupplier stay out, rule 1)
            10 -> {
                val callback = b as androidx.compose.animation.core.d1_2
                val error = p1 as PurchasesError
                callback.invoke(error)
                Unit
            }

            11 -> {
                val listener = b as ChangeListener
                p1 as Boolean
                (listener as ChangeNotifier).notifyChanged(0)
                Unit
            }

            12 -> {
                val activity = b as HomeActivity
                p1 as OnBackPressedCallback
                val navController = activity.getNavController()
                // A null nav controller leaves currentEntry null, so this falls through to the
                // else branch, where the safe call does nothing.
                val currentEntry = navController?.backStack?.currentEntry()
                // Back on the dashboard leaves the app, anywhere else returns to the dashboard
                if (currentEntry != null && currentEntry.destination.id == R.id.nav_dashboard) {
                    activity.finish()
                } else {
                    val nc = activity.getNavController()
                    nc?.navigate(R.id.nav_dashboard, null)
                }
                Unit
            }

            13 -> {
                val viewModel = b as HomeViewModel
                val challengeFirstTappingEnabled = p1 as Boolean
                viewModel.userPreferenceManager.setChallengeFirstTappingEnabled(challengeFirstTappingEnabled)
                Unit
            }

            14 -> {
                val density = b as ScreenDensity
                p1 as Int
                -density.toPx(40)
            }

            15 -> LaunchActivity.onDestinationChanged(b as LaunchActivity, p1 as LaunchDestination)

            16 -> {
                val viewModel = b as AudioPlayerViewModel
                // milliseconds to seconds
                viewModel.seekMediaPlayer(((p1 as Long) / 1000).toInt())
                viewModel.refreshProgress()
                Unit
            }

            17 -> {
                val viewModel = b as QuickTapViewModel
                // milliseconds to seconds
                viewModel.updatePositionMediaPlayer(((p1 as Long) / 1000).toInt())
                viewModel.refreshProgress()
                Unit
            }

            18 -> {
                val autofillNode = b as androidx.compose.ui.autofill.m
                val semantics = p1 as androidx.compose.ui.semantics.z_2
                androidx.compose.ui.semantics.x_2.g(semantics, autofillNode)
                Unit
            }

            19 -> {
                val focusManager = b as androidx.compose.ui.focus.j_2
                p1 as androidx.compose.foundation.text.u1_2
                (focusManager as androidx.compose.ui.focus.l_2).c(8, true, true)
                Unit
            }

            20 -> {
                val viewModel = b as SearchScreenViewModel
                val source = ScreenViewSource.SEARCH
                val query = p1 as String
                // The query is recorded before the search starts, and the screen view is tracked
                // afterwards, even for an empty query.
                viewModel.onSearchTextChanged(query, SearchMethodEnum.SEARCH_TOPICS)
                viewModel.search(query)
                viewModel.amplitudeManager.trackScreenView(source)
                Unit
            }

            21 -> {
                val activity = b as TutorialActivity
                val selectedResource = p1 as String
                activity.getViewModel().onTutorialButtonTapped(selectedResource)
            }

            22 -> {
                val colors = b as List<*>
                val drawScope = p1 as DrawingScope
                // Offsets and sizes are packed longs: x in the high 32 bits, y in the low 32 bits
                val angle = 1.5166667f * 3.141592653589793
                val cosAngle = Math.cos(angle).toFloat()
                val sinAngle = Math.sin(angle).toFloat()
                val width = Float.fromBits((drawScope.size() shr 32).toInt()).toDouble()
                val exponent = 2.0
                // Half the diagonal of the draw area. For 300 x 400 the diagonal is 500, so
                // halfDiagonal is 250. Each square is rounded to Float before the sum.
                val halfDiagonal = Math.sqrt(
                    (Math.pow(width, exponent).toFloat()
                            + Math.pow(Float.fromBits((drawScope.size() and 0xffffffffL).toInt()).toDouble(), exponent).toFloat()).toDouble()
                ).toFloat() / 2.0f
                // Moves from the center toward the fixed angle by halfDiagonal, so the point can
                // lie outside the bounds.
                val gradientPoint = OffsetMath.plus(
                    drawScope.center(),
                    ((cosAngle * halfDiagonal).toRawBits().toLong() shl 32)
                            or ((sinAngle * halfDiagonal).toRawBits().toLong() and 0xffffffffL)
                )
                val pointX = Float.fromBits((gradientPoint shr 32).toInt())
                // X is clamped to [0, width]. A negative value becomes 0 and anything past the
                // right edge becomes width.
                val cornerX = Math.min(
                    if (pointX < 0.0f) 0.0f else pointX,
                    Float.fromBits((drawScope.size() shr 32).toInt())
                )
                val height = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                val pointY = Float.fromBits((gradientPoint and 0xffffffffL).toInt())
                // Y is clamped to [0, height] and then flipped, so a point at the top becomes the
                // bottom edge.
                val cornerY = height - Math.min(
                    if (!(pointY < 0.0f)) pointY else 0.0f,
                    Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                )
                val corner = (cornerX.toRawBits().toLong() shl 32) or (cornerY.toRawBits().toLong() and 0xffffffffL)
                val sizeWidth = Float.fromBits((drawScope.size() shr 32).toInt())
                val sizeHeight = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                // The opposite corner is the size minus the corner. With the corner at (300, 0) in
                // a 300 x 400 area it is (0, 400), so the gradient spans the whole rectangle.
                val oppositeCorner = OffsetMath.minus(
                    (sizeWidth.toRawBits().toLong() shl 32) or (sizeHeight.toRawBits().toLong() and 0xffffffffL),
                    corner
                )
                // Fills the full area from the origin, which is packed as 0L.
                DrawingScope.drawRect(
                    drawScope,
                    androidx.compose.ui.graphics.j0_2(colors, null, oppositeCorner, corner),
                    0L,
                    drawScope.size(),
                    0.0f,
                    null,
                    122
                )
                Unit
            }

            23 -> {
                val sessions = b as com.google.firebase.sessions.f0_2
                val corruptionException = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruptionException)
                // Corrupt session data is logged and replaced with a fresh SessionData, so reads
                // continue instead of failing.
                SessionData(sessions.a.a(null), null, null)
            }

            24 -> {
                val paddingValues = b as Padding
                val info = p1 as androidx.compose.ui.platform.u1_2
                info.a = "padding"
                info.c.c(paddingValues, "paddingValues")
                Unit
            }

            25 -> {
                val semantics = b as androidx.compose.ui.semantics.z_2
                val autofillValue = (p1 as androidx.compose.ui.autofill.d_2).a
                var checked: Boolean? = null
                // Returns true only for a toggle value, which is mapped to On or Off. Any other
                // autofill value leaves the semantics unchanged and returns false.
                if (autofillValue.isToggle) {
                    checked = autofillValue.toggleValue
                }
                if (checked != null) {
                    val state = if (checked) ToggleableState.On else ToggleableState.Off
                    val key = androidx.compose.ui.semantics.v_2.L
                    semantics.b(key, state)
                    true
                } else {
                    false
                }
            }

            26 -> {
                val matcher = (b as ContentSlot).matcher
                // A slot without a matcher accepts every input, including null.
                if (matcher != null) matcher.matches(p1) else true
            }

            27 -> {
                val serializer = b as PolymorphicTypeSerializer
                val builder = p1 as DescriptorBuilder
                com.bumptech.glide.e_2.P(String.Companion)
                // The descriptor has exactly two elements: "type" as a string and "value" named
                // after the base class.
                DescriptorBuilder.element(builder, "type", StringDescriptors.descriptor)
                DescriptorBuilder.element(
                    builder,
                    "value",
                    com.bumptech.glide.e_2.q(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        DescriptorKinds.valueKind,
                        arrayOf<Descriptor>()
                    )
                )
                builder.annotations = serializer.annotations
                Unit
            }

            28 -> {
                val plugin = b as io.ktor.client.plugins.r_2
                val client = p1 as io.ktor.client.b_2
                val extensionStorage =
                    client.i.a(io.ktor.client.plugins.s_2.a, ServiceSupplier(2))
                // Throws NullPointerException when no config is registered under the plugin key.
                val config = client.k.b.get(plugin.getKey())!!
                val prepared = plugin.c(config as Function1<*, *>)
                // Prepare, install, then store: the prepared plugin is recorded under its key only
                // after installation has run.
                plugin.a(prepared, client)
                extensionStorage.f(plugin.getKey(), prepared)
                Unit
            }

            else -> {
                val engine = b as io.ktor.client.engine.okhttp.d_2
                p1 as Throwable?
                engine.close()
                Unit
            }
            */
            else -> throw AssertionError(a)
        }
    }
}
