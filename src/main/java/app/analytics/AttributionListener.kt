package app.analytics

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

class AttributionListener : AppsFlyerConversionListener {

    companion object {
        /**
         * Filtered AppsFlyer conversion data, kept in insertion order.
         *
         * Holds those of the below keys that had non-empty string values,
         * and stays null until conversion data with at least one of them arrives:
         *   "media_source"
         *   "campaign"
         *   "af_adset"
         *   "af_ad"
         *   "af_keywords"
         *   "af_creative"
         */
        @Volatile
        var conversionData: MutableMap<String, String>? = null
        /**
         * The order of this list sets the order of conversionData, because mutableMapOf keeps
         * insertion order.
         */
        private val attributionKeys = listOf(
            "media_source",
            "campaign",
            "af_adset",
            "af_ad",
            "af_keywords",
            "af_creative"
        )
    }

    override fun onConversionDataFail(s: String) {
        Log.e("AppAFConversionListener", "onConversionDataFail: $s")
    }

    override fun onConversionDataSuccess(map: MutableMap<String, Any>) {
        val cleaned = mutableMapOf<String, String>()
        attributionKeys.forEach { key ->
            val value = map[key]?.toString()?.takeIf { it.isNotEmpty() }
            if (value != null) {
                cleaned[key] = value
            }
        }
        // A callback with none of the keys leaves the previous conversionData in place instead of
        // clearing it.
        if (cleaned.isNotEmpty()) {
            // The whole map is swapped in one volatile write, so readers see either the old map or
            // the new one.
            conversionData = cleaned
        }
    }

    override fun onAppOpenAttribution(map: MutableMap<String, String>) {
        if (map["scheme"] != null && map["scheme"] == "fbconnect") {
            val link = map["link"]
            val error = map["error"]
            if (link != null && !link.contains("granted_scopes=email")) {
                link.contains("granted_scopes=public_profile")
            }
        }
    }

    override fun onAttributionFailure(s: String) {
        Log.e("AppAFConversionListener", "onAttributionFailure: $s")
    }
}
