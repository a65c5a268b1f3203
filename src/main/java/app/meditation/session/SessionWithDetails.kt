/*
 * Bundles one session with its author, which may be absent, and its tapping points.
 */
package app.meditation.session

data class SessionWithDetails(
    val session: SessionEntity,
    val author: AuthorEntity?,
    val tappingPoints: List<TappingPointEntity>
)
