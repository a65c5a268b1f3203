/*
 * Reruns one of three composables with its captured arguments, chosen by classId:
 * CredentialScreensKt.PrimaryButton, SearchScreenKt.SearchSectionItem or
 * MediaCardsKt.ChallengeCard. Each constructor fixes classId and fills the two loosely typed
 * slots, $content and $footer, with the types its case casts back to. Every case sets bit 0 of the
 * stored changed flags before Q and passes the defaults mask unchanged.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import app.compose.tiles.MediaCardsKt;

import com.briroria.tappingsolution.models.challenges.Challenge;
import com.briroria.tappingsolution.models.meditations.search.MeditationSearchSection;
import com.briroria.tappingsolution.screens.search.SearchScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CredentialsSectionContent implements Function2 {
    /**
     * Holds a String for classId 0, a MeditationSearchSection for 1 and a Challenge for 2.
     */
    public final Object $content;
    /**
     * Holds a Function0 for classIds 0 and 2 and a Function2 for 1, which is why it is typed as
     * kotlin.Function.
     */
    public final kotlin.Function $footer;
    public final boolean $isEnabled;
    public final androidx.compose.ui.o_2 $modifier;
    public final int classId;
    public final int $$changed;
    public final int $$default;

    /**
     * Sets classId 0, so invoke calls PrimaryButton with the text in $content and the click
     * callback in $footer.
     */
    public CredentialsSectionContent(androidx.compose.ui.o_2 modifier, boolean isEnabled, String str, Function0 function0, int changed, int defaults) {
        this.classId = 0;
        this.$modifier = modifier;
        this.$isEnabled = isEnabled;
        this.$content = str;
        this.$footer = function0;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                String str = (String) this.$content;
                Function0 function0 = (Function0) this.$footer;
                j_2 composer = (j_2) obj;
                ((Integer) obj2).getClass();
                // With $$changed 0, Q receives 1; with 2, Q receives 3.
                int updatedFlags = g_2.Q(this.$$changed | 1);
                // Argument order differs between the three cases: modifier first here and for
                // ChallengeCard, but second after the section for SearchSectionItem.
                CredentialScreensKt.PrimaryButton(this.$modifier, this.$isEnabled, str, function0, composer, updatedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            case 1: {
                MeditationSearchSection meditationSearchSection = (MeditationSearchSection) this.$content;
                Function2 function2 = (Function2) this.$footer;
                j_2 composer = (j_2) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = g_2.Q(this.$$changed | 1);
                SearchScreenKt.SearchSectionItem(meditationSearchSection, this.$modifier, this.$isEnabled, function2, composer, updatedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            // Only the third constructor sets classId 2, so this branch always sees a Challenge
            // and a Function0.
            default: {
                Challenge challenge = (Challenge) this.$content;
                Function0 function02 = (Function0) this.$footer;
                j_2 composer = (j_2) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = g_2.Q(this.$$changed | 1);
                MediaCardsKt.ChallengeCard(this.$modifier, challenge, this.$isEnabled, function02, composer, updatedFlags, this.$$default);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets classId 2 for the ChallengeCard case.
     */
    public CredentialsSectionContent(androidx.compose.ui.o_2 modifier, Challenge challenge, boolean isEnabled, Function0 function0, int changed, int defaults) {
        this.classId = 2;
        this.$modifier = modifier;
        this.$content = challenge;
        this.$isEnabled = isEnabled;
        this.$footer = function0;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Sets classId 1 for the SearchSectionItem case; the callback is a Function2 here, unlike in
     * the other two constructors.
     */
    public CredentialsSectionContent(MeditationSearchSection meditationSearchSection, androidx.compose.ui.o_2 modifier, boolean isEnabled, Function2 function2, int changed, int defaults) {
        this.classId = 1;
        this.$content = meditationSearchSection;
        this.$modifier = modifier;
        this.$isEnabled = isEnabled;
        this.$footer = function2;
        this.$$changed = changed;
        this.$$default = defaults;
    }
}
