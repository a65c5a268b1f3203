/*
 * Stores a composable's arguments so the composable can be called again later as a Function2 of a
 * composer and a second argument that invoke ignores. Each of the four constructors fixes switchId
 * and maps its parameters onto the six shared fields. invoke then casts those fields back to the
 * types its target expects. Ids 0 and 1 call the search item composables of SearchScreenKt, id 2
 * calls SettingsComponents.AvatarPicker and id 3 calls DialogsKt.showUnlockPrompt.
 */
package com.briroria.tappingsolution.screens.search;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel;

import app.tapping.settings.SettingsComponents;
import app.composables.lambdas.DialogsKt;
import callbacks.TileActionCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lambdas that re-invoke a composable with its captured arguments; switchId selects the composable.
 */
public final class SearchScreenLambda implements Function2 {
    /**
     * Holds the item, the avatar list or the showDialog action, depending on which constructor
     * ran. The casts in invoke rely on switchId matching that constructor.
     */
    private final Object data;
    /**
     * A Function2 for ids 0 and 1 and a Function1 for ids 2 and 3. invoke casts it according to
     * switchId.
     */
    private final Object callback;
    private final boolean enabled;
    private final int switchId;
    private final int value;
    /**
     * Ids 0, 1 and 3 pass this through g_2.Q after ORing in 1. Id 2 stores selectedAvatar here
     * instead.
     */
    private final int flags;

    // Constructor for case 0: SearchModelItem
    public SearchScreenLambda(
            int stableBits,
            SearchModel item,
            boolean changed,
            Function2 onNavigateToSearchResult,
            int flags) {
        // Case 0 takes stableBits before the item, case 1 takes it after. Java tells the two
        // constructors apart only by this difference in parameter types.
        this.switchId = 0;
        this.value = stableBits;
        this.data = item;
        this.enabled = changed;
        this.callback = onNavigateToSearchResult;
        this.flags = flags;
    }

    // Constructor for case 1: MeditationSearchItem
    public SearchScreenLambda(
            SearchModel.MeditationSearchModel item,
            int stableBits,
            boolean changed,
            Function2 onNavigateToSearchResult,
            int flags) {
        this.switchId = 1;
        this.data = item;
        this.value = stableBits;
        this.enabled = changed;
        this.callback = onNavigateToSearchResult;
        this.flags = flags;
    }

    // Constructor for case 2: AvatarPicker
    public SearchScreenLambda(
            ArrayList avatarList,
            boolean onAvatarSelected,
            int stableBits,
            int selectedAvatar,
            Function1 changed,
            int flags) {
        // Parameter names do not match the stored roles. The boolean onAvatarSelected becomes
        // enabled, the int selectedAvatar goes into flags, and the Function1 changed becomes
        // callback.
        this.switchId = 2;
        this.data = avatarList;
        this.enabled = onAvatarSelected;
        this.value = stableBits;
        this.flags = selectedAvatar;
        this.callback = changed;
    }

    /**
     * Sets id 3, which reaches invoke's default branch. showDialog is kept in data and
     * onDismissRequest in callback.
     */
    public SearchScreenLambda(int stableBits, boolean changed, Function0 showDialog, Function1 onDismissRequest, int flags) {
        this.switchId = 3;
        this.value = stableBits;

        this.enabled = changed;
        this.data = showDialog;
        this.callback = onDismissRequest;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (switchId) {
            case 0: {
                SearchScreenKt.SearchModelItem(
                        value,
                        (SearchModel) data,
                        enabled,
                        (Function2) callback,
                        (j_2) arg1,
                        g_2.Q(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                SearchScreenKt.MeditationSearchItem(
                        (SearchModel.MeditationSearchModel) data,
                        value,
                        enabled,
                        (Function2) callback,
                        (j_2) arg1,
                        g_2.Q(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                SettingsComponents.AvatarPicker(
                        (ArrayList) data,
                        enabled,
                        value,
                        flags,
                        (Function1) callback,
                        (j_2) arg1,
                        g_2.Q(1));
                return Unit.INSTANCE;
            }
            // Only the four-argument constructor produces id 3, the single id that reaches this
            // branch.
            default: {
                DialogsKt.showUnlockPrompt(
                        value,
                        enabled,
                        (Function0) data,
                        (Function1) callback,
                        (j_2) arg1,
                        g_2.Q(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
