/*
 * Holds every argument of a SubscriptionDetails call and replays that call when invoked with a
 * composer. The fourteen stored values are passed in the order they were stored, so a new
 * parameter has to be added to the constructor, the fields and the call together. Only the first
 * argument of invoke, the composer, reaches the call.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionActionsContent implements Function2 {
    public final androidx.compose.ui.o_2 modifier;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final String footerText;
    public final boolean isActive;
    public final boolean isEnabled;
    public final Integer iconRes;
    public final boolean isLoading;
    public final Function0 onClick;
    public final Function0 onEdit;
    public final Function0 onCancel;
    public final Function0 onRestore;
    public final Function0 onDismiss;
    /**
     * Flag bits saved at construction; invoke sets their lowest bit before passing them on.
     */
    public final int changedFlags;

    public SubscriptionActionsContent(androidx.compose.ui.o_2 modifier, String primaryText, String secondaryText, String tertiaryText, String footerText, boolean isActive, boolean isEnabled, Integer iconRes, boolean isLoading, Function0 onClick, Function0 onEdit, Function0 onCancel, Function0 onRestore, Function0 onDismiss, int changedFlags) {
        this.modifier = modifier;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerText = footerText;
        this.isActive = isActive;
        this.isEnabled = isEnabled;
        this.iconRes = iconRes;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onCancel = onCancel;
        this.onRestore = onRestore;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        // ORing with 1 forces bit 0 on whatever value is stored: 6 becomes 7, and 7 stays 7. The
        // result goes through g_2.Q before it reaches SubscriptionDetails.
        int updatedFlags = androidx.compose.runtime.g_2.Q(this.changedFlags | 1);
        SubscriptionScreenKt.SubscriptionDetails(this.modifier, this.primaryText, this.secondaryText, this.tertiaryText, this.footerText, this.isActive, this.isEnabled, this.iconRes, this.isLoading, this.onClick, this.onEdit, this.onCancel, this.onRestore, this.onDismiss, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
