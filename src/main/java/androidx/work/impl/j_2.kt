/*
 * Wraps a single WorkGenerationalId, exposed as the public field a.
 */
package androidx.work.impl

import app.database.WorkGenerationalId

class j_2(id: WorkGenerationalId) {
    @JvmField
    val a: WorkGenerationalId = id
}
