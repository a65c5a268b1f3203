/*
 * Runs one deferred action that is chosen by an integer code, so a single Runnable class can be
 * posted for many unrelated targets. The constructor stores an untyped target and the code. run()
 * switches on the code, casts the target to the type that branch needs and performs the action. If
 * the target has the wrong type for its code, a ClassCastException is raised only when run()
 * executes, not when the object is built. Codes 0 to 28 each have their own branch, and any other
 * value falls to the last branch.
 */
package app.reels

import android.content.Context
import android.os.Handler
import android.os.Trace
import android.view.View
import androidx.compose.ui.node.r1_2
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.j0_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.k0_2
import androidx.media3.exoplayer.q1
import androidx.media3.exoplayer.s0_2
import c6.i0_2
import com.fentavio.peltedor.exoplayer2.core.h0_2
import com.fentavio.peltedor.exoplayer2.core.l0_2
import com.facebook.appevents.suggestedevents.ViewObserver
import com.google.android.material.sidesheet.SideSheetBehavior
import dialog.ReelsDialog
import reels.ReelsFooterView
import kotlin.collections.CollectionsKt
import kotlinx.coroutines.e1_2
import l.a0_2
import app.peltedor.zentabex.StoryGroupRecyclerView
import w5.d0_2
import w5.z_2

