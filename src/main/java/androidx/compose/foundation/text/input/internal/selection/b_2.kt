/*
 * Bundles several unrelated callback and wrapper roles into one class: the constructor used
 * decides what c holds and what the flag b means, and each method casts c to the one type it
 * expects, so a method must only be called on an instance built for its role. The roles are a URL
 * parameter builder that encodes names and values before delegating and decodes them on the way
 * out, a right-to-left text check, window-inset handling for a bottom sheet, toolbar menu
 * callbacks, writers that append text to a char buffer, resource recycling through a main-thread
 * handler, billing event logging, and login and favorite result callbacks. Only g and onSuccess
 * read the kind a; they branch on kind 3 and treat every other kind alike.
 */
package androidx.compose.foundation.text.input.internal.selection

import actionbar.ToolbarMenuBar
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o2_2
import callback.ResultCallback
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListViewModel
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsActionDispatcher
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzji
import com.google.android.material.bottomsheet.BottomSheetBehavior
import descriptors.ElementDescriptor
import descriptors.ElementIndexConsumer
import event.TransportEvent
import handler.RecyclerHandlerCallback
import insets.InitialPadding
import listener.ResultListener
import menu.MenuModel
import menu.MenuPresenterCallback
import parameters.ParameterDecoder
import resource.RecyclableResource
import schedule.ScheduleCallback
import textdirection.DirectionAlgorithm
import transport.EventTransport
import uistate.ErrorState
import url.ParametersBuilder
import url.UrlCodec

open class b_2 : e_2, ResultCallback, ResultListener, ElementIndexConsumer, MenuPresenterCallback, ParametersBuilder {
    /**
     * Set by every constructor, either from the caller or as a fixed value in the typed
     * constructors.
     */
    @JvmField
    var a: Int = 0

    /**
     * Target of the current role; methods cast it without a check, so a mismatched type fails with
     * ClassCastException at the call.
     */
    @JvmField
    var c: Any? = null

    /**
     * Role-specific flag: first-element marker in a, re-entry guard in c and q, RTL default in d,
     * tappable-fit switch in e, skip switch in t, favorited or unfavorited in onSuccess.
     */
    @JvmField
    var b: Boolean = false

    constructor(kind: Int) {
        this.a = kind
    }

    constructor(target: Any?, kind: Int) {
        this.a = kind
        this.c = target
    }

    constructor(target: Any?, kind: Int, flag: Boolean) {
        this.a = kind
        this.b = true
        this.c = target
    }

    constructor(target: Any?, flag: Boolean, kind: Int) {
        this.a = kind
        this.c = target
        this.b = flag
    }

    constructor(flag: Boolean, target: Any?, kind: Int) {
        this.a = kind
        this.b = flag
        this.c = target
    }

    /**
     * Main-looper handler used by q for deferred recycling, so posted messages run on the main
     * thread.
     */
    constructor() {
        this.a = 16
        this.c = Handler(Looper.getMainLooper(), RecyclerHandlerCallback(2))
    }

    /**
     * Copies the wrapped builder's d0 once; d0 here returns this copy, so later changes in the
     * builder are not reflected.
     */
    constructor(encodedParametersBuilder: ParametersBuilder) {
        this.a = 15
        this.c = encodedParametersBuilder
        this.b = encodedParametersBuilder.d0()
    }

    /**
     * Writer role used by j, k, l, m, n, o and p, which all append to this writer's char buffer.
     */
    constructor(writer: androidx.room.p_2) {
        this.a = 10
        this.c = writer
        this.b = true
    }

    /**
     * Direction-check role for d: kind 8 with the algorithm in c, and defaultIsRtl kept in b as
     * the answer when no strong character decides.
     */
    constructor(algorithm: DirectionAlgorithm?, defaultIsRtl: Boolean) : this(algorithm, 8) {
        this.b = defaultIsRtl
    }

    private fun i(error: Error?) {
    }

    /**
     * Forwards the menu-open event to the toolbar's window callback and always returns true.
     */
    override fun I(menu: MenuModel?): Boolean {
        (c as ToolbarMenuBar).windowCallback.onMenuOpened(108, menu)
        return true
    }

    /**
     * Names are encoded with flag false and each value with flag true, the same encoding contains,
     * remove, Y0 and z0 use, so stored keys match later lookups.
     */
    override fun U0(name: String, values: Iterable<String>) {
        val builder = c as ParametersBuilder
        builder.U0(UrlCodec.encode(name, false), values.map { UrlCodec.encode(it, true) })
    }

    /**
     * Builds a comma-separated index list in the StringBuilder c; b marks that the next index is
     * the first. Example: starting with b true, calls with 2 then 5 leave "2, 5"; starting with b
     * false the list begins with ", ".
     */
    override fun a(descriptor: ElementDescriptor?, index: Int) {
        val sb = c as StringBuilder
        if (b) {
            b = false
        } else {
            sb.append(", ")
        }
        sb.append(index)
    }

