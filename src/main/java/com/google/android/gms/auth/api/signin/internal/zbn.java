/*
 * Process-wide cache of the saved Google sign-in account and options, backed by Storage. The
 * single instance is created on first request from the application context and loads both values
 * from Storage once. After that, reads come from memory, while zbd and zbe update Storage and the
 * cached fields together under the instance lock.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class zbn {
    private static zbn zbd;
    final Storage zba;
    GoogleSignInAccount zbb;
    GoogleSignInOptions zbc;

    private zbn(Context context) {
        this.zba = Storage.getInstance(context);
        this.zbb = this.zba.getSavedDefaultGoogleSignInAccount();
        this.zbc = this.zba.getSavedDefaultGoogleSignInOptions();
    }

    public static zbn zbc(@NonNull Context context) {
        zbn signInCache;
        synchronized (zbn.class) {
            // Passes the application context, so the instance is built from that context whatever
            // context the caller supplies.
            signInCache = zbf(context.getApplicationContext());
        }
        return signInCache;
    }

    private static zbn zbf(Context context) {
        zbn signInCache;
        synchronized (zbn.class) {
            // Only the first call creates the instance. Contexts given in later calls are ignored.
            if (zbd == null) {
                zbd = new zbn(context);
            }
            signInCache = zbd;
        }
        return signInCache;
    }

    /**
     * Returns the cached account field zbb, not Storage. zbb() likewise returns the options field
     * zbc.
     */
    public final GoogleSignInAccount zba() {
        GoogleSignInAccount googleSignInAccount;
        synchronized (this) {
            googleSignInAccount = this.zbb;
        }
        return googleSignInAccount;
    }

    public final GoogleSignInOptions zbb() {
        GoogleSignInOptions googleSignInOptions;
        synchronized (this) {
            googleSignInOptions = this.zbc;
        }
        return googleSignInOptions;
    }

    public final void zbd() {
        synchronized (this) {
            // Storage and both cached values are cleared in one locked step, so zba() and zbb()
            // never see one value cleared without the other.
            this.zba.clear();
            this.zbb = null;
            this.zbc = null;
        }
    }

    public final void zbe(GoogleSignInOptions googleSignInOptions, GoogleSignInAccount googleSignInAccount) {
        synchronized (this) {
            // The method takes the options first, but Storage's save call takes the account first.
            this.zba.saveDefaultGoogleSignInAccount(googleSignInAccount, googleSignInOptions);
            this.zbb = googleSignInAccount;
            this.zbc = googleSignInOptions;
        }
    }
}
