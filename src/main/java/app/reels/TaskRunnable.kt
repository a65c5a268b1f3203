/*
 * Runs one deferred action chosen by an integer code, giving it both a target and a payload, so
 * one Runnable class serves many unrelated callers. run() switches on kind, casts target and
 * payload to the types that branch needs and performs the action. If either has the wrong type, a
 * ClassCastException is raised only when run() executes. The branches cover showing views,
 * credential controller callbacks, merging player updates, a work-id walk over the work database
 * and media metrics events. Any code not matched falls to the last branch.
 */
package app.reels

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.TrackChangeEvent
import android.util.LongSparseArray
import android.view.View
import androidx.compose.ui.platform.h3_2
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.media3.exoplayer.g0_2
import androidx.media3.exoplayer.k0_2
import androidx.media3.exoplayer.n1_2
import androidx.media3.exoplayer.p0
import androidx.media3.exoplayer.s1_2
import androidx.room.b0_2
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.c0_2
import com.facebook.appevents.aam.MetadataViewObserver
import java.util.Arrays
import java.util.UUID
import kotlin.jvm.internal.Ref
import l6.a0_2
import t5.b1_2
import t5.e1_2

/** Runs one of several posted actions, selected by [kind], on [target] with [payload]. */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Builds a code-5 task with the observer as target and the view as payload, the order in which
     * code 5 casts them.
     */
    constructor(view: View, observer: MetadataViewObserver) : this(5, observer, view)

    override fun run() {
        when (kind) {
            // Codes 0, 1 and 2 set the target's state to SHOW and also make the payload view
            // VISIBLE. The matching ActionRunnable codes only set the state to HIDE and leave
            // visibility unchanged.
            0 -> {
                val target = this.target as ReelsPlayHolder
                val payload = this.payload as View
                target.state = com.fentavio.peltedor.zentabex.core.a_2.SHOW
                payload.visibility = View.VISIBLE
            }

            1 -> {
                val target = this.target as ReelsOverlayView
                val payload = this.payload as View
                target.state = com.fentavio.peltedor.zentabex.core.a_2.SHOW
                payload.visibility = View.VISIBLE
            }

            2 -> {
                val target = this.target as ReelsControlsView
                val payload = this.payload as View
                target.state = com.fentavio.peltedor.zentabex.core.a_2.SHOW
                payload.visibility = View.VISIBLE
            }

            3 -> {
                // Passes the payload as a possibly null Int to the sidebar's static applyIndex.
                ReelsSidebarView.applyIndex(this.target as ReelsSidebarView, this.payload as Int?)
            }

            // Only the payload view is made VISIBLE here. The top bar's state is left unchanged.
            4 -> {
                val target = this.target as ReelsTopBarView
                val payload = this.payload as View
                payload.visibility = View.VISIBLE
            }

            // MetadataViewObserver.a takes the view first and the observer second, which is the
            // reverse of the order this task stores them in.
            5 -> {
                val target = this.target as MetadataViewObserver?
                val payload = this.payload as View?
                MetadataViewObserver.a(payload, target)
            }

            // Passes the nullable target and the nullable LongSparseArray straight to b_2.b. No
            // null check is done here.
            6 -> {
                val target = this.target as androidx.compose.ui.contentcapture.c_2?
                val payload = this.payload as LongSparseArray<*>?
                androidx.compose.ui.contentcapture.b_2.b(target, payload)
            }

            // Stores payload in target.d and registers target with it through payload.a(target),
            // but only while target.c is false. When c is set, the payload is neither stored nor
            // registered.
            7 -> {
                val target = this.target as h3_2
                val payload = this.payload as androidx.lifecycle.n
                if (!target.c) {
                    target.d = payload
                    payload.a(target)
                }
            }

            // Codes 8 to 20 each hand a possibly null target and a possibly null result or
            // exception to one static helper per code. Code 19 takes a q3.m target, not a
            // controller, yet calls a helper on CreatePublicKeyCredentialController.
            8 -> {
                val target = this.target as CredentialProviderBeginSignInController?
                val payload = this.payload as GetCredentialUnknownException?
                CredentialProviderBeginSignInController.`$r8$lambda$_RaDe6ZUbrDHSJWX8gfn1FerUD0`(target, payload)
            }

            9 -> {
                val target = this.target as CredentialProviderBeginSignInController?
                val payload = this.payload as q3.u_2?
                CredentialProviderBeginSignInController.`$r8$lambda$7zoW7PVK_eq8WIYlTX7GtGZEz6c`(target, payload)
            }

            10 -> {
                val target = this.target as CredentialProviderBeginSignInController?
                val payload = this.payload as Ref.ObjectRef<*>?
                CredentialProviderBeginSignInController.`$r8$lambda$bX94tmVfw35tJWeqEKGAQZzZkaQ`(target, payload)
            }

            11 -> {
                val target = this.target as CredentialProviderCreatePasswordController?
                val payload = this.payload as q3.c_2?
                CredentialProviderCreatePasswordController.`$r8$lambda$Ouy92hLAUwNAoROWelNBYm7ZzyE`(target, payload)
            }

            12 -> {
                val target = this.target as CredentialProviderCreatePublicKeyCredentialController?
                val payload = this.payload as q3.c_2?
                CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$JQpD973YytEMzThng4Yv_N47YvY`(target, payload)
            }

            13 -> {
                val target = this.target as CredentialProviderGetSignInIntentController?
                val payload = this.payload as GetCredentialUnknownException?
                CredentialProviderGetSignInIntentController.`$r8$lambda$jigFRmIFm0Qy9WlfkuNIm3MbEEk`(target, payload)
            }

            14 -> {
                val target = this.target as CredentialProviderGetSignInIntentController?
                val payload = this.payload as Ref.ObjectRef<*>?
                CredentialProviderGetSignInIntentController.`$r8$lambda$fNn2sods0o4EhIetJSRAYQ11CJQ`(target, payload)
            }

            15 -> {
                val target = this.target as CredentialProviderGetSignInIntentController?
                val payload = this.payload as q3.u_2?
                CredentialProviderGetSignInIntentController.`$r8$lambda$qynShnDH1EKYkeaXnveY_I0znos`(target, payload)
            }

            16 -> {
                val target = this.target as CredentialProviderGetSignInIntentController?
                val payload = this.payload as GetCredentialUnsupportedException?
                CredentialProviderGetSignInIntentController.`$r8$lambda$Cmnu7D1xBd3C_XXquA4NODPoz0k`(target, payload)
            }

            17 -> {
                val target = this.target as CreateDigitalCredentialController?
                val payload = this.payload as q3.c_2?
                CreateDigitalCredentialController.`$r8$lambda$274CEehyqW22xyQS_KeKm1ZXMUE`(target, payload)
            }

            18 -> {
                val target = this.target as CreatePasswordCredentialController?
                val payload = this.payload as q3.c_2?
                CreatePasswordCredentialController.`$r8$lambda$XIRfo0sGk007R50jaDwwyr4p0aU`(target, payload)
            }

            19 -> {
                val target = this.target as q3.m?
                val payload = this.payload as CreateCredentialException?
                CreatePublicKeyCredentialController.`$r8$lambda$BRPev__kVq7w295qbsSiomk3uFU`(target, payload)
            }

            20 -> {
                val target = this.target as CreatePublicKeyCredentialController?
                val payload = this.payload as q3.c_2?
                CreatePublicKeyCredentialController.`$r8$lambda$87J9bQWIR7JRQRUDAAURv25N6wY`(target, payload)
            }

            21 -> {
                val target = this.target as k0_2
                val payload = this.payload as p0
                // Subtracts payload.b from the pending count V. When payload.e is set, it also
                // records payload.c in W and sets X. The rest of the branch runs only once V
                // reaches 0, so several payloads end in a single M1 call. Example: V=2 and b=1
                // leaves V=1 and returns; a later payload with b=1 brings V to 0 and applies the
                // update.
                target.V -= payload.b
                val i = target.V
                var z = true
                if (payload.e) {
                    target.W = payload.c
                    target.X = true
                }
                // The update is only applied once the pending count reaches zero.
                if (i == 0) {
                    val e1Var: e1_2 = (payload.f as n1_2).a
                    var t2 = -1
                    // When K0.a.p() is false and the new timeline's p() is true, resets L0 to -1
                    // and M0 to 0 before anything else runs.
                    if (!target.K0.a.p() && e1Var.p()) {
                        target.L0 = -1
                        target.M0 = 0L
                    }
                    // When p() is false, e1Var must be an s1_2 whose k array has one entry for
                    // each element of target.q. The s(...) check enforces equal sizes. Each entry
                    // is then copied by index into the matching g0_2's c.
                    if (!e1Var.p()) {
                        val childTimelines = Arrays.asList(*(e1Var as s1_2).k)
                        com.google.common.base.l_2.s(childTimelines.size == target.q.size)
                        for (it in 0 until childTimelines.size) {
                            (target.q.get(it) as g0_2).c =
                                childTimelines.get(it) as e1_2
                        }
                    }
                    // Starts at -9223372036854775807, which is Long.MIN_VALUE + 1. It keeps that
                    // value unless the branch below finds a change.
                    var currentPositionUs = -9223372036854775807L
                    // z stays true only when X is set and the update differs. It becomes false
                    // when both timelines' p() hold, or when b equals K0.b and d equals K0.s. t2
                    // and the position are computed only while z is true.
                    if (target.X) {
                        val bothEmpty =
                            (payload.f as n1_2).a.p() && target.K0.a.p()
                        val equals =
                            (payload.f as n1_2).b.equals(target.K0.b)
                        val samePosition = (payload.f as n1_2).d == target.K0.s
                        if (bothEmpty || equals && samePosition) {
                            z = false
                        }
                        if (z) {
                            t2 = target.t()
                            // Fills period through e1Var.g for o3.a and returns payload d plus
                            // period.e. If e1Var.p() or b.b() holds, d is used alone. Example: d =
                            // 5000 and period.e = 200 gives 5200.
                            currentPositionUs = if (!e1Var.p() && !(payload.f as n1_2).b.b()) {
                                val n1Var2 = payload.f as n1_2
                                val o3: a0_2 = n1Var2.b
                                val positionUs = n1Var2.d
                                val period: b1_2 = target.p
                                e1Var.g(o3.a, period)
                                positionUs + period.e
                            } else (payload.f as n1_2).d
                        }
                    } else {
                        z = false
                    }
                    // X is cleared before M1, so a later batch reuses W only if its own payload
                    // sets X again.
                    target.X = false
                    target.M1(
                        payload.f as n1_2,
                        1,
                        z,
                        target.W,
                        currentPositionUs,
                        t2,
                        false
                    )
                }
            }

            // Looks up payload.m in map d of the hls k_2 found at target.c.b and calls c(true) on
            // the g6.b_2 it finds. If there is no entry, the cast of null fails.
            22 -> {
                val target = this.target as androidx.media3.exoplayer.hls.q_2
                val payload = this.payload as androidx.media3.exoplayer.hls.j_2
                ((target.c.b as androidx.media3.exoplayer.hls.k_2).b.d.get(payload.m) as g6.b_2).c(true)
            }

            // Runs target and then always calls payload.a(), even when target throws. Any
            // exception still propagates after a() has run.
            23 -> {
                val target = this.target as Runnable
                val payload = this.payload as b0_2
                try {
                    target.run()
                } finally {
                    payload.a()
                }
            }

            // Calls b(payload, false) on each a_2 in list j while holding lock target.k. Other
            // code that takes the same lock cannot change j during the walk.
            24 -> {
                val target = this.target as androidx.work.impl.d_2
                val payload = this.payload as v9.h_2
                synchronized(target.k) {
                    val it = (target.j as ArrayList<androidx.work.impl.a_2>).iterator()
                    while (it.hasNext()) {
                        it.next().b(payload, false)
                    }
                    Unit
                }
            }

            25 -> {
                val target = this.target as WorkManagerImpl
                val payload = this.payload as UUID
                // Starts from the UUID's string form. Each id taken from the list has its state
                // read. Only states other than SUCCEEDED and FAILED get the room call with
                // k8.e_2(id, 16). The ids that cacheDao.a returns for that id are then queued.
                // There is no de-duplication, so an id reached by two paths is handled twice.
                val idStr = payload.toString()
                val workDatabase: WorkDatabase = target.j
                val workSpecDao: v9.o_2 = workDatabase.A()
                val cacheDao: v9.b_2 = workDatabase.v()
                val idsToProcess = kotlin.collections.b0_2.k(idStr) as ArrayList<String>
                while (!idsToProcess.isEmpty()) {
                    val id = kotlin.collections.g0_2.z(idsToProcess) as String
                    val state: WorkInfo.State? = workSpecDao.a(id)
                    if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                        (androidx.room.util.a_2.h(workSpecDao.a, false, true, k8.e_2(id, 16)) as Number).toInt()
                    }
                    idsToProcess.addAll(cacheDao.a(id) as Collection<String>)
                }
                val processor: androidx.work.impl.d_2 = target.m
                // Holding processor.k, adds the id to processor.i and takes the result of
                // processor.b(idStr). That result may be null and is passed with 1 to d_2.d after
                // the lock is released.
                val remove: c0_2? = synchronized(processor.k) {
                    androidx.work.t.c()
                    processor.i.add(idStr)
                    processor.b(idStr)
                }
                androidx.work.impl.d_2.d(remove, 1)
                // Each f_2 in target.l receives d(idStr) only after the database and processor
                // steps have finished.
                for (it in target.l as List<androidx.work.impl.f_2>) {
                    it.d(idStr)
                }
            }

            // Codes 26 to 28 and every unmatched code pass the possibly null b6.l_2 target and a
            // media metrics event to a static helper on b6.l_2. The else branch expects
            // PlaybackMetrics, so an unmatched code with any other payload type fails the cast.
            26 -> {
                b6.l_2.d(this.target as b6.l_2?, this.payload as TrackChangeEvent?)
            }

            27 -> {
                b6.l_2.c(this.target as b6.l_2?, this.payload as NetworkEvent?)
            }

            28 -> {
                b6.l_2.a(this.target as b6.l_2?, this.payload as PlaybackErrorEvent?)
            }

            else -> {
                b6.l_2.b(this.target as b6.l_2?, this.payload as PlaybackMetrics?)
            }
        }
    }
}
