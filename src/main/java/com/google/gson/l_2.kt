package com.google.gson

/** Gson's JsonArray under the shrinker's name. */
typealias l_2 = JsonArray
