/*
 * Two-mode composable wrapper: a Function2 over a composer and a changed value that, depending on
 * which constructor built it, forwards its stored arguments either to
 * DetailsListNavigator.DashboardContent or to RalnoLioComposablesKt.RalnoLioContent. The
 * changedArg given to invoke is never read; the last int handed to each target is computed only
 * from stored state. Both constructors write every field, so a maintainer adding a field must set
 * it in both.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import com.briroria.tappingsolution.enums.details.DetailsListEnum;
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel;
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioComeFromEnum;

import app.ralnolio.RalnoLioComposablesKt;

import java.time.LocalTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two composables: mode 0 calls DashboardContent, mode 1 calls
 * RalnoLioContent. Each Object field holds a different type per mode, so the casts in
 * invoke only hold for the constructor that set the mode.
 */
public final class DashboardContentLambda implements Function2 {
    /**
     * 0 from the dashboard constructor, 1 from the RalnoLio constructor; invoke treats any value
     * other than 0 as the RalnoLio case.
     */
    public final int mode;
    public final Object detailsViewModelOrComeFrom;
    public final Object seriesViewModelOrTime;
    public final Object listTypeOrFirstAction;
    public final Object titleOrSecondAction;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object cardDeckViewModelOrThirdAction;
    /**
     * In mode 0 this is passed as an ordinary argument to DashboardContent; in mode 1 it is also
     * the source of the last argument, after bit 1 is ORed in.
     */
    public final int flags;
    public final androidx.compose.ui.o_2 modifier;
    /**
     * Holds a Function2 content slot in mode 0 and a Function1 change handler in mode 1; the
     * declared type kotlin.Function accepts either.
     */
    public final kotlin.Function callback;

    public DashboardContentLambda(DashboardDetailsListViewModel detailsViewModel, DashboardSeriesViewModel seriesViewModel,
            DetailsListEnum listType, String title, boolean firstFlag, boolean secondFlag,
            CardDeckViewModel cardDeckViewModel, int flags, androidx.compose.ui.o_2 modifier, Function2 content,
            int changed) {
        mode = 0;
        detailsViewModelOrComeFrom = detailsViewModel;
        this.seriesViewModelOrTime = seriesViewModel;
        this.listTypeOrFirstAction = listType;
        this.titleOrSecondAction = title;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.cardDeckViewModelOrThirdAction = cardDeckViewModel;
        this.flags = flags;
        this.modifier = modifier;
        this.callback = content;
    }

    public DashboardContentLambda(RalnoLioComeFromEnum comeFrom, LocalTime time, Function0 firstAction,
            Function0 secondAction, Function0 thirdAction, boolean firstFlag, boolean secondFlag,
            Function1 onChange, androidx.compose.ui.o_2 modifier, int flags) {
        // Assignments run in a different order from the parameter list, but each value lands in
        // the slot that the default branch of invoke reads from.
        mode = 1;
        detailsViewModelOrComeFrom = comeFrom;
        this.seriesViewModelOrTime = time;
        this.listTypeOrFirstAction = firstAction;
        this.titleOrSecondAction = secondAction;
        this.cardDeckViewModelOrThirdAction = thirdAction;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.callback = onChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Dispatch depends only on the stored mode, so one instance always reaches the same
        // composable however often it is invoked.
        switch (mode) {
            case 0:
                {
                    DashboardDetailsListViewModel detailsViewModel = (DashboardDetailsListViewModel) detailsViewModelOrComeFrom;
                    DashboardSeriesViewModel seriesViewModel = (DashboardSeriesViewModel) this.seriesViewModelOrTime;
                    DetailsListEnum listType = (DetailsListEnum) this.listTypeOrFirstAction;
                    String title = (String) this.titleOrSecondAction;
                    CardDeckViewModel cardDeckViewModel = (CardDeckViewModel) this.cardDeckViewModelOrThirdAction;
                    Function2 content = (Function2) this.callback;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    // The last argument uses no field: it is Q applied to the constant 1, unlike
                    // mode 1, which mixes in the stored flags.
                    int updatedFlags = androidx.compose.runtime.g_2.Q(1);
                    DetailsListNavigator.DashboardContent(detailsViewModel, seriesViewModel, listType, title, firstFlag,
                            this.secondFlag, cardDeckViewModel, flags, modifier, content, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    RalnoLioComeFromEnum comeFrom = (RalnoLioComeFromEnum) detailsViewModelOrComeFrom;
                    LocalTime time = (LocalTime) this.seriesViewModelOrTime;
                    Function0 firstAction = (Function0) this.listTypeOrFirstAction;
                    Function0 secondAction = (Function0) this.titleOrSecondAction;
                    Function0 thirdAction = (Function0) this.cardDeckViewModelOrThirdAction;
                    Function1 onChange = (Function1) this.callback;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    // Bit 1 is set on the stored flags before Q, e.g. flags 6 gives Q(7) and flags
                    // 1 stays Q(1).
                    int updatedFlags = androidx.compose.runtime.g_2.Q(flags | 1);
                    RalnoLioComposablesKt.RalnoLioContent(comeFrom, time, firstAction, secondAction,
                            thirdAction, firstFlag, this.secondFlag, onChange, modifier, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
