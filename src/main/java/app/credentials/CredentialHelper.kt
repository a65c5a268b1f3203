package app.credentials

import android.content.Context
/* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CancellationSignal
*/

/* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
import androidx.credentials.exceptions.ClearCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
*/

/* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
import callbacks.ClearCredentialCallback
import credentialapi.CancellationAction
import credentialapi.ClearCredentialRequest
import credentialapi.CredentialCallback
import credentialapi.CredentialRequest
import credentialapi.InlineExecutor
import emoji.MetadataLoader
import emoji.NamedThreadFactory
import fonts.FontResources
import util.StringUtils
*/

/* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
*/

/* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
import kotlinx.coroutines.suspendCancellableCoroutine
*/

/* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
class CredentialHelper : LoaderFactory, ResourceOpener, MetadataLoader {
*/
class CredentialHelper {
    // selects what build() creates
    @JvmField
    val type: Int

    @JvmField
    val context: Context

    constructor(context: Context, type: Int) {
        this.type = type
        // Type 3 and any unlisted type keep the application context, so a stored reference does
        // not pin a shorter-lived context. Types 6 and 7 keep the context exactly as given.
        this.context =
            when (type) {
                3 -> context.applicationContext
                6 -> context
                7 -> context
                else -> context.applicationContext
            }
    }

    /**
     * This overload stores the context as given for every type and skips the application-context
     * mapping.
     */
    constructor(context: Context, type: Int, marker: Boolean) {
        this.type = type
        this.context = context
    }

    /* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun clearCredentialState(request: ClearCredentialRequest) {
        suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            continuation.invokeOnCancellation(CancellationAction(cancellationSignal, 0))
            val callback = ClearCredentialCallback(continuation)
            val executor = InlineExecutor(0)
            // This string is neither the restore-credential type nor a CredentialRequest, so
            // getProvider chooses only by device feature and API level.
            val provider =
                CredentialProviderFactory.getProvider(
                    CredentialProviderFactory(context, 5),
                    "androidx.credentials.TYPE_CLEAR_CREDENTIAL_STATE",
                )
            // A missing provider goes to the callback as an error rather than being thrown. The
            // caller gets it the same way as provider errors.
            if (provider == null) {
                callback.onError(
                    ClearCredentialProviderConfigurationException(
                        "clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added"
                    )
                )
            } else provider.onClearCredential(request, cancellationSignal, executor, callback)
        }
    }
    */

    /* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
    override fun build(factory: MultiLoaderFactory): Loader {
        return when (type) {
            0 -> ResourceLoader(context, this)
            else -> ContextLoader(context, 2)
        }
    }
    */

    /* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
    override fun load(callback: StringUtils?) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        val threadPoolExecutor =
            ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory)
        // With a core size of zero, the one worker thread exits after 15 seconds idle, so no
        // thread stays alive once loading ends. The unbounded deque queues tasks instead of
        // rejecting them.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(
            androidx.compose.foundation.text.contextmenu.internal.h_2(25, this, callback, threadPoolExecutor)
        )
    }
    */

    /* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
    override fun getDataClass(): Class<*> {
        return AssetFileDescriptor::class.java
    }
    */

    /* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
    /**
     * Returns an AssetFileDescriptor, as getDataClass declares. close casts to that type, so it
     * must only receive values returned here.
     */
    override fun open(resourceId: Int, theme: Resources.Theme?, resources: Resources): Any? {
        return resources.openRawResourceFd(resourceId)
    }
    */

    /* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
    @Throws(IOException::class)
    override fun close(data: Any) {
        (data as AssetFileDescriptor).close()
    }
    */

    /* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
    /**
     * Returns null for a null font or one of any other type. Throws if FontResources.loadFont
     * returns null.
     */
    fun loadTypeface(font: androidx.compose.ui.text.font.b0_2?): Typeface? {
        var typeface: Typeface? = null
        if (font is androidx.compose.ui.text.font.b0_2) {
            val loaded = FontResources.loadFont(font.a, context)!!
            val fontVariationSettings = font.d
            // without variation settings the loaded font is returned as is
            if (fontVariationSettings.a.isEmpty()) {
                typeface = loaded
            } else {
                // Reuses the Paint kept in the holder and creates and stores one only on first
                // use.
                val paintHolder = androidx.compose.ui.text.font.d0_2.a
                var paint = paintHolder.get() as Paint?
                if (paint == null) {
                    paint = Paint()
                    paintHolder.set(paint)
                }
                // The Paint is shared through the holder, so settings left by an earlier call are
                // cleared before this font is set. Otherwise they would carry over.
                paint.setFontVariationSettings(null)
                paint.typeface = loaded
                paint.setFontVariationSettings(androidx.compose.ui.text.font.w_2.a(fontVariationSettings, context))
                // The typeface is read back from the Paint after the settings are applied, so the
                // returned value carries those settings.
                typeface = paint.typeface
            }
        }
        return typeface
    }
    */

    /**
     * Signs the Google account out of the app: androidx.credentials' clearCredentialState, so the
     * next Google sign-in asks for the account again.
     */
    suspend fun signOut() {
        androidx.credentials.CredentialManager.create(context).clearCredentialState(androidx.credentials.ClearCredentialStateRequest())
    }

    companion object {
        /**
         * The account chooser's answer to [request]: androidx.credentials' CredentialManager, which
         * the held copy below reproduces. With no sign-in service on the device it throws its
         * GetCredentialException.
         */
        @JvmStatic
        suspend fun getCredential(context: Context, request: androidx.credentials.GetCredentialRequest): androidx.credentials.GetCredentialResponse =
            androidx.credentials.CredentialManager.create(context).getCredential(context, request)

        /* held out (a merged part: library loader/emoji/font code on credentialapi, emoji, fonts classes that exist nowhere, and the X2 copy contextmenu.internal.h_2, out by rule 1; README P04)
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        suspend fun getCredential(context: Context, getCredentialRequest: CredentialRequest): Any? {
            // Same flow as clearCredentialState, but it uses the passed context rather than an
            // instance field.
            return suspendCancellableCoroutine { continuation ->
                val cancellationSignal = CancellationSignal()
                continuation.invokeOnCancellation(CancellationAction(cancellationSignal, 1))
                val callback = CredentialCallback(continuation)
                val executor = InlineExecutor(0)
                val provider =
                    CredentialProviderFactory.getProvider(
                        CredentialProviderFactory(context, 5),
                        getCredentialRequest,
                    )
                if (provider == null) {
                    callback.onError(
                        GetCredentialProviderConfigurationException(
                            "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"
                        )
                    )
                } else {
                    provider.onGetCredential(
                        context,
                        getCredentialRequest,
                        cancellationSignal,
                        executor,
                        callback,
                    )
                }
            }
        }
        */
    }
}
