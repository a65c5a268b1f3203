package yl

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption

/** The shrinker's name for building googleid's GetSignInWithGoogleOption with a nonce. */
fun b_2(serverClientId: String, nonce: String): GetSignInWithGoogleOption =
    GetSignInWithGoogleOption.Builder(serverClientId).setNonce(nonce).build()
