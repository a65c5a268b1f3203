package mo

import com.google.gson.annotations.SerializedName

/** Gson's @SerializedName under the shrinker's name. */
typealias c_2 = SerializedName
