/*
 * Mutable holder pairing a nullable STRCart with a nullable lambda callback.
 */
package yb

import com.fentavio.peltedor.data.managers.product.STRCart
import kotlin.jvm.internal.Lambda

class CartHolder {
        var cart: STRCart? = null
        var callback: Lambda<*>? = null
    }
