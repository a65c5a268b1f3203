/*
 * Renders one row of a lazy list for one of four screens, picked by caseIndex: a padded
 * daily-inspiration item, an audiobook card for a tapping subcategory, a fixed-size series card,
 * or a selectable interest category row. Each call unpacks the four untyped arguments and folds
 * the item scope and index into the changed bitmask. It builds the row only when the composer's P
 * check passes, and otherwise calls S. The captured object changes type with caseIndex: a
 * DailyInspirationViewModel, a Context, or a b1_2 holding the selected category list.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall;

import android.content.Context;

import androidx.compose.foundation.text.input.internal.x1_2;
import androidx.compose.material3.c2_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.l_2;
import androidx.compose.ui.o_2;

import com.briroria.tappingsolution.models.author.Author;
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration;
import com.briroria.tappingsolution.models.meditations.categories.Category;
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress;
import com.briroria.tappingsolution.models.series.Series;
import com.briroria.tappingsolution.models.tapping.TappingSubCategory;
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel;
import com.briroria.tappingsolution.screens.settings.interests.composables.SelectInterestScreenKt;
import com.briroria.tappingsolution.utils.AppUtils;

import d0.u1_2;

import gs.m;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mapping.SeriesMapping;

import app.ui.series.SeriesCardRenderer;

import app.compose.tiles.MediaCardsKt;

import uimodel.SeriesUiModel;

/**
 * One shared list and one captured value let a single class serve four item shapes. The caller
 * must pair caseIndex with a list of the matching element type and the matching captured type, or
 * the casts in invoke throw ClassCastException.
 */
public final class DailyInspirationSeeAllItemContent implements m {
    /**
     * The index argument reads this list directly, so an index outside 0 to size-1 throws
     * IndexOutOfBoundsException. Case 1 also requires the list to be an ArrayList.
     */
    public final List items;
    public final Object captured;
    /**
     * 0, 1 and 2 select the first three rows. Every other value, negative ones included, falls to
     * the category row.
     */
    public final int caseIndex;

