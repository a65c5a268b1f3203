/*
 * The class has two roles, chosen by the constructor. Built with text-field arguments, it is a
 * TextDecorator: its Content reads the field state's text and passes it, with the stored enabled,
 * error, icon, shape and color values, to DetailsListViewModel.DecorationBox. Built with a thread
 * or looper, it is a listener registry tied to one thread: listeners are added under a lock, and
 * events are snapshotted into a pending queue. flushEvents moves pending events to a run queue and
 * runs them in order, while release and removeListener notify an IterationCallback for entries
 * that still owe one.
 */
package app.compose.textfield;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.t0_2;
import androidx.media3.exoplayer.g1_2;

import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsContent;

import composables.ComposableLambdas;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function2;

import mediautil.HandlerFactory;
import mediautil.HandlerHolder;
import mediautil.IterationCallback;
import mediautil.ListenerEntry;
import mediautil.ListenerEvent;
import mediautil.PooledMessage;
import playback.HandlerCallback;
import player.PlayerListener;
import textinput.TextDecorator;
import textinput.TextInputState;

public final class ListenerSet
implements TextDecorator {
    /**
     * Each Object field has two meanings. In decorator mode, thread holds the TextInputState,
     * handler the interaction source, callback, listeners and queuedEvents the three composable
     * slots, pendingEvents the shape and lock the colors.
     */
    public final Object thread;
    public final Object callback;
    public final Object listeners;
    public final Object queuedEvents;
    public final Object pendingEvents;
    /**
     * In decorator mode, released carries enabled and checkThread carries isError. In listener
     * mode they gate adding listeners and the thread check.
     */
    public boolean released;
    public boolean checkThread;
    public final Object handler;
    public final Object lock;

    public ListenerSet(TextInputState state, boolean enabled, androidx.compose.foundation.interaction.l_2 interactionSource, boolean isError, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingContent, t0_2 shape, DailyInspirationDescriptionDao colors) {
        this.thread = state;
        this.released = enabled;
        this.handler = interactionSource;
        this.checkThread = isError;
        this.callback = leadingIcon;
        this.listeners = trailingIcon;
        this.queuedEvents = supportingContent;
        this.pendingEvents = shape;
        this.lock = colors;
    }

    public ListenerSet(Thread thread) {
        // A bare thread gives no looper, factory or callback, so no handler is made, and
        // flushEvents skips the message post because callback is null.
        this(new CopyOnWriteArraySet(), null, thread, null, null, true);
    }

    public ListenerSet(Looper looper, HandlerFactory handlerFactory, IterationCallback iterationCallback) {
        this(new CopyOnWriteArraySet(), looper, looper.getThread(), handlerFactory, iterationCallback, true);
    }

    public ListenerSet(CopyOnWriteArraySet listeners, Looper looper, Thread thread, HandlerFactory handlerFactory, IterationCallback iterationCallback, boolean checkThread) {
        this.thread = thread;
        this.listeners = listeners;
        this.callback = iterationCallback;
        this.lock = new Object();
        this.queuedEvents = new ArrayDeque<>();
        this.pendingEvents = new ArrayDeque<>();
        // A handler exists only when the looper, the factory and the callback are all non-null;
        // its callback is HandlerCallback(this, 3).
        this.handler = looper != null && handlerFactory != null && iterationCallback != null ? handlerFactory.createHandler(looper, new HandlerCallback(this, 3)) : null;
        this.checkThread = checkThread;
    }

    @Override
    public void Content(kotlin.jvm.functions.Function2 innerTextField, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(-741592697);
        // Only this decorator is compared: 32 is ORed in when it changed and 16 when it did not,
        // over the caller's flags.
        int dirty = (composerImpl.changed(this) ? 32 : 16) | changed;
        // With 16 set, bit 1 set and bit 0 clear, dirty & 0x13 equals 18 and the body may be
        // skipped; any other mix of those bits runs it.
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            DetailsListViewModel defaults = DetailsListViewModel.instance;
            // The text comes from state.snapshot() each time the body runs, not from when the
            // decorator was built.
            String text = ((TextInputState) this.thread).snapshot().text.toString();
            boolean enabled = this.released;
            androidx.compose.foundation.interaction.l_2 interactionSource = (androidx.compose.foundation.interaction.l_2) this.handler;
            boolean isError = this.checkThread;
            Function2 leadingIcon = (Function2) this.callback;
            Function2 trailingIcon = (Function2) this.listeners;
            Function2 supportingContent = (Function2) this.queuedEvents;
            t0_2 shape = (t0_2) this.pendingEvents;
            DailyInspirationDescriptionDao colors = (DailyInspirationDescriptionDao) this.lock;
            // The container slot is a remembered lambda, keyed 910489071, that captures enabled,
            // isError, interactionSource, colors and shape. The argument just before it is null.
            defaults.DecorationBox(text, innerTextField, enabled, interactionSource, isError, leadingIcon, trailingIcon, supportingContent, shape, colors, null,
                    ComposableLambdas.rememberLambda(910489071,
                    new DashboardDetailsContent(enabled, isError, interactionSource, colors, shape),
                    composerImpl), composerImpl, 27696);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new androidx.compose.foundation.r_2(this, innerTextField, changed, 27));
        }
    }

    public void enqueue(Object listener) {
        // getClass on a null listener throws NullPointerException before the lock is taken.
        listener.getClass();
        synchronized (this.lock) {
            // After release, listeners passed in are dropped without error. The check and the add
            // share the lock with release's flag write, so neither can interleave with it.
            if (!this.released) {
                ((CopyOnWriteArraySet) this.listeners).add(new ListenerEntry(listener));
                return;
            }
        }
    }

    public void queueEvent(int eventFlag, ListenerEvent event) {
        this.verifyThread();
        // Copies the listener set so that the event goes only to the listeners present now, even
        // if some are added or removed before the flush.
        CopyOnWriteArraySet set = new CopyOnWriteArraySet<>((CopyOnWriteArraySet) this.listeners);
        ((ArrayDeque) this.pendingEvents).add(new g1_2(set, eventFlag, event, 7));
    }

    public void flushEvents() {
        HandlerHolder handlerHolder = (HandlerHolder) this.handler;
        ArrayDeque arrayDeque = (ArrayDeque) this.queuedEvents;
        this.verifyThread();
        ArrayDeque arrayDeque2 = (ArrayDeque) this.pendingEvents;
        if (arrayDeque2.isEmpty()) return;
        if (this.callback != null) {
            handlerHolder.getClass();
            Handler systemHandler = handlerHolder.handler;
            // Message 1 is posted at the front of the handler's queue only if one is not already
            // waiting, so repeated flushes leave at most one queued.
            if (!systemHandler.hasMessages(1)) {
                PooledMessage pooledMessage = HandlerHolder.obtainMessage();
                Message message = systemHandler.obtainMessage(1);
                pooledMessage.message = message;
                message.getClass();
                systemHandler.sendMessageAtFrontOfQueue(message);
                pooledMessage.recycle();
            }
        }
        boolean wasEmpty = arrayDeque.isEmpty();
        arrayDeque.addAll(arrayDeque2);
        arrayDeque2.clear();
        // events queued while already flushing are run by the outer loop
        if (!wasEmpty) return;
        // Each event is peeked and run before it is removed. A flush started from inside run
        // therefore finds the deque non-empty and only appends.
        while (!arrayDeque.isEmpty()) {
            ((Runnable) arrayDeque.peekFirst()).run();
            arrayDeque.removeFirst();
        }
    }

    public void queueAndFlush(int eventFlag, ListenerEvent event) {
        this.queueEvent(eventFlag, event);
        this.flushEvents();
    }

    public void release() {
        this.verifyThread();
        synchronized (this.lock) {
            // Setting the flag under the lock stops enqueue from adding any further listeners.
            this.released = true;
        }
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) this.listeners) {
            IterationCallback iterationCallback = (IterationCallback) this.callback;
            entry.released = true;
            // Each entry that still owes an iteration-finished event gets exactly one, built from
            // its flags, before the set is cleared.
            if (iterationCallback != null && entry.needsIterationFinishedEvent) {
                entry.needsIterationFinishedEvent = false;
                iterationCallback.onIterationFinished(entry.listener, entry.flagsBuilder.build());
            }
        }
        ((CopyOnWriteArraySet) this.listeners).clear();
    }

    public void removeListener(PlayerListener listener) {
        this.verifyThread();
        CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.listeners;
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) copyOnWriteArraySet) {
            // Matching uses equals on the wrapped listener, so every equal entry is released and
            // removed. Removing during the loop works because CopyOnWriteArraySet iterates over a
            // snapshot.
            if (!entry.listener.equals(listener)) continue;
            IterationCallback iterationCallback = (IterationCallback) this.callback;
            entry.released = true;
            if (iterationCallback != null && entry.needsIterationFinishedEvent) {
                entry.needsIterationFinishedEvent = false;
                iterationCallback.onIterationFinished(entry.listener, entry.flagsBuilder.build());
            }
            copyOnWriteArraySet.remove(entry);
        }
    }

    public void verifyThread() {
        if (!this.checkThread) {
            return;
        }
        // The check is skipped entirely when checkThread is false. Otherwise
        // com.google.common.base.l_2.s receives whether the calling thread is the stored one.
        com.google.common.base.l_2.s(Thread.currentThread() == this.thread);
    }
}
