package app.provider

import app.theme.SwitchableColors

/**
 * A default-value factory for composition locals, chosen by variant. Variant 23 is the default of
 * ThemeStyles.typography: the switchable colors of the default (dark) theme.
 */
class ProviderFunction(private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        23 -> SwitchableColors(true)
        else -> throw IllegalStateException("no default for variant $variant")
    }
}
