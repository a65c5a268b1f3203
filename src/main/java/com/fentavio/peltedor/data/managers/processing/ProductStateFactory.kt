package com.fentavio.peltedor.data.managers.processing

import parsing.ProductParser

/**
 * Each call returns a new ProductParser built with no arguments.
 */
internal class ProductStateFactory : () -> ProductParser {
    override fun invoke(): ProductParser {
        return ProductParser()
    }
}