    public DailyInspirationSeeAllItemContent(int caseIndex, List items, Object captured) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.captured = captured;
    }

    /**
     * The arguments arrive in the order item scope, index, composer, changed flags. Each is cast
     * without checks, so a wrong type fails at once.
     */
    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (caseIndex) {
            case 0: {
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                j_2 composer = (j_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Bits 2 and 4 (mask 6) record the item scope result. They are filled in only when
                // the caller left them at zero: 4 when g returns true and 2 when it returns false.
                if ((changed & 6) == 0) {
                    changed |= ((e0_2) composer).g(itemScope) ? 4 : 2;
                }
                // The index uses the same scheme in bits 16 and 32 (mask 48): 32 when e returns
                // true, 16 otherwise. Example: both false gives changed = 2 | 16 = 18.
                if ((changed & 48) == 0) {
                    changed |= ((e0_2) composer).e(index) ? 32 : 16;
                }
                // Mask 147 keeps bits 1, 2, 16 and 128. The second argument is false only when
                // they equal 146, that is bits 2, 16 and 128 set and bit 1 clear. For 18, 18 & 147
                // = 18, which is not 146, so true is passed.
                if (((e0_2) composer).P(changed & 1, (changed & 147) != 146)) {
                    DailyInspiration dailyInspiration = (DailyInspiration) items.get(index);
                    ((e0_2) composer).Y(911420048);
                    int horizontalPadding = 24;
                    // 24 is the horizontal padding. The trailing 6 is passed as
                    // DailyInspirationItem's flags argument.
                    DailyInspirationSeeAllKt.DailyInspirationItem(d0.c_2.v(l_2.a, horizontalPadding, 0.0f, 2), dailyInspiration, (DailyInspirationViewModel) captured, composer, 6);
                    ((e0_2) composer).q(false);
                } else {
                    ((e0_2) composer).S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                j_2 composer = (j_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The Context is read once here, so the same object feeds both the i key and the
                // click callback below.
                Context context = (Context) captured;
                if ((changed & 6) == 0) {
                    changed |= ((e0_2) composer).g(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((e0_2) composer).e(index) ? 32 : 16;
                }
                if (((e0_2) composer).P(changed & 1, (changed & 147) != 146)) {
                    // This case requires items to be an ArrayList, unlike the other cases.
                    TappingSubCategory tappingSubCategory = (TappingSubCategory) ((ArrayList) items).get(index);
                    ((e0_2) composer).Y(147073422);
                    String imageUrl = tappingSubCategory.getImageUrl();
                    String subCategoryTitle = tappingSubCategory.getSubCategoryTitle();
                    // A missing title becomes an empty string, so AudiobookCard never receives
                    // null for it.
                    if (subCategoryTitle == null) {
                        subCategoryTitle = "";
                    }
                    AudiobookProgress audiobookProgress = tappingSubCategory.getAudiobookProgress();
                    // The author name is reached through two nullable links. A null progress,
                    // author or name all end as an empty string.
                    Author author = audiobookProgress != null ? audiobookProgress.getAuthor() : null;
                    String authorName = author != null ? author.getAuthorName() : null;
                    String str = authorName == null ? "" : authorName;
                    AudiobookProgress audiobookProgress2 = tappingSubCategory.getAudiobookProgress();
                    // Duration and progress are boxed only when progress exists. Otherwise
                    // AppUtils.toInt receives null and decides the value itself.
                    int totalDuration = AppUtils.toInt(audiobookProgress2 != null ? Integer.valueOf(audiobookProgress2.getTotalDuration()) : null);
                    AudiobookProgress audiobookProgress3 = tappingSubCategory.getAudiobookProgress();
                    int progress = AppUtils.toInt(audiobookProgress3 != null ? Integer.valueOf(audiobookProgress3.getSubcategoryProgress()) : null);
                    o_2 baseModifier = l_2.a;
                    o_2 modifier = u1_2.o(u1_2.d(d0.c_2.u(baseModifier, 0, 8), 1.0f));
                    // The code uses | rather than ||, so both i calls run on every pass, even when
                    // the first already returns true.
                    boolean invalid = ((e0_2) composer).i(context) | ((e0_2) composer).i(tappingSubCategory);
                    Object onClick = ((e0_2) composer).M();
                    // The x1_2 callback captures context and the subcategory. It is rebuilt and
                    // stored with j0 when either i call returns true or when M returns i_2.a.
                    // Otherwise the value from M is reused.
                    if (invalid || onClick == i_2.a) {
                        onClick = new x1_2(10, context, tappingSubCategory);
                        ((e0_2) composer).j0(onClick);
                    }
                    // 196608 and 192 are AudiobookCard's two flag arguments, and false, false fill
                    // its two boolean parameters.
                    MediaCardsKt.AudiobookCard(imageUrl, subCategoryTitle, str, totalDuration, progress, modifier, false, false, (Function1) onClick, composer, 196608, 192);
                    ((e0_2) composer).q(false);
                } else {
                    ((e0_2) composer).S();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                j_2 composer = (j_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                Context context = (Context) captured;
                if ((changed & 6) == 0) {
                    changed |= ((e0_2) composer).g(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((e0_2) composer).e(index) ? 32 : 16;
                }
                if (((e0_2) composer).P(changed & 1, (changed & 147) != 146)) {
                    Series series = (Series) items.get(index);
                    ((e0_2) composer).Y(-794800264);
                    int cardSize = 310;
                    // 310 is the single size passed to u1_2.m for every series card.
                    o_2 modifier = u1_2.m(l_2.a, cardSize);
                    // The second argument to toSeriesUiModel is always false here.
                    SeriesUiModel uiModel = SeriesMapping.toSeriesUiModel(series, false);
                    boolean invalid = ((e0_2) composer).i(series) | ((e0_2) composer).i(context);
                    Object onClick = ((e0_2) composer).M();
                    // This callback is rebuilt on the same terms as case 1's, keyed on series and
                    // then context. x1_2 gets 18 in place of 10.
                    if (invalid || onClick == i_2.a) {
                        onClick = new x1_2(18, series, context);
                        ((e0_2) composer).j0(onClick);
                    }
                    SeriesCardRenderer.renderSeriesCard(modifier, uiModel, (Function1) onClick, composer, 6);
                    ((e0_2) composer).q(false);
                } else {
                    ((e0_2) composer).S();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                j_2 composer = (j_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Holds the list of currently selected categories that the row toggles.
                b1_2 selectedState = (b1_2) captured;
                if ((changed & 6) == 0) {
                    changed |= ((e0_2) composer).g(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((e0_2) composer).e(index) ? 32 : 16;
                }
                if (((e0_2) composer).P(changed & 1, (changed & 147) != 146)) {
                    Category category = (Category) items.get(index);
                    ((e0_2) composer).Y(1213846376);
                    // The list's contains decides whether the row shows as selected, so Category
                    // equality governs the result.
                    boolean contains = ((List) selectedState.getValue()).contains(category);
                    // contains is part of the key because c2_2 is built with the value read on
                    // this pass. Without it, a row that flips state would keep a callback holding
                    // the old flag.
                    boolean invalid = ((e0_2) composer).h(contains) | ((e0_2) composer).i(category);
                    Object onToggle = ((e0_2) composer).M();
                    if (invalid || onToggle == i_2.a) {
                        onToggle = new c2_2(contains, category, selectedState);
                        ((e0_2) composer).j0(onToggle);
                    }
                    // 0 is passed as CategoryRow's flags argument.
                    SelectInterestScreenKt.CategoryRow(category, contains, (Function1) onToggle, composer, 0);
                    ((e0_2) composer).q(false);
                } else {
                    ((e0_2) composer).S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
