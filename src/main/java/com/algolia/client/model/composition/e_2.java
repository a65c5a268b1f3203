/*
 * Maps a construction-time index to one of thirty static no-argument calls and returns that call's
 * result on every invoke of this Kotlin Function0. Indexes 0 to 10 call composition models in this
 * package, while 11 to 29 call the ingestion models imported above, so one dispatcher spans both
 * packages. The integer is the only state, and it never changes after construction.
 */
package com.algolia.client.model.composition;

import com.algolia.client.model.ingestion.ActionType;
import com.algolia.client.model.ingestion.AuthInput;
import com.algolia.client.model.ingestion.AuthInputPartial;
import com.algolia.client.model.ingestion.Authentication;
import com.algolia.client.model.ingestion.AuthenticationCreate;
import com.algolia.client.model.ingestion.AuthenticationSearch;
import com.algolia.client.model.ingestion.AuthenticationSortKeys;
import com.algolia.client.model.ingestion.AuthenticationType;
import com.algolia.client.model.ingestion.AuthenticationUpdate;
import com.algolia.client.model.ingestion.BigCommerceChannel;
import com.algolia.client.model.ingestion.BigQueryDataType;
import com.algolia.client.model.ingestion.CommercetoolsCustomFields;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    /**
     * Selects the target; for example, 20 leads to AuthenticationCreate.a() and 18 to
     * AuthenticationCreate.b().
     */
    public final int a;

    public e_2(int index) {
        this.a = index;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: return SnippetResult.MapOfkotlinStringSnippetResultValue.a();
            case 1: return SnippetResultOption.a();
            case 2: return SortRemainingBy.a();
            case 3: return SupportedLanguage.a();
            case 4: return TaskStatus.a();
            case 5: return TypoTolerance.TypoToleranceEnumValue.a();
            case 6: return TypoToleranceEnum.a();
            case 7: return Value.b();
            case 8: return Value.c();
            case 9: return Value.a();
            case 10: return Widgets.a();
            // Written with its full package name because a plain Action here would resolve to the
            // composition package's own Action class, the one the analytics dispatcher imports.
            case 11: return com.algolia.client.model.ingestion.Action.a();
            case 12: return ActionType.a();
            case 13: return AuthInput.MapOfkotlinStringStringValue.a();
            case 14: return AuthInputPartial.MapOfkotlinStringStringValue.a();
            case 15: return Authentication.b();
            case 16: return Authentication.a();
            case 17: return Authentication.c();
            case 18: return AuthenticationCreate.b();
            case 19: return AuthenticationCreate.c();
            case 20: return AuthenticationCreate.a();
            case 21: return AuthenticationSearch.a();
            case 22: return AuthenticationSortKeys.a();
            case 23: return AuthenticationType.a();
            case 24: return AuthenticationUpdate.a();
            case 25: return BigCommerceChannel.a();
            case 26: return BigQueryDataType.a();
            case 27: return CommercetoolsCustomFields.c();
            case 28: return CommercetoolsCustomFields.b();
            // Any index outside 0 to 28 ends up here, negatives included.
            default: return CommercetoolsCustomFields.a();
        }
    }
}
