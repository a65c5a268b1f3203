/*
 * Holds five static a_2 instances, each built once when the class loads from a dispatcher object,
 * an integer key and a false flag. Four wrap TappingLambdaDispatcher with ids 15 to 18, and the
 * last wraps ComposeLambdaSwitch with id 8.
 */
package com.briroria.tappingsolution.screens.search;

import androidx.compose.runtime.internal.a_2;
import com.briroria.tappingsolution.screens.home.detailslists.tapping.TappingLambdaDispatcher;
import com.briroria.tappingsolution.screens.media.components.ComposeLambdaSwitch;

public abstract class SearchComposableSingletons {
    /**
     * Every user of the field shares this single dispatcher, so the id passed here decides which
     * body all of them get.
     */
    public static final a_2 lambda15 = new a_2(
        new TappingLambdaDispatcher(15),
        -810863008,
        false
    );
    public static final a_2 lambda16 = new a_2(
        new TappingLambdaDispatcher(16),
        44526947,
        false
    );
    public static final a_2 lambda17 = new a_2(
        new TappingLambdaDispatcher(17),
        14970590,
        false
    );
    public static final a_2 lambda18 = new a_2(
        new TappingLambdaDispatcher(18),
        -1707284504,
        false
    );
    public static final a_2 lambda672 = new a_2(
        new ComposeLambdaSwitch(8),
        672743766,
        false
    );
}
