/*
 * Lazily creates a single fq.b_2 per activity, forwards generatedComponent to it, calls its c()
 * after the superclass onCreate and its a() after the superclass onDestroy, and wraps the default
 * view-model factory through ResultUtils.
 */
package com.briroria.tappingsolution.managers;

import android.os.Bundle;

import androidx.lifecycle.a1_2;

import app.challenges.ActivityInjector;

import io.ResultUtils;

public abstract class InjectableActivity extends f.l_2
        implements hq.c_2 {

    public final Object lock;

    public volatile fq.b_2 componentManagerInstance;

    public boolean injected;

    public InjectableActivity() {
        lock = new Object();
        injected = false;
        // The cast requires every concrete subclass to be a DeeplinkActivity; any other subclass
        // throws ClassCastException while being constructed.
        addOnContextAvailableListener(new ActivityInjector((DeeplinkActivity) this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final fq.b_2 componentManager() {
        // Double-checked creation: the inner check stops two threads that both saw null from each
        // making an instance, and the volatile field lets threads reading outside the lock see the
        // fully built object.
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new fq.b_2(this);
                }
            }
        }
        return componentManagerInstance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager().c();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().a(); // Clean up manager
    }

    @Override
    public final a1_2 getDefaultViewModelProviderFactory() {
        return ResultUtils.wrapViewModelFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
