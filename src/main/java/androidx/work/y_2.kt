package androidx.work

/* held out until X2 (the WorkManager body and other helpers merged into this class: only out-of-build files call them; work.impl.u_2, StringScanner, PackedRange and more exist nowhere; app.functions.DispatchFunction, work.impl.l_2 stay out, rule 1)
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
*/
import android.content.res.Resources
/* held out until X2 (the WorkManager body and other helpers merged into this class: only out-of-build files call them; work.impl.u_2, StringScanner, PackedRange and more exist nowhere; app.functions.DispatchFunction, work.impl.l_2 stay out, rule 1)
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.os.UserManager
import android.text.TextUtils
import android.view.Display
import android.view.View

import androidx.compose.foundation.text.selection.j0_2
import androidx.compose.foundation.text.selection.k0_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.u1_2
import androidx.compose.runtime.u2_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.v0_2
import androidx.compose.ui.layout.u0_2
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialCustomException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialInterruptedException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.internal.FrameworkClassParsingException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.drm.MediaDrmCallbackException

import com.fentavio.peltedor.exoplayer2.common.ParserException
import com.google.common.collect.ImmutableSet

import io.ResultUtils
import io.ktor.http.InvalidCookieDateException
import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month

import java.io.IOException
import java.math.BigDecimal
import java.nio.charset.CharsetDecoder

import kotlinx.coroutines.g0_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import rx.exceptions.CompositeException
import rx.exceptions.OnCompletedFailedException
import rx.exceptions.OnErrorFailedException
import rx.exceptions.OnErrorNotImplementedException

import bytechunk.ByteChunk
import byteinput.ByteInput
import byteinput.ByteReader
import byteinput.Utf8Reader
import checks.TextStyler
import app.dispatch3.CompletionListener
import app.injection.AppComponent
import cookiedate.CookieDatePredicates
import app.peltedor.layout.BinderProxyFactory
import datasource.CloseableResource
import datasource.DataRequest
import datasource.StatsSource
import dates.GmtDates
import drm.DrmResponse
import entrypoint.ContextFixEntryPoint
import entrypoints.QuickTapsListScreen
import extractor.PeekableInput
import app.functions.DispatchFunction
import inputguard.InputGuard
import lexer.StringScanner
import loadinfo.LoadInfo
import navigation.RouteController
import parsing.ByteScratch
import sourcestream.SourceInputStream
import streamutil.StreamBytes
import textrange.PackedRange
import textrange.PackedRangeFactory
import app.theme.SwitchableColors
import app.theme.ThemeStyles
*/

