package com.briroria.tappingsolution.screens.home.challenges.details

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
/* held out until X2 (the join success's intro: JoinSuccessListener stands on app.ui.util.UiHelperHub, a merged class that stays out by rule 1; the players' PlaybackServices and the billing/Play Core internals kb.k0_2, kn.c_2 exist nowhere)
import com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessFragment
import com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessListener
import com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessViewModel
import com.briroria.tappingsolution.screens.media.AudioPlayerActivity
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity
*/
import com.briroria.tappingsolution.services.PlaybackBinder
/* held out until X2 (the background track: PlaybackService.setBackgroundMusic exists nowhere, nor its player's listener, JoinSuccessListener's merged kind 1)
import com.briroria.tappingsolution.utils.AppUtils
*/
/* held out until X2 (the join success's intro: JoinSuccessListener stands on app.ui.util.UiHelperHub, a merged class that stays out by rule 1; the players' PlaybackServices and the billing/Play Core internals kb.k0_2, kn.c_2 exist nowhere)
import com.google.android.gms.internal.play_billing.zzat
import com.google.android.gms.internal.play_billing.zzc
import kb.k0_2
import kotlin.collections.firstOrNull
import kotlin.collections.getOrNull
import playback.PlaybackServices
*/

/**
 * One connection class serves several bind sites. kind picks the branch, and target must be the
 * type that branch casts it to, or a ClassCastException is thrown.
 */
class ServiceConnectionDispatcher(
    val target: Any,
    val kind: Int,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        when (kind) {
            0 -> {
                val activity = target as ChallengesDetailActivity
                // With no challenge or no sessions this returns before playbackService is
                // assigned, so the activity keeps whatever reference it had.
                val session = activity.challenge?.sessions?.firstOrNull() ?: return
                // A binder that is not a PlaybackBinder yields null, and that null is still stored
                // in playbackService below.
                val service = (binder as? PlaybackBinder)?.service
                if (service != null) {
                    val playbackListener = ChallengeDetailPlaybackListener(activity)
                    // Set before setupPlayback so the flag is already in place when the session is
                    // loaded.
                    service.autoPlay = true
                    service.setupPlayback(
                        playbackListener,
                        session,
                    )
/* held out until X2 (the background track: PlaybackService.setBackgroundMusic exists nowhere, nor its player's listener, JoinSuccessListener's merged kind 1)
                    service.setBackgroundMusic(
                        AppUtils.getSelectedBackgroundMusic(
                            activity.viewModel.settingsManager.preferences,
                        ),
                    )
*/
                }
                activity.playbackService = service
            }
/* held out until X2 (the join success's intro: JoinSuccessListener stands on app.ui.util.UiHelperHub, a merged class that stays out by rule 1; the players' PlaybackServices and the billing/Play Core internals kb.k0_2, kn.c_2 exist nowhere)
            1 -> {
                val fragment = target as JoinSuccessFragment
                val challenge = fragment.challenge
                // The double negative means return when sessions are null or empty;
                // playbackService is then left untouched.
                if (!(challenge?.sessions ?: emptyList()).isNotEmpty()) return
                val service = (binder as? PlaybackBinder)?.service
                if (service != null) {
                    // After the check above this index always exists. Background music is set even
                    // if this block does not run.
                    challenge?.sessions?.getOrNull(0)?.let {
                        val playbackListener = JoinSuccessListener(fragment, 0)
                        service.autoPlay = true
                        service.loadSession(
                            playbackListener,
                            it,
                        )
                    }
                    service.setBackgroundMusic(
                        AppUtils.getSelectedBackgroundMusic(
                            (fragment.viewModelLazy.value as JoinSuccessViewModel).settingsManager.preferences,
                        ),
                    )
                }
                fragment.playbackService = service
            }
            2 -> {
                val activity = target as AudioPlayerActivity
                // Kinds 2 to 4 set isServiceBound only here; onServiceDisconnected clears it and
                // nulls playbackService.
                activity.playbackService = PlaybackServices.fromBinder(binder)
                activity.isServiceBound = true
            }
            3 -> {
                val activity = target as VideoPlayerActivity
                activity.playbackService = PlaybackServices.fromBinder(binder)
                activity.isServiceBound = true
            }
            4 -> {
                val activity = target as CustomizeTappingActivity
                activity.playbackService = PlaybackServices.fromBinder(binder)
                activity.isServiceBound = true
            }
            5 -> {
                zzc.zzm("BillingClientTesting", "Billing Override Service connected.")
                val client = target as k0_2
                client.J = zzat.zzc(binder)
                client.I = 2
                client.Q(26)
            }
            else -> {
                val holder = target as kn.c_2
                holder.b.a("ServiceConnectionImpl.onServiceConnected(%s)", name)
                // The work is posted to holder.a() rather than run here, so it happens later on
                // that queue and not inside this callback.
                val connectedTask = kn.a_2(this, binder)
                holder.a().post(connectedTask)
            }
*/
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            // Kinds 0 and 1 keep their playbackService reference on disconnect.
            0 -> {}
/* held out until X2 (the join success's intro: JoinSuccessListener stands on app.ui.util.UiHelperHub, a merged class that stays out by rule 1; the players' PlaybackServices and the billing/Play Core internals kb.k0_2, kn.c_2 exist nowhere)
            1 -> {}
            2 -> {
                val activity = target as AudioPlayerActivity
                activity.isServiceBound = false
                activity.playbackService = null
            }
            3 -> {
                val activity = target as VideoPlayerActivity
                activity.isServiceBound = false
                activity.playbackService = null
            }
            4 -> {
                val activity = target as CustomizeTappingActivity
                activity.isServiceBound = false
                activity.playbackService = null
            }
            5 -> {
                zzc.zzn("BillingClientTesting", "Billing Override Service disconnected.")
                val client = target as k0_2
                client.J = null
                client.I = 0
            }
            else -> {
                val holder = target as kn.c_2
                holder.b.a("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                val disconnectedTask = kn.b_2(this, 0)
                holder.a().post(disconnectedTask)
            }
*/
        }
    }
}
