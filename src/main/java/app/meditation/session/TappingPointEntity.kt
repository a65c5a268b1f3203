/*
 * Pairs a tapping point id and an integer timestamp with an image URL.
 */
package app.meditation.session

data class TappingPointEntity(
    val tappingPointId: Int,
    val timestamp: Int,
    val imageUrl: String,
)
