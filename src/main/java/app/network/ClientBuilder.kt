/*
 * Holds the mutable settings for building a network client as public @JvmField fields, so Java
 * callers read and write them directly. The constructor's init block fills in every lateinit field
 * and the default numbers, and leaves the nullable fields null. addInterceptor, connectTimeout and
 * readTimeout are the only helpers. Other settings are changed by assigning the fields.
 */
package app.network

import java.net.ProxySelector
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class ClientBuilder() {
    @JvmField
    public var dispatcher: com.google.firebase.messaging.x_2 = com.google.firebase.messaging.x_2(28)

    /**
     * Starts empty. addInterceptor appends in call order and does not reject duplicates.
     */
    @JvmField
    public val interceptors: ArrayList<pt.u_2> = ArrayList()

    /**
     * No helper adds to this list, so callers add to it through the field.
     */
    @JvmField
    public val networkInterceptors: ArrayList<pt.u_2> = ArrayList()

    @JvmField
    public lateinit var connectionPool: qt.f_2

    @JvmField
    public var retryOnConnectionFailure: Boolean = false

    @JvmField
    public var followRedirects: Boolean = false

    @JvmField
    public lateinit var cookieStore: pt.m

    @JvmField
    public var followSslRedirects: Boolean = false

    @JvmField
    public var sslFallbackEnabled: Boolean = false

    @JvmField
    public lateinit var authenticator: pt.m

    @JvmField
    public lateinit var proxyAuthenticator: pt.m

    @JvmField
    public var proxySelector: ProxySelector? = null

    @JvmField
    public lateinit var socketFactory: SocketFactory

    @JvmField
    public var sslSocketFactory: SSLSocketFactory? = null

    @JvmField
    public var certificateChainCleaner: st.e_2? = null

    @JvmField
    public var trustManager: X509TrustManager? = null

    @JvmField
    public lateinit var protocols: List<*>

    @JvmField
    public lateinit var connectionSpecs: List<*>

    @JvmField
    public lateinit var dns: du.c_2

    @JvmField
    public var hostnameVerifier: ej.b_2? = null

    @JvmField
    public lateinit var certificatePinner: pt.g_2

    @JvmField
    public var cache: com.bumptech.glide.d_2? = null

    @JvmField
    public lateinit var proxy: pt.m

    /**
     * These zero initializers run before init, which then overwrites the timeouts with 10000 and
     * pingInterval with 60000.
     */
    @JvmField
    public var connectTimeout: Int = 0

    @JvmField
    public var readTimeout: Int = 0

    @JvmField
    public var writeTimeout: Int = 0

    @JvmField
    public var pingInterval: Int = 0

    @JvmField
    public var minWebSocketMessageToCompress: Long = 0L

    @JvmField
    public var cookieJar: di.c0_2? = null

    /**
     * Assigns all ten lateinit fields, so reading any of them after construction cannot throw an
     * uninitialized-property error.
     */
    init {
        val systemDefaultZone: TimeZone = qt.h_2.a
        connectionPool = qt.f_2(0)
        retryOnConnectionFailure = true
        followRedirects = true
        cookieStore = pt.b_2.a
        followSslRedirects = true
        sslFallbackEnabled = true
        authenticator = pt.m.c
        proxyAuthenticator = pt.m.d
        proxy = pt.b_2.a
        socketFactory = SocketFactory.getDefault()
        protocols = pt.b0_2.E
        connectionSpecs = pt.b0_2.D
        dns = du.c_2.a
        certificatePinner = pt.g_2.c
        connectTimeout = 10000
        readTimeout = 10000
        writeTimeout = 10000
        pingInterval = 60000
        minWebSocketMessageToCompress = 1024L
    }

    /** Adds [interceptor] to [interceptors]. */
    public fun addInterceptor(interceptor: pt.u_2) {
        interceptors.add(interceptor)
    }

    /** Sets [connectTimeout] from [timeout] given in [unit]. */
    public fun connectTimeout(timeout: Long, unit: TimeUnit) {
        // Stores whatever qt.h_2.b derives from timeout and unit, with no check of its own.
        connectTimeout = qt.h_2.b(timeout, unit)
    }

    /** Sets [readTimeout] from [timeout] given in [unit]. */
    public fun readTimeout(timeout: Long, unit: TimeUnit) {
        // Uses the same conversion as connectTimeout. writeTimeout and pingInterval have no such
        // helper and must be assigned directly.
        readTimeout = qt.h_2.b(timeout, unit)
    }
}
