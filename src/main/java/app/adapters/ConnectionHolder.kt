/*
 * Gathers many unrelated callback and adapter roles in one class. Each method that needs state
 * casts the single target field to its own type, so an instance only serves the methods that match
 * what its constructor stored. The Int constructor picks that object: an empty ArrayDeque pool for
 * recycleItem, a PlanarVelocityTracker for computeFling, a ConnectionPoolImpl for
 * closeIdleConnections, or a 4-byte ByteBuffer for update. Many overrides ignore target and return
 * fixed values.
 */
package app.adapters

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.compose.foundation.lazy.layout.g1_2
import androidx.core.view.o2_2
import androidx.profileinstaller.ProfileInstallReceiver

import com.android.billingclient.api.ProxyBillingActivityV2
import com.fentavio.peltedor.exoplayer2.core.drm.DrmSession
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.net.Socket
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

import cc.MediaConstants
import gm.InsetsCallback
import gm.SheetDialog
import h3.MainThreadExecutor
import hu.TextStyler
import i3.DeliveryTask
import app.callbacks2.SubscriptionHandle
import l.PanelState
import l.WindowDelegate
import l3.NodeInfo
import l3.NodeProviderBridge
import lo.FragmentSetupChallengeTimeBinding
import mb.NetworkRequest
import app.util.CodecUtil
import oo.InputHolder
import p.MenuTree
import p1.PlanarVelocityTracker
import qc.AudioRenderer
import qc.EventTask
import qc.ResultHandle
import q.ShareListener
import qt.SocketUtil
import qu.CompositeHandle
import r1.Checks
import app.handle.ValueSupplier
import i2.Velocities
import rx.internal.subscriptions.SequentialSubscription
import rx.internal.subscriptions.Unsubscribed
import sc.ChangeSubscriber
import st.Runner
import th.PoolEntry
import tt.ConnectionPoolImpl
import tt.PooledConnection
import wh.JobFactory
import zh.TaskExecutor