public abstract class y_2 {
    /* held out until X2 (the WorkManager body and other helpers merged into this class: only out-of-build files call them; work.impl.u_2, StringScanner, PackedRange and more exist nowhere; app.functions.DispatchFunction, work.impl.l_2 stay out, rule 1)

    public open fun i(request: v_2) {
        val requests: List<v_2> = listOf(request)
        // Every concrete subclass must be androidx.work.impl.u_2. Any other subclass fails here
        // with ClassCastException.
        val workManager = this as androidx.work.impl.u_2
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val workContinuation = androidx.work.impl.m(workManager, requests)
        // The runnable is scheduled only when h is false. Otherwise the ids in f are logged and
        // nothing runs.
        if (!workContinuation.h) {
            val manager = workContinuation.c
            com.bumptech.glide.f_2.G(
                manager.i.m,
                "EnqueueRunnable_" + workContinuation.d.name,
                manager.k.a,
                androidx.work.impl.l_2(workContinuation, 0),
            )
        } else {
            t.c().f(
                androidx.work.impl.m.i,
                "Already enqueued work ids (" + TextUtils.join(", ", workContinuation.f) + ")",
            )
        }
    }

    */
    public companion object {
        public const val a: Int = 0
        public const val b: Int = 0
        public const val c: Int = 0
        public const val d: Int = 0
        public const val e: Int = 0
        /* held out until X2 (the WorkManager body and other helpers merged into this class: only out-of-build files call them; work.impl.u_2, StringScanner, PackedRange and more exist nowhere; app.functions.DispatchFunction, work.impl.l_2 stay out, rule 1)

        @JvmField
        public var f: androidx.compose.ui.graphics.vector.f_2? = null

        /**
         * Cached "Outlined.Shield" image vector, built on first use by [o].
         */
        @JvmField
        public var g: androidx.compose.ui.graphics.vector.f_2? = null

        @JvmStatic
        public fun o(): androidx.compose.ui.graphics.vector.f_2 {
            // The vector is built once and stored in g, and later calls return that same instance.
            val cached = g
            if (cached != null) return cached

            val builder = androidx.compose.ui.graphics.vector.e_2(
                "Outlined.Shield",
                24.0f,
                24.0f,
                24.0f,
                24.0f,
                0L,
                0,
                false,
                96,
            )
            val fill = v0_2(androidx.compose.ui.graphics.x_2.b)
            val close = androidx.compose.ui.graphics.vector.j_2.c
            androidx.compose.ui.graphics.vector.e_2.a(
                builder,
                buildList(32) {
                    add(androidx.compose.ui.graphics.vector.n(12.0f, 2.0f))
                    add(androidx.compose.ui.graphics.vector.m(4.0f, 5.0f))
                    add(androidx.compose.ui.graphics.vector.z_2(6.09f))
                    add(androidx.compose.ui.graphics.vector.s_2(0.0f, 5.05f, 3.41f, 9.76f, 8.0f, 10.91f))
                    add(androidx.compose.ui.graphics.vector.s_2(4.59f, -1.15f, 8.0f, -5.86f, 8.0f, -10.91f))
                    add(androidx.compose.ui.graphics.vector.a0_2(5.0f))
                    add(androidx.compose.ui.graphics.vector.m(12.0f, 2.0f))
                    add(close)
                    add(androidx.compose.ui.graphics.vector.n(18.0f, 11.09f))
                    add(androidx.compose.ui.graphics.vector.s_2(0.0f, 4.0f, -2.55f, 7.7f, -6.0f, 8.83f))
                    add(androidx.compose.ui.graphics.vector.s_2(-3.45f, -1.13f, -6.0f, -4.82f, -6.0f, -8.83f))
                    add(androidx.compose.ui.graphics.vector.z_2(-4.7f))
                    add(androidx.compose.ui.graphics.vector.u_2(6.0f, -2.25f))
                    add(androidx.compose.ui.graphics.vector.u_2(6.0f, 2.25f))
                    add(androidx.compose.ui.graphics.vector.a0_2(11.09f))
                    add(close)
                },
                fill,
            )
            val built = builder.b()
            g = built
            return built
        }

        @JvmStatic
        public fun h(context: Context): Boolean {
            val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
            val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)

            // True only if the default display reports HDR and lists Dolby Vision among its HDR
            // types. A missing display manager, display or capabilities gives false.
            if (display != null && display.isHdr) {
                val capabilities = display.hdrCapabilities ?: return false
                val supportedHdrTypes: IntArray = capabilities.supportedHdrTypes
                for (type in supportedHdrTypes) {
                    if (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                        return true
                    }
                }
            }

            return false
        }

        */
        @JvmStatic
        public fun z(
            composer: androidx.compose.runtime.j_2,
            resId: Int,
        ): String {
            // The value read from f0_2.c must be a Resources, or this cast throws
            // ClassCastException.
            val resources = composer.consume(
                androidx.compose.ui.platform.f0_2.c,
            ).let { it as Resources }
            return resources.getString(resId)
        }

        @JvmStatic
        public fun y(
            resId: Int,
            formatArgs: Array<Any>,
            composer: androidx.compose.runtime.j_2,
        ): String {
            val resources = composer.consume(
                androidx.compose.ui.platform.f0_2.c,
            ) as Resources
            return resources.getString(resId, *formatArgs)
        }

