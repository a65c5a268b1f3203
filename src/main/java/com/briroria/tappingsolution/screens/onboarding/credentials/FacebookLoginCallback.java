/*
 * Bundles four callbacks in one class, where each method casts the target and argument fields to
 * its own types. onCompleted turns a Graph profile response into a CredentialsViewModel update.
 * then adapts a messaging task, d builds a list of zc.e_2 entries and c forwards values to a
 * binder. An instance only serves the method whose casts match what it was built with; the other
 * methods throw ClassCastException.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import auth.SignInError;

import com.briroria.tappingsolution.R;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;

import d8.r0_2;
import d8.v0_2;

import java.util.List;

import kotlinx.coroutines.flow.x0_2;

import org.json.JSONException;
import org.json.JSONObject;

import resources.ResourceProvider;

public final class FacebookLoginCallback implements GraphRequest.GraphJSONObjectCallback, Continuation, r0_2, zc.k_2 {
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public FacebookLoginCallback(final Object target, final Object argument, final boolean flag) {
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void c(final d8.p_2 binder, final int n) throws RemoteException {
        final v0_2 source = (v0_2)this.target;
        final t5.e_2 value = (t5.e_2)this.argument;
        binder.k0(source.c, n, value.d(), this.flag);
    }

    @Override
    public List d(final int index, final hc.b_2 group, final int[] formatSupport) {
        final zc.n selector = (zc.n)this.target;
        final zc.h_2 parameters = (zc.h_2)this.argument;
        selector.getClass();
        final zc.d_2 selectorCallback = new zc.d_2(selector);
        final com.google.common.collect.c0_2 builder = ImmutableList.m();
        // One entry is built for each index from 0 to group.a - 1, each paired with
        // formatSupport[i]. formatSupport must hold at least group.a values, or the loop throws
        // ArrayIndexOutOfBoundsException. With group.a = 0, an empty list comes back.
        for (int i = 0; i < group.a; ++i) {
            builder.c(new zc.e_2(index, group, i, parameters, formatSupport[i], this.flag, selectorCallback));
        }
        return builder.g();
    }

    @Override
    public void onCompleted(final JSONObject object, final GraphResponse graphResponse) {
        final CredentialsViewModel credentialsViewModel = (CredentialsViewModel)this.target;
        final ResourceProvider resourceProvider = credentialsViewModel.resourceProvider;
        final x0_2 signInState = credentialsViewModel.signInState;
        final AccessToken accessToken = (AccessToken)this.argument;
        final boolean flag = this.flag;
        try {
            // A null profile object sends a SignInError with the sign-in error text to
            // signInState.k and signs out. Unlike the JSONException path, it logs no analytics
            // event.
            if (object == null) {
                final SignInError error = new SignInError(resourceProvider.getString(R.string.facebook_sign_in_error));
                signInState.getClass();
                signInState.k(null, error);
                credentialsViewModel.signOutFacebook();
                return;
            }
            credentialsViewModel.handleFacebookProfile(object, accessToken, flag);
        }
        catch (JSONException ex) {
            Log.e("Facebook Login", "Error parsing facebook response", (Throwable)ex);
            credentialsViewModel.firebaseAnalyticsManager.logEvent("Facebook", "Failure");
            final SignInError error = new SignInError(resourceProvider.getString(R.string.unknown_error));
            signInState.getClass();
            signInState.k(null, error);
            credentialsViewModel.signOutFacebook();
        }
    }

    @Override
    public Object then(final Task task) {
        final Context context = (Context)this.target;
        final Intent intent = (Intent)this.argument;
        // On Android O and newer a result of 402 is handed to the messaging helper again.
        if (PlatformVersion.isAtLeastO()) {
            if (((Number)task.getResult()).intValue() == 402) {
                return com.google.firebase.messaging.h_2.a(context, intent, this.flag).continueWith(new q3.j_2(0), new com.facebook.appevents.b_2(4));
            }
        }
        return task;
    }
}
