/*
 * Adapts one handler to the event-subscriber interface: the kind fixed at construction picks which
 * event type each incoming event is cast to and which static overload receives it. trigger does no
 * checks of its own, so the kind and the events delivered to this subscriber must agree.
 */
package app.eldania;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.a0_2;
import com.braze.events.internal.e0_2;
import com.braze.events.internal.f0_2;
import com.braze.events.internal.f_2;
import com.braze.events.internal.g0_2;
import com.braze.events.internal.g_2;
import com.braze.events.internal.h0_2;
import com.braze.events.internal.i_2;
import com.braze.events.internal.l_2;
import com.braze.events.internal.m;
import com.braze.events.internal.n;
import com.braze.events.internal.w_2;
import com.braze.events.internal.y_2;
import com.braze.events.internal.z_2;

public final class EventTrigger implements IEventSubscriber {

    /**
     * Valid selectors are 0 to 17; every other value, negative ones included, takes the default
     * branch.
     */
    public final int kind;
    public final com.braze.events.a_2 handler;

    public EventTrigger(com.braze.events.a_2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    // kind selects which event type the handler receives
    @Override
    public final void trigger(Object event) {
        // Each branch returns instead of breaking, so no case falls through. A mismatched event,
        // such as a Throwable arriving with kind 0, fails the cast with ClassCastException before
        // the handler is called.
        switch (kind) {
            case 0:
                com.braze.events.a_2.a(handler, (g_2) event);
                return;
            case 1:
                {
                    // Kind 1 carries an error: it is passed as the third argument with null in the
                    // second.
                    Throwable error = (Throwable) event;
                    com.braze.events.a_2.a(handler, null, error);
                    return;
                }
            case 2:
                com.braze.events.a_2.a(handler, (a0_2) event);
                return;
            case 3:
                com.braze.events.a_2.a(handler, (n) event);
                return;
            case 4:
                com.braze.events.a_2.a(handler, (f0_2) event);
                return;
            case 5:
                com.braze.events.a_2.a(handler, (l_2) event);
                return;
            case 6:
                com.braze.events.a_2.a(handler, (e0_2) event);
                return;
            case 7:
                com.braze.events.a_2.a(handler, (y_2) event);
                return;
            case 8:
                com.braze.events.a_2.a(handler, (m) event);
                return;
            case 9:
                com.braze.events.a_2.a(handler, (w_2) event);
                return;
            case 10:
                // Two classes named a_2 appear in this method, so each is written with its full
                // package name.
                com.braze.events.a_2.a(handler, (com.braze.events.internal.a_2) event);
                return;
            case 11:
                com.braze.events.a_2.a(handler, (com.braze.exceptions.b_2) event);
                return;
            case 12:
                com.braze.events.a_2.a(handler, (f_2) event);
                return;
            case 13:
                com.braze.events.a_2.a(handler, (com.braze.events.internal.d_2) event);
                return;
            case 14:
                com.braze.events.a_2.a(handler, (com.braze.events.internal.e_2) event);
                return;
            case 15:
                com.braze.events.a_2.a(handler, (z_2) event);
                return;
            case 16:
                com.braze.events.a_2.a(handler, (h0_2) event);
                return;
            case 17:
                com.braze.events.a_2.a(handler, (g0_2) event);
                return;
            default:
                // Any kind outside 0 to 17, for example 18 or -1, casts the event to i_2.
                com.braze.events.a_2.a(handler, (i_2) event);
                return;
        }
    }
}
