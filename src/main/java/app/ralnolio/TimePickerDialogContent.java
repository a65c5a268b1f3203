/*
 * Replays a RalnoLioSection call. invoke forwards the stored values with the composer and a flags
 * value derived from the stored changed flags, and it returns Unit.
 */
package app.ralnolio;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.o_2;

import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioComeFromEnum;

import java.time.LocalTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of one RalnoLioSection call so that invoke can repeat the same call.
 * The composer arrives as the first argument, and the second argument is ignored.
 */
public final class TimePickerDialogContent implements Function2 {
    /**
     * Holds the flags of the first call; every field is final, so each invoke passes the same
     * arguments.
     */
    public final int $changed;
    public final boolean $is24Hour;
    public final boolean $isLoading;
    public final boolean $isVisible;
    public final o_2 $modifier;

    public final Function0 $onCancel;

    public final Function0 $onConfirm;

    public final Function0 $onDismiss;
    public final Function2 $onTimeSelected;
    public final Function0 $onReset;
    public final Function1 $onValueChanged;
    public final RalnoLioComeFromEnum $comeFrom;
    public final LocalTime $initialTime;

    /**
     * The parameters follow RalnoLioSection's order. onDismiss, onConfirm, onCancel and onReset
     * are all Function0, so swapping two of them still compiles but calls the wrong handler.
     */
    public TimePickerDialogContent(
            LocalTime initialTime,
            Function0 onDismiss,
            Function0 onConfirm,
            Function0 onCancel,
            RalnoLioComeFromEnum comeFrom,
            boolean is24Hour,
            Function2 onTimeSelected,
            Function0 onReset,
            boolean isLoading,
            boolean isVisible,
            Function1 onValueChanged,
            o_2 modifier,
            int changed) {
        this.$initialTime = initialTime;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$onCancel = onCancel;
        this.$comeFrom = comeFrom;
        this.$is24Hour = is24Hour;
        this.$onTimeSelected = onTimeSelected;
        this.$onReset = onReset;
        this.$isLoading = isLoading;
        this.$isVisible = isVisible;
        this.$onValueChanged = onValueChanged;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set before g_2.Q, so a stored changed of 6 becomes 7, while 7 stays 7.
        int i = g_2.Q(this.$changed | 1);
        // The argument order must match the RalnoLioSection signature, with the composer
        // and flags last.
        RalnoLioComposablesKt.RalnoLioSection(this.$initialTime, this.$onDismiss, this.$onConfirm, this.$onCancel, this.$comeFrom, this.$is24Hour, this.$onTimeSelected, this.$onReset, this.$isLoading, this.$isVisible, this.$onValueChanged, this.$modifier, (j_2) obj, i);
        // The section produces no value here; Unit is returned to satisfy Function2.
        return Unit.INSTANCE;
    }
}
