package androidx.compose.material3

/** The shrinker's name for material3's [SliderState], the state of a Slider. */
typealias g5_2 = SliderState
