/*
 * Builds a lookup table once, when the class loads, indexed by PeltedorEvent ordinal, so a switch
 * on these events can use fixed case numbers no matter where each constant sits in the enum.
 */
package com.briroria.tappingsolution.managers;

import com.fentavio.peltedor.analytics.PeltedorEvent;

/**
 * Maps PeltedorEvent ordinals to dense case numbers 1 to 12 for a switch. Events not listed here
 * keep 0.
 */
public abstract class PeltedorEventSwitchMap {
    public static final int[] $SwitchMap$com$fentavio$peltedor$analytics$PeltedorEvent;

    static {
        // Sized to the enum loaded at runtime, so each ordinal has a slot; StoryRated's slot holds
        // 12 wherever that constant is declared.
        int[] storyGroupItems = new int[PeltedorEvent.values().length];
        // Each write has its own try, so if one constant is absent from the PeltedorEvent class
        // loaded at runtime, NoSuchFieldError skips just that entry and the remaining numbers are
        // still written.
        try {
            storyGroupItems[PeltedorEvent.StoryGroupOpened.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryGroupNextSwiped.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryGroupPreviousSwiped.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryGroupClosed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryGroupDeepLinkOpened.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryNextClicked.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryPreviousClicked.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryCTAClicked.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryPollAnswered.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryEmojiClicked.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryQuizAnswered.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            storyGroupItems[PeltedorEvent.StoryRated.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every entry has been attempted.
        $SwitchMap$com$fentavio$peltedor$analytics$PeltedorEvent = storyGroupItems;
    }
}
