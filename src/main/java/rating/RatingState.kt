package rating

/** Which rating prompt the audio player shows. */
sealed class RatingState {
    sealed class Visibility : RatingState() {
        object Hidden : Visibility()
        object SessionRating : Visibility()
        object AppRating : Visibility()
    }
}

fun RatingState.isHidden(): Boolean = this == RatingState.Visibility.Hidden
