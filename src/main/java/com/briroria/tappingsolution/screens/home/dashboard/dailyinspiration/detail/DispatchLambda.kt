/*
 * Runs one of many small behaviours chosen by caseIndex, casting its two captured values and its
 * single argument to the types that branch expects. The branches do unrelated jobs: mini-player
 * seeking, filling lazy lists, starting audio playback from a series, boolean branching, layout
 * placement, navigation option setup, channel cancellation, DAO writes and a workspec state
 * update. An instance's fields never change after construction, so the index and the captured
 * values must match what the chosen branch casts them to, or invoke throws ClassCastException.
 * Most branches return Unit; the others return a WebView, a back-stack entry or null, a
 * changed-row count, or whatever a delegated call returns.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.webkit.WebView

import androidx.compose.animation.core.n1_2
import androidx.compose.foundation.r0_2
import androidx.compose.material3.i6_2
import androidx.compose.material3.z5_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.g1_2
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.ResponseUtils
import androidx.lifecycle.Lifecycle
import androidx.work.WorkInfo

import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.carddecks.CardListIndexLambda
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall.DailyInspirationSeeAllItemContent
import com.briroria.tappingsolution.screens.home.library.LibraryViewModel
import com.briroria.tappingsolution.screens.media.AudioPlayerActivity
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel
import com.briroria.tappingsolution.screens.series.SeriesActivity
import com.briroria.tappingsolution.screens.webview.WebViewErrorClient
import com.briroria.tappingsolution.utils.DispatchLambda as UtilsDispatchLambda

import d0.a1_2
import d0.c1_2
import d0.f2_2

import g8.b0_2
import g8.i0_2
import g8.k_2
import g8.p_2
import g8.v0_2
import g8.x_2
import g8.z_2

import i2.j_2

import java.io.Serializable
import java.util.concurrent.Executor

import kotlin.collections.CollectionsKt

import app.galnetec.m

import app.json.Resource

import s0.l_2

import uq.v_2
import uq.w_2

import w1.j0_2

// Several single-argument lambdas merged into one class; caseIndex selects the body to run.
class DispatchLambda : (Any?) -> Any? {
  /**
   * Selects the branch in invoke; 0 to 28 have their own branches and any other value runs the
   * workspec state update in else.
   */
  val caseIndex: Int
  /**
   * Meaning and type of both captured values depend on caseIndex; invoke casts them without
   * checks.
   */
  val captured1: Any?
  val captured2: Any?

  constructor(caseIndex: Int, captured1: Any?, captured2: Any?) {
    // General form; the caller must pair the index with captures of the types that branch casts
    // to.
    this.caseIndex = caseIndex
    this.captured1 = captured1
    this.captured2 = captured2
  }

  /**
   * Fixes branch 23 and keeps only animatedScale first and sizeState second, the order branch 23
   * reads them in.
   */
  constructor(state: i6_2, animatedScale: n1_2, sizeState: b1_2) {
    this.caseIndex = 23
    this.captured1 = animatedScale
    this.captured2 = sizeState
  }

  /**
   * Stores viewModel in captured1 and uiState in captured2, the reverse of the parameter order but
   * the order branch 1 casts them in.
   */
  constructor(uiState: b1_2, viewModel: DailyInspirationViewModel) {
    this.caseIndex = 1
    this.captured2 = uiState
    this.captured1 = viewModel
  }

  /**
   * p0 is branch-specific: a Float, a list scope, a String, a Boolean, a Context, a placement
   * scope, a Throwable, a lifecycle event or a database connection, among others.
   */
  override fun invoke(p0: Any?): Any? {
    return when (this.caseIndex) {
      0 -> {
        val viewModel = this.captured1 as MiniPlayerViewModel
        val duration: t2_2 = this.captured2 as b1_2
        val fraction = p0 as Float
        // Seeking flag, fraction and position are all written in one call, so observers of the
        // three holders are updated together.
        viewModel.isSeeking.value = true
        viewModel.seekProgress.value = fraction
        // The Long times Float product is a Float, truncated toward zero; duration 200000 and
        // fraction 0.25 give position 50000.
        val position = ((duration.value as Number).toLong() * fraction).toLong()
        viewModel.seekPosition.value = position
        Unit
      }

      1 -> {
        val uiState: t2_2 = this.captured2 as b1_2
        val viewModel = this.captured1 as DailyInspirationViewModel
        val scope = p0 as androidx.compose.foundation.lazy.h_2
        // The header is added before any items, so it appears even when data is null or the list
        // is empty.
        val header = r0_2(uiState, 7)
        androidx.compose.foundation.lazy.h_2.m(
          scope,
          androidx.compose.runtime.internal.a_2(header, -1851242569, true),
        )
        val inspirations = (uiState.value as Resource<*>).data as DailyInspirationsList?
        val hasItems: Boolean? = inspirations?.dailyInspirationList?.isNotEmpty()
        // hasItems is null when data or its list is null, which counts as false here and leaves
        // only the header.
        if (hasItems == true) {
          val inspirations2 = (uiState.value as Resource<*>).data as DailyInspirationsList?
          val list = inspirations2?.dailyInspirationList as List<DailyInspiration>
          val size = list.size
          val contentType = CardListIndexLambda(list, 5)
          val itemContent = DailyInspirationSeeAllItemContent(0, list, viewModel)
          // Item count, contentType lambda and item content all share the same list, so indexes
          // passed to them stay in range.
          scope.n(size, null, contentType, androidx.compose.runtime.internal.a_2(itemContent, 802480018, true))
        }
        Unit
      }

      2 -> {
        val items = this.captured1 as List<*>
        val context = this.captured2 as Context
        val scope = p0 as androidx.compose.foundation.lazy.h_2
        // The size and both lambdas use the list returned by n0, not the captured items, so count
        // and contents agree.
        val list = CollectionsKt.n0(items as Iterable<*>)
        val size = list.size
        val contentType = CardListIndexLambda(list, 9)
        val itemContent = DailyInspirationSeeAllItemContent(2, list, context)
        scope.n(size, null, contentType, androidx.compose.runtime.internal.a_2(itemContent, 2039820996, true))
        Unit
      }

      3 -> {
        val viewModel = this.captured1 as LibraryViewModel
        val context = this.captured2 as Context
        val item = p0 as String
        val source = ScreenViewSource.LIBRARY
        // The search-opened event is recorded with LIBRARY before f_2.c0 runs with the same source
        // and the clicked string.
        viewModel.analytics.trackSearchOpened(source)
        com.bumptech.glide.f_2.c0(context, item, source, true, true)
        Unit
      }

      4 -> {
        val onTrue = this.captured1 as () -> Any?
        val onFalse = this.captured2 as () -> Any?
        if (p0 as Boolean) {
          // true runs captured1 and false runs captured2; the return values of both are discarded.
          onTrue.invoke()
        } else {
          onFalse.invoke()
        }
        Unit
      }

      5 -> {
        val viewModel = this.captured1 as CredentialsViewModel
        val onResult = this.captured2 as (Boolean) -> Any?
        val result = p0 as Boolean
        // Loading is cleared before the callback runs, so the callback already sees isLoading
        // false.
        viewModel.isLoading.value = false
        onResult.invoke(result)
        Unit
      }

      6 -> {
        val activity = this.captured1 as SeriesActivity
        val series = this.captured2 as Series
        val session = p0 as Session
        // The "Series Started" event is only considered while the view model reports this series
        // as not started.
        if (!activity.viewModel.isSeriesStarted(activity.seriesId)) {
          val userSeries = series.userSeries
          // With no userSeries the event is sent; with one, it is sent only if no sessions are
          // completed and its start is not yet tracked.
          if (userSeries == null || userSeries.completedSessionIds.isEmpty() &&
            !activity.viewModel.isSeriesStartTracked(userSeries.seriesId)
          ) {
            val seriesId = series.seriesId
            // A null seriesId skips marking, but the event below is still sent with a null ID.
            if (seriesId != null) {
              activity.viewModel.markSeriesStartTracked(seriesId)
            }
            val analytics = activity.viewModel.seriesAnalytics
            val properties = mapOf(
              "Series ID" to series.seriesId,
              "Series Name" to series.title,
              "Meditation Session ID" to session.sessionId,
              "Meditation Session Name" to session.sessionName,
            )
            analytics.amplitude.track("Series Started", properties)
          }
        }
        val userSeries = series.userSeries
        // -1 is sent when the series has no userSeries, otherwise its id.
        val userSeriesId = if (userSeries != null) userSeries.id else -1
        val intent = Intent(activity, AudioPlayerActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776)
        intent.putExtra(MediaTypes.SESSION.key, session)
        // Audiobook and challenge-list extras are set to null and the challenge fields to false
        // and 0, so the player gets a plain session launch.
        intent.putExtra(MediaTypes.AUDIOBOOK.key, null as Serializable?)
        intent.putExtra("from_challenges", false)
        intent.putExtra("CHALLENGE_ID", 0)
        intent.putExtra("ALL_CHALLENGES", null as Serializable?)
        intent.putExtra("USER_SERIES_ID", userSeriesId)
        // Launching through the activity's launcher delivers the player's result back to
        // SeriesActivity.
        activity.audioPlayerLauncher.launch(intent)
        Unit
      }

      7 -> {
        val list = this.captured1 as List<*>
        val state = this.captured2 as b1_2
        val scope = p0 as androidx.compose.foundation.lazy.h_2
        val size = list.size
        // Same list-filling pattern as branch 2, with item content variant 3 receiving the
        // captured state.
        val contentType = CardListIndexLambda(list, 16)
        val itemContent = DailyInspirationSeeAllItemContent(3, list, state)
        scope.n(size, null, contentType, androidx.compose.runtime.internal.a_2(itemContent, 802480018, true))
        Unit
      }

      8 -> {
        val heightState = this.captured1 as z0_2
        val lineCountState = this.captured2 as z0_2
        val textLayoutResult = p0 as j0_2
        // Only the lower 32 bits of c are kept as the stored height.
        val height = (textLayoutResult.c and 0xffffffffL).toInt()
        (heightState as h1_2).k(height)
        // Line count comes from b.f of the layout result and goes to the second holder.
        val lineCount = textLayoutResult.b.f
        (lineCountState as h1_2).k(lineCount)
        Unit
      }

      9 -> {
        val url = this.captured1 as String?
        val errorState = this.captured2 as b1_2
        val webViewContext = p0 as Context
        val view = WebView(webViewContext)
        // -1 in both dimensions is MATCH_PARENT, so the WebView fills its container.
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // The client is handed errorState so load errors can be written into the composable's
        // holder.
        view.webViewClient = WebViewErrorClient(errorState)
        view.loadUrl(url ?: "")
        // The configured view is the branch result.
        view
      }

      10 -> {
        val node = this.captured1 as a1_2
        val placeable = this.captured2 as androidx.compose.ui.layout.h1_2
        val scope = p0 as g1_2
        // Flag q picks between the static k placement and the scope's g placement; both use
        // offsets o and p converted through F0.
        if (node.q) {
          g1_2.k(scope, placeable, scope.F0(node.o), scope.F0(node.p))
        } else {
          scope.g(placeable, scope.F0(node.o), scope.F0(node.p), 0.0f)
        }
        Unit
      }

      11 -> {
        val node = this.captured1 as c1_2
        val placeable = this.captured2 as androidx.compose.ui.layout.h1_2
        val scope = p0 as g1_2
        // The offset packs the first coordinate in the high 32 bits and the second in the low 32,
        // so 0x0000000A00000014 gives 10 and 20.
        val offset = (node.o.invoke(scope) as j_2).a
        if (node.p) {
          g1_2.l(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
        } else {
          g1_2.o(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
        }
        Unit
      }

      12 -> {
        val node = this.captured1 as d0.g1_2
        val placeable = this.captured2 as androidx.compose.ui.layout.h1_2
        val scope = p0 as g1_2
        if (node.s) {
          // Same placement choice as branch 10, driven by flag s.
          g1_2.k(scope, placeable, scope.F0(node.o), scope.F0(node.p))
        } else {
          scope.g(placeable, scope.F0(node.o), scope.F0(node.p), 0.0f)
        }
        Unit
      }

      13 -> {
        val insetsHolder = this.captured1 as f2_2
        val view = this.captured2 as View
        // a(view) runs first; the branch then returns a new j_2 built with index 10 and the same
        // two values.
        insetsHolder.a(view)
        androidx.activity.compose.j_2(10, insetsHolder, view)
      }

      14 -> {
        val destination = this.captured1 as z_2
        val controller = (this.captured2 as p_2).b
        val navOptionsBuilder = p0 as g8.j0_2
        val animBuilder = UtilsDispatchLambda(21)
        val anim = g8.c_2()
        // Both fields start at -1, so any value builder 21 leaves untouched stays -1.
        anim.a = -1
        anim.b = -1
        animBuilder.invoke(anim)
        val options = navOptionsBuilder.a
        options.f = anim.a
        options.g = anim.b
        // h and i are forced to -1 whatever the builder set.
        options.h = -1
        options.i = -1
        // Only b0_2 destinations run the loop; others get just the animation fields.
        if (destination is b0_2) {
          val iterator = x_2.b(destination).iterator()
          while (true) {
            if (!iterator.hasNext()) {
              // Not already inside the current graph: pop up to the start destination.
              val startId = wr.c_2.N(controller.h()).b.e
              val popUpToBuilder = UtilsDispatchLambda(22)
              navOptionsBuilder.d = startId
              val popUpTo = v0_2()
              popUpToBuilder.invoke(popUpTo)
              navOptionsBuilder.e = popUpTo.a
              break
            }
            val hierarchyEntry = iterator.next() as z_2
            val current = controller.g()
            // Matching any hierarchy entry against the current entry's c ends the loop without
            // setting popUpTo.
            if (hierarchyEntry == current?.c) {
              break
            }
          }
        }
        Unit
      }

      15 -> {
        val navigator = this.captured1 as g8.t0_2
        val navOptions = this.captured2 as i0_2?
        val backStackEntry = p0 as k_2
        val destination: z_2? = backStackEntry.b
        val arguments = backStackEntry.h
        var result: k_2? = null
        if (destination != null) {
          // A null result from navigator.c makes this branch return null.
          val navigated = navigator.c(destination, arguments.a(), navOptions)
          if (navigated != null) {
            // The same destination reuses the incoming entry; a different one gets a new entry
            // with arguments mapped through navigated.c.
            result = if (navigated == destination) {
              backStackEntry
            } else {
              navigator.b().b(navigated, navigated.c(arguments.a()))
            }
          }
        }
        result
      }

      16 -> {
        val headers = this.captured1 as w_2
        val content = this.captured2 as wq.g_2
        val builder = p0 as v_2
        // Headers are appended before content.c(), so they come first in the builder.
        builder.d1(headers)
        builder.d1(content.c())
        Unit
      }

      17 -> {
        val channel = this.captured1 as io.ktor.utils.io.n
        val otherChannel = this.captured2 as io.ktor.utils.io.h_2
        val cause = p0 as Throwable?
        if (cause != null) {
          io.ktor.utils.io.p_2.a(channel, cause)
          io.ktor.utils.io.p_2.a(otherChannel, cause)
        }
        Unit
      }

      18 -> {
        val channel = this.captured1 as io.ktor.utils.io.h_2
        val otherChannel = this.captured2 as io.ktor.utils.io.h_2
        val cause = p0 as Throwable?
        if (cause != null) {
          // Same rule as branch 17, but both targets are the same channel type and are called
          // directly.
          channel.a(cause)
          otherChannel.a(cause)
        }
        Unit
      }

      19 -> {
        // captured2 is passed uncast, and the delegate's return value is this branch's result.
        SetCustomUserAttributeStep.a(this.captured1 as StepData, this.captured2, p0 as BrazeUser)
      }

      20 -> {
        val handlerContext = this.captured1 as qs.c_2
        val block = this.captured2 as m
        // Removes any pending posts of block from handler b.
        handlerContext.b.removeCallbacks(block)
        Unit
      }

      21 -> {
        val listener = this.captured1 as l_2
        val manager = this.captured2 as AccessibilityManager
        // Every other lifecycle event is ignored; only ON_RESUME calls d on the listener.
        if ((p0 as Lifecycle.Event) == Lifecycle.Event.ON_RESUME) {
          listener.d(manager)
        }
        Unit
      }

      22 -> {
        val outline = this.captured1 as f0_2
        val colors = this.captured2 as z5_2
        // p0, the outline and the colour from colors.a() are passed to f0_2.l.
        f0_2.l(p0 as i1.e_2, outline, colors.a())
        Unit
      }

      23 -> {
        val animatedScale = this.captured1 as t2_2
        val sizeState = this.captured2 as b1_2
        val size = p0 as h1.e_2
        // A size packing 100f and 50f with scale 1.5 gives 150 and 75.
        val scale = (animatedScale.value as Number).toFloat()
        val width = Float.fromBits((size.a shr 32).toInt()) * scale
        val height = Float.fromBits((size.a and 0xffffffffL).toInt()) * scale
        // Writes the state only when either dimension differs from the stored one, so equal sizes
        // cause no state write.
        if (Float.fromBits(((sizeState.value as h1.e_2).a shr 32).toInt()) != width ||
          Float.fromBits(((sizeState.value as h1.e_2).a and 0xffffffffL).toInt()) != height
        ) {
          // Repacks the raw float bits the same way they were unpacked: width high, height low.
          val packed = (width.toRawBits().toLong() shl 32) or
            (height.toRawBits().toLong() and 0xffffffffL)
          sizeState.value = h1.e_2(packed)
        }
        Unit
      }

      24 -> {
        val shape = this.captured1 as androidx.compose.ui.graphics.t0_2
        val colors = this.captured2 as z5_2
        val cacheScope = p0 as androidx.compose.ui.draw.c_2
        // The outline is computed once here and then captured by the branch 22 lambda that draws
        // it.
        val outline = shape.a(cacheScope.a.i(), cacheScope.a.layoutDirection, cacheScope)
        // The result of cacheScope.a is returned as this branch's result.
        cacheScope.a(DispatchLambda(22, outline, colors))
      }

      25 -> {
        ResponseUtils.Companion.`$r8$lambda$Y1y08ow1t71qyW_X_seA_tVzVBA`(
          this.captured1 as Executor,
          this.captured2 as q3.m,
          p0 as GetCredentialException,
        )
      }

      26 -> {
        // Branches 26 to 28 share this shape, differing only in DAO and entity types; each calls
        // b.g with the connection and entity.
        val dao = this.captured1 as v9.b_2
        val entity = this.captured2 as v9.a_2
        val connection = p0 as y8.a_2
        dao.b.g(connection, entity)
        Unit
      }

      27 -> {
        val dao = this.captured1 as v9.d_2
        val entity = this.captured2 as v9.c_2
        val connection = p0 as y8.a_2
        dao.b.g(connection, entity)
        Unit
      }

      28 -> {
        val dao = this.captured1 as v9.g_2
        val entity = this.captured2 as v9.f_2
        val connection = p0 as y8.a_2
        dao.b.g(connection, entity)
        Unit
      }

      else -> {
        // Reached by any caseIndex outside 0 to 28.
        val state = this.captured1 as WorkInfo.State
        val id = this.captured2 as String
        val connection = p0 as y8.a_2
        // Parameter 1 is the state and parameter 2 the id, matching the binds below.
        val statement = connection.s0("UPDATE workspec SET state=? WHERE id=?")
        val changedRows: Int
        try {
          // The state is converted through jf.c_2.Y to an integer before binding.
          statement.e(1, jf.c_2.Y(state).toLong())
          statement.G(2, id)
          statement.n0()
          // The changed-row count is read only after n0 has executed the statement.
          changedRows = androidx.room.util.a_2.g(connection)
        } finally {
          // The statement is closed even if binding or execution throws; the exception then
          // propagates and no count is returned.
          statement.close()
        }
        changedRows
      }
    }
  }
}
