package handlers

/**
 * The shrinker's name for the four-argument lambda type the Java item contents implement
 * (LazyListScope item bodies: item scope, index, composer, changed).
 */
interface WishlistHandler : Function4<Any?, Any?, Any?, Any?, Any?>
