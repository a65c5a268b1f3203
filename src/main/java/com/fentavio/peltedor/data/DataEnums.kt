package com.fentavio.peltedor.data

/** The data model's enums under the names its Kotlin classes use (the Java files keep the short ones). */
typealias Position = t
typealias Sizing = v_2
typealias VerticalPosition = x_2
typealias PinIcon = s_2
typealias StoryRule = Rule
typealias DisplayConfig = a_2
