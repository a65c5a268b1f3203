/*
 * Builds a lookup table from Lifecycle.Event ordinals to small case numbers, the form a Java
 * switch on that enum reads.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    /**
     * Indexed by ordinal. ON_CREATE through ON_DESTROY map to 1 through 6, and any other event,
     * such as ON_ANY, keeps the default 0.
     */
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized from values() when the class loads, so the table matches the enum present at
        // runtime.
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            // Each entry sits in its own try, so a missing constant's NoSuchFieldError skips only
            // that entry and the rest are still filled.
            mapping[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
