/*
 * Serves several unrelated roles through ten untyped Object fields, so what each field holds
 * depends on the constructor and methods used. onTouchEvent turns raw MotionEvents into click,
 * double-click, swipe and release callbacks. It keeps the start point, the locked swipe direction
 * and the last gesture between events, and times work through two lazily supplied Handlers.
 * putMetadata and build treat the same fields as TransportEvent properties, while a, b, c and
 * addListener forward to a NavEntryState kept in source. Each method casts fields to its own
 * expected types, so calling it outside the role they were filled for can throw
 * ClassCastException.
 */
package app.story;

import android.os.Handler;
import android.view.MotionEvent;

import androidx.compose.foundation.text.input.internal.d0_2;
import androidx.media3.exoplayer.e0_2;
import androidx.media3.exoplayer.k0_2;

import com.fentavio.peltedor.storylypresenter.a$f;
import com.fentavio.peltedor.storylypresenter.a$g;
import com.fentavio.peltedor.storylypresenter.a$h;
import com.fentavio.peltedor.storylypresenter.a$j;
import com.fentavio.peltedor.storylypresenter.p1$a;
import com.fentavio.peltedor.storylypresenter.p1$b;
import com.fentavio.peltedor.storylypresenter.p1$c;
import com.fentavio.peltedor.zentabex.util.b$b;
import com.fentavio.peltedor.zentabex.util.b$c;

import app.events.EventCallback;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import app.transport.EventPayload;
import app.transport.TransportEvent;

import app.util.NavEntryState;

import app.media.PlaybackState;

import app.common.LazyValue;
import app.tasks.DelayedGestureTask;
import app.text.ToStringHelper;

import app.data.RemoveDownloadActionDao;
import app.data.PlayerActionHolder;
import app.data.ItemPlayActionDao;
import app.data.ConfigHolder;
import app.data.AudiobookProgressActionDao;
import app.data.ChallengeCompletedActionDao;

public final class GestureHandler implements d0_2 {
    /**
     * In the touch role, source is the a$f click listener, longPressCallback the a$j release
     * listener, swipeCallback the a$h swipe listener and doubleClickCallback the a$g double-click
     * listener. touchStart is the Pair where the gesture began, swipeDirection the p1$a of the
     * current gesture and lastClick that of the previous one.
     */
    public Object source; public Object payload; public Object longPressCallback; public Object swipeCallback;
    public Object swipeDirection; public Object touchStart; public Object lastClick; public Object doubleClickCallback;
    /**
     * onTouchEvent reads both as LazyValues of Handler: primary for the 200 ms press task,
     * secondary for the 350 ms tap task.
     */
    public Object primaryHandler; public Object secondaryHandler;

    /**
     * The four holders are handed this while construction is still running, so they see only the
     * fields set above them. doubleClickCallback must be created before it is passed to
     * exoPlayer.n.b.
     */
    public GestureHandler(final k0_2 exoPlayer, final e0_2 component, final ChallengeCompletedActionDao challengeCompletedActionDao, final int firstIndex, final int secondIndex, final int thirdIndex, final int fourthIndex) {
        this.source = exoPlayer;
        this.payload = component;
        this.longPressCallback = challengeCompletedActionDao;
        this.swipeCallback = new PlaybackState();
        this.touchStart = challengeCompletedActionDao.register(exoPlayer.u, new EventCallback(this, 4));
        this.primaryHandler = new PlayerActionHolder(this, firstIndex);
        this.secondaryHandler = new ItemPlayActionDao(this, secondIndex);
        this.swipeDirection = new ConfigHolder(this, thirdIndex);
        this.lastClick = new AudiobookProgressActionDao(this, fourthIndex);
        this.doubleClickCallback = new RemoveDownloadActionDao(this);
        exoPlayer.n.b((RemoveDownloadActionDao)this.doubleClickCallback);
    }
    
    /**
     * Fills only the two handler fields from kotlin.a_2.b: p1$c and p1$b when n is 4, b$c and b$b
     * for any other n. Every other field stays null.
     */
    public GestureHandler(final int n) {
        if (n != 4) {
            this.primaryHandler = kotlin.a_2.b(b$c.g);
            this.secondaryHandler = kotlin.a_2.b(b$b.g);
            return;
        }
        this.primaryHandler = kotlin.a_2.b(p1$c.g);
        this.secondaryHandler = kotlin.a_2.b(p1$b.g);
    }
    
    @Override
    public int a() {
        // a, b and c forward to the NavEntryState in source: its length, and its offset mapping to
        // and from the original.
        return ((NavEntryState) this.source).getLength();
    }
    
    @Override
    public long b(final long n) {
        return ((NavEntryState) this.source).mapToOriginal(n);
    }
    
    @Override
    public long c(final long n) {
        return ((NavEntryState) this.source).mapFromOriginal(n);
    }
    
