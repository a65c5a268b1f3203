package com.fentavio.peltedor.data

/** The data model's classes under the names its Kotlin files use (the Java files keep the short ones). */
typealias Position = t
typealias Sizing = v_2
typealias VerticalPosition = x_2
typealias PinIcon = s_2
typealias StoryRule = Rule
typealias DisplayConfig = a_2

/** The group item under the name the widget's views use (the class's own name, see its toString). */
internal typealias PeltedorGroupItem = StoryGroupItem
