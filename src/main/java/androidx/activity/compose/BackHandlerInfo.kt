/*
 * Holds an owner and a composite key as a value-compared ComposeKey.
 */
package androidx.activity.compose

import keys.ComposeKey

public data class BackHandlerInfo(val owner: Any, val compositeKey: Long) :
    ComposeKey()
