/*
 * Each call creates a ProductManager whose four shared fields are SynchronizedValue wrappers: a
 * new CartHolder, an empty product map, and empty insertion-ordered sets for fallback and pending
 * products.
 */
package com.fentavio.peltedor.data.managers.processing

import yb.CartHolder
import products.ProductManager
import app.peltedor.layout.SynchronizedValue

internal class ProcessingStateFactory : () -> ProductManager {
    override fun invoke(): ProductManager {
        return ProductManager().apply {
            cart = SynchronizedValue(CartHolder())
            productMap = SynchronizedValue(emptyMap())
            fallbackProducts = SynchronizedValue(LinkedHashSet())
            pendingProducts = SynchronizedValue(LinkedHashSet())
        }
    }
}