        @JvmStatic
        public fun v(
            resId: Int,
            quantity: Int,
            formatArgs: Array<Any>,
            composer: androidx.compose.runtime.j_2,
        ): String {
            val resources = composer.consume(
                androidx.compose.ui.platform.f0_2.c,
            ) as Resources
            // quantity picks the plural form, and formatArgs fill its placeholders separately.
            // Pass the count in both if the text shows it.
            return resources.getQuantityString(resId, quantity, *formatArgs)
        }
        /* held out until X2 (the WorkManager body and other helpers merged into this class: only out-of-build files call them; work.impl.u_2, StringScanner, PackedRange and more exist nowhere; app.functions.DispatchFunction, work.impl.l_2 stay out, rule 1)

        @Throws(JSONException::class)
        @JvmStatic
        public fun JSONObject.G(): LinkedHashMap<String, Any?> {
            // LinkedHashMap keeps the order in which keys() returned the keys.
            val map = LinkedHashMap<String, Any?>()
            val keysItr: Iterator<String> = this.keys()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                map[key] = l(this.get(key))
            }
            return map
        }

        @Throws(JSONException::class)
        @JvmStatic
        public fun l(value: Any?): Any? {
            if (value is JSONObject) {
                return value.G()
            } else if (value is JSONArray) {
                val list = ArrayList<Any?>()
                val length = value.length()
                for (i in 0..<length) {
                    list.add(l(value.get(i)))
                }
                return list
            } else if (value is BigDecimal) {
                // BigDecimal becomes Double, so digits beyond double precision are rounded.
                return value.toDouble()
            } else if (value == JSONObject.NULL) {
                return null
            } else {
                return value
            }
        }

        @JvmStatic
        public fun g0_2.c(): androidx.concurrent.futures.k_2 {
            return androidx.concurrent.futures.l_2.e(
                androidx.privacysandbox.ads.adservices.java.internal.a_2(this),
            )
        }

        @Suppress("UNCHECKED_CAST")
        @Throws(MediaDrmCallbackException::class)
        @JvmStatic
        public fun j(
            dataSource: CloseableResource,
            url: String,
            body: ByteArray?,
            requestHeaders: Map<String, String>,
        ): DrmResponse {
            val statsSource = StatsSource(dataSource)
            val uri = Uri.parse(url)
            com.google.common.base.l_2.o(uri, "The uri must be set.")
            val dataRequest = DataRequest(
                uri,
                2,
                body,
                requestHeaders,
                0L,
                -1L,
                null,
                1,
            )
            var manualRedirectCount = 0
            var currentRequest = dataRequest
            try {
                while (true) {
                    val reader = SourceInputStream(statsSource, currentRequest)
                    try {
                        val responseBytes = StreamBytes.readAll(reader)
                        // LoadInfo also records the original request, while lastUri reflects any
                        // redirect actually taken.
                        val loadInfo = LoadInfo(
                            dataRequest,
                            statsSource.lastUri,
                            statsSource.lastHeaders,
                            SystemClock.elapsedRealtime(),
                            0L,
                            responseBytes.size.toLong(),
                        )
                        val response = CompletionListener(responseBytes)
                        response.loadInfo = loadInfo
                        return DrmResponse(response)
                    } catch (e: InvalidResponseCodeException) {
                        val responseCode = e.responseCode
                        var manualRedirectUrl: String? = null
                        // For 307 or 308 redirects re-issue the request to the redirect URL, allowing up to
                        // 5 redirects.
                        if ((responseCode == 307 || responseCode == 308) && manualRedirectCount < 5) {
                            val headerFields = e.headerFields
                            if (headerFields != null) {
                                val locations = headerFields["Location"]
                                if (locations != null && !locations.isEmpty()) {
                                    manualRedirectUrl = locations[0]
                                }
                            }
                        }
                        if (manualRedirectUrl == null) {
                            throw e
                        }
                        // The count rises before the next attempt, so at most 5 redirects are
                        // followed and then the loop gives up.
                        manualRedirectCount++
                        // Prepare to re-issue the request.
                        val builder = currentRequest.toBuilder()
                        builder.uri = Uri.parse(manualRedirectUrl)
                        com.google.common.base.l_2.o(builder.uri, "The uri must be set.")
                        // The new request copies everything from the current one except the URI,
                        // so the POST body is sent again to the redirect target.
                        currentRequest = DataRequest(
                            builder.uri as Uri,
                            builder.httpMethod,
                            builder.body as ByteArray?,
                            builder.headers as Map<String, String>,
                            builder.position,
                            builder.length,
                            builder.key as String?,
                            builder.flags,
                        )
                    } finally {
                        // The reader is closed after every attempt, including each redirect. A
                        // close failure is dropped so it cannot hide the response or the original
                        // error.
                        try {
                            reader.close()
                        } catch (ignored: IOException) {
                        }
                    }
                }
            } catch (e: Exception) {
                // Every failure, including a rethrown response-code error, is wrapped here. The
                // wrapper carries the original dataRequest, not the last redirected one, plus the
                // last URI and bytes read.
                throw MediaDrmCallbackException(
                    dataRequest,
                    statsSource.lastUri,
                    statsSource.inner.responseHeaders(),
                    statsSource.bytesRead,
                    e,
                )
            }
        }

        /**
         * Rethrows [t] if it is a fatal error, otherwise does nothing.
         */
        @JvmStatic
        public fun B(t: Throwable?) {
            // Errors not listed return normally, so the caller can go on handling them. Null also
            // returns.
            when (t) {
                is OnErrorNotImplementedException -> throw t
                is OnErrorFailedException -> throw t
                is OnCompletedFailedException -> throw t
                is VirtualMachineError -> throw t
                is ThreadDeath -> throw t
                is LinkageError -> throw t
            }
        }

