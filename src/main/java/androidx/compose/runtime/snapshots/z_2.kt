package androidx.compose.runtime.snapshots

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * The shrinker's name for a class into which it merged small runtime helpers; [x] is the inlined
 * tail of a layout node's set-up that several composables share.
 */
object z_2 {
    /** Updater.set(compositeKeyHash, setCompositeKeyHash), then Updater.reconcile(initNode). */
    @JvmStatic
    fun <T> x(compositeKeyHash: Int, composer: Composer, setCompositeKeyHash: Function2<T, Int, Unit>, nodeComposer: Composer, initNode: Function1<T, Unit>) {
        Updater<T>(composer).set(compositeKeyHash, setCompositeKeyHash)
        Updater<T>(nodeComposer).reconcile(initNode)
    }

    /** A data class's toString start: StringBuilder(prefix).append(value).append(next) */
    @JvmStatic
    fun r(value: Long, prefix: String, next: String): StringBuilder = StringBuilder(prefix).append(value).append(next)

    /** The next field of a data class's toString: builder.append(name).append(value).append(next) */
    @JvmStatic
    fun C(builder: StringBuilder, name: String, value: Long, next: String) {
        builder.append(name).append(value).append(next)
    }

    /** The closing of a node body with a replace group inside: endReplaceGroup, then endNode twice. */
    @JvmStatic
    fun y(composer: Composer, endGroup: Boolean, endInner: Boolean, endOuter: Boolean) {
        composer.endReplaceGroup()
        composer.endNode()
        composer.endNode()
    }

    /** A data class's toString with one Boolean field: prefix + value + suffix. */
    @JvmStatic
    fun l(prefix: String, suffix: String, value: Boolean): String = prefix + value + suffix
}
