package strings

import com.briroria.tappingsolution.R

/** String resources the composables name through this object (written from SelectInterestScreen). */
object AppStrings {
    val confirmLabel = R.string.confirm
}