        /**
         * Throw a [RuntimeException] if the given errors list is not
         * `null` and not empty.
         *
         * @param errors a list of [Throwable]s or `null`
         */
        @JvmStatic
        public fun A(errors: ArrayList<Throwable>?) {
            // A single error is rethrown as-is if unchecked, or wrapped in a RuntimeException if
            // checked. Two or more are thrown together as a CompositeException. Null or empty does
            // nothing.
            if (!errors.isNullOrEmpty()) {
                if (errors.size == 1) {
                    val e = errors[0]
                    when (e) {
                        is RuntimeException -> throw e
                        is Error -> throw e
                        else -> throw RuntimeException(e)
                    }
                } else {
                    throw CompositeException(errors)
                }
            }
        }

        @JvmStatic
        public fun C(value: Any?): Any? {
            // Only Map, Collection and object arrays are converted, recursively. Primitive arrays
            // such as IntArray are not Array<*> and pass through unchanged.
            return when (value) {
                is Map<*, *> -> {
                    D(value)
                }
                is Collection<*> -> {
                    val jsonArray = JSONArray()
                    for (element in value) {
                        jsonArray.put(C(element))
                    }
                    jsonArray
                }
                is Array<*> -> {
                    val jsonArray = JSONArray()
                    for (element in value) {
                        jsonArray.put(C(element))
                    }
                    jsonArray
                }
                else -> {
                    value
                }
            }
        }

        @JvmStatic
        public fun D(map: Map<*, *>?): JSONObject? {
            if (map == null) return null

            val jsonObject = JSONObject()
            for ((key, value) in map) {
                val name = key as? String ?: continue
                // JSONObject.put with a null value removes the key, so null map values never
                // appear in the result. Entries whose key is not a String are skipped.
                jsonObject.put(name, C(value))
            }
            return jsonObject
        }

