// Stand-in for com.miui.referrer.api.GetAppsReferrerDetails, Xiaomi's GetApps install-referrer
// answer (not served), which the AppsFlyer SDK reads. Nothing here makes one, as the stand-in client
// never connects.
package com.miui.referrer.api

class GetAppsReferrerDetails(
    val installReferrer: String,
    val installVersion: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
)
