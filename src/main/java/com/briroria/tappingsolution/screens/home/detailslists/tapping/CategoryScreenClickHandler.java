/*
 * Click action for a tapping sub-category card that calls UiHelperHub.startSubcategoryDetails with
 * the label "category screen". The two constructors take the same arguments in swapped order, and
 * that order alone sets the mode, which in turn sets the fourth argument of the call.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping;

import android.content.Context;

import com.briroria.tappingsolution.models.tapping.TappingSubCategory;

import app.ui.util.UiHelperHub;

import com.briroria.tappingsolution.utils.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CategoryScreenClickHandler implements Function0 {
    public final int mode;
    public final Context context;
    public final TappingSubCategory subCategory;

    /**
     * Context first gives mode 1, so invoke passes true as the fourth argument.
     */
    public CategoryScreenClickHandler(Context context, TappingSubCategory subCategory) {
        this.mode = 1;
        this.context = context;
        this.subCategory = subCategory;
    }

    /**
     * Sub-category first gives mode 0, so invoke passes false as the fourth argument.
     */
    public CategoryScreenClickHandler(TappingSubCategory subCategory, Context context) {
        this.mode = 0;
        this.subCategory = subCategory;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        TappingSubCategory subCategory = this.subCategory;
        Context context = this.context;
        switch (mode) {
            case 0:
                {
                    int defaultFlags = DetailsListActivity.DEFAULT_FLAGS;
                    UiHelperHub.startSubcategoryDetails(context, "category screen",
                            AppUtils.intOrZero(subCategory.getSubcategoryId()), false, false);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int defaultFlags = DetailsListActivity.DEFAULT_FLAGS;
                    UiHelperHub.startSubcategoryDetails(context, "category screen",
                            AppUtils.intOrZero(subCategory.getSubcategoryId()), true, false);
                    return Unit.INSTANCE;
                }
        }
    }
}
