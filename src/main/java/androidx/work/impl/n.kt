/*
 * Builds a framework open helper for a named database after validating the configuration. A
 * missing callback or a null or empty name raises IllegalArgumentException before any helper is
 * built.
 */
package androidx.work.impl

import android.content.Context
import sqliteapi.OpenHelper
import sqliteapi.OpenHelperFactory
import sqliteconfig.HelperConfiguration
import sqliteimpl.FrameworkOpenHelper

/**
 * Builds an open helper for a named database kept in the no backup directory.
 */
class n(@JvmField val context: Context) : OpenHelperFactory {
    override fun create(configuration: HelperConfiguration): OpenHelper {
        val context = context
        // The name and callback are read through nullable casts, so a missing value reaches the
        // checks below and does not fail at the cast.
        val name = configuration.name as String?
        val callback = configuration.callback as androidx.room.p_2?
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        HelperConfiguration(context, name, callback, true, true)
        return FrameworkOpenHelper(context, name, callback, true, true)
    }
}
