package app.provision

/** Dagger's null check on what a @Provides method returned. */
object ProvisionChecks {
    @JvmStatic
    fun <T : Any> checkProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
