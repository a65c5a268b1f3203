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
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String str = this.message;
        Context context = this.context;
        // Kind 0 shows a Toast. Any other kind passes the same context and string (the application
        // id) to FacebookSdk.publishInstallAsync instead.
        switch (i) {
            case 0:
                // Duration 0 is Toast.LENGTH_SHORT. The Toast needs a thread with a Looper,
                // normally the main thread.
                Toast.makeText(context, str, 0).show();
                return;
            default:
                FacebookSdk.publishInstallAsync(context, str);
                return;
        }
    }
}
