/*
 * Renders one list item: given an item scope, an index, a composer and a changed mask, it turns
 * the sub-category at that index into a SubcategoryCard whose click runs a
 * CategoryScreenClickHandler. Mode 0 counts the sub-category's sessions and builds a handler that
 * passes false to the details launcher; any other mode counts its quick taps and builds one that
 * passes true. The sub-category list, context and $fontSizeState are shared by every index this
 * object renders.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping;

import android.content.Context;

import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.e0_2;

import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.quicktaps.QuickTap;
import com.briroria.tappingsolution.models.tapping.TappingSubCategory;
import com.briroria.tappingsolution.utils.AppUtils;

import app.compose.tiles.SessionCardsKt;

import functions.WishlistHandler;

import modifiers.ModifierUtils;

import units.Dimension;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TappingCategoryItemContent implements WishlistHandler {
    /**
     * Chosen by the caller; 0 selects the sessions variant and every other value the quick-taps
     * variant.
     */
    public final int mode;
    public final List $subCategories;
    public final Context $context;
    /**
     * Read on every render of an item; its Dimension value sets the size given to the card
     * modifier.
     */
    public final b1_2 $fontSizeState;

    public TappingCategoryItemContent(List subCategories, Context context, b1_2 fontSizeState, int mode) {
        this.mode = mode;
        this.$subCategories = subCategories;
        this.$context = context;
        this.$fontSizeState = fontSizeState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                {
                    androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // Bits 6 of changed form the scope slot: when both are clear, g on the scope
                    // picks 4 or 2, which is ORed with changed; otherwise changed is used as is.
                    if ((changed & 6) == 0) {
                        dirty = (((e0_2) composer).g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }

                    // Bits 0x30 form the index slot, filled with 32 or 16 from e on the index only
                    // when changed leaves them clear.
                    if ((changed & 0x30) == 0) {
                        dirty |= ((e0_2) composer).e(index) ? 32 : 16;
                    }

                    // 0x93 keeps bits 1, 2, 16 and 128, and the result equals 146 only with bits
                    // 2, 16 and 128 set and bit 1 clear. With changed 0, bit 128 is never set, so
                    // this is always true; with changed 128 and both checks false, dirty is 146
                    // and this is false.
                    boolean shouldCompose = (dirty & 0x93) != 146;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(dirty & 1, shouldCompose)) {
                        // The list is read by index on every call, so it must still hold an
                        // element at each index requested.
                        TappingSubCategory sub = (TappingSubCategory) $subCategories.get(index);
                        composerImpl.Y(-341052439);
                        float size = ((Dimension) $fontSizeState.getValue()).value;
                        androidx.compose.ui.o_2 modifier = ModifierUtils.withDimension(androidx.compose.ui.l_2.a, size);
                        String title = sub.getSubCategoryTitle();
                        // Null title and image become empty strings, so SubcategoryCard never
                        // receives null text here.
                        if (title == null) {
                            title = "";
                        }

                        List<Session> sessions = sub.getSessions();
                        // A null session list hands intOrZero a null rather than a size.
                        int count = AppUtils.intOrZero(sessions != null ? Integer.valueOf(sessions.size()) : null);
                        String image = sub.getSubCategoryImage();
                        if (image == null) {
                            image = "";
                        }

                        boolean invalid = composerImpl.i(sub);
                        Context context = this.$context;
                        invalid |= composerImpl.i(context);
                        Object onClick = composerImpl.M();
                        // The handler is rebuilt only when either i check on the sub-category or
                        // the context is true, or M yields i_2.a; otherwise the object from M is
                        // reused. The (sub, context) argument order makes it a mode 0 handler.
                        if (invalid || onClick == androidx.compose.runtime.i_2.a) {
                            onClick = new CategoryScreenClickHandler(sub, context);
                            composerImpl.j0(onClick);
                        }

                        SessionCardsKt.SubcategoryCard(modifier, 0.0F, title, image, count, (Function0) onClick,
                                composer, 0, 2);
                        composerImpl.q(false);
                    } else {
                        // When P returns false, no card is built and S is called instead.
                        composerImpl.S();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (((e0_2) composer).g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }

                    if ((changed & 0x30) == 0) {
                        dirty |= ((e0_2) composer).e(index) ? 32 : 16;
                    }

                    boolean shouldCompose = (dirty & 0x93) != 146;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(dirty & 1, shouldCompose)) {
                        TappingSubCategory sub = (TappingSubCategory) $subCategories.get(index);
                        composerImpl.Y(2071530071);
                        float size = ((Dimension) $fontSizeState.getValue()).value;
                        androidx.compose.ui.o_2 modifier = ModifierUtils.withDimension(androidx.compose.ui.l_2.a, size);
                        String title = sub.getSubCategoryTitle();
                        if (title == null) {
                            title = "";
                        }

                        List<QuickTap> quickTaps = sub.getQuickTaps();
                        // Same steps as mode 0, except the count comes from the quick-tap list
                        // instead of the session list.
                        int count = AppUtils.intOrZero(quickTaps != null ? Integer.valueOf(quickTaps.size()) : null);
                        String image = sub.getSubCategoryImage();
                        if (image == null) {
                            image = "";
                        }

                        Context context = this.$context;
                        boolean invalid = composerImpl.i(context) | composerImpl.i(sub);
                        Object onClick = composerImpl.M();
                        if (invalid || onClick == androidx.compose.runtime.i_2.a) {
                            // The (context, sub) order builds a mode 1 handler, so a click passes
                            // true to the launcher.
                            onClick = new CategoryScreenClickHandler(context, sub);
                            composerImpl.j0(onClick);
                        }

                        SessionCardsKt.SubcategoryCard(modifier, 0.0F, title, image, count, (Function0) onClick,
                                composer, 0, 2);
                        composerImpl.q(false);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
