package reflect

/** A Kotlin class reference (KClass), under the name the contextual serial descriptor takes. */
typealias TypeClassRef = kotlin.reflect.KClass<*>
