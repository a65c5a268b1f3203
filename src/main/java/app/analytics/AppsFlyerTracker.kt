package app.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.briroria.tappingsolution.R

class AppsFlyerTracker(private val context: Context) {

    private val appsFlyer = AppsFlyerLib.getInstance()
    /**
     * The custom domain and init with the conversion listener are set before start, so attribution
     * callbacks can fill AttributionListener.conversionData.
     */
    init {
        val config = AttributionListener()
        appsFlyer.setOneLinkCustomDomain("onelink.example")
        appsFlyer.init(context.getString(R.string.appsflyer_id), config, context)
        appsFlyer.start(context)
    }

    /**
     * Lets AppsFlyer know that the user completed a meditation.
     *
     * @param postSessionStressLevel ending stress level after meditation (optional)
     * @param sessionName name of the meditation
     */
    fun logCompletedMeditation(postSessionStressLevel: Int?, sessionName: String) {
        // "ending_intensity_rating" is left out entirely when the level is null.
        val properties = mutableMapOf<String, Any>(
            "meditation_name" to sessionName,
        ).apply {
            postSessionStressLevel?.let {
                put("ending_intensity_rating", it)
            }
        }
        // The event is given a read-only copy of the properties.
        appsFlyer.logEvent(context, "af_completed_meditation", properties.toMap())
    }

    /** The player's name for [logCompletedMeditation]: the session's ending stress level and name. */
    fun trackSessionCompleted(endStress: Int?, sessionName: String) = logCompletedMeditation(endStress, sessionName)

    /**
     * Lets AppsFlyer know the user signed in: a newly created account is a completed registration,
     * any other sign-in a login.
     */
    fun logInEvent(created: Boolean) {
        appsFlyer.logEvent(context, if (created) "af_complete_registration" else "af_login", emptyMap())
    }

}
