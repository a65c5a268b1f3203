/*
 * Renders the Health Connect screen as a two-argument Compose function taking (j_2, Integer), with
 * the behaviour chosen by the index fixed at construction. Index 1 wraps an index-0 instance in
 * AppThemeFromPrefs. Index 0 reads the view model's connected state and wires the permissions
 * contract to the activity result registry of the first i.i_2 it finds. It then passes two
 * Function2 blocks to g_2.i, shows the available or unavailable dialog according to dialogState,
 * and lays out the scaffold. Index 2 and every other index render the dismiss buttons that index 0
 * gives to the two dialogs.
 */
package com.briroria.tappingsolution.screens.health;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.material3.z_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.d_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.g_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.t2_2;
import androidx.compose.runtime.w_2;
import androidx.compose.ui.platform.f0_2;

import com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda;
import com.briroria.tappingsolution.screens.composables.AppComposables;
import content.ComposeLambda;
import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HealthConnectScreenContent implements Function2 {
    public final int caseIndex;
    public final GoogleHealthConnectActivity activity;

    public HealthConnectScreenContent(GoogleHealthConnectActivity healthConnectActivity, int i10) {
        this.caseIndex = i10;
        this.activity = healthConnectActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Holds the i.i_2 whose registry is used; either lookup branch below sets it, and it is
        // checked for null before use.
        i.i_2 current;
        switch (this.caseIndex) {
            case 0: {
                j_2 j_2Var = (j_2) obj;
                int intValue = (Integer) obj2;
                e0_2 e0_2Var = (e0_2) j_2Var;
                // As in the other branches, only bits 0 and 1 of the Integer matter. 3 gives P (1,
                // true) and 2 gives (0, false), and the false case leads to S at the end.
                if (e0_2Var.P(intValue & 1, (intValue & 3) != 2)) {
                    Context context = (Context) e0_2Var.k(f0_2.b);
                    GoogleHealthConnectActivity healthConnectActivity = this.activity;
                    t2_2 collectAsStateWithLifecycle = androidx.lifecycle.compose.a_2.a(healthConnectActivity.getViewModel().connectedState, j_2Var);
                    d_2 i_2Var = i_2.a;
                    Object M = e0_2Var.M();
                    // PermissionsResultHandler is built only when M returns i_2.a; unlike the
                    // handlers built later, no i check forces a rebuild when the activity or
                    // context differs.
                    if (M == i_2Var) {
                        M = new PermissionsResultHandler(healthConnectActivity, context);
                        e0_2Var.j0(M);
                    }
                    Function1 function1Var = (Function1) M;
                    o4.a_2 a_2Var = healthConnectActivity.getViewModel().permissionsContract;
                    Object M2 = e0_2Var.M();
                    // PermissionsListAdapter wraps that handler and is likewise built only when M
                    // returns i_2.a.
                    if (M2 == i_2Var) {
                        M2 = new PermissionsListAdapter(function1Var);
                        e0_2Var.j0(M2);
                    }
                    Function1 function12 = (Function1) M2;
                    // L wraps the permissions contract and L2 wraps the adapter; these wrapped
                    // values, not the raw ones, reach the r_2 and b_2 objects below.
                    b1_2 L = g_2.L(a_2Var, j_2Var);
                    b1_2 L2 = g_2.L(function12, j_2Var);
                    // The empty argument array and the a0.b_2(3) factory feed f1.k_2.f, which
                    // returns the String k that the b_2 and w_2 rebuild checks depend on.
                    Object[] objArr = new Object[0];
                    Object M3 = e0_2Var.M();
                    if (M3 == i_2Var) {
                        M3 = new a0.b_2(3);
                        e0_2Var.j0(M3);
                    }
                    String k = (String) f1.k_2.f(objArr, (Function0) M3, j_2Var, 48);
                    i.i_2 r = (i.i_2) e0_2Var.k(androidx.activity.compose.p_2.a);
                    // An i.i_2 from p_2.a is used as it is; the context chain is walked only when
                    // that lookup yields null.
                    if (r == null) {
                        e0_2Var.Y(1213380307);
                        Context context2 = (Context) e0_2Var.k(f0_2.b);
                        // Unwrap the context until an ActivityResultRegistryOwner is found
                        while (true) {
                            if (context2 instanceof ContextWrapper) {
                                if (context2 instanceof i.i_2) {
                                    current = (i.i_2) context2;
                                    break;
                                }
                                context2 = ((ContextWrapper) context2).getBaseContext();
                            } else {
                                current = null;
                                break;
                            }
                        }
                    } else {
                        e0_2Var.Y(1213379439);
                        current = r;
                    }
                    // Both lookup branches open with their own Y call and reach this single
                    // q(false), so any new branch must keep that pairing.
                    e0_2Var.q(false);
                    if (current != null) {
                        i.h_2 activityResultRegistry = current.getActivityResultRegistry();
                        // The a_2 holder, and the r_2 built from it and L, are created only when M
                        // returns i_2.a; r_2 later goes to ComposeLambda for the scaffold content.
                        Object M4 = e0_2Var.M();
                        if (M4 == i_2Var) {
                            M4 = new androidx.activity.compose.a_2();
                            e0_2Var.j0(M4);
                        }
                        androidx.activity.compose.a_2 resultHolder = (androidx.activity.compose.a_2) M4;
                        Object M5 = e0_2Var.M();
                        if (M5 == i_2Var) {
                            M5 = new androidx.activity.compose.r_2(resultHolder, L);
                            e0_2Var.j0(M5);
                        }
                        androidx.activity.compose.r_2 r_2Var = (androidx.activity.compose.r_2) M5;
                        // The single | runs all five checks on every pass; b_2 is rebuilt when any
                        // of them returns true, so a new registry, k or contract gives a new
                        // Function1.
                        boolean i10 = e0_2Var.i(resultHolder) | e0_2Var.i(activityResultRegistry) | e0_2Var.g(k) | e0_2Var.i(a_2Var) | e0_2Var.g(L2);
                        Object M6 = e0_2Var.M();
                        if (i10 || M6 == i_2Var) {
                            M6 = new androidx.activity.compose.b_2(resultHolder, activityResultRegistry, k, a_2Var, L2, 0);
                            e0_2Var.j0(M6);
                        }
                        Function1 function13 = (Function1) M6;
                        // w_2 is rebuilt from function13 only when g returns true for the
                        // registry, k or contract.
                        boolean i11 = e0_2Var.g(activityResultRegistry) | e0_2Var.g(k) | e0_2Var.g(a_2Var);
                        Object M7 = e0_2Var.M();
                        if (i11 || M7 == i_2Var) {
                            M7 = new w_2(function13);
                            e0_2Var.j0(M7);
                        }
                        boolean i12 = e0_2Var.i(healthConnectActivity);
                        Object M8 = e0_2Var.M();
                        if (i12 || M8 == i_2Var) {
                            M8 = new GoogleHealthConnectActivity$onCreate$1$1$1$1(healthConnectActivity, null);
                            e0_2Var.j0(M8);
                        }
                        // This call gets Unit.a, a value that never changes between passes, while
                        // the block object itself is rebuilt whenever i(activity) returns true.
                        g_2.i(j_2Var, Unit.a, (Function2) M8);
                        Boolean valueOf = (Boolean) collectAsStateWithLifecycle.getValue();
                        boolean z = e0_2Var.g(collectAsStateWithLifecycle);
                        Object M9 = e0_2Var.M();
                        if (z || M9 == i_2Var) {
                            M9 = new GoogleHealthConnectActivity$onCreate$1$1$2$1(collectAsStateWithLifecycle, null);
                            e0_2Var.j0(M9);
                        }
                        // Unlike the Unit.a call above, this one passes the current connected
                        // Boolean, so each new value from the state gives g_2.i a different second
                        // argument.
                        g_2.i(j_2Var, valueOf, (Function2) M9);
                        // dialogState is tested against two separate classes, so a value of any
                        // other HealthConnectState type, such as a HealthConnectStateToggle
                        // instance, shows neither dialog.
                        if (healthConnectActivity.getViewModel().dialogState.getValue() instanceof HealthConnectStateAvailable) {
                            e0_2Var.Y(1169390572);
                            boolean z2 = e0_2Var.i(healthConnectActivity);
                            Object M10 = e0_2Var.M();
                            if (z2 || M10 == i_2Var) {
                                M10 = new HealthConnectExitAction(healthConnectActivity, 5);
                                e0_2Var.j0(M10);
                            }
                            // The available dialog uses exit action 5, confirm content index 0,
                            // and an index-3 instance of this class that falls to the default
                            // branch for its dismiss button.
                            z_2.a((Function0) M10, c1.g_2.d(1116946106, new HealthConnectDialogContent(healthConnectActivity, context, 0), j_2Var), null, c1.g_2.d(-501036680, new HealthConnectScreenContent(healthConnectActivity, 3), j_2Var), null, HealthComposables.HealthContentLambda, HealthComposables.NotNowButtonLambda, null, 0L, 0L, 0L, 0L, 0.0f, null, j_2Var, 1772592, 0, 16276);
                            e0_2Var.q(false);
                        } else {
                            e0_2Var.Y(1171250107);
                            e0_2Var.q(false);
                        }
                        if (healthConnectActivity.getViewModel().dialogState.getValue() instanceof HealthConnectStateUnavailable) {
                            e0_2Var.Y(1171493426);
                            boolean z3 = e0_2Var.i(healthConnectActivity);
                            Object M11 = e0_2Var.M();
                            if (z3 || M11 == i_2Var) {
                                M11 = new HealthConnectExitAction(healthConnectActivity, 6);
                                e0_2Var.j0(M11);
                            }
                            // The unavailable dialog uses exit action 6, confirm content index 1,
                            // and the index-2 branch of this class for its dismiss button.
                            z_2.a((Function0) M11, c1.g_2.d(1876812657, new HealthConnectDialogContent(healthConnectActivity, context, 1), j_2Var), null, c1.g_2.d(1773516463, new HealthConnectScreenContent(healthConnectActivity, 2), j_2Var), null, HealthComposables.GoogleHealthIconLambda, HealthComposables.HealthSettingsLambda, null, 0L, 0L, 0L, 0L, 0.0f, null, j_2Var, 1772592, 0, 16276);
                            e0_2Var.q(false);
                        } else {
                            e0_2Var.Y(1173347195);
                            e0_2Var.q(false);
                        }
                        // The scaffold is laid out whenever this branch runs, whatever dialogState
                        // holds. It gets exit action 0 as its Function0, and ComposeLambda index 1
                        // carries the activity, r_2, the context and the connected state.
                        AgeGateScreenLambda ageGateScreenLambda = new AgeGateScreenLambda(16);
                        boolean z4 = e0_2Var.i(healthConnectActivity);
                        Object M12 = e0_2Var.M();
                        if (z4 || M12 == i_2Var) {
                            M12 = new HealthConnectExitAction(healthConnectActivity, 0);
                            e0_2Var.j0(M12);
                        }
                        AppComposables.ScreenScaffold(ageGateScreenLambda, (Function0) M12, false, null, null, c1.g_2.d(1807334956, new ComposeLambda(1, healthConnectActivity, r_2Var, context, collectAsStateWithLifecycle), j_2Var), j_2Var, 196608, 28);
                    } else {
                        // Reached only when neither p_2.a nor the context chain yields an i.i_2.
                        throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
                    }
                } else {
                    e0_2Var.S();
                }
                break;
            }
            case 1: {
                j_2 j_2Var2 = (j_2) obj;
                int intValue2 = (Integer) obj2;
                e0_2 e0_2Var3 = (e0_2) j_2Var2;
                if (e0_2Var3.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Index 1 passes a new index-0 instance through c1.g_2.d to AppThemeFromPrefs
                    // as its content on every pass.
                    AppTheme.AppThemeFromPrefs(false, false, c1.g_2.d(1020762471, new HealthConnectScreenContent(this.activity, 0), j_2Var2), j_2Var2, 384, 3);
                } else {
                    e0_2Var3.S();
                }
                break;
            }
            case 2: {
                j_2 currentComposer = (j_2) obj;
                int intValue3 = (Integer) obj2;
                e0_2 e0_2Var4 = (e0_2) currentComposer;
                if (e0_2Var4.P(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // Index 2 is the unavailable dialog's dismiss button: exit action 1 with the
                    // unavailable dismiss text, rebuilt when i(activity) returns true or M returns
                    // i_2.a.
                    boolean i13 = e0_2Var4.i(this.activity);
                    Object M13 = e0_2Var4.M();
                    if (i13 || M13 == i_2.a) {
                        M13 = new HealthConnectExitAction(this.activity, 1);
                        e0_2Var4.j0(M13);
                    }
                    z_2.m((Function0) M13, null, false, null, null, null, HealthComposables.UnavailableDismissTextLambda, currentComposer, 805306368, 510);
                } else {
                    e0_2Var4.S();
                }
                break;
            }
            default: {
                j_2 j_2Var3 = (j_2) obj;
                int intValue4 = (Integer) obj2;
                e0_2 e0_2Var5 = (e0_2) j_2Var3;
                if (e0_2Var5.P(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // Any other index, 3 as created above, is the available dialog's dismiss
                    // button, using exit action 4 and the available dismiss text.
                    boolean i14 = e0_2Var5.i(this.activity);
                    Object M14 = e0_2Var5.M();
                    if (i14 || M14 == i_2.a) {
                        M14 = new HealthConnectExitAction(this.activity, 4);
                        e0_2Var5.j0(M14);
                    }
                    z_2.m((Function0) M14, null, false, null, null, null, HealthComposables.AvailableDismissTextLambda, j_2Var3, 805306368, 510);
                } else {
                    e0_2Var5.S();
                }
                break;
            }
        }
        return Unit.a;
    }
}
