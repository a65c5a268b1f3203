package app.extras

/**
 * Pairs the value in clazz with a function that builds a result from creation extras.
 */
class ViewModelInitializer(
    val clazz: ms.c_2,
    val initializer: (CreationExtras) -> Any?
)
