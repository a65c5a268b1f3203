/*
 * Implements many interfaces with fixed answers. Most methods return constants, do nothing, or
 * throw NoSuchElementException or UnsupportedOperationException, while a few pass straight through
 * to MediaCodecList, SystemClock and MessageDigest. The class has no fields, so every instance
 * behaves alike. The companion turns OkHttp protocol lists into name lists and length-prefixed
 * encodings, and looks up challenge states by key. applyCardElevation is separate: it syncs a
 * card's background drawable with the CardView's settings, then sets the holder's padding.
 */
package app.crypto.limbs

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.SystemClock
import androidx.cardview.widget.CardView
import androidx.compose.foundation.text.input.internal.i0_2
import com.briroria.tappingsolution.data.domain.UserChallengesState
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.EOFException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.NoSuchElementException
import okhttp3.Protocol

class NoOpMediaSupport : SharedComponent, sd.d_2, t6.n, tc.o_2, uh.f_2, vl.a_2, vo.a_2, wc.b0_2, ri.a_2, yn.d_2, xc.c_2 {
	override fun u(): Boolean =
		false

	override fun a(): Boolean {
		return true
	}

	/**
	 * b() and d() throw NoSuchElementException on every call.
	 */
	override fun b(): Long =
		throw NoSuchElementException()

	override fun d(): Long =
		throw NoSuchElementException()

	override fun c() {
		// No-op
	}

	override fun e_4(): jd.t =
		jd.o_2(-9223372036854775807L)

	override fun f(l: Long) {
		// No-op
	}

	/**
	 * Valid indexes run from 0 to q() - 1. MediaCodecList rejects any index outside that range.
	 */
	override fun g(index: Int): MediaCodecInfo =
		MediaCodecList.getCodecInfoAt(index)

	override fun i(l: Long): Int = 0

	/**
	 * True only for the exact pair "secure-playback" and "video/avc". Capabilities are ignored, so
	 * "secure-playback" with "video/hevc" gives false.
	 */
	override fun n(name: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean =
		"secure-playback" == name && "video/avc" == mimeType

	override fun next(): Boolean =
		false

	override fun p(name: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean =
		false

	override fun s(l: jd.l_2): Long =
		-1L

	override fun q(): Int = MediaCodecList.getCodecCount()

	override fun o(i: Int, i1: Int): t6.c0_2 =
		throw UnsupportedOperationException()

	override fun j() {
		throw UnsupportedOperationException()
	}

	override fun x(v: t6.v_2) {
		throw UnsupportedOperationException()
	}

	override fun k(): Any =
		wh.s_2()

	/**
	 * Milliseconds since boot, counting deep sleep, so the value does not jump when the wall clock
	 * is changed.
	 */
	override fun l(): Long =
		SystemClock.elapsedRealtime()

	/**
	 * Ignores input and flags. Every call sets buffer.b to 4 and returns -4.
	 */
	override fun m(input: i0_2, buffer: hd.c_2, flags: Int): Int {
		buffer.b = 4
		return -4
	}

	override fun t(componentContainer: aj.c_2): Any {
		return AnalyticsConnectorRegistrar.zza(componentContainer)
	}


	/**
	 * This returns a MessageDigest; a null provider uses the default provider
	 * lookup.
	 */
	@Throws(NoSuchAlgorithmException::class)
	override fun r(provider: Provider?): Any {
		return if (provider == null) {
			MessageDigest.getInstance("SHA-512")
		} else MessageDigest.getInstance("SHA-512",provider)
	}



	override fun h(bytes: ByteArray, o: Any?, digest: MessageDigest) {
		// No-op
	}

	/**
	 * Two distinct instances. Because the class keeps no state, either one can stand in for the
	 * other.
	 */
	companion object {
		@JvmField
		val INSTANCE = NoOpMediaSupport()
		@JvmField
		val ALTERNATE_INSTANCE = NoOpMediaSupport()

		/**
		 * Drops HTTP_1_0 and keeps the other protocols in order, using each protocol's string
		 * form. For example, [HTTP_1_0, HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"].
		 */
		@JvmStatic
		fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
			val result: ArrayList<String> = ArrayList(protocols.size)
			for (protocol in protocols) {
				if (protocol !== Protocol.HTTP_1_0) {
					result.add(protocol.toString())
				}
			}
			return result
		}

		/**
		 * For each name from toProtocolNames, the name's length goes to p0 and then the name goes
		 * to z0. So ["http/1.1", "h2"] passes 8, "http/1.1", 2, "h2". The length counts chars.
		 */
		@JvmStatic
		@Throws(EOFException::class)
		fun encodeProtocols(protocols: List<Protocol>): ByteArray {
			val result = fu.h_2()
			for (protocol in toProtocolNames(protocols)) {
				result.p0(protocol.length)
				result.z0(protocol)
			}
			return result.N(result.b)
		}

		/**
		 * Returns null for a null or unknown key rather than a default.
		 */
		@JvmStatic
		fun findChallengesState(value: String?): UserChallengesState? =
			UserChallengesState.values().find { state -> state.key == value }
	}

	/**
	 * Assumes holder.a is a w.a_2 and holder.b is a CardView. Any other type fails the cast with
	 * ClassCastException.
	 */
	fun applyCardElevation(holder: r6.c_2, elevation: Float) {
		val backgroundDrawable = holder.a as w.a_2
		val content = holder.b as CardView
		val useCompatPadding = content.getUseCompatPadding()
		val preventCornerOverlap = content.getPreventCornerOverlap()
		// Redraws only when the elevation, compat padding or corner-overlap setting differs from
		// the drawable's stored value, so repeated calls with the same inputs skip the redraw.
		if (elevation != backgroundDrawable.e || backgroundDrawable.f != useCompatPadding || backgroundDrawable.g != preventCornerOverlap) {
			backgroundDrawable.e = elevation
			backgroundDrawable.f = useCompatPadding
			backgroundDrawable.g = preventCornerOverlap
			backgroundDrawable.b(null)
			backgroundDrawable.invalidateSelf()
		}
		// Without compat padding no space is reserved, so all four sides get 0.
		if (!content.useCompatPadding) {
			holder.y(0, 0, 0, 0)
			return
		}

		// Update the padding from the drawable's current elevation and radius.
		val backgroundDrawable1 = holder.a as w.a_2
		val maxElevation = backgroundDrawable1.e
		val cornerRadius = backgroundDrawable1.a
		// Rounds up, so a fractional result such as 3.2 becomes 4 rather than being cut to 3.
		val horizontalPadding = Math.ceil(w.b_2.a(maxElevation, cornerRadius, content.preventCornerOverlap).toDouble()).toInt()
		val verticalPadding = Math.ceil(w.b_2.b(maxElevation, cornerRadius, content.preventCornerOverlap).toDouble()).toInt()
		holder.y(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
	}

}