        /**
         * Packs two ints into one long, the first in the upper 32 bits.
         */
        @JvmStatic
        public fun a(int1: Int, int2: Int): Long {
            // The mask stops a negative int2 from sign-extending over the upper half. For example,
            // a(1, -1) gives 0x00000001FFFFFFFF. Without the mask, -1 would turn every bit on and
            // erase int1.
            return (int1.toLong() shl 32) or (int2.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        public fun b(
            modifier: androidx.compose.ui.o_2,
            content: androidx.compose.runtime.internal.a_2,
            composer: androidx.compose.runtime.j_2,
            changed: Int,
        ) {
            val composerImpl = composer as e0_2
            composerImpl.a0(-1854833411)
            val dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
            if (composerImpl.P(dirty and 1, (dirty and 0x13) != 18)) {
                var remembered = composerImpl.M()
                if (remembered === androidx.compose.runtime.i_2.a) {
                    remembered = k0_2.a
                    composerImpl.j0(remembered)
                }
                val policy = remembered as u0_2

                val currentCompositeKeyHash: Int = composerImpl.T.hashCode()

                val localMap: o1_2 = composerImpl.m()

                val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)

                val factory = androidx.compose.ui.node.f_2.b

                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.g_2.M(composerImpl, policy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composerImpl, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composerImpl, currentCompositeKeyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composerImpl, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composerImpl, materializedModifier, androidx.compose.ui.node.f_2.c)

                content.invoke(composerImpl, 6)

                composerImpl.q(true)
            } else {
                composerImpl.S()
            }
            val endRestartGroup: u1_2? = composerImpl.s()
            if (endRestartGroup != null) {
                endRestartGroup.d = j0_2(modifier, content, changed)
            }
        }

        @JvmStatic
        public fun n(composer: androidx.compose.runtime.j_2): SwitchableColors {
            val local: u2_2 = ThemeStyles.localColors
            // The value read from localColors must be a SwitchableColors, or this cast throws.
            return (composer as e0_2).k(
                local,
            ) as SwitchableColors
        }

        @JvmStatic
        public fun d(
            color: Long,
            alpha: Float,
            foreground: Long,
            background: Long,
        ): Float {
            // The alpha-adjusted color is composited over the background first. The foreground is
            // then laid over that result, not over the raw background.
            val backgroundAfterAlpha = f0_2.k(androidx.compose.ui.graphics.x_2.b(alpha, color), background)
            val foregroundLuminance = f0_2.v(f0_2.k(foreground, backgroundAfterAlpha)) + 0.05f
            val backgroundLuminance = f0_2.v(backgroundAfterAlpha) + 0.05f

            // This is the ratio of the larger value to the smaller, so it is at least 1. The 0.05
            // offsets keep the divisor above zero. For example, values 1.0 and 0.0 give 1.05 /
            // 0.05 = 21.
            return Math.max(foregroundLuminance, backgroundLuminance) /
                Math.min(foregroundLuminance, backgroundLuminance)
        }

        @JvmStatic
        public fun t(string1: String, string2: String): String {
            // string1 must be as long as string2 or exactly one character longer. For example,
            // t("ace", "bd") gives "abcde", and t("ab", "abc") throws.
            val diff = string1.length - string2.length
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val combinedLength = string1.length + string2.length
            val interleavedStringBuilder = StringBuilder(combinedLength)
            for (i in string1.indices) {
                interleavedStringBuilder.append(string1[i])
                if (string2.length > i) {
                    interleavedStringBuilder.append(string2[i])
                }
            }
            return interleavedStringBuilder.toString()
        }

        @JvmStatic
        public fun s(context: Context): Boolean {
            val userManager = context.getSystemService(UserManager::class.java)
            return userManager.isUserUnlocked
        }

        @JvmStatic
        public fun r(context: Context): Boolean {
            QuickTapsListScreen.get(
                ContextFixEntryPoint::class.java,
                m(context.applicationContext),
            ) as AppComponent
            val flags: ImmutableSet<Boolean> = ImmutableSet.of()
            // At most one binding of the flag is allowed. With none, the result defaults to true.
            TextStyler.checkState(
                flags.size <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.",
            )
            if (flags.isEmpty()) {
                return true
            }
            return flags.iterator().next()
        }

        @JvmStatic
        public fun m(context: Context): Application {
            if (context is Application) {
                return context
            }

            var baseContext = context
            // The walk follows getBaseContext until it finds an Application. A base that is null
            // or not a ContextWrapper ends the loop and throws.
            while (baseContext is ContextWrapper) {
                baseContext = baseContext.getBaseContext()
                if (baseContext is Application) {
                    return baseContext
                }
            }

            throw IllegalStateException("Could not find an Application in the given context: " + context)
        }

        @JvmStatic
        public fun k(view: View): RouteController {
            // The nearest ancestor with the tag wins. The walk stops at the first parent that is
            // not a View.
            return generateSequence(view) { v: View ->
                v.getParent() as? View
            }.mapNotNull { current: View ->
                current.getTag(androidx.navigation.R.id.nav_controller_view_tag) as? RouteController
            }.firstOrNull()
                ?: throw IllegalStateException("View $view does not have a NavController set")
        }

        @JvmStatic
        public fun p(error: Throwable?): Boolean {
            // This matches only on SDK level 34 exactly. The same error on any other level returns
            // false.
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                error is NoSuchMethodError &&
                error.message.orEmpty().contains("Landroid/media/NotProvisionedException;.<init>(")
        }

        @JvmStatic
        public fun q(error: Throwable?): Boolean {
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                error is NoSuchMethodError &&
                error.message.orEmpty().contains("Landroid/media/ResourceBusyException;.<init>(")
        }

        @JvmStatic
        public fun E(message: CharSequence?, errorType: String): CreateCredentialException {
            when (errorType) {
                "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS" ->
                    return CreateCredentialNoCreateOptionException(message)

                "android.credentials.CreateCredentialException.TYPE_INTERRUPTED" ->
                    return CreateCredentialInterruptedException(message)

                "android.credentials.CreateCredentialException.TYPE_UNKNOWN" ->
                    return CreateCredentialUnknownException(message)

                "android.credentials.CreateCredentialException.TYPE_USER_CANCELED" ->
                    return CreateCredentialCancellationException(message)

                "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
                    return CreateCredentialProviderConfigurationException(message)

                "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
                    return CreateCredentialUnsupportedException(message)
            }

            // If createDomException throws FrameworkClassParsingException, the result is a custom
            // exception that keeps errorType and the message as a String.
            if (errorType.startsWith("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                val messageToPass = message?.toString()
                try {
                    if (errorType.contains("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                        return ResultUtils.createDomException(
                            errorType,
                            messageToPass,
                        )
                    }

                    throw FrameworkClassParsingException()
                } catch (e: FrameworkClassParsingException) {
                    return CreateCredentialCustomException(messageToPass, errorType)
                }
            }

            // Unrecognised types are kept as custom exceptions carrying the original errorType, so
            // no type string is lost.
            return CreateCredentialCustomException(message, errorType)
        }

        @JvmStatic
        public fun F(message: CharSequence?, errorType: String): GetCredentialException {
            when (errorType) {
                "android.credentials.GetCredentialException.TYPE_INTERRUPTED" ->
                    return GetCredentialInterruptedException(message)

                "android.credentials.GetCredentialException.TYPE_UNKNOWN" ->
                    return GetCredentialUnknownException(message)

                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" ->
                    return GetCredentialCancellationException(message)

                "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" ->
                    return NoCredentialException(message)

                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
                    return GetCredentialUnsupportedException(message)

                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
                    return GetCredentialProviderConfigurationException(message)
            }

            if (errorType.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                val messageToPass = message?.toString()
                try {
                    if (errorType.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                        return BinderProxyFactory.createDomException(
                            errorType,
                            messageToPass,
                        )
                    }

                    throw FrameworkClassParsingException()
                } catch (e: FrameworkClassParsingException) {
                    return GetCredentialCustomException(messageToPass, errorType)
                }
            }

            return GetCredentialCustomException(message, errorType)
        }

        @JvmStatic
        public fun I(rawStart: Long, range: Long): Long {
            var start = PackedRange.start(rawStart)
            var end = PackedRange.end(rawStart)

            // Overlap uses strict comparisons, so ranges that only touch, such as [5,10) and
            // deleted [10,12), take the non-overlap path.
            if (PackedRange.start(range) < PackedRange.end(rawStart) &&
                PackedRange.start(rawStart) < PackedRange.end(range)
            ) {
                if (PackedRange.contains(
                        range,
                        rawStart,
                    )
                ) { // covering the whole passed range, selection collapse to start
                    // For example, selection [5,10) with deleted range [0,20) becomes [0,0).
                    start = PackedRange.start(range)
                    end = start
                } else if (PackedRange.contains(
                        rawStart,
                        range,
                    )
                ) { // reducing the length of the passed range
                    // For example, selection [5,10) with deleted range [6,8) becomes [5,8).
                    end -= PackedRange.length(range)
                } else {
                    val rangeStart = PackedRange.start(range)
                    // Partial overlap. Selection [5,10) with deleted [8,12) is cut at the deletion
                    // start, giving [5,8). Selection [5,10) with deleted [3,7) gives start 3 and
                    // end 10-4, so [3,6).
                    if (start >= PackedRange.end(range) || rangeStart > start) {
                        end = PackedRange.start(range)
                    } else {
                        start = PackedRange.start(range)
                        end -= PackedRange.length(range)
                    }
                }
            } else if (end > PackedRange.start(range)) {
                start -= PackedRange.length(range)
                end -= PackedRange.length(range)
            }

            return PackedRangeFactory.create(start, end)
        }

        @JvmStatic
        public fun CharsetDecoder.g(input: ByteInput): String {
            // The capacity is clamped to Int.MAX_VALUE before narrowing, so a buffer larger than
            // that cannot overflow toInt.
            val resultBuilder = StringBuilder(Math.min(Int.MAX_VALUE.toLong(), input.buffer().size).toInt())
            val charset = this.charset()
            if (charset == Charsets.UTF_8) {
                resultBuilder.append(Utf8Reader.readUtf8(input))
            } else {
                InputGuard.check(input)
                val bytes = ByteReader.readBytes(input, -1)
                ByteChunk(bytes)
                // Non-UTF-8 input is decoded through String with this decoder's charset, so this
                // decoder's own settings for malformed input are not applied.
                resultBuilder.append(
                    String(bytes, this.charset()),
                )
            }

            return resultBuilder.toString()
        }

        /**
         * Rounds both packed float halves of [long] to ints and packs them again.
         */
        @JvmStatic
        public fun w(long: Long): Long {
            val x = Math.round(Float.fromBits((long shr 32).toInt()))
            // Math.round on a Float rounds half up: 2.5 gives 3 and -2.5 gives -2. NaN gives 0.
            val y = Math.round(Float.fromBits((long and 0xFFFFFFFFL).toInt()))
            return x.toLong() shl 32 or (y.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        public fun u(source: String): GMTDate {
            val tokenizer = StringScanner(source)

            var second: Int? = null
            var minute: Int? = null
            var hour: Int? = null
            var dayOfMonth: Int? = null
            var month: Month? = null
            var year: Int? = null

            tokenizer.acceptWhile(DispatchFunction(19))
            // Each pass must move tokenizer.index forward. A character left after the skip at 765
            // or 861 that fails test(DispatchFunction(20)) would leave the index where it is, and
            // the loop would not end.
            while (tokenizer.index < source.length) {
                if (tokenizer.test(DispatchFunction(20))) {
                    val start = tokenizer.index
                    tokenizer.acceptWhile(DispatchFunction(21))

                    val token = source.substring(start, tokenizer.index)

                    // A token fills the first missing field it matches: time, day of month, month, then year.
                    run handleToken@{
                        // Time is tried first and needs all three parts, each one or two digits,
                        // for example "07:28:00" or "7:5:3". A token like "21" takes the hour
                        // digits but has no separator, so it falls through to the day check with
                        // no field set.
                        if (hour == null || minute == null || second == null) {
                            val timeParser = StringScanner(token)
                            val hourStart = timeParser.index
                            if (timeParser.accept(CookieDatePredicates.hourFirstDigit)) {
                                timeParser.accept(CookieDatePredicates.hourSecondDigit)
                                val h = token.substring(hourStart, timeParser.index).toInt()
                                if (timeParser.accept(CookieDatePredicates.hourMinuteSeparator)) {
                                    val minuteStart = timeParser.index
                                    if (timeParser.accept(CookieDatePredicates.minuteFirstDigit)) {
                                        timeParser.accept(CookieDatePredicates.minuteSecondDigit)
                                        val ms = token.substring(minuteStart, timeParser.index).toInt()
                                        if (timeParser.accept(CookieDatePredicates.minuteSecondSeparator)) {
                                            val secondStart = timeParser.index
                                            if (timeParser.accept(CookieDatePredicates.secondFirstDigit)) {
                                                timeParser.accept(CookieDatePredicates.secondSecondDigit)
                                                val se = token.substring(secondStart, timeParser.index).toInt()
                                                if (timeParser.accept(CookieDatePredicates.timeSuffixStart)) {
                                                    timeParser.acceptWhile(CookieDatePredicates.timeSuffix)
                                                }

                                                hour = h
                                                minute = ms
                                                second = se

                                                return@handleToken
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (dayOfMonth == null) {
                            val dayParser = StringScanner(token)
                            val dayStart = dayParser.index
                            if (dayParser.accept(CookieDatePredicates.dayFirstDigit)) {
                                dayParser.accept(CookieDatePredicates.daySecondDigit)

                                // The digits are stored as the day whether or not a suffix
                                // follows. The suffix only moves the scanner.
                                val dd = token.substring(dayStart, dayParser.index).toInt()
                                if (dayParser.accept(CookieDatePredicates.daySuffixStart)) {
                                    dayParser.acceptWhile(CookieDatePredicates.daySuffix)
                                }

                                dayOfMonth = dd

                                return@handleToken
                            }
                        }

                        // A month token needs at least three characters and is matched by prefix,
                        // ignoring case. The first Month entry whose value starts the token wins.
                        if (month == null && token.length >= 3) {
                            val date: Month? = Month.entries.firstOrNull {
                                token.startsWith(
                                    prefix = it.value,
                                    ignoreCase = true,
                                )
                            }
                            if (date != null) {
                                month = date

                                return@handleToken
                            }
                        }

                        if (year == null) {
                            val yearParser = StringScanner(token)
                            val yearStart = yearParser.index

                            // A year needs at least two leading digits and takes at most four. A
                            // token with fewer digits leaves year unset and is otherwise ignored.
                            repeat(2) {
                                if (!yearParser.accept(CookieDatePredicates.yearDigit)) {
                                    return@handleToken
                                }
                            }

                            repeat(2) {
                                yearParser.accept(CookieDatePredicates.yearExtraDigit)
                            }

                            val yy = yearParser.source.substring(yearStart, yearParser.index).toInt()
                            if (yearParser.accept(CookieDatePredicates.yearSuffixStart)) {
                                yearParser.acceptWhile(CookieDatePredicates.yearSuffix)
                            }

                            year = yy
                        }
                    }

                    tokenizer.acceptWhile(DispatchFunction(22))
                }
            }

            val parsedYear = year
            // Two-digit years are mapped: 70..99 become 1970..1999 and 0..69 become 2000..2069.
            // For example, 15 becomes 2015. Three- and four-digit years are kept as written.
            if (parsedYear != null && parsedYear in 70..99) {
                year = parsedYear + 1900
            } else if (parsedYear != null && parsedYear in 0..69) {
                year = parsedYear + 2000
            }

            // Presence is checked before the range checks, so the !! below cannot fail. A missing
            // hour, minute or second all report "time".
            f(dayOfMonth, source, "day-of-month")
            f(month, source, "month")
            f(year, source, "year")
            f(hour, source, "time")
            f(minute, source, "time")
            f(second, source, "time")

            val day = dayOfMonth
            if (day == null || day !in 1..31) throw InvalidCookieDateException(source, "day-of-month not in [1,31]")
            // The year limit applies after the two-digit mapping, so "69" passes as 2069. Hours
            // and minutes have no lower bound because the parsers accept digits only.
            if (year!! < 1601) throw InvalidCookieDateException(source, "year >= 1601")
            if (hour!! > 23) throw InvalidCookieDateException(source, "hours > 23")
            if (minute!! > 59) throw InvalidCookieDateException(source, "minutes > 59")
            if (second!! > 59) throw InvalidCookieDateException(source, "seconds > 59")

            return GmtDates.create(
                second!!,
                minute!!,
                hour!!,
                dayOfMonth!!,
                month!!,
                year!!,
            )
        }

        /**
         * Converts both packed int halves of [long] to floats and packs their bits again.
         */
        @JvmStatic
        public fun H(long: Long): Long {
            val x = (long shr 32).toInt().toFloat().toRawBits().toLong()
            // The raw bits of a negative float are a negative Int, and widening sign-extends them.
            // The mask below keeps them in the lower half. Ints above 2^24 lose precision, for
            // example 16777217 becomes 16777216.0.
            val y = (long and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong()
            return x shl 32 or (y and 0xFFFFFFFFL)
        }

        @JvmStatic
        public fun x(
            input: PeekableInput,
            requireMpvdAtom: Boolean,
        ): Boolean {
            val scratch = ByteScratch(16)

            var isFirstAtom = true
            while (true) {
                scratch.reset(8)
                // Running out of input at any header ends the scan with false rather than
                // throwing.
                if (!input.peekFully(scratch.data, 0, 8, true)) {
                    return false
                }

                // A size of 1 means a 64-bit size follows the type, giving a 16-byte header. A
                // size of 0 is smaller than any header, so it is rejected below.
                var atomSize = scratch.readUnsignedInt()
                val atomType = scratch.readInt()
                val atomHeaderBytesRead: Int
                if (atomSize == 1L) {
                    // The extended size is contained in the next 8 bytes.
                    if (!input.peekFully(scratch.data, 8, 8, true)) {
                        return false
                    }
                    atomSize = scratch.readUnsignedLong()
                    atomHeaderBytesRead = 16
                } else {
                    atomHeaderBytesRead = 8
                }

                if (atomSize < atomHeaderBytesRead) {
                    return false
                }
                // The payload size is narrowed to Int, so the skips below assume atoms shorter
                // than 2^31 bytes.
                var atomPayloadSize = (atomSize - atomHeaderBytesRead).toInt()

                if (isFirstAtom) {
                    // The first atom must be 'ftyp' whose major brand is 'heic'.
                    if (atomType != 1718909296 || atomPayloadSize < 8) {
                        return false
                    }
                    scratch.reset(4)
                    input.peekFully(scratch.data, 0, 4, false)
                    if (scratch.readInt() != 1751476579) {
                        return false
                    }

                    if (requireMpvdAtom) {
                        // The 4 brand bytes were already peeked, so only the rest of the first
                        // atom's payload is skipped.
                        atomPayloadSize -= 4
                        input.advancePeek(atomPayloadSize, false)
                        isFirstAtom = false
                        continue
                    }
                } else if (atomType != 1836086884) {
                    // Skip atoms until an 'mpvd' atom is found.
                    if (atomPayloadSize != 0) {
                        // Zero-length payloads skip nothing. The next header is then peeked
                        // straight after this one.
                        input.advancePeek(atomPayloadSize, false)
                    }
                    continue
                }

                // Without requireMpvdAtom this is reached on the first atom alone. With it, this
                // is reached only on the atom type checked at 956.
                return true
            }
        }

        @Throws(ParserException::class)
        @JvmStatic
        public fun e(message: String?, condition: Boolean) {
            if (!condition) {
                throw ParserException.a(
                    message,
                    null,
                )
            }
        }

        @JvmStatic
        public fun f(value: Any?, name: String, description: String) {
            // The exception's name is the value passed in, which u gives as the whole source
            // string.
            if (value == null) throw InvalidCookieDateException(name, "Could not find $description")
        }
        */
    }
}
