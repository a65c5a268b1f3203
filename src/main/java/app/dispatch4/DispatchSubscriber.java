/*
 * Event subscriber that passes each triggered event, with the stored dispatcher, to f_2.a. Index 0
 * casts the event to a0_2 and any other index casts it to b0_2, so an event of the wrong type for
 * the index throws ClassCastException.
 */
package app.dispatch4;

import com.braze.dispatch.f_2;
import com.braze.events.IEventSubscriber;
import com.braze.events.internal.a0_2;
import com.braze.events.internal.b0_2;

public final class DispatchSubscriber implements IEventSubscriber {

    public final int index;
    public final f_2 dispatcher;

    @Override
    public final void trigger(Object obj) {
        switch (this.index) {
            case 0:
                f_2.a(this.dispatcher, (a0_2) obj);
                return;
            default:
                f_2.a(this.dispatcher, (b0_2) obj);
                return;
        }
    }

    public DispatchSubscriber(f_2 dispatcher, int i) {
        this.index = i;
        this.dispatcher = dispatcher;
    }
}
