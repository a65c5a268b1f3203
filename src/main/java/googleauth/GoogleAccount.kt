package googleauth

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/** The signed-in Google account: the Google ID token credential of androidx.credentials. */
typealias GoogleAccount = GoogleIdTokenCredential
