/*
 * Base for activities that hold a dagger.hilt generated component, with subclasses told apart by
 * classId. The component manager is created lazily under a lock on first use. The constructor
 * registers a context listener that fetches the component as SettingsComponent2 once. onCreate and
 * onDestroy run the superclass first, then call c and a on the manager. The default view model
 * factory is the superclass factory wrapped by t1.u. In every method, each classId branch runs
 * identical code.
 */
package com.briroria.tappingsolution.screens.settings;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/* held out (TutorialContextListener and ActivityInjector stay out: README; the constructor injects itself)
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity;
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity;
import com.briroria.tappingsolution.screens.tutorial.TutorialContextListener;

import app.challenges.ActivityInjector;
*/

import io.t1;

public abstract class SettingsActivityBase extends androidx.activity.ComponentActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile lets the double-checked creation publish a fully constructed manager to threads
     * that read it without taking the lock.
     */
    public volatile fq.b_2 componentManager;
    /**
     * Picks a branch in each switch below, though all branches of every switch do the same thing.
     */
    public final int classId;
    /**
     * Monitor guarding creation of componentManager. It is set in the constructor, before any lazy
     * creation can run.
     */
    public final Object lock;
    /**
     * Starts false and becomes true on the first context callback, so later callbacks skip the
     * component fetch.
     */
    public boolean injected;

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager componentManager() {
        // Returns the same lazily created manager for every classId.
        switch (classId) {
            case 0:
                return activityComponentManager();
            case 1:
                return activityComponentManager();
            default:
                return activityComponentManager();
        }
    }

    public final fq.b_2 activityComponentManager() {
        switch (classId) {
            case 0:
                // The unlocked null check skips the monitor once the manager exists. The second
                // check inside the lock stops two threads that both saw null from each creating a
                // manager.
                if (componentManager == null) {
                    Object lock;
                    lock = this.lock;
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new fq.b_2(this);
                        }
                    }
                }
                // Every path reaches this read with the field non-null, so callers never get null.
                return componentManager;
            case 1:
                if (componentManager == null) {
                    Object lock;
                    lock = this.lock;
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new fq.b_2(this);
                        }
                    }
                }
                return componentManager;
            default:
                if (componentManager == null) {
                    Object lock;
                    lock = this.lock;
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new fq.b_2(this);
                        }
                    }
                }
                return componentManager;
        }
    }

    /**
     * classId must match the runtime subclass: 1 needs RalnoLioActivity, 2
     * CredentialsActivity, and any other value SettingsActivity. A mismatch throws
     * ClassCastException during construction.
     */
    public SettingsActivityBase(int classId) {
        super();
        this.classId = classId;
        lock = new Object();
        injected = false;
        // Registering here, inside the constructor, means the listener is in place before the
        // context becomes available.
        // ActivityInjector's case 22, which is out: the component must be the settings screen's.
        addOnContextAvailableListener(context -> {
            // The check-then-set keeps the fetch to at most once per instance. The cast throws
            // ClassCastException if the generated component does not implement SettingsComponent2.
            if (!injected) {
                injected = true;
                ((SettingsComponent2) generatedComponent()).getClass();
            }
        });
        /* held out (TutorialContextListener and ActivityInjector stay out: README; the constructor injects itself)
        switch (classId) {
            case 1:
                addOnContextAvailableListener(new ActivityInjector((RalnoLioActivity) this, 29));
                return;
            case 2:
                addOnContextAvailableListener(new TutorialContextListener((CredentialsActivity) this, 6));
                return;
            default:
                addOnContextAvailableListener(new ActivityInjector((SettingsActivity) this, 22));
                return;
        }
        */
    }

    @Override
    public final Object generatedComponent() {
        // Goes through activityComponentManager, so an early call here also creates the manager.
        switch (classId) {
            case 0:
                return activityComponentManager().generatedComponent();
            case 1:
                return activityComponentManager().generatedComponent();
            default:
                return activityComponentManager().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (classId) {
            case 0:
                // The superclass factory is passed to t1.u, and its result is returned as this
                // activity's default factory.
                return t1.u(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return t1.u(this, super.getDefaultViewModelProviderFactory());
            default:
                return t1.u(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (classId) {
            case 0:
                // The superclass onCreate must finish before c is called on the manager.
                super.onCreate(savedInstanceState);
                activityComponentManager().c();
                return;
            case 1:
                super.onCreate(savedInstanceState);
                activityComponentManager().c();
                return;
            default:
                super.onCreate(savedInstanceState);
                activityComponentManager().c();
                return;
        }
    }

    @Override
    public void onDestroy() {
        switch (classId) {
            case 0:
                // The superclass onDestroy runs first, then a is called on the manager.
                super.onDestroy();
                activityComponentManager().a();
                return;
            case 1:
                super.onDestroy();
                activityComponentManager().a();
                return;
            default:
                super.onDestroy();
                activityComponentManager().a();
                return;
        }
    }
}
