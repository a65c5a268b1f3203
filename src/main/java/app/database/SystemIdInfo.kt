/*
 * Ties a work spec id and a generation to an integer system id.
 */
package app.database

public data class SystemIdInfo(
    public val workSpecId: String,
    public val generation: Int,
    public val systemId: Int,
)