    fun b(): Boolean {
        return b
    }

    /**
     * b guards against re-entry: a nested close triggered while popups are being dismissed returns
     * at once instead of recursing.
     */
    override fun c(menu: MenuModel?, allMenusAreClosing: Boolean) {
        val actionBar = c as ToolbarMenuBar
        if (b) {
            return
        }
        b = true
        // Missing menu view or presenter only skips the hiding steps; the panel-closed callback
        // below still runs.
        val actionMenuView = actionBar.decorToolbar.toolbar.a
        if (actionMenuView != null) {
            val presenter = actionMenuView.t
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val subMenuPopup = presenter.subMenuPopup
                if (subMenuPopup != null && subMenuPopup.isShowing()) {
                    subMenuPopup.popupWindow.dismiss()
                }
            }
        }
        actionBar.windowCallback.onPanelClosed(108, menu)
        b = false
    }

    override fun clear() {
        (c as ParametersBuilder).clear()
    }

    override fun contains(name: String): Boolean {
        return (c as ParametersBuilder).contains(UrlCodec.encode(name, false))
    }

    /**
     * Returns true for right-to-left. Throws IllegalArgumentException when text is null or count
     * is negative or larger than the text length; otherwise only the first count characters are
     * scanned.
     */
    fun d(text: CharSequence?, count: Int): Boolean {
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        // With no algorithm stored the scan is skipped and the default in b is returned; any
        // non-null algorithm leads to the same scan below.
        if ((c as DirectionAlgorithm?) == null) {
            return b()
        }
        // The first strong directional character decides: 0 = RTL, 1 = LTR, 2 = not decided yet.
        var state = 2
        var index = 0
        while (index < count && state == 2) {
            // Codes follow java.lang.Character directionality: 0 is LEFT_TO_RIGHT, 1 and 2 the
            // right-to-left classes, 14 and 15 left-to-right embedding and override, 16 and 17
            // right-to-left embedding and override; all others, such as digits or spaces, leave
            // the state undecided. Example: " 1a" gives 2, 2, then 1 at 'a', so d returns false.
            state = when (Character.getDirectionality(text[index]).toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        // When no strong character appears in the scanned range, including count 0, the default
        // from b() decides.
        return when (state) {
            0 -> true
            1 -> false
            else -> b()
        }
    }

    override fun d0(): Boolean {
        return b
    }

    /**
     * Applies system insets to the bottom sheet view as padding and margins; padding is rebuilt
     * from initialPadding plus the inset each time, so repeated calls do not accumulate. The
     * insets are returned unchanged.
     */
    override fun e(view: View, insets: o2_2, initialPadding: InitialPadding): o2_2 {
        val impl = insets.a
        val systemInsets = impl.i(519)
        val tappableInsets = impl.i(32)
        val behavior = c as BottomSheetBehavior<*>
        val paddingBottomSystemWindowInsets = behavior.o
        val topInset = systemInsets.top
        val rightInset = systemInsets.right
        val leftInset = systemInsets.left
        // The top inset is stored on the behavior on every call, whichever padding options are
        // set.
        behavior.w = topInset
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        // Bottom padding is replaced only when the flag read from o is set; otherwise the view
        // keeps its current bottom padding.
        if (paddingBottomSystemWindowInsets) {
            val bottomInset = insets.a()
            behavior.v = bottomInset
            paddingBottom = bottomInset + initialPadding.bottom
        }
        if (behavior.p) {
            // Start and end padding map to left and right by layout direction. Example: RTL with
            // initial start 8, end 16 and a left inset of 24 gives paddingLeft 16 + 24 = 40.
            paddingLeft = (if (isRtl) initialPadding.end else initialPadding.start) + leftInset
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) initialPadding.start else initialPadding.end) + rightInset
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        // Each margin is compared before it is set, so layoutParams is reassigned, and a new
        // layout requested, only when something actually differs.
        if (behavior.s && layoutParams.leftMargin != leftInset) {
            layoutParams.leftMargin = leftInset
            changed = true
        }
        if (behavior.t && layoutParams.rightMargin != rightInset) {
            layoutParams.rightMargin = rightInset
            changed = true
        }
        if (behavior.u && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top
            changed = true
        }
        if (changed) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        // In this role b selects fitting to the bottom of the tappable-element insets.
        val fitToTappable = b
        if (fitToTappable) {
            behavior.m = tappableInsets.bottom
        }
        // P() is called only when one of the bottom-related values above was updated.
        if (paddingBottomSystemWindowInsets || fitToTappable) {
            behavior.P()
        }
        return insets
    }

    /**
     * Decodes the whole wrapped builder in one pass and returns its entries, unlike names and z0,
     * which decode per item.
     */
    override fun f(): Set<Map.Entry<String, List<String>>> {
        return (ParameterDecoder.decode(c as ParametersBuilder) as io.ktor.util.o_2).f()
    }

    /**
     * Kind 3 ignores errors; every other kind treats c as the credentials view model and records a
     * failed Facebook sign-up.
     */
    override fun g(error: Error?) {
        when (a) {
            3 -> {
            }
            else -> {
                val credentialsViewModel = c as CredentialsViewModel
                credentialsViewModel.authEventTracker.signUpResult("Facebook", "Failure")
                val uiState = credentialsViewModel.uiState
                // Falls back to the unknown_error string when error is null or has no localized
                // message.
                val message = if (error != null) {
                    error.localizedMessage ?: credentialsViewModel.resourceProvider.getString(R.string.unknown_error)
                } else {
                    credentialsViewModel.resourceProvider.getString(R.string.unknown_error)
                }
                uiState.k(null, ErrorState(message!!))
                credentialsViewModel.finishLogin()
            }
        }
    }

    /**
     * Resets the shared flag b to false, whatever role it plays for this instance.
     */
    fun h() {
        b = false
    }

    override fun isEmpty(): Boolean {
        return (c as ParametersBuilder).isEmpty()
    }

    /**
     * Byte, Short and Int values are widened to Long and written as decimal text through u, the
     * same path m uses.
     */
    fun j(value: Byte) {
        (c as androidx.room.p_2).u(value.toLong().toString())
    }

    /**
     * g is called with the current end and a count of 1 before the char is stored at b, and b then
     * moves forward by one.
     */
    fun k(value: Char) {
        val writer = c as androidx.room.p_2
        writer.g(writer.b, 1)
        (writer.c as CharArray)[writer.b++] = value
    }

    fun l(value: Int) {
        (c as androidx.room.p_2).u(value.toLong().toString())
    }

    fun m(value: Long) {
        (c as androidx.room.p_2).u(value.toString())
    }

    fun n(value: String) {
        (c as androidx.room.p_2).u(value)
    }

    /**
     * Each stored name is decoded back for the caller; two encoded names that decode to the same
     * text collapse into one set entry.
     */
    override fun names(): Set<String> {
        return (c as ParametersBuilder).names().map { UrlCodec.decode(0, 0, 15, it) }.toSet()
    }

    fun o(value: Short) {
        (c as androidx.room.p_2).u(value.toLong().toString())
    }

    /**
     * Kind 3 handles a favorite toggle for a Session, with b telling whether it was favorited;
     * every other kind handles a Facebook login result for a User.
     */
    override fun onSuccess(response: Any?) {
        when (a) {
            3 -> {
                val session = response as Session
                val dashboardDetailsListViewModel = c as DashboardDetailsListViewModel
                if (b) {
                    dashboardDetailsListViewModel.analyticsTracker.trackSession(session, "Meditation Favorited")
                    dashboardDetailsListViewModel.favoritesTracker.onFavorited(session.title)
                } else {
                    dashboardDetailsListViewModel.analyticsTracker.trackSession(session, "Meditation Unfavorited")
                    dashboardDetailsListViewModel.favoritesTracker.onUnfavorited(session.title)
                }
            }
            else -> {
                val user = response as User
                val credentialsViewModel = c as CredentialsViewModel
                val appsFlyerTracker = credentialsViewModel.appsFlyerTracker
                val analyticsTracker = credentialsViewModel.analyticsTracker
                val authEventTracker = credentialsViewModel.authEventTracker
                val userId = user.userId.toString()
                appsFlyerTracker.appsFlyer.setCustomerUserId(userId)
                val userPropertiesTracker = credentialsViewModel.userPropertiesTracker
                userPropertiesTracker.setUser(user)
                userPropertiesTracker.setLoginMethod("Facebook")
                // New users get sign-up and registration events; returning users get login events
                // only.
                if (user.isUserNew) {
                    authEventTracker.signUpResult("Facebook", "Success")
                    analyticsTracker.trackSignUp("Facebook")
                    appsFlyerTracker.appsFlyer.logEvent(appsFlyerTracker.context, "af_complete_registration", emptyMap<String, Any>())
                    authEventTracker.registrationCompleted("Facebook")
                    userPropertiesTracker.setSignUpMethod("Facebook")
                } else {
                    authEventTracker.loginResult("Facebook", "Success")
                    analyticsTracker.trackLogin("Facebook")
                    appsFlyerTracker.appsFlyer.logEvent(appsFlyerTracker.context, "af_login", emptyMap<String, Any>())
                }
                // b is passed on to completeLogin unchanged.
                CredentialsViewModel.completeLogin(credentialsViewModel, user, b, CredentialsActionDispatcher(credentialsViewModel, user, 1))
            }
        }
    }

    // Writes the value as a quoted JSON string, escaping only from the first character that needs it.
    fun p(value: String) {
        val writer = c as androidx.room.p_2
        // Room is requested for the plain case: the value plus its two quotes.
        writer.g(writer.b, value.length + 2)
        val chars = writer.c as CharArray
        val quoteIndex = writer.b
        val firstIndex = quoteIndex + 1
        chars[quoteIndex] = '"'
        val length = value.length
        // The whole value is copied first and the loop only checks it, so a value with nothing to
        // escape needs no second pass. Example: writing "ab" with b at 10 puts quotes at 10 and 13
        // and leaves b at 14.
        value.toCharArray(chars, firstIndex, 0, length)
        val end = length + firstIndex
        for (index in firstIndex until end) {
            val ch = chars[index]
            val escapeMarkers = kotlinx.serialization.json.internal.c0_2.b
            // A non-zero marker flags a character that needs escaping; characters beyond the
            // table's size never do.
            if (ch.code < escapeMarkers.size && escapeMarkers[ch.code].toInt() != 0) {
                // From the first flagged character on, the rest is rewritten from value; charIndex
                // = index - firstIndex maps the buffer position back into value, and earlier
                // characters stay as copied. Example: with firstIndex 11 and the flag at buffer
                // index 12, rewriting starts at value index 1 and position 12.
                var position = index
                val valueLength = value.length
                for (charIndex in index - firstIndex until valueLength) {
                    // Two slots are requested per character, enough for a plain char or a two-char
                    // escape; a longer replacement requests its own length below.
                    writer.g(position, 2)
                    val charAt = value[charIndex]
                    val markers = kotlinx.serialization.json.internal.c0_2.b
                    if (charAt.code < markers.size) {
                        val marker = markers[charAt.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 takes the full replacement text from table a; any other
                            // non-zero marker is written as a backslash followed by the marker
                            // itself as a char.
                            if (marker.toInt() == 1) {
                                val escaped = kotlinx.serialization.json.internal.c0_2.a[charAt.code]!!
                                writer.g(position, escaped.length)
                                escaped.toCharArray(writer.c as CharArray, position, 0, escaped.length)
                                position += escaped.length
                                writer.b = position
                                continue
                            }
                            val buffer = writer.c as CharArray
                            buffer[position] = '\\'
                            buffer[position + 1] = marker.toInt().toChar()
                            position += 2
                            writer.b = position
                            continue
                        }
                    }
                    (writer.c as CharArray)[position++] = charAt
                }
                // The closing quote follows the last rewritten char and writer.b moves past it,
                // replacing the plain-case end.
                writer.g(position, 1)
                (writer.c as CharArray)[position] = '"'
                writer.b = position + 1
                return
            }
        }
        // Plain case: the closing quote goes right after the copied value.
        chars[end] = '"'
        writer.b = end + 1
    }

    /**
     * Recycles at once unless a recycle is already running (b) or forceNextFrame is set; those
     * cases post the resource to the main-looper handler instead. The lock is reentrant, so a
     * recycle that calls q again on the same thread sees b true and is deferred rather than
     * nested.
     */
    @Synchronized
    fun q(resource: RecyclableResource, forceNextFrame: Boolean) {
        if (!b && !forceNextFrame) {
            b = true
            resource.recycle()
            b = false
        } else {
            (c as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun r() {
    }

    override fun remove(name: String) {
        (c as ParametersBuilder).remove(UrlCodec.encode(name, false))
    }

    fun s() {
    }

    /**
     * In this role b records a failed initialization, after which every event is dropped with a
     * log line.
     */
    fun t(eventWrapper: zzji) {
        if (b) {
            zzc.zzn("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // Any Throwable from scheduling is logged and swallowed, so logging never throws to the
        // caller.
        try {
            (c as EventTransport).schedule(TransportEvent(eventWrapper, Priority.DEFAULT, null), ScheduleCallback(23))
        } catch (e: Throwable) {
            zzc.zzn("BillingLogger", "logging failed.")
        }
    }

    /**
     * Both name and value are encoded, matching U0.
     */
    override fun Y0(name: String, value: String) {
        (c as ParametersBuilder).Y0(UrlCodec.encode(name, false), UrlCodec.encode(value, true))
    }

    /**
     * Returns null when the encoded name is absent; otherwise each stored value is decoded.
     */
    override fun z0(name: String): List<String>? {
        val list = (c as ParametersBuilder).z0(UrlCodec.encode(name, false)) ?: return null
        return list.map { UrlCodec.decode(0, 0, 11, it) }
    }
}
