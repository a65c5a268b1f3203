/*
 * Draws one challenge card as a lazy list item. It is called with the item scope, an index, the
 * composer and change flags, looks up the challenge at that index and draws it with
 * MediaCardsKt.ChallengeListItem. A remembered MutableState sets the first favorite mark from the
 * challenge's favorite field. Remembered callbacks open the detail screen or toggle the favorite
 * through the view model. A null entry at the index draws nothing.
 */
package com.briroria.tappingsolution.screens.home.challenges;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import app.compose.tiles.MediaCardsKt;

import com.briroria.tappingsolution.models.challenges.Challenge;

import d0.u1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChallengeListItem implements kotlin.jvm.functions.Function4 {
	public final List challenges;
	public final Context context;
	public final ChallengesViewModel callbacks;

	public ChallengeListItem(List challenges, Context context, ChallengesViewModel callbacks) {
		this.challenges = challenges;
		this.context = context;
		this.callbacks = callbacks;
	}

	@Override
	public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
		androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
		int index = ((Number) indexArg).intValue();
		Composer composer = (Composer) composerArg;
		int changed = ((Number) changedArg).intValue();
		int dirty;
		// When the caller leaves bits 6 unset, the composer decides them: 4 if itemScope changed,
		// 2 if not.
		if ((changed & 6) == 0) {
			dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
		}
		boolean favoriteFlag = true;
		// The run is skipped only when the masked bits equal 146, for example 2 for an unchanged
		// scope, 16 for an unchanged index and 128 from changedArg. Any other value forces a run.
		boolean shouldCompose = (dirty & 0x93) != 146;
		int forceFlag = dirty & 1;
		ComposerImpl composerImpl = (ComposerImpl) composer;
		if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
			// The index must be within challenges, or get throws.
			Challenge challenge = (Challenge) this.challenges.get(index);
			composerImpl.startReplaceGroup(617488731);
			if (challenge == null) {
				composerImpl.startReplaceGroup(617499300);
				composerImpl.endReplaceGroup();
			} else {
				composerImpl.startReplaceGroup(617499301);
				// The favorite state is built once per slot and kept across recompositions, so
				// later changes to getFavorite() do not reset it. Only a value of exactly 1 starts
				// it as true.
				Object favoriteSlot = composerImpl.rememberedValue();
				Object emptySlot = androidx.compose.runtime.i_2.a;
				if (favoriteSlot == emptySlot) {
					Integer favorite = challenge.getFavorite();
					favoriteSlot = androidx.compose.runtime.g_2.A(favorite == null || favorite.intValue() != 1 ? false : favoriteFlag);
					composerImpl.updateRememberedValue(favoriteSlot);
				}
				MutableState favoriteState = (MutableState) favoriteSlot;
				androidx.compose.ui.Modifier modifier = u1_2.m(u1_2.o(androidx.compose.ui.l_2.a), 310);
				boolean isFavorite = (Boolean) favoriteState.getValue();
				Context context = this.context;
				// The click lambda is rebuilt only when context or challenge is a new instance, or
				// the slot is still empty.
				boolean clickChanged = composerImpl.changedInstance(context) | composerImpl.changedInstance(challenge);
				Object clickSlot = composerImpl.rememberedValue();
				if (clickChanged || clickSlot == emptySlot) {
					clickSlot = (Function0) () -> { ChallengeLambdasKt.openChallengeDetail(context, challenge); return Unit.INSTANCE; };
					composerImpl.updateRememberedValue(clickSlot);
				}
				Function0 onButtonClick = (Function0) clickSlot;
				ChallengesViewModel callbacks = this.callbacks;
				boolean favoriteChanged = composerImpl.changedInstance(callbacks) | composerImpl.changedInstance(challenge);
				Object favoriteToggleSlot = composerImpl.rememberedValue();
				if (favoriteChanged || favoriteToggleSlot == emptySlot) {
					favoriteToggleSlot = ToggleFavoriteActionKt.ToggleFavoriteAction(callbacks, challenge, favoriteState);
					composerImpl.updateRememberedValue(favoriteToggleSlot);
				}
				MediaCardsKt.ChallengeListItem(modifier, challenge, isFavorite, onButtonClick, (Function0) favoriteToggleSlot, composer, 6);
				composerImpl.endReplaceGroup();
			}
			composerImpl.endReplaceGroup();
		} else {
			// Nothing changed and no run is forced, so the earlier output stays.
			composerImpl.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
