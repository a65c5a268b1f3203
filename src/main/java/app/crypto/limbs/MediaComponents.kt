/*
 * Provides media and hashing helpers: a theme lookup by key, a lazily built video cache kept in
 * CacheProvider.cache, a choice between two codec adapter factories, and SHA-256 and SHA-512
 * digests. Only getCache touches shared state, and later calls reuse the cache it published.
 */
package app.crypto.limbs

import android.content.Context
import com.briroria.tappingsolution.ui.theme.ThemeEnum
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import video.CacheProvider

open class MediaComponents : SharedComponent, t6.e_2, tc.h_2, kotlin.coroutines.f_2, ri.a_2 {

	companion object {
		/**
		 * Returns the first theme whose key equals name. A null or unmatched name falls back to
		 * DARK.
		 */
		@JvmStatic
		fun themeFromName(name: String?): ThemeEnum =
			ThemeEnum.values().find { theme -> theme.key == name } ?: ThemeEnum.DARK
	}

	/**
	 * Checks twice. The unlocked read serves the common case, and the read under the lock stops
	 * two callers on this instance that both saw null from building two caches over one directory.
	 */
	fun getCache(context: Context): gd.s_2 {
		val cache = CacheProvider.cache
		if (cache != null) {
			return cache
		}

		synchronized (this) {
			val existing = CacheProvider.cache
			if (existing != null) {
				return existing
			}
			val tappingDir = File(context.cacheDir, "stryly_videos")
			val newCache = gd.s_2(
				tappingDir,
				gd.p_2(),
				ed.a_2(context.applicationContext, "exoplayer_internal.db", null, 1)
			)
			CacheProvider.cache = newCache
			return newCache
		}
	}

	fun getDefaultScale(scale: Float): Float = 1.0f

	override fun a(l: Long): Long =
		l

	/**
	 * Uses the asynchronous adapter only when nc.u_2.a is 31 or more, logging the track type
	 * first. A value such as 30 goes to rp.a_2().
	 */
	@Throws(IOException::class)
	override fun g(configuration: tc.g_2): tc.i_2 {
		// Creating an asynchronous MediaCodec adapter.
		if (nc.u_2.a >= 23 && nc.u_2.a >= 31) {
			val trackType = nc.k_2.g(configuration.c.l)
			nc.b_2.p("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + nc.u_2.x(trackType))
			return oo.a_2(trackType).g(configuration)
		}

		return rp.a_2().g(configuration)
	}

	/**
	 * A missing SHA-256 algorithm is rethrown unchecked.
	 */
	override fun k(): Any {
		try {
			return yh.d_2(MessageDigest.getInstance("SHA-256"))
		} catch (exception: NoSuchAlgorithmException) {
			throw RuntimeException(exception)
		}
	}

	@Throws(NoSuchAlgorithmException::class)
	override fun r(provider: Provider?): Any {
		return if (provider == null) {
			MessageDigest.getInstance("SHA-512")
		} else MessageDigest.getInstance("SHA-512", provider)
	}
}
