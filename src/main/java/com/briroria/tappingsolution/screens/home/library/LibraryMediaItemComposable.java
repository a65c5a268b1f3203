/*
 * Supplies the per-item content for a lazy list of tapping media, drawing each entry as a quick
 * tap card. invoke receives the item scope, the index, the composer and the change flags, and
 * looks up the media at that index in the list given to the constructor. It passes the media's
 * title, formatted length, author, image URL, new and free flags, plus the user's subscription
 * state, to QuickTapCard. The card's click callback is a remembered MediaLaunchAction built from
 * the context, the media and the index. The two kinds differ only in the group key and in the
 * launch action kind, 1 or 2.
 */
package com.briroria.tappingsolution.screens.home.library;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.work.y_2;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.tapping.TappingMedia;
import com.briroria.tappingsolution.screens.home.dashboard.MediaLaunchAction;
import com.briroria.tappingsolution.utils.AppUtils;

import handlers.WishlistHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.compose.tiles.SessionCardsKt;

public final class LibraryMediaItemComposable implements WishlistHandler {
    /**
     * 0 builds launch actions of kind 1. Any other value takes the default branch, which builds
     * kind 2.
     */
    public final int kind;
    /**
     * Indexed directly with the index argument, so an index outside its bounds makes List.get
     * throw IndexOutOfBoundsException.
     */
    public final List mediaList;
    public final LibraryViewModel viewModel;
    public final Context context;

    public LibraryMediaItemComposable(List mediaList, LibraryViewModel viewModel, Context context, int kind) {
        this.kind = kind;
        this.mediaList = mediaList;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                // The index arrives boxed and is read through Number, so any numeric box is
                // accepted.
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                int dirty;
                // Bits 0x06 describe itemScope and bits 0x30 describe the index. When the caller
                // leaves them at 0, they are filled from changed(itemScope) and changed(index),
                // adding 4 or 2 and 32 or 16.
                if ((changedFlags & 6) == 0) {
                    dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
                }
                // Only bits 0, 1, 4 and 7 are tested. Caller flags of 0x80 plus 2 and 16 from the
                // checks give 0x92 = 146, so changed is false and the item may be skipped. If
                // changed(index) had added 32 instead, the masked value is 130 and changed is
                // true.
                boolean changed = (dirty & 0x93) != 146;
                int flag = dirty & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flag)) {
                    // Filled with the formatted session length and passed together with
                    // R.string.session_duration_text.
                    Object[] formatArgs = new Object[1];
                    // The media is fetched before the replace group opens, so a bad index throws
                    // before any group is started.
                    TappingMedia tappingMedia = (TappingMedia) this.mediaList.get(index);
                    // Each kind uses its own key, so kind 0 and the default branch never share
                    // group content.
                    composerImpl.startReplaceGroup(488197331);
                    boolean isMediaNew = tappingMedia.isMediaNew();
                    boolean isMediaFree = tappingMedia.isMediaFree();
                    // Subscription state is read on every executed run, not remembered, so each
                    // card reflects it at composition time.
                    boolean isSubscribed = this.viewModel.userManager.isSubscribed();
                    String mediaTitle = tappingMedia.getMediaTitle();
                    formatArgs[0] = AppUtils.formatSessionLength(tappingMedia.getMediaLengthSec());
                    String duration = y_2.y(R.string.session_duration_text, formatArgs, composer);
                    String mediaAuthorName = tappingMedia.getMediaAuthorName();
                    String mediaImageUrl = tappingMedia.getMediaImageUrl();
                    Context context = this.context;
                    // The index term is true when dirty & 0x30 is 32. When dirty & 0x70 is 0, it
                    // asks changed(index), since 0 ^ 0x30 = 48 > 32. When it is 16, the term is false,
                    // since 16 ^ 48 = 32 is not > 32.
                    boolean invalid = composerImpl.changedInstance(context) | composerImpl.changedInstance(tappingMedia)
                            | (((dirty & 0x70) ^ 0x30) > 32 && composerImpl.changed(index) || (dirty & 0x30) == 32);
                    Object remembered = composerImpl.rememberedValue();
                    // When rebuilt, the action captures the current context, media and index.
                    // Otherwise the action stored on the last run is passed to the card again.
                    if (invalid || remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new MediaLaunchAction(context, tappingMedia, index, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    SessionCardsKt.QuickTapCard(androidx.compose.ui.l_2.a, isSubscribed, tappingMedia, mediaTitle, duration, mediaAuthorName,
                            mediaImageUrl, isMediaNew, isMediaFree, false, "", (Function0) remembered, composer,
                            805306368, 0, 1025);
                    composerImpl.endReplaceGroup();
                } else {
                    // Reached when shouldExecute returns false, keeping the card produced on the
                    // previous run.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Mirrors kind 0 step for step, so a change to the flag handling or to the card
                // arguments in one branch needs the same change in the other.
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                int dirty;
                if ((changedFlags & 6) == 0) {
                    dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
                }
                boolean changed = (dirty & 0x93) != 146;
                int flag = dirty & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flag)) {
                    Object[] formatArgs = new Object[1];
                    TappingMedia tappingMedia = (TappingMedia) this.mediaList.get(index);
                    composerImpl.startReplaceGroup(1044851451);
                    boolean isMediaNew = tappingMedia.isMediaNew();
                    boolean isMediaFree = tappingMedia.isMediaFree();
                    boolean isSubscribed = this.viewModel.userManager.isSubscribed();
                    String mediaTitle = tappingMedia.getMediaTitle();
                    formatArgs[0] = AppUtils.formatSessionLength(tappingMedia.getMediaLengthSec());
                    String duration = y_2.y(R.string.session_duration_text, formatArgs, composer);
                    String mediaAuthorName = tappingMedia.getMediaAuthorName();
                    String mediaImageUrl = tappingMedia.getMediaImageUrl();
                    Context context = this.context;
                    boolean invalid = composerImpl.changedInstance(context) | composerImpl.changedInstance(tappingMedia)
                            | (((dirty & 0x70) ^ 0x30) > 32 && composerImpl.changed(index) || (dirty & 0x30) == 32);
                    Object remembered = composerImpl.rememberedValue();
                    if (invalid || remembered == androidx.compose.runtime.i_2.a) {
                        // Only the action kind 2 and the group key differ from kind 0.
                        remembered = new MediaLaunchAction(context, tappingMedia, index, 2);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    SessionCardsKt.QuickTapCard(androidx.compose.ui.l_2.a, isSubscribed, tappingMedia, mediaTitle, duration, mediaAuthorName,
                            mediaImageUrl, isMediaNew, isMediaFree, false, "", (Function0) remembered, composer,
                            805306368, 0, 1025);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
