package util

import android.os.Bundle
import java.io.Serializable

/** Reads the challenge the join flow's screens pass each other (the "CHALLENGES" extra); written from its callers. */
object StringUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun readChallenge(bundle: Bundle): Serializable? = bundle.getSerializable("CHALLENGES")
}