    public void onTouchEvent(final MotionEvent motionEvent) {
        final LazyValue lazyValue = (LazyValue) this.primaryHandler;
        final LazyValue lazyValue2 = (LazyValue) this.secondaryHandler;
        if (motionEvent == null) return;
        final Pair pair = new Pair<>(motionEvent.getRawX(), motionEvent.getRawY());
        final int action = motionEvent.getAction();
        // ACTION_DOWN records the start and posts a kind-1 DelayedGestureTask 200 ms later. A
        // release, a cancel or the first move past 30 px clears the primary Handler's callbacks,
        // so the task runs only if none of these comes first.
        if (action == 0) {
            this.touchStart = new Pair<>(motionEvent.getRawX(), motionEvent.getRawY());
            ((Handler) lazyValue.getValue()).postDelayed(new DelayedGestureTask(this, 1), 200L);
        }
        else {
            final p1$a swipeUp = p1$a.SwipeUp;
            final p1$a swipeDown = p1$a.SwipeDown;
            if (action != 1) {
                if (action == 2) {
                    if ((Pair) this.touchStart == null) {
                        // ACTION_MOVE with no recorded start, as when no press was seen, takes the
                        // current point as the start, so the first distance is 0.
                        this.touchStart = new Pair<>(motionEvent.getRawX(), motionEvent.getRawY());
                    }
                    final Pair start = (Pair) this.touchStart;
                    if (start != null) {
                        final float rawX = motionEvent.getRawX();
                        final float rawY = motionEvent.getRawY();
                        final float startX = ((Number) start.d()).floatValue();
                        final float startY = ((Number) start.e()).floatValue();
                        final double exponent = 2;
                        // Straight-line distance in raw pixels from the start; e.g. start (0,0)
                        // and current (40,10) give about 41.2.
                        final float distance = (float)Math.sqrt((float)Math.pow(rawX - startX, exponent) + (float)Math.pow(rawY - startY, exponent));
                        // Once the direction is SwipeDown, each move below the start reports again
                        // with the new distance. Other directions report only when first chosen.
                        if ((p1$a) this.swipeDirection == swipeDown && ((Number) pair.e()).floatValue() > ((Number) start.e()).floatValue()) {
                            final a$h swipeListener = (a$h) this.swipeCallback;
                            if (swipeListener != null) {
                                swipeListener.invoke(swipeDown, start, pair, distance);
                            }
                        }
                        // The direction is chosen once, on the first move more than 30 px from the
                        // start, and stays locked until release or cancel.
                        if ((p1$a) this.swipeDirection == null && distance > 30.0f) {
                            ((Handler) lazyValue.getValue()).removeCallbacksAndMessages(null);
                            // Angle of the move from the positive x axis, folded to 0..180 and
                            // truncated to int. Example: (40,10) gives 14, which is horizontal and
                            // rightward, so SwipeRight. (-10,40) gives 104, which is vertical and
                            // downward, so SwipeDown.
                            final int angle = (int)Math.abs(Math.toDegrees((float)Math.atan2(((Number) pair.e()).floatValue() - ((Number) start.e()).floatValue(), ((Number) pair.d()).floatValue() - ((Number) start.d()).floatValue())));
                            // Within 45 degrees of the horizontal axis counts as a horizontal swipe
                            if ((angle >= 0 && angle <= 45) || (135 <= angle && angle <= 180)) {
                                if (((Number) pair.d()).floatValue() > ((Number) start.d()).floatValue()) {
                                    final p1$a swipeRight = p1$a.SwipeRight;
                                    this.swipeDirection = swipeRight;
                                    final a$h swipeListener = (a$h) this.swipeCallback;
                                    if (swipeListener != null) {
                                        swipeListener.invoke(swipeRight, start, pair, distance);
                                    }
                                }
                                else if (((Number) pair.d()).floatValue() < ((Number) start.d()).floatValue()) {
                                    final p1$a swipeLeft = p1$a.SwipeLeft;
                                    this.swipeDirection = swipeLeft;
                                    final a$h swipeListener2 = (a$h) this.swipeCallback;
                                    if (swipeListener2 != null) {
                                        swipeListener2.invoke(swipeLeft, start, pair, distance);
                                    }
                                }
                            }
                            else if (((Number) pair.e()).floatValue() > ((Number) start.e()).floatValue()) {
                                this.swipeDirection = swipeDown;
                                final a$h swipeListener3 = (a$h) this.swipeCallback;
                                if (swipeListener3 != null) {
                                    swipeListener3.invoke(swipeDown, start, pair, distance);
                                }
                            }
                            else if (((Number) pair.e()).floatValue() < ((Number) start.e()).floatValue()) {
                                this.swipeDirection = swipeUp;
                                final a$h swipeListener4 = (a$h) this.swipeCallback;
                                if (swipeListener4 != null) {
                                    swipeListener4.invoke(swipeUp, start, pair, distance);
                                }
                            }
                        }
                    }
                }
                else if (action == 3) {
                    ((Handler) lazyValue.getValue()).removeCallbacksAndMessages(null);
                    // ACTION_CANCEL resets the gesture but keeps lastClick, so the next tap still
                    // sees the earlier gesture.
                    this.swipeDirection = null;
                    this.touchStart = null;
                }
            }
            else {
                ((Handler) lazyValue.getValue()).removeCallbacksAndMessages(null);
                // ACTION_UP with no recorded start only clears the primary Handler and leaves the
                // fields as they are.
                final Pair pair2 = (Pair) this.touchStart;
                if (pair2 != null) {
                    final p1$a direction = (p1$a) this.swipeDirection;
                    // No direction means a tap. A kind-0 DelayedGestureTask is reposted 350 ms
                    // later on the secondary Handler, replacing any pending one there.
                    if (direction == null) {
                        ((Handler) lazyValue2.getValue()).removeCallbacksAndMessages(null);
                        ((Handler) lazyValue2.getValue()).postDelayed(new DelayedGestureTask(this, 0), 350L);
                        final p1$a previousClick = (p1$a) this.lastClick;
                        p1$a clickType = p1$a.DoubleClick;
                        final p1$a click = p1$a.Click;
                        // A tap after anything but Click or DoubleClick reports a click and
                        // records Click; otherwise it reports a double click and records
                        // DoubleClick. Both listeners receive the start point. Traced: three taps
                        // in a row give Click, DoubleClick, DoubleClick, unless lastClick is
                        // changed elsewhere between them.
                        if (previousClick != click && previousClick != clickType) {
                            final a$f clickListener = (a$f) this.source;
                            if (clickListener != null) {
                                clickListener.invoke(pair2);
                            }
                            clickType = click;
                        }
                        else {
                            final a$g doubleClickListener = (a$g) this.doubleClickCallback;
                            if (doubleClickListener != null) {
                                doubleClickListener.invoke(pair2);
                            }
                        }
                        this.swipeDirection = clickType;
                    }
                    else if (direction == swipeDown) {
                        // A downward swipe reports once more on release, with NaN as the distance.
                        final a$h swipeListener5 = (a$h) this.swipeCallback;
                        if (swipeListener5 != null) {
                            swipeListener5.invoke(swipeDown, pair2, pair, Float.NaN);
                        }
                    }
                    else if (direction != swipeUp) {
                        // Release after any direction other than SwipeUp, such as SwipeLeft or
                        // SwipeRight, calls longPressCallback. SwipeUp reports nothing on release.
                        final a$j longPressListener = (a$j) this.longPressCallback;
                        if (longPressListener != null) {
                            longPressListener.invoke();
                        }
                    }
                    // The finished gesture's direction or click type becomes lastClick for the
                    // next tap, then the gesture state is cleared.
                    this.lastClick = (p1$a) this.swipeDirection;
                    this.swipeDirection = null;
                    this.touchStart = null;
                }
            }
        }
    }
    
