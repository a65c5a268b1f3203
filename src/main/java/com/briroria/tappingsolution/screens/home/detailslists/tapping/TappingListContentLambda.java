/*
 * Two-mode composable wrapper implementing Function2 over a composer and a changed value. Mode 0
 * forwards a series view model, a list type, four lists, a flag and a content lambda to
 * DetailsListComposablesKt.DetailsListContent. Mode 1 forwards slider states, a position, five
 * actions, a flag and an AudioPlayerViewModel to MediaComposables.AudioPlayerControls. Each Object
 * field is cast back to the type its mode stored, and the changedArg handed to invoke is not read.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping;

import com.briroria.tappingsolution.enums.details.DetailsListEnum;
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardSeriesViewModel;
import com.briroria.tappingsolution.screens.media.components.MediaComposables;
import com.briroria.tappingsolution.screens.media.components.SliderStates;
import com.briroria.tappingsolution.screens.media.AudioPlayerViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TappingListContentLambda implements Function2 {
    /**
     * 0 from the list constructor and 1 from the player constructor; invoke handles any non-zero
     * value as the player case.
     */
    public final int mode;
    public final Object viewModelOrSliderStates;
    public final Object listTypeOrFirstAction;
    public final Object firstListOrSecondAction;
    public final Object secondListOrThirdAction;
    public final Object thirdListOrFourthAction;
    public final boolean flag;
    public final Object fourthListOrFifthAction;
    public final Object contentOrPlayerViewModel;
    /**
     * Holds the changed mask in mode 0 and the slider position in mode 1, so it goes through Q in
     * one mode and is a plain argument in the other.
     */
    public final int changedOrPosition;
    /**
     * Holds the defaults mask in mode 0, which is passed unchanged as the last argument, and the
     * changed mask in mode 1, which goes through Q.
     */
    public final int defaultsOrChanged;

    public TappingListContentLambda(DashboardSeriesViewModel seriesViewModel, DetailsListEnum listType, List firstList,
            List secondList, List thirdList, boolean flag, List fourthList, Function2 content, int changed,
            int defaults) {
        mode = 0;
        this.viewModelOrSliderStates = seriesViewModel;
        this.listTypeOrFirstAction = listType;
        this.firstListOrSecondAction = firstList;
        this.secondListOrThirdAction = secondList;
        this.thirdListOrFourthAction = thirdList;
        this.flag = flag;
        this.fourthListOrFifthAction = fourthList;
        this.contentOrPlayerViewModel = content;
        this.changedOrPosition = changed;
        this.defaultsOrChanged = defaults;
    }

    public TappingListContentLambda(SliderStates sliderStates, int position, Function1 firstAction,
            Function1 secondAction, Function0 thirdAction, Function0 fourthAction, Function1 fifthAction,
            boolean flag, AudioPlayerViewModel playerViewModel, int changed) {
        mode = 1;
        this.viewModelOrSliderStates = sliderStates;
        // Assignments run in a different order from the fields, but each value goes to the slot
        // that the default branch of invoke reads.
        this.changedOrPosition = position;
        this.listTypeOrFirstAction = firstAction;
        this.firstListOrSecondAction = secondAction;
        this.secondListOrThirdAction = thirdAction;
        this.thirdListOrFourthAction = fourthAction;
        this.fourthListOrFifthAction = fifthAction;
        this.flag = flag;
        this.contentOrPlayerViewModel = playerViewModel;
        this.defaultsOrChanged = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Dispatch depends only on the stored mode, never on the arguments.
        switch (mode) {
            case 0:
                {
                    DashboardSeriesViewModel seriesViewModel = (DashboardSeriesViewModel) this.viewModelOrSliderStates;
                    DetailsListEnum listType = (DetailsListEnum) this.listTypeOrFirstAction;
                    List firstList = (List) this.firstListOrSecondAction;
                    List secondList = (List) this.secondListOrThirdAction;
                    List thirdList = (List) this.thirdListOrFourthAction;
                    List fourthList = (List) this.fourthListOrFifthAction;
                    Function2 content = (Function2) this.contentOrPlayerViewModel;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    // Bit 1 is ORed into the stored changed mask before Q: changed 0x10 becomes
                    // Q(0x11), and an odd mask is left as it is.
                    int updatedFlags = androidx.compose.runtime.g_2.Q(changedOrPosition | 1);
                    DetailsListComposablesKt.DetailsListContent(seriesViewModel, listType, firstList, secondList,
                            thirdList, this.flag, fourthList, content, composer, updatedFlags, defaultsOrChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SliderStates sliderStates = (SliderStates) this.viewModelOrSliderStates;
                    Function1 firstAction = (Function1) this.listTypeOrFirstAction;
                    Function1 secondAction = (Function1) this.firstListOrSecondAction;
                    Function0 thirdAction = (Function0) this.secondListOrThirdAction;
                    Function0 fourthAction = (Function0) this.thirdListOrFourthAction;
                    Function1 fifthAction = (Function1) this.fourthListOrFifthAction;
                    AudioPlayerViewModel playerViewModel = (AudioPlayerViewModel) this.contentOrPlayerViewModel;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    // Here the changed mask comes from defaultsOrChanged, because
                    // changedOrPosition carries the position; for example, changed 4 gives Q(5).
                    int updatedFlags = androidx.compose.runtime.g_2.Q(defaultsOrChanged | 1);
                    MediaComposables.AudioPlayerControls(sliderStates, changedOrPosition, firstAction, secondAction,
                            thirdAction, fourthAction, fifthAction, this.flag, playerViewModel, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