/** Runs one of several posted actions, selected by [kind], on [target]. */
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {

    constructor(callback: Handler.Callback?, target: Any?, kind: Int) : this(target, kind)

    // The kind argument is ignored; this form always runs action 15.
    constructor(target: s0_2, kind: Int) : this(target as Any?, 15)

    /**
     * Every branch casts target again. Branches that cast to a nullable type pass null on to
     * helpers that accept it. Branches that cast to a non-null type fail at once when target is
     * null.
     */
    override fun run() {
        when (kind) {
            // Codes 0, 1, 2 and 21 hide a view-like target by setting only its state to HIDE. The
            // matching TaskRunnable codes set SHOW and also make a payload view VISIBLE.
            0 -> {
                val target = this.target as ReelsPlayHolder
                target.state = com.fentavio.peltedor.zentabex.core.a_2.HIDE
            }

            1 -> {
                val target = this.target as ReelsOverlayView
                target.state = com.fentavio.peltedor.zentabex.core.a_2.HIDE
            }

            2 -> {
                val target = this.target as ReelsControlsView
                target.state = com.fentavio.peltedor.zentabex.core.a_2.HIDE
            }

            3 -> {
                val target = this.target as ReelsTopBarView
            }

            // Clears c first. Then, for the side sheet behaviour held in target.e: if its i exists
            // and i.f() returns true, it calls target.e(target.b). Otherwise it calls
            // behavior.w(target.b), but only while the behaviour's h still equals STATE_SETTLING.
            // When neither condition holds, nothing else happens.
            4 -> {
                val target = this.target as an.g_2
                target.c = false
                val behavior = target.e as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.f()) {
                    target.e(target.b)
                } else if (behavior.h == SideSheetBehavior.STATE_SETTLING) {
                    behavior.w(target.b)
                }
            }

            // Calls finish() on target.h only when h is not null, so a null h is skipped silently.
            5 -> {
                val target = this.target as androidx.compose.foundation.text.contextmenu.internal.i_2
                (target.h)?.finish()
            }

            // Passes the possibly null target straight to the static f_2.a. No null check is done
            // here.
            6 -> {
                val target = this.target as androidx.compose.material.ripple.f_2?
                androidx.compose.material.ripple.f_2.a(target)
            }

            7 -> {
                val target = this.target as androidx.compose.ui.platform.a_2
                target.b()
            }

            8 -> {
                val target = this.target as androidx.compose.ui.platform.v_2
                Trace.beginSection("measureAndLayout")
                try {
                    target.d.v(true)
                    Unit
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    target.n()
                } finally {
                    Trace.endSection()
                }
                target.I = false
            }

            // Codes 9 to 12 each pass a possibly null controller to a static helper on that
            // controller's own class, one helper per code.
            9 -> {
                val target = this.target as CredentialProviderBeginSignInController?
                CredentialProviderBeginSignInController.`$r8$lambda$XT5K_AZvAW1ghUnM_MzUj7fBAsk`(target)
            }

            10 -> {
                val target = this.target as CredentialProviderCreatePasswordController?
                CredentialProviderCreatePasswordController.`$r8$lambda$vcaMDUUzv8I9b2oK0q8enPFn_gQ`(target)
            }

            11 -> {
                val target = this.target as CredentialProviderGetSignInIntentController?
                CredentialProviderGetSignInIntentController.`$r8$lambda$jARvyOoIjsftj6YUKJyjuXIVkpY`(target)
            }

            12 -> {
                val target = this.target as CreateDigitalCredentialController?
                CreateDigitalCredentialController.`$r8$lambda$vkKC_qUqVF9_wOBsyy__S1A6Hoo`(target)
            }

            // Dispatches events to the registry in target.f. ON_PAUSE is sent only when counter b
            // is 0, and that also sets c. ON_STOP follows only when counter a is 0 and c is set,
            // and then d is set. Example: b=0, a=1 sends ON_PAUSE alone. b=0, a=0 sends ON_PAUSE
            // then ON_STOP in that order.
            13 -> {
                val target = this.target as j0_2
                val registry = target.f
                if (target.b == 0) {
                    target.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (target.a == 0 && target.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    target.d = true
                }
            }

            // Generates an audio session id from context target.f and stores it in field f of
            // holder target.D. It then builds a w5.b_2 task with that id and posts it to the
            // holder's handler. The post is skipped when the handler's looper thread is no longer
            // alive, so nothing is queued to a dead thread.
            14 -> {
                val target = this.target as k0_2
                val sessionHolder: r1_2 = target.D
                val context: Context = target.f
                d0_2.a
                // A failed generation (-1) is stored as 0.
                val generated = u5.d_2.w(context).generateAudioSessionId()
                val sessionId = if (generated == -1) 0 else generated
                sessionHolder.f = sessionId
                val sessionTask = w5.b_2(sessionHolder, sessionId, 0)
                val handler = sessionHolder.c as z_2
                if (handler.a.looper.thread.isAlive) {
                    handler.c(sessionTask)
                }
            }

            // Calls b0 on target.w with three arguments: the result of its own W(), the code 1034
            // and an s_2 built from 18.
            15 -> {
                val collector = (this.target as s0_2).w
                collector.b0(collector.W(), 1034, androidx.media3.exoplayer.s_2(18))
            }

            // Calls target.a.a with c and d. The finally block calls target.a(true) even when that
            // delivery throws. An ExoPlaybackException is logged and rethrown wrapped in a
            // RuntimeException, so it surfaces on the thread that runs this task.
            16 -> {
                val target = this.target as q1
                try {
                    synchronized(target) {}
                    try {
                        target.a.a(target.c, target.d)
                    } finally {
                        target.a(true)
                    }
                } catch (e: ExoPlaybackException) {
                    w5.a_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            17 -> {
                val target = this.target as a9.e_2
                target.u()
            }

            // Calls d(null) only when target is not null. A null target makes this code a no-op.
            18 -> {
                val target = this.target as e1_2?
                target?.d(null)
                Unit
            }

            // Calls b0 in the same way as code 15, but with 1028 and an s_2 built from 27. It then
            // calls e() on target.f, and only after b0 returns.
            19 -> {
                val target = this.target as b6.h_2
                target.b0(target.W(), 1028, androidx.media3.exoplayer.s_2(27))
                target.f.e()
            }

            20 -> {
                // The variable is declared as a0_2, so ReelsDialog must be an a0_2 for this line
                // to compile.
                val target: a0_2 = this.target as ReelsDialog
                target.dismiss()
            }

            21 -> {
                val target = this.target as ReelsFooterView
                target.state = com.fentavio.peltedor.zentabex.core.a_2.HIDE
            }

            // Calls g with -1 and a b6.g_2 built from 12.
            22 -> {
                val target = this.target as n0.v_2
                target.g(-1, b6.g_2(12))
            }

            // Acts only once a0 has reached 300000, inclusive. It then sets k1 on the c6.k0_2
            // found at target.n.b and resets a0 to 0. Example: a0 = 299999 does nothing, while a0
            // = 300000 sets k1 and restarts the count from 0.
            23 -> {
                val target = this.target as i0_2
                if (target.a0 >= 300000L) {
                    (target.n.b as c6.k0_2).k1 = true
                    target.a0 = 0L
                }
            }

            24 -> {
                val target = this.target as StoryGroupRecyclerView
                StoryGroupRecyclerView.clearStories(target)
            }

            25 -> {
                val target = this.target as ViewObserver?
                ViewObserver.a(target)
            }

            // Sets f to true and adds target.h to collection a of the value held in
            // curtains.a_2.a. It then calls target.a on each view in that value's b, taken as a
            // list through CollectionsKt.n0. h is added before the loop starts.
            26 -> {
                val target = this.target as com.amplitude.android.internal.gestures.g_2
                target.f = true
                val lazyInstance: Any = curtains.a_2.a
                ((lazyInstance as tr.i_2).value as curtains.internal.c_2).a.add(target.h)
                for (view in CollectionsKt.n0(((lazyInstance as tr.i_2).value as curtains.internal.c_2).b) as List<View>) {
                    target.a(view)
                }
            }

            // Follows the same pattern as code 16 for the h0_2 type. Delivery uses fields d and e,
            // the finally block calls b(true), and the error is logged through nc.b_2 before being
            // rethrown wrapped.
            27 -> {
                val target = this.target as h0_2
                try {
                    synchronized(target) {}
                    try {
                        target.a.a(target.d, target.e)
                    } finally {
                        target.b(true)
                    }
                } catch (e2: com.fentavio.peltedor.exoplayer2.core.ExoPlaybackException) {
                    nc.b_2.k("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2)
                    throw RuntimeException(e2)
                }
            }

            28 -> {
                val target = this.target as l0_2
                target.d()
            }

            else -> {
                // Receives every code not matched above, including negative values and values
                // above 28. Such a code requires a target of the hls k_2 type, or the cast fails.
                val target = this.target as com.fentavio.peltedor.exoplayer2.hls.k_2
                target.r()
            }
        }
    }
}
