package ratedialog

/** Which stress-rating prompt the player shows. */
sealed class RateDialogState
object RateDialogHidden : RateDialogState()
object StartRateDialog : RateDialogState()
object EndRateDialog : RateDialogState()
