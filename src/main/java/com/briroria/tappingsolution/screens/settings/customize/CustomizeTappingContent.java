/*
 * Builds the Compose content for the customize-tapping screen as a Function2 over a Composer and
 * its changed flags, with kind choosing one of four bodies. Kind 0 wraps the screen in
 * AppThemeFromPrefs and passes a kind 2 instance in as its content, so kind 0 sits outside kind 2.
 * Kind 2 starts the activity's network and player-event observers and reads controlsDisabled from
 * the view model. It then emits one layout node and fills it with PlayerSettingsScreen, whose
 * callbacks are remembered per activity instance. Kind 1 and every other value each run a single
 * activity observer with the composer.
 */
package com.briroria.tappingsolution.screens.settings.customize;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;
import androidx.compose.runtime.g_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.a_2;
import androidx.compose.ui.b_2;
import androidx.compose.ui.l_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.f_2;

import app.theme.AppTheme;

import com.briroria.tappingsolution.enums.ScreenViewSource;
import com.briroria.tappingsolution.screens.media.MediaScreenComposables;
import com.briroria.tappingsolution.screens.media.SettingsPlayerViewModel;

import d0.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomizeTappingContent implements Function2 {
    /**
     * Selects the body that invoke runs: 0 is the themed wrapper, 1 the network observer, 2 the
     * settings layout, and any other value the player-event observer.
     */
    public final int kind;

    /**
     * Each branch reads this activity, directly or through the kind 2 instance built by kind 0.
     */
    public final CustomizeTappingActivity activity;

    public CustomizeTappingContent(
            CustomizeTappingActivity customizeTappingActivity, int kind) {
        this.kind = kind;
        this.activity = customizeTappingActivity;
    }

    // Same as the two-argument form; the middle argument is ignored.
    public CustomizeTappingContent(
            CustomizeTappingActivity customizeTappingActivity, int ignored, int kind) {
        this.kind = kind;
        this.activity = customizeTappingActivity;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        boolean parametersChanged = false;
        CustomizeTappingActivity customizeTappingActivity = this.activity;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                int defaultIndex = CustomizeTappingActivity.DEFAULT_INDEX;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The composer may skip only when the low two bits of changed equal 2. For
                // example, changed 2 gives false here, while changed 0 or 3 gives true and forces
                // execution. changed & 1 is passed on as the second argument.
                if (composerImpl.shouldExecute((changed & 3) != 2 ? true : parametersChanged, changed & 1)) {
                    // Builds a kind 2 instance and passes it through c1.g_2.d as the theme's
                    // content, so the settings layout renders inside the app theme.
                    AppTheme.INSTANCE.AppThemeFromPrefs(false, false, c1.g_2.d(1572603619, new CustomizeTappingContent(customizeTappingActivity, 2), composer), composer, 384, 3);
                } else {
                    // A skipped body must still close its group, or the composer's group stack
                    // falls out of step.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int defaultIndex = CustomizeTappingActivity.DEFAULT_INDEX;
                // Passes g_2.Q(1) as the changed argument instead of the incoming flags.
                customizeTappingActivity.observeNetworkAvailability(composer, g_2.Q(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                int defaultIndex = CustomizeTappingActivity.DEFAULT_INDEX;
                // Same skip test as kind 0, written out: only low bits equal to 2 leave
                // parametersChanged false.
                if ((changed & 3) != 2) {
                    parametersChanged = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(parametersChanged, changed & 1)) {
                    // Both observers run before the layout node is opened, so they are emitted
                    // outside it.
                    customizeTappingActivity.observeNetworkAvailability(composer, 0);
                    // Wraps the view model's controlsDisabled as a Compose State; it is read
                    // further down to enable or disable the player controls.
                    State controlsDisabledState = g_2.o(customizeTappingActivity.getViewModel().controlsDisabled, composer);
                    customizeTappingActivity.observePlayerEvents(composer, 0);
                    // Measure policy for the single container node that holds the settings screen.
                    MeasurePolicy measurePolicy = o_2.d(b_2.a, false);
                    int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier modifier = a_2.c(composer, l_2.a);
                    androidx.compose.ui.node.g_2.L.getClass();
                    Function0 nodeFactory = f_2.b;
                    // The node started here must be closed by endNode after the screen is emitted.
                    // On first composition a new node is created from nodeFactory; on
                    // recomposition the existing node is reused.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // Each g_2.M call writes one value into the node, and the f_2 member passed
                    // with it fixes which property receives that value.
                    g_2.M(composer, measurePolicy, f_2.e);
                    g_2.M(composer, localMap, f_2.d);
                    g_2.M(composer, compositeKeyHash, f_2.f);
                    g_2.I(composer, f_2.g);
                    g_2.M(composer, modifier, f_2.c);
                    boolean controlsEnabled = !((Boolean) controlsDisabledState.getValue()).booleanValue();
                    ScreenViewSource source = ScreenViewSource.SETTINGS;
                    SettingsPlayerViewModel viewModel = customizeTappingActivity.getViewModel();
                    // Four remembered values follow, read in this fixed slot order. Each one is
                    // rebuilt only when the activity instance has changed or its slot still holds
                    // the empty marker i_2.a. Reordering or dropping one would pair the later
                    // calls with the wrong slots.
                    boolean callbackChanged = composerImpl.changedInstance(customizeTappingActivity);
                    Object rememberedCallback = composerImpl.rememberedValue();
                    Object empty = i_2.a;
                    if (callbackChanged || rememberedCallback == empty) {
                        rememberedCallback = new CustomizeTappingCallback(customizeTappingActivity, 0);
                        composerImpl.updateRememberedValue(rememberedCallback);
                    }
                    Function0 callback = (Function0) rememberedCallback;
                    boolean handlerChanged = composerImpl.changedInstance(customizeTappingActivity);
                    Object rememberedHandler = composerImpl.rememberedValue();
                    if (handlerChanged || rememberedHandler == empty) {
                        rememberedHandler = new CustomizeTappingValueHandler(customizeTappingActivity, 0);
                        composerImpl.updateRememberedValue(rememberedHandler);
                    }
                    Function1 valueHandler = (Function1) rememberedHandler;
                    boolean secondCallbackChanged = composerImpl.changedInstance(customizeTappingActivity);
                    Object rememberedSecondCallback = composerImpl.rememberedValue();
                    if (secondCallbackChanged || rememberedSecondCallback == empty) {
                        rememberedSecondCallback = new CustomizeTappingCallback(customizeTappingActivity, 1);
                        composerImpl.updateRememberedValue(rememberedSecondCallback);
                    }
                    Function0 secondCallback = (Function0) rememberedSecondCallback;
                    boolean secondHandlerChanged = composerImpl.changedInstance(customizeTappingActivity);
                    Object rememberedSecondHandler = composerImpl.rememberedValue();
                    if (secondHandlerChanged || rememberedSecondHandler == empty) {
                        rememberedSecondHandler = new CustomizeTappingValueHandler(customizeTappingActivity, 1);
                        composerImpl.updateRememberedValue(rememberedSecondHandler);
                    }
                    Function1 secondValueHandler = (Function1) rememberedSecondHandler;
                    // Arguments are controlsEnabled, the SETTINGS source, the view model, and the
                    // four remembered lambdas in the order: first callback, first handler, second
                    // callback, second handler.
                    MediaScreenComposables.INSTANCE.PlayerSettingsScreen(controlsEnabled, false, callback, valueHandler, secondCallback, false, secondValueHandler, source, viewModel, composer, 12779568);
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int defaultIndex = CustomizeTappingActivity.DEFAULT_INDEX;
                // Fallback for any kind other than 0, 1 or 2; passes g_2.Q(1) as the changed
                // argument.
                customizeTappingActivity.observePlayerEvents(composer, g_2.Q(1));
                return Unit.INSTANCE;
            }
        }
    }
}
