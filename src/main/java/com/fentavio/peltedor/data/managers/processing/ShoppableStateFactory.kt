package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.TemplateParser

/**
 * Each call returns a new TemplateParser built with no arguments, so no parser is shared between
 * calls.
 */
internal class ShoppableStateFactory : () -> TemplateParser {
    override fun invoke(): TemplateParser {
        return TemplateParser()
    }
}