class ConnectionHolder :
	uh.WebViewFactory,
	d6.SegmentIndex,
	androidx.core.view.a0_2,
	i.ResultCallback,
	p.PresenterCallback,
	n9.PageChangeListener,
	p8.CacheKeyUpdater,
	ShareListener,
	p.MenuCallback,
	ValueSupplier {

	/**
	 * Each method that uses this casts it with as, which throws ClassCastException on a mismatched
	 * type. A null value fails every non-nullable cast, and the no-argument constructor leaves it
	 * null.
	 */
	var target: Any? = null

	constructor(target: Any?) {
		this.target = target
	}

	constructor(sharedPreferences: SharedPreferences) {
		target = sharedPreferences
	}

	/**
	 * For example, kind 19 stores ConnectionPoolImpl(Runner.DEFAULT). Any kind other than 6, 14,
	 * 17 or 19, including 0 or a negative value, stores a fresh 4-byte ByteBuffer, which holds
	 * exactly one Int for update.
	 */
	constructor(kind: Int) {
		target = when (kind) {
			6 -> ArrayDeque<Any?>(0)
			14 -> NodeProviderBridge(this)
			17 -> PlanarVelocityTracker()
			19 -> ConnectionPoolImpl(Runner.DEFAULT)
			else -> ByteBuffer.allocate(4)
		}
	}

	constructor()

	override fun onModeChanged(menu: MenuTree) {
	}

	override fun isFixed(): Boolean = true

	fun reportSinkError(error: Exception) {
		CodecUtil.logError("MediaCodecAudioRenderer", "Audio sink error", error)
		val eventDispatcher: InputHolder = (target as AudioRenderer).eventDispatcher
		// With a null handler the error is only logged and no event is posted.
		val handler = eventDispatcher.handler as Handler?
		if (handler != null) {
			handler.post(EventTask(6, error, eventDispatcher))
		}
	}

	/**
	 * Together with count, availableCount, startTime, indexAt and firstAvailableIndex, this
	 * reports one segment numbered 0 that starts at time 0, whatever arguments are passed.
	 */
	override fun firstIndex(): Long = 0

	override fun count(time: Long): Long = 1L

	override fun availableCount(currentTime: Long, elapsedRealtimeUs: Long): Long = 1L

	fun cancelSubscription() {
		(target as CompositeHandle).unsubscribe()
	}

	fun addSubscription(subscription: SubscriptionHandle?) {
		val cs = target as CompositeHandle
		requireNotNull(subscription) { "Subscription can not be null" }
		val subscriptions = (cs.state as SequentialSubscription) as AtomicReference<Any?>
		var current: Any?
		do {
			current = subscriptions.get()
			if (current === Unsubscribed.INSTANCE) {
				subscription.unsubscribe()
				return
			}
		} while (!subscriptions.compareAndSet(current, subscription))
	}

	override fun onSubMenuOpened(menu: MenuTree): Boolean {
		val layoutConfig = target as WindowDelegate
		// Only the root menu is forwarded, and only while the delegate has an action bar and is
		// not destroyed. Every path returns true.
		if (menu === menu.getRoot() && layoutConfig.hasActionBar) {
			val callback = layoutConfig.window.callback
			if (callback != null && !layoutConfig.isDestroyed) {
				callback.onMenuOpened(108, menu)
			}
		}
		return true
	}

	fun handleResult(resultCode: Int, resultData: Int, data: Bundle?): Boolean = false

	fun deliverResponse(
		request: NetworkRequest, value1: g1_2, closeable: androidx.work.impl.utils.j_2?) {
		// The flag is set under the request's lock before the delivery task is queued.
		synchronized(request.lock) {
			request.responseDelivered = true
		}
		request.addMarker("post-response")
		(target as MainThreadExecutor).execute(DeliveryTask(6, request, value1, closeable))
	}

	fun onCancelled(subscriber: ChangeSubscriber) {}

	fun recycleItem(recyclerItem: PoolEntry) {
		// Key and value are cleared so an idle pooled entry holds no references. Locking on this
		// holder serializes concurrent offers to the deque.
		synchronized(this) {
			recyclerItem.key = null
			recyclerItem.value = null
			(target as ArrayDeque<Any?>).offer(recyclerItem)
		}
	}

	override fun startTime(time: Long): Long = 0

	override fun getSupportedFeatures(): Array<String> = (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

	override fun onMenuClosed(menu: MenuTree, allMenusAreClosing: Boolean) {
		val layoutConfig = target as WindowDelegate
		val root = menu.getRoot()
		// A submenu is matched through its root menu. The first matching panel wins, and a null
		// panels list gives count 0, so nothing closes.
		val isSubMenu = root !== menu
		val lookupMenu = if (isSubMenu) root else menu
		val menuPresenters = layoutConfig.panels
		val count = menuPresenters?.size ?: 0
		var panel: PanelState? = null
		for (i in 0 until count) {
			val presenter = menuPresenters!![i]
			if (presenter != null && presenter.menu === lookupMenu) {
				panel = presenter
				break
			}
		}
		if (panel != null) {
			// A closing submenu reports the root's panel closed and then closes it with true. A
			// root menu passes allMenusAreClosing through unchanged.
			if (isSubMenu) {
				layoutConfig.callOnPanelClosed(panel.featureId, panel, root)
				layoutConfig.closePanel(panel, true)
				return
			}
			layoutConfig.closePanel(panel, allMenusAreClosing)
		}
	}

	override fun onResult(menuItem: Any?) {
		val activity = target as ProxyBillingActivityV2
		val result = menuItem as i.ActivityOutcome
		val params = result.data
		val responseCode = zzc.zzh(params, "ProxyBillingActivityV2").a
		activity.d?.send(responseCode, params?.extras)
		val resultCode = result.resultCode
		// Logs unless the dialog returned -1 (Activity.RESULT_OK) and billing returned 0. The
		// activity finishes in every case.
		if (resultCode != -1 || responseCode != 0) {
			zzc.zzn(
				"ProxyBillingActivityV2",
				"Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $responseCode"
			)
		}
		activity.finish()
	}

	override fun onStateChanged(event: Int) {
	}

	override fun onSelected(metadata: Int) {
	}

	override fun onScrolled(timeUs: Int, decodedBufferTimeUs: Float) {
	}

	override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface = TextStyler.castTo(
		WebkitToCompatConverterBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface

	override fun update(key: ByteArray, value: Any?, messageDigest: MessageDigest) {
		// A null value returns before anything, so not even the key reaches the digest.
		val number = value as Int? ?: return
		messageDigest.update(key)
		// The shared buffer is locked and rewound to 0 before putInt. Without the rewind, a second
		// call would find no room and throw BufferOverflowException. For example, 1 adds bytes 00
		// 00 00 01 (default big-endian) after the key.
		synchronized(target as ByteBuffer) {
			(target as Buffer).position(0)
			messageDigest.update((target as ByteBuffer).putInt(number).array())
		}
	}

	fun onSettled(subscriber: ChangeSubscriber) {}

	fun onCommandReceived(requestId: Int, command: NodeInfo, labelClass: String, tag: Bundle?) {}

	override fun get(): Any {
		val bundle = target as FragmentSetupChallengeTimeBinding
		return JobFactory(
			bundle.sourceExecutor as TaskExecutor,
			bundle.sourceUnlimitedExecutor as TaskExecutor,
			bundle.diskCacheExecutor as TaskExecutor,
			bundle.animationExecutor as TaskExecutor,
			bundle.jobListener as com.bumptech.glide.load.engine.b_2,
			bundle.resourceListener as com.bumptech.glide.load.engine.b_2,
			bundle.pool as ResultHandle,
		)
	}

	override fun onResultReceived(resultCode: Int, reason: Any?) {
		// Code 9, 0 and any unlisted code map to an empty name.
		val result = when (resultCode) {
			1 -> "RESULT_INSTALL_SUCCESS"
			2 -> "RESULT_ALREADY_INSTALLED"
			3 -> "RESULT_UNSUPPORTED_ART_VERSION"
			4 -> "RESULT_NOT_WRITABLE"
			5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
			6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
			7 -> "RESULT_IO_EXCEPTION"
			8 -> "RESULT_PARSE_EXCEPTION"
			10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
			11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
			else -> ""
		}
		// Only 6, 7 and 8 are logged as errors, with reason as the throwable. Every code is then
		// stored on the receiver.
		if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
			Log.e("ProfileInstaller", result, reason as Throwable?)
		}
		(target as ProfileInstallReceiver).resultCode = resultCode
	}

	override fun m(insets: o2_2, view: View): o2_2 {
		val ent = target as SheetDialog
		// The previous insets callback is removed before the new one is added, so repeated insets
		// do not stack callbacks. The insets are returned unchanged.
		val current = ent.insetsCallback
		if (current != null) {
			ent.behavior.callbacks.remove(current)
		}
		ent.insetsCallback = InsetsCallback(insets, ent.edgeToEdge).also { it.attachWindow(ent.window) }
		ent.behavior.addCallback(ent.insetsCallback)
		return insets
	}

	fun computeFling(velocityUnits: Long): Long {
		val tracker = target as PlanarVelocityTracker
		// Both axes must be above zero. The negated test also catches NaN, since NaN > 0 is false.
		// For example, x 0 with y 100 is reported.
		if (!(Velocities.x(velocityUnits) > 0.0f) || !(Velocities.y(velocityUnits) > 0.0f)) {
			Checks.reportInvalid(
				"maximumVelocity should be a positive value. You specified=" +
						Velocities.format(velocityUnits)
			)
		}
		return com.bumptech.glide.c_2.c(
			tracker.xTracker.calculate(Velocities.x(velocityUnits)),
			tracker.yTracker.calculate(Velocities.y(velocityUnits)),
		)
	}

	fun getFragmentAt(position: Int): NodeInfo? = null

	// Closes every pooled connection that has no active calls.
	fun closeIdleConnections() {
		val pool = target as ConnectionPoolImpl
		val iterator = pool.connections.iterator()
		while (iterator.hasNext()) {
			val connection = iterator.next() as PooledConnection
			// The socket is taken under the connection's lock but closed only after that lock is
			// released. Removal goes through the iterator so the walk continues.
			val socket: Socket? = synchronized(connection) {
				if (connection.calls.isEmpty()) {
					iterator.remove()
					connection.noNewExchanges = true
					connection.socket
				} else {
					null
				}
			}
			if (socket != null) {
				SocketUtil.closeQuietly(socket)
			}
		}
		// Once the pool holds no connections, its queued cleanup work is cancelled.
		if (pool.connections.isEmpty()) {
			pool.cleanupQueue.cancelAll()
		}
	}

	fun getFragmentOf(stickerInsights: Int): NodeInfo? = null

	override fun duration(periodId: Long, framesPart: Long): Long = framesPart

	override fun indexAt(periodId: Long, durationUs: Long): Long = 0

	// Sentinel for an unset time.
	override fun nextAvailableTime(periodId: Long, durationUs: Long): Long = -9223372036854775807L

	override fun range(currentTime: Long): e6.UriRange? = target as e6.UriRange?

	override fun onItemSelected(menu: MenuTree, item: MenuItem): Boolean {
		val listener: tm.ItemSelectedListener? = (target as BottomNavigationView).e
		// True only when a listener exists and returns false for the item. With no listener the
		// result is false.
		return listener != null && !listener.onItemSelected(item)
	}

	fun getDrmException() = target as DrmSession.DrmSessionException

	fun getDefaultUuid(): UUID = MediaConstants.DEFAULT_UUID

	override fun firstAvailableIndex(
		mediaTimeUs: Long, elapsedTimeMs: Long): Long = 0

	fun getStatus(): Int = 1
}
