/*
 * Stand-in for the Google account sign-in behind androidx.credentials (Google Play services'
 * credential provider and its account chooser, which this machine doesn't have). The library
 * finds it as it finds Play services' provider, through the manifest (CREDENTIAL_PROVIDER_KEY).
 * It refuses every sign-in (NoCredentialException: no Google account on the device) unless a
 * test sets [GoogleSignInProvider.answer]; clearing the credential state always succeeds.
 */
package standin.credentials

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.Credential
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import java.util.concurrent.Executor

class GoogleSignInProvider(private val context: Context) : CredentialProvider {
    companion object {
        /** The credential the account chooser hands back; null: the user has no Google account here. */
        @JvmStatic
        @Volatile
        var answer: Credential? = null
    }

    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val credential = answer
        executor.execute {
            if (credential != null) callback.onResult(GetCredentialResponse(credential))
            else callback.onError(NoCredentialException("No credentials available: no Google account on this device"))
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialNoCreateOptionException("No credential store on this device")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }
}
