/*
 * Builds, once when the class is initialised, a table indexed by PeltedorEvent ordinal, so that
 * code switching on an event can branch on plain int case numbers.
 */
package com.briroria.tappingsolution.screens.home.library;

import com.fentavio.peltedor.analytics.PeltedorEvent;

/**
 * Lookup from PeltedorEvent ordinal to a dense case number from 1 to 12. Constants not listed keep
 * 0, which matches none of those numbers.
 */
public abstract class PeltedorEventOrdinals {
    // Maps PeltedorEvent ordinals to switch case indices.
    public static final int[] $SwitchMap$com$fentavio$peltedor$analytics$PeltedorEvent;

    static {
        // Sized to the enum's constant count at run time, so every ordinal read below falls inside
        // the array.
        int[] ordinals = new int[PeltedorEvent.values().length];
        // Each assignment sits in its own try block. A constant missing from the loaded enum
        // raises NoSuchFieldError, which leaves that slot at 0 and still lets the remaining
        // entries be filled.
        try {
            ordinals[PeltedorEvent.StoryGroupOpened.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryGroupNextSwiped.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryGroupPreviousSwiped.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryGroupClosed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryGroupDeepLinkOpened.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryNextClicked.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryPreviousClicked.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryCTAClicked.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryPollAnswered.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryEmojiClicked.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryQuizAnswered.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeltedorEvent.StoryRated.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // The array is published only after all twelve assignments have been attempted.
        $SwitchMap$com$fentavio$peltedor$analytics$PeltedorEvent = ordinals;
    }
}
