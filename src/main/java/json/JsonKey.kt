package json

import com.google.gson.annotations.SerializedName

/** Gson's @SerializedName under the name the models import. */
typealias JsonKey = SerializedName
