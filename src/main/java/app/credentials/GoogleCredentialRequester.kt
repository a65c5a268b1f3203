package app.credentials

import android.content.Context
import common.ResourceFactory

/** The credentials screen's texts from the app's resources (the DI graph's ResourceFactory for CredentialsViewModel). */
class GoogleCredentialRequester(private val context: Context) : ResourceFactory {
    override fun getString(id: Int): String = context.getString(id)
}