    /**
     * Requires touchStart to be a HashMap already, otherwise it throws. A repeated key replaces
     * the earlier value.
     */
    public void putMetadata(final String key, final String value) {
        final HashMap map = (HashMap)this.touchStart;
        if (map == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        map.put(key, value);
    }
    
    /**
     * Collects the name of each missing required property. With only source and touchStart null,
     * the message is "Missing required properties: transportName autoMetadata". The other five
     * fields are passed on even when null.
     */
    public TransportEvent build() {
        String missing;
        if ((String) this.source == null) {
            missing = " transportName";
        } else {
            missing = "";
        }
        if ((EventPayload) this.payload == null) {
            missing = missing.concat(" encodedPayload");
        }
        if ((Long) this.longPressCallback == null) {
            missing = ToStringHelper.concat(missing, " eventMillis");
        }
        if ((Long) this.swipeCallback == null) {
            missing = ToStringHelper.concat(missing, " uptimeMillis");
        }
        if ((HashMap) this.touchStart == null) {
            missing = ToStringHelper.concat(missing, " autoMetadata");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TransportEvent((String)this.source, (Integer)this.doubleClickCallback, (EventPayload)this.payload, (Long)this.longPressCallback, (Long)this.swipeCallback, (HashMap)this.touchStart, (Integer)this.primaryHandler, (String)this.secondaryHandler, (byte[])this.swipeDirection, (byte[])this.lastClick);
    }

    public void addListener(final Function1 function1) {
        final NavEntryState state = (NavEntryState) this.source;
        // refCount is raised before the add and endBatch is called after it; keep these three
        // steps in this order.
        ++state.refCount;
        ((androidx.compose.runtime.collection.b_2) state.lock).b(function1);
        state.endBatch();
    }

    /**
     * Leaves every field null, so calling build straight away throws, listing all five required
     * names.
     */
    public GestureHandler() {
    }
}
