/*
 * Wraps one of two deferred calls as a no-argument function: the (key, ref) constructor sets mode
 * 0, which calls ReflectionUtils.e, and the (ref, key) constructor sets mode 1, which calls a_2.a.
 */
package callbacks

import com.braze.support.ReflectionUtils
import com.braze.triggers.managers.a_2

import kotlin.jvm.internal.Ref

class DeferredCall private constructor(val mode: Int, val key: String, val valueRef: Ref.ObjectRef<*>) :
    Function0<Any?> {

    constructor(key: String, valueRef: Ref.ObjectRef<*>) : this(0, key, valueRef)
    constructor(valueRef: Ref.ObjectRef<*>, key: String) : this(1, key, valueRef)

    override fun invoke(): Any? {
        return when(mode) {
            0 -> ReflectionUtils.e(key, valueRef)
            else -> a_2.a(valueRef, key)
        }
    }
}
