/*
 * Runs one of many unrelated jobs, picked by tag, with target cast to the type that job expects,
 * so a single Runnable type can be posted for all of them. Tag 0 drives the welcome video's
 * once-per-second countdown. Tag 25 advances every running spring animation by one frame and posts
 * the next frame while any remain. Any tag above 28 loads emoji font metadata and reports it to
 * the loader's callback. Tags 1 to 13 and several others hand target to a single call. A tag must
 * be paired with the target type its branch casts to, or run throws ClassCastException.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import android.app.ActivityManager
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import androidx.compose.ui.node.u0_2
import callbacks.CallbackTask
import callbacks.PendingRunnable
import com.briroria.tappingsolution.services.media.MediaLockHolder
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FileLruCache
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.k0_2
import com.revenuecat.purchases.amazon.AmazonBilling
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.simulatedstore.SimulatedStoreBillingWrapper
import disposable.ReleasableResource
import emoji.FontMetadataLoader
import health.ForegroundStateCallback
import prefs.PersistedStringQueue
import spring.FrameAnimationHandler
import spring.RunnableFrameCallback
import spring.SpringAnimator
import textinput.DropdownIconDelegate
import textinput.IconAnimationDelegate
import transition.SeekEndListener
import transition.Transitions
import typeface.TypefaceFactory
import java.io.File
import java.util.ArrayDeque

/**
 * target and tag are fixed at construction, and run keeps no state of its own between calls, so
 * the same instance may be posted more than once.
 */
