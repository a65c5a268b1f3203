package common

/** Gives the app's texts by resource id (CredentialsViewModel's messages). */
interface ResourceFactory {
    fun getString(id: Int): String
}
