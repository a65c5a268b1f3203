package app.database

/**
 * A work specification id with a generation
 */
public data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int,
)
