// Stand-in for com.huawei.hms.ads.installreferrer.api.ReferrerDetails, Huawei AppGallery's
// install-referrer answer (not served), which the Branch SDK reads. Nothing here makes one, as the
// stand-in client never connects.
package com.huawei.hms.ads.installreferrer.api

class ReferrerDetails(
    val installReferrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
