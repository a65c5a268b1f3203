/*
 * Packs a target object and an integer selector into one no-argument function, so this single
 * class can stand in for many different deferred calls. When invoked, the selector picks one
 * branch. That branch casts the target to the type it expects and runs its call. The call's value
 * is returned, or Unit for branches that only act. Each selector must be paired with a target of
 * the matching type, because a mismatch throws ClassCastException at invoke time, not at
 * construction.
 */
package app.dispatch5

import android.view.View
import app.home.HomeLauncher
import app.http2.FramedConnection
import app.savedstate.SavedStateObserver
import app.savedstate.SavedStateOwner
import app.tls.PeerCertificateSource
import com.algolia.client.api.AbtestingClient
import com.algolia.client.api.AbtestingV3Client
import com.algolia.client.api.AnalyticsClient
import com.algolia.client.api.CompositionClient
import com.algolia.client.api.IngestionClient
import com.algolia.client.api.InsightsClient
import com.algolia.client.api.PersonalizationClient
import com.algolia.client.api.QuerySuggestionsClient
import com.algolia.client.api.RecommendClient
import com.algolia.client.api.SearchClient
import com.braze.enums.DeviceKey
import com.braze.events.internal.t
import com.braze.managers.d1_2
import com.braze.managers.g0_2
import com.braze.managers.h1_2
import com.braze.managers.l0_2
import com.braze.managers.r_2
import com.braze.managers.v0_2
import com.braze.models.Banner
import com.braze.models.q_2
import com.briroria.tappingsolution.screens.tutorial.viewholders.TutorialRecyclerAdapter
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.security.cert.X509Certificate
import okhttp3.internal.http2.ErrorCode

/**
 * target is held as Any and is cast only when invoked; kind picks the branch, and every value
 * outside 0 to 28 falls to the last one.
 */
class ThunkFunction(val target: Any, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> g0_2.b(target as com.braze.models.dust.g_2)
            1 -> g0_2.a(target as com.braze.models.dust.f_2)
            2 -> g0_2.a(target as com.braze.events.internal.h_2)
            3 -> h1_2.a(target as d1_2)
            4 -> h1_2.a(target as t)
            5 -> com.braze.managers.j_2.c(target as Banner)
            6 -> com.braze.managers.j_2.a(target as com.braze.managers.j_2)
            7 -> l0_2.a(target as Task<*>)
            8 -> r_2.b(target as Throwable)
            9 -> v0_2.a(target as com.braze.models.push.a_2)
            10 -> {
                val adapter = target as TutorialRecyclerAdapter
                val source = adapter.source
                val activity = adapter.activity
                // The onboarding source opens the home screen before closing this activity; any
                // other value only closes it.
                if (source == "Onboarding") {
                    HomeLauncher.startHome(activity)
                    activity.finish()
                } else {
                    activity.finish()
                }
                Unit
            }
            11 -> com.braze.models.outgoing.g_2.a(target as DeviceKey)
            12 -> com.braze.models.outgoing.event.a_2.b(target as q_2)
            // Each certificate is cast separately, so one non-X509 entry throws ClassCastException
            // and no partial list is returned.
            13 -> (target as PeerCertificateSource).peerCertificates().map { it as X509Certificate }
            14 -> AbtestingClient.a(target as AbtestingClient)
            15 -> AbtestingV3Client.a(target as AbtestingV3Client)
            16 -> AnalyticsClient.a(target as AnalyticsClient)
            17 -> CompositionClient.a(target as CompositionClient)
            18 -> IngestionClient.a(target as IngestionClient)
            19 -> InsightsClient.a(target as InsightsClient)
            20 -> PersonalizationClient.a(target as PersonalizationClient)
            21 -> QuerySuggestionsClient.a(target as QuerySuggestionsClient)
            22 -> RecommendClient.a(target as RecommendClient)
            23 -> SearchClient.a(target as SearchClient)
            24 -> {
                val owner = target as SavedStateOwner
                // Registers a new SavedStateObserver, built around this same owner, with the
                // owner's lifecycle.
                owner.lifecycle.a(SavedStateObserver(owner))
                Unit
            }
            25 -> {
                (target as View).invalidate()
                Unit
            }
            26 -> {
                val connection = target as FramedConnection
                try {
                    // A write failure here does not propagate, because the IOException is caught
                    // just below.
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    val code = ErrorCode.PROTOCOL_ERROR
                    // PROTOCOL_ERROR is passed as both codes together with the cause, and the
                    // branch still returns Unit, so the caller never sees the write failure.
                    connection.close(code, code, e)
                }
                Unit
            }
            27 -> com.braze.requests.i_2.a(target as com.braze.requests.o_2)
            28 -> com.braze.requests.framework.b_2.a(target as com.braze.requests.framework.h_2)
            else -> com.braze.requests.framework.e_2.a(target as com.braze.requests.framework.g_2)
        }
    }
}
