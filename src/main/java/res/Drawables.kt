package res

import com.briroria.tappingsolution.R

/** The landing experiment's video controls' icons (R.drawable; written from OnboardingStep3). */
object Drawables {
    val playIcon = R.drawable.ic_play_white
    val pauseIcon = R.drawable.player_controls_pause
    val mutedIcon = R.drawable.ic_volume_off
    val unmutedIcon = R.drawable.ic_volume_on
}
