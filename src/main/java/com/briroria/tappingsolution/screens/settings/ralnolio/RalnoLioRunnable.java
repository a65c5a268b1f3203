package com.briroria.tappingsolution.screens.settings.ralnolio;

/**
 * Adapts RalnoLioActivity.runPendingAction to Runnable and keeps a reference to the
 * activity while this object lives.
 */
public final class RalnoLioRunnable implements Runnable {
    public final RalnoLioActivity activity;

    public RalnoLioRunnable(RalnoLioActivity ralnoLioActivity) {
        this.activity = ralnoLioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RalnoLioActivity.runPendingAction(this.activity);
    }
}
