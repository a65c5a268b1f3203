/*
 * Adapts four Braze event handlers to IEventSubscriber: trigger casts the stored target and
 * incoming event to the pair of types kind selects and forwards both to that type's static a
 * method.
 */
package lantaVo;

import com.braze.dispatch.h_2;
import com.braze.events.IEventSubscriber;
import com.braze.events.internal.c0_2;
import com.braze.events.internal.dispatchmanager.c_2;
import com.braze.events.internal.p_2;
import com.braze.events.internal.y_2;
import com.braze.managers.n;
import com.braze.managers.y0_2;
import com.braze.triggers.managers.f_2;

public final class EventSubscriberAdapter implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public EventSubscriberAdapter(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void trigger(Object event) {
        switch (kind) {
            // A target or event of the wrong type for the kind throws ClassCastException at the
            // cast, before any handler runs.
            case 0: f_2.a((f_2) target, (c0_2) event); break;
            case 1: h_2.a((h_2) target, (c_2) event); break;
            case 2: n.a((n) target, (y_2) event); break;
            default: y0_2.a((y0_2) target, (p_2) event); break;
        }
    }
}