class TaskRunnable(val target: Any, val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val fragment = target as WelcomeVideoPlayerFragment
                // A null countdownRunnable means the countdown was stopped, so a tick that was
                // already queued does nothing.
                if (fragment.countdownRunnable != null) {
                    // The count is decremented, then the text is shown, then it is tested for
                    // zero: starting from 3, two ticks repost after 1000 ms and the tick that
                    // reaches 0 finishes.
                    fragment.countdownSeconds--
                    fragment.updateCountdownText()
                    if (fragment.countdownSeconds != 0) {
                        val runnable = fragment.countdownRunnable
                        if (runnable != null) {
                            // If countdownHandler is null, the chain ends here without finishing
                            // or notifying the listener.
                            fragment.countdownHandler?.postDelayed(runnable, 1000L)
                        }
                    } else {
                        // stopCountdown runs before onCountdownFinished, so the activity reacts to
                        // a countdown that is already stopped; a listener of any other type than
                        // WelcomeVideoActivity throws on the cast.
                        fragment.stopCountdown()
                        val listener = fragment.listener
                        if (listener != null) {
                            (listener as WelcomeVideoActivity).onCountdownFinished()
                        }
                    }
                }
            }

            // Tags 1 to 13 each pass target to one library method and do nothing else.
            1 -> AppEventQueue.b(target as FlushReason)

            2 -> UserDataStore.a(target as Bundle)

            3 -> AppEventsConversionsAPITransformerWebRequests.a(target as GraphRequest)

            4 -> CodelessMatcher.a(target as CodelessMatcher)

            5 -> CancellationTokenSource.a(target as CancellationTokenSource)

            6 -> Task.Companion.f(target as TaskCompletionSource<*>)

            7 -> FacebookWebFallbackDialog.d(target as FacebookWebFallbackDialog)

            8 -> FetchedAppGateKeepersManager.b(target as FetchedAppGateKeepersManager.Callback)

            9 -> FetchedAppSettingsManager.b(target as FetchedAppSettingsManager.FetchedAppSettingsCallback)

            10 -> FileLruCache.a(target as Array<File>)

            11 -> FileLruCache.b(target as FileLruCache)

            12 -> DeviceAuthDialog.k(target as DeviceAuthDialog)

            13 -> ToolTipPopup.a(target as ToolTipPopup)

            14 -> {
                persistStringSet()
            }

            15 -> {
                // Logs the intent action that took too long, then completes k0.b with a null
                // result so anything waiting on it can continue.
                val k0: k0_2 = target as k0_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + k0.a.action + " finishing."
                )
                k0.b.trySetResult(null)
            }

            16 -> AmazonBilling.a(target as AmazonBilling)

            17 -> Dispatcher.b(target as Throwable)

            18 -> SimulatedStoreBillingWrapper.a(target as SimulatedStoreBillingWrapper)

            19 -> {
                (target as ReleasableResource).release()
            }

            20 -> {
                flushMediaLock()
            }

            21 -> {
                (target as u0_2).d()
            }

            22 -> {
                (target as IconAnimationDelegate).animateIcon(true)
            }

            23 -> {
                val t: DropdownIconDelegate = target as DropdownIconDelegate
                // The icon state and popupDirty both mirror whether the dropdown popup is showing
                // at the moment this runs.
                val t1: Boolean = t.autoCompleteView.isPopupShowing()
                t.setIconChecked(t1)
                t.popupDirty = t1
            }

            24 -> {
                (target as TextInputLayout).e.requestLayout()
            }

            25 -> {
                // The handler is reached through the target's dispatcher, and all the list and map
                // state used below belongs to it.
                val handler = (target as FrameAnimationHandler).dispatcher.handler as FrameAnimationHandler
                // frameTime becomes each animation's lastFrameTime, while currentTime is only
                // compared with delayed start times.
                val frameTime = SystemClock.uptimeMillis()
                val animations = handler.animations
                val currentTime = SystemClock.uptimeMillis()
                var index = 0
                // Uses an index rather than an iterator because finished animations are set to
                // null in place; the list is compacted only after the loop, so indices stay valid
                // during it.
                while (index < animations.size) {
                    val animation = animations[index] as SpringAnimator?
                    index++
                    if (animation == null) {
                        continue
                    }
                    val delayedStartTimes = handler.delayedStartTimes
                    val startTime = delayedStartTimes.get(animation) as Long?
                    if (startTime != null) {
                        // Still waiting for its start delay to pass
                        if (startTime >= currentTime) {
                            continue
                        }
                        // Once its start time is behind currentTime, the entry is removed and the
                        // animation is stepped in this same frame.
                        delayedStartTimes.remove(animation)
                    }
                    val lastFrame = animation.lastFrameTime
                    // lastFrameTime 0 marks a first frame: it only records the time and writes the
                    // current value with no physics step, so the first real step uses a true frame
                    // interval.
                    if (lastFrame == 0L) {
                        animation.lastFrameTime = frameTime
                        animation.setPropertyValue(animation.value)
                    } else {
                        animation.lastFrameTime = frameTime
                        val scale = SpringAnimator.getFrameHandler().durationScale
                        // Elapsed time is divided by the duration scale: last frame at 1000, this
                        // one at 1016 and scale 0.5 give 32 ms; a scale of 0 steps the spring over
                        // Int.MAX_VALUE ms.
                        val deltaT = if (scale == 0.0f) 2147483647L else ((frameTime - lastFrame) / scale).toLong()
                        val finished: Boolean
                        // An end request skips the physics: any pending target becomes the final
                        // position, and the value jumps there with zero velocity.
                        if (animation.endRequested) {
                            val pending = animation.pendingPosition
                            // Float.MAX_VALUE means no pending target, and it is restored once the
                            // pending target is used.
                            if (pending != Float.MAX_VALUE) {
                                animation.spring.finalPosition = pending.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                            }
                            animation.value = animation.spring.finalPosition.toFloat()
                            animation.velocity = 0.0f
                            animation.endRequested = false
                            finished = true
                        } else {
                            if (animation.pendingPosition != Float.MAX_VALUE) {
                                // Advance half the frame towards the old target, then the rest towards the new one
                                val spring = animation.spring
                                // Integer halves: a deltaT of 16 gives two steps of 8, and a
                                // deltaT of 17 also gives two steps of 8, so one odd millisecond
                                // is not simulated.
                                val halfDelta = deltaT / 2L
                                val state = spring.update(animation.value, animation.velocity.toDouble(), halfDelta)
                                val nextSpring = animation.spring
                                nextSpring.finalPosition = animation.pendingPosition.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                                // The second half starts from the first half's value and velocity,
                                // aiming at the new final position.
                                val nextState = nextSpring.update(state.a, state.b.toDouble(), halfDelta)
                                animation.value = nextState.a
                                animation.velocity = nextState.b
                            } else {
                                val state = animation.spring.update(animation.value, animation.velocity.toDouble(), deltaT)
                                animation.value = state.a
                                animation.velocity = state.b
                            }
                            // The value is clamped to [minValue, maxValue] before the rest check,
                            // so a value pinned at a bound counts as done only if the final
                            // position lies within valueThreshold of that bound.
                            animation.value = Math.max(animation.value, animation.minValue)
                            animation.value = Math.min(animation.value, animation.maxValue)
                            val value = animation.value
                            val velocity = animation.velocity
                            val spring = animation.spring
                            // The animation finishes only when speed and distance to the final
                            // position are both under their thresholds; the value then snaps
                            // exactly to the final position.
                            if (Math.abs(velocity) < spring.velocityThreshold &&
                                Math.abs(value - spring.finalPosition.toFloat()) < spring.valueThreshold
                            ) {
                                animation.value = animation.spring.finalPosition.toFloat()
                                animation.velocity = 0.0f
                                finished = true
                            } else {
                                finished = false
                            }
                        }
                        // The value is clamped again because the end-request path sets it to the
                        // final position without clamping.
                        animation.value = Math.min(animation.value, animation.maxValue)
                        animation.value = Math.max(animation.value, animation.minValue)
                        // The property is written on every stepped frame, including the last one.
                        animation.setPropertyValue(animation.value)
                        if (finished) {
                            val listeners = animation.endListeners
                            // On finish, the animation is marked stopped, dropped from delayed
                            // starts, nulled in the shared list with listDirty set, and reset so
                            // that a restart is treated as a first frame.
                            animation.running = false
                            val frameHandler = SpringAnimator.getFrameHandler()
                            frameHandler.delayedStartTimes.remove(animation)
                            val running = frameHandler.animations
                            val position = running.indexOf(animation)
                            if (position >= 0) {
                                running[position] = null
                                frameHandler.listDirty = true
                            }
                            animation.lastFrameTime = 0L
                            animation.startValueSet = false
                            var listenerIndex = 0
                            while (listenerIndex < listeners.size) {
                                val entry = listeners[listenerIndex]
                                listenerIndex++
                                if (entry != null) {
                                    // Each non-null end listener is cast to SeekEndListener, so a
                                    // listener of any other type throws here.
                                    val listener = entry as SeekEndListener
                                    val progress = animation.value
                                    val controller = listener.controller
                                    val endNotification = Transitions.NOTIFY_END
                                    val transition = controller.transition
                                    // A progress under 1 plays the transition to totalDuration,
                                    // runs resetToStart, clears its animators and notifies the
                                    // saved clone parent with true; a progress of 1 or more
                                    // notifies the transition itself with false.
                                    if (progress < 1.0f) {
                                        val totalDuration = transition.totalDuration
                                        val firstChild = transition.getChildAt(0)
                                        val cloneParent = firstChild.cloneParent
                                        // cloneParent is read and cleared before seeking, and only
                                        // the saved reference is notified afterwards.
                                        firstChild.cloneParent = null
                                        transition.setCurrentPlayTime(-1L, controller.currentPlayTime)
                                        transition.setCurrentPlayTime(totalDuration, -1L)
                                        controller.currentPlayTime = totalDuration
                                        val resetToStart = controller.resetToStart
                                        if (resetToStart != null) {
                                            resetToStart.run()
                                        }
                                        transition.animators.clear()
                                        if (cloneParent != null) {
                                            cloneParent.notifyListeners(cloneParent, endNotification, true)
                                        }
                                    } else {
                                        transition.notifyListeners(transition, endNotification, false)
                                    }
                                }
                            }
                            // Null entries are removed from the back so that each removal does not
                            // shift entries still to be checked.
                            for (i in listeners.size - 1 downTo 0) {
                                if (listeners[i] == null) {
                                    listeners.removeAt(i)
                                }
                            }
                        }
                    }
                }
                // Animations finished this frame were only nulled, so they are removed here in one
                // pass.
                if (handler.listDirty) {
                    for (i in animations.size - 1 downTo 0) {
                        if (animations[i] == null) {
                            animations.removeAt(i)
                        }
                    }
                    // When no animations remain on API 33 and up, the scale listener is
                    // unregistered.
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        handler.scaleListener.unregister()
                    }
                    handler.listDirty = false
                }
                // A frame callback is posted only while animations remain, so the frame loop stops
                // by itself once all of them have finished.
                if (animations.size > 0) {
                    val scheduler = handler.scheduler
                    val frameRunnable = handler.frameRunnable
                    (scheduler.choreographer as Choreographer).postFrameCallback(RunnableFrameCallback(frameRunnable))
                }
            }

            26 -> {
                val callback: ForegroundStateCallback = target as ForegroundStateCallback
                try {
                    val myMemoryState = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(myMemoryState)
                    val importance = myMemoryState.importance
                    // Foreground, foreground service and visible importance all count as in the
                    // foreground; any lower importance reports false.
                    val isForeground: Boolean =
                        importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                            importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE ||
                            importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    val obtain: Parcel = Parcel.obtain()
                    try {
                        obtain.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetIsInForegroundCallback")
                        // The parcel carries the interface token and then 1 or 0 for the
                        // foreground flag.
                        obtain.writeInt(if (isForeground) 1 else 0)
                        // No reply parcel is passed, and the last argument 1 matches
                        // IBinder.FLAG_ONEWAY, so the call does not wait for the callback to run.
                        callback.binder.transact(1, obtain, null, 1)
                    } finally {
                        // Recycled in finally so the parcel goes back to the pool even if transact
                        // throws.
                        obtain.recycle()
                    }
                } catch (tr: RemoteException) {
                    // Only RemoteException is caught, and its message is passed to b_2.s; any
                    // other exception leaves run.
                    com.algolia.client.model.abtestingv3.b_2.s(
                        "HealthDataSdkService#getIsInForeground failed: ",
                        tr.message, "b"
                    )
                }
            }

            27 -> {
                val holder: PendingRunnable = target as PendingRunnable
                val runnable: Runnable? = holder.runnable
                // The held runnable runs at most once, because it is cleared after running, so a
                // later post of the same holder does nothing.
                if (runnable != null) {
                    runnable.run()
                    holder.runnable = null
                }
            }

            28 -> {
                CallbackTask.execute(
                    target as CallbackTask
                )
            }

            else -> {
                val loader = target as FontMetadataLoader
                // A null callback under the lock means loading was canceled, so nothing is
                // fetched.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.fetchFont()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any result other than 0 becomes an exception, which the catch below reports
                    // through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadata = try {
                        // Each nested trace section is closed in a finally, so the sections stay
                        // balanced when an error is thrown.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fontInfos = arrayOf(fontInfo)
                        Trace.beginSection(com.bumptech.glide.c_2.T("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(context, fontInfos, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val byteBuffer = org.slf4j.helpers.i_2.b0(loader.context, fontInfo.uri)
                        // A missing buffer or typeface is treated like a failed fetch.
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            com.google.firebase.messaging.x_2(
                                typeface,
                                android.support.v4.media.session.b_2.I(byteBuffer)
                            )
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.lock) {
                        // no-op if already canceled
                        loader.callback?.onLoaded(metadata)
                    }
                    // cleanUp runs on both success and failure, after the callback has been told.
                    loader.cleanUp()
                } catch (error: Throwable) {
                    synchronized(loader.lock) {
                        // Failures from fetchFont, the result check, typeface creation and the
                        // metadata build all end here.
                        loader.callback?.onFailed(error)
                    }
                    loader.cleanUp()
                }
            }
        }
    }

    /**
     * Writes the whole queue as one string with each item followed by the separator, so items a
     * and b with separator , give a,b, including the trailing separator.
     */
    private fun persistStringSet() {
        val store: PersistedStringQueue = target as PersistedStringQueue
        // Holding the queue's lock keeps the joined string consistent with one state of the queue,
        // and commit writes before the lock is released.
        synchronized(store.queue) {
            val editor = (store.preferences as SharedPreferences).edit()
            val key = store.queueKey as String
            val builder = StringBuilder()
            for (item in store.queue as ArrayDeque<*>) {
                builder.append(item as String)
                builder.append(store.separator as String)
            }
            editor.putString(key, builder.toString()).commit()
        }
    }

    private fun flushMediaLock() {
        val holder: MediaLockHolder = target as MediaLockHolder
        // Only waits until the current owner of the lock has released it
        synchronized(holder.lock) {
        }
    }
}
