package gs

/** The shrinker's name for kotlin's Function3, the three-argument lambda type (here a composable slot: value, composer, flags). */
typealias l_2 = (Any, Any, Any) -> Any
