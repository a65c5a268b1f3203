package com.briroria.tappingsolution.screens.home.dashboard;

import com.fentavio.peltedor.analytics.PeltedorEvent;

// Maps each PeltedorEvent ordinal to the case index used by switch statements over the event.
public abstract class PeltedorEventOrdinalMap {
    /**
     * Indexed by PeltedorEvent ordinal. A slot left at 0 means the event has no case here, so a
     * switch on this map falls to its default.
     */
    public static final int[] $SwitchMap$com$fentavio$peltedor$analytics$PeltedorEvent;

    static {
        int[] map = new int[PeltedorEvent.values().length];
        // Each lookup sits in its own try, so a constant missing from the loaded Peltedor library
        // leaves its slot at 0 instead of failing class initialization.
        try {
            map[PeltedorEvent.StoryGroupOpened.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryGroupNextSwiped.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryGroupPreviousSwiped.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryGroupClosed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryGroupDeepLinkOpened.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryNextClicked.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryPreviousClicked.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryCTAClicked.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryPollAnswered.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryEmojiClicked.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryQuizAnswered.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeltedorEvent.StoryRated.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fentavio$peltedor$analytics$PeltedorEvent = map;
    }
}
