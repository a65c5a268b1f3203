/*
 * Bundles an Android Window with an x_2 message handler and a Function1 callback. All three are
 * final fields that the constructor sets once, with no null checks.
 */
package app.window;

import android.view.Window;

import com.google.firebase.messaging.x_2;

import kotlin.jvm.functions.Function1;

public final class WindowHandler {
    public WindowHandler(x_2 messageHandler, Window window, Function1 callback) {
        this.messageHandler = messageHandler;
        this.window = window;
        this.callback = callback;
    }

    public final x_2 messageHandler;

    public final Window window;

    public final Function1 callback;
}
