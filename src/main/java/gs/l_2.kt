package gs

/** The shrinker's name for kotlin's Function3 (three arguments, as composable content lambdas take receiver, composer, changed). */
typealias l_2 = Function3<Any?, Any?, Any?, Any?>
