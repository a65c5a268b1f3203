/*
 * A coroutine context element that carries a transaction's dispatcher. Every instance reports the
 * single shared companion Key, so looking up that Key in a context finds it.
 */
package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import transaction.TransactionElementKey

class TransactionElement(
    @JvmField val transactionDispatcher: ContinuationInterceptor,
) : CoroutineContext.Element {

    companion object {
        @JvmField
        val Key = TransactionElementKey()
    }

    override val key: CoroutineContext.Key<*> get() = Key
}
