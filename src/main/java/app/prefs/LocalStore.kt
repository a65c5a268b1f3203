/*
 * Preferences store adding no methods, kept in its own preferences file.
 */
package app.prefs

import android.content.Context

class LocalStore(context: Context) : PrefsStore(context, "stryly-ab-sets")
