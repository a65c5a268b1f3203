/*
 * Plain PrefsStore over its own separately named preferences file.
 */
package app.prefs

import android.content.Context

class OnScreenEventStore(context: Context) : PrefsStore(context, "stryly-on-screen-event")
