package jp

import com.google.gson.annotations.SerializedName

/** Gson's @SerializedName under the shrinker's name. */
typealias b_2 = SerializedName
