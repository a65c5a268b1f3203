package com.briroria.tappingsolution.utils;

import android.content.Context;
import android.widget.Toast;

import com.facebook.FacebookSdk;

/**
 * Runnable that either shows a Toast message or hands the string to the Facebook SDK.
 */
public final class MessageRunnable implements Runnable {

    public final Context context;
    public final String message;
    public final int kind;

    /**
     * Constructor
     *
     * @param context The context.
     * @param message The message to display
     * @param kind    0 shows a Toast, any other value passes the string to the Facebook SDK
     */
    public MessageRunnable(Context context, String message, int kind) {
        this.kind = kind;
        this.context = context;
        this.message = message;
    }

    /*
     * Display a Toast Message or call the Facebook SDK
     */
    @Override
    public final void run() {
        // Kind 0 shows a Toast. Any other kind passes the same context and string (the application
        // id) to FacebookSdk.publishInstallAsync instead.
        switch (this.kind) {
            case 0:
                // The Toast needs a thread with a Looper, normally the main thread.
                Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
                return;
            default:
                FacebookSdk.publishInstallAsync(this.context, this.message);
                return;
        }
    }
}
