/*
 * Builds the daily inspiration detail screen in Jetpack Compose. The screen has a top bar with the
 * inspiration title, a row of favorite, download and optional share actions, a divider, an author
 * and mini-player block, and a block laid out with constraint-layout objects.
 * DailyInspirationDetailScreen reads state from DailyInspirationViewModel and passes the view
 * model, with its changed bits masked down to the view-model group, to ActionButtons, PlaySection
 * and LoveSection; PlaySection in turn feeds InspirationInfo. Each function builds a dirty bitmask
 * from its parameters, runs its body only when composerImpl.P accepts those bits, caches click
 * lambdas and local state in composer slots rebuilt only when their inputs change, emits layout
 * nodes, and finally hands a lambda built from its own arguments to the restart scope. Unless the
 * (changed and 1) branch applies, the MiniPlayerViewModel parameter is replaced by one fetched
 * from the current ViewModelStoreOwner, which must exist.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.j0_2
import androidx.compose.foundation.lazy.l_2
import androidx.compose.foundation.t
import androidx.compose.foundation.text.g1_2
import androidx.compose.foundation.text.selection.s0_2
import androidx.compose.material3.g4_2
import androidx.compose.material3.o6_2
import androidx.compose.material3.u5_2
import androidx.compose.material3.v2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.k1_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.layout.a0_2
import androidx.compose.ui.layout.u0_2
import androidx.compose.ui.platform.f0_2
import androidx.compose.ui.semantics.q_2
import androidx.work.y_2
import app.callbacks.DeferredAction
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.home.dashboard.DashboardActionHandler
import com.briroria.tappingsolution.screens.home.dashboard.DashboardCollectHandler
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerKt
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerStyle
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import com.briroria.tappingsolution.utils.AppUtils
import d0.p1_2
import d0.r1_2
import d0.u1_2
import d0.v_2
import app.composables.lambdas.Dialogs
import app.download.DownloadState
import app.download.Downloaded
import app.download.DownloadingState
import kotlinx.coroutines.flow.l0_2
import theme.Dimensions
import theme.Fonts
import theme.Palette
import app.theme.SwitchableColors
import theme.TextColors
import theme.ThemeLocals
import java.util.Locale

/**
 * Daily inspiration detail section composables.
 */
fun ActionButtons(viewModel: DailyInspirationViewModel, composer: Composer, changed: Int) {
    // Emits one full-width row holding a favorite column, a divider, a download column and, only
    // when the inspiration has a non-empty deep link, a second divider and a share column; while
    // showDialog is true, a ConfirmDialog is emitted before the row.
    val composerImpl = composer as e0_2
    composerImpl.a0(530300751)
    // The low bits 6 describe viewModel; if the caller left them at 0, they are filled from
    // composerImpl.i(viewModel). Worked example: changed 0 and i false gives dirty 2, so (dirty
    // and 3) is 2 and P gets false; i true gives dirty 4, (4 and 3) is 0, and P gets true.
    val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.i(viewModel)) 4 else 2) else changed
    // When P returns false, the whole body is bypassed and S() is called instead, at the matching
    // else branch below.
    if (composerImpl.P(dirty and 1, (dirty and 3) != 2)) {
        val context = composerImpl.k(f0_2.b) as Context
        // activity is null whenever the ambient context is not an Activity; that null is still
        // captured by the confirm lambda and counted in its change check.
        val activity = context as? Activity
        val isFavorite = androidx.compose.runtime.g_2.o(viewModel.isFavorite, composerImpl)
        val inspirationState = androidx.compose.runtime.g_2.o(viewModel.inspiration, composerImpl)
        // showDialog is created once with false and read back from the slot on later passes. It is
        // shared by the download click lambda and by both dialog-closing lambdas.
        var showDialogSlot = composerImpl.M()
        val empty = i_2.a
        if (showDialogSlot == empty) {
            showDialogSlot = androidx.compose.runtime.g_2.A(false)
            composerImpl.j0(showDialogSlot)
        }
        val showDialog = showDialogSlot as b1_2
        val downloadStatus = viewModel.downloadState
        val downloadStateFlow = androidx.compose.runtime.g_2.o(l0_2(downloadStatus), composerImpl)
        // enabled starts as true and is handed only to the share click lambda, which is the only
        // code here that can read or change it.
        var enabledSlot = composerImpl.M()
        if (enabledSlot == empty) {
            enabledSlot = androidx.compose.runtime.g_2.A(true)
            composerImpl.j0(enabledSlot)
        }
        val enabled = enabledSlot as b1_2
        // Both branches open a group with their own key through Y and close it with q(false), so
        // the dialog and no-dialog paths never share slot positions.
        if (showDialog.value as Boolean) {
            composerImpl.Y(1301197332)
            // The confirm action is rebuilt only when viewModel or activity is reported changed,
            // or on the first pass when the slot still holds the empty marker.
            val confirmChanged = composerImpl.i(viewModel) or composerImpl.i(activity)
            var confirmSlot = composerImpl.M()
            if (confirmChanged || confirmSlot == empty) {
                confirmSlot = DeferredAction(14, viewModel, activity)
                composerImpl.j0(confirmSlot)
            }
            val onConfirm = confirmSlot as () -> Unit
            var dismissSlot = composerImpl.M()
            // The dismiss and cancel lambdas depend only on showDialog, which is itself cached, so
            // each is built once and reused from then on.
            if (dismissSlot == empty) {
                dismissSlot = l_2(16, showDialog)
                composerImpl.j0(dismissSlot)
            }
            val onDismiss = dismissSlot as () -> Unit
            var cancelSlot = composerImpl.M()
            if (cancelSlot == empty) {
                cancelSlot = l_2(17, showDialog)
                composerImpl.j0(cancelSlot)
            }
            Dialogs.ConfirmDialog(onConfirm, onDismiss, cancelSlot as () -> Unit, composerImpl, 432)
            composerImpl.q(false)
        } else {
            composerImpl.Y(1301626899)
            composerImpl.q(false)
        }
        // The row uses the alignment from b_2.k and the arrangement from d0.i_2.f, combined into a
        // measure policy by p1_2.a with bits 54; the row modifier comes from u1_2.d(fillModifier,
        // 1.0F).
        val verticalAlignment = androidx.compose.ui.b_2.k
        val rowArrangement = d0.i_2.f
        val fillModifier = androidx.compose.ui.l_2.a
        val columnModifier = u1_2.d(fillModifier, 1.0F)
        val rowPolicy = p1_2.a(rowArrangement, verticalAlignment, composerImpl, 54)
        // The composite hash is taken from composerImpl.T before the node is opened, so the value
        // written to the node matches this call position.
        val rowHash = java.lang.Long.hashCode(composerImpl.T).toInt()
        val rowCompositionLocals = composerImpl.m()
        val rowModifier = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
        val constructor = androidx.compose.ui.node.f_2.b
        // When composerImpl.S is true, a fresh node is built from constructor; otherwise m0 is
        // called for the existing one. The same sequence repeats for every column below.
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        // The measure policy, composition locals, hash and modifier are written through the f_2
        // setters in this order before any child is emitted; q(true) near the end of the body
        // closes this node.
        androidx.compose.runtime.g_2.M(composerImpl, rowPolicy, androidx.compose.ui.node.f_2.e)
        androidx.compose.runtime.g_2.M(composerImpl, rowCompositionLocals, androidx.compose.ui.node.f_2.d)
        androidx.compose.runtime.g_2.M(composerImpl, rowHash, androidx.compose.ui.node.f_2.f)
        androidx.compose.runtime.g_2.I(composerImpl, androidx.compose.ui.node.f_2.g)
        androidx.compose.runtime.g_2.M(composerImpl, rowModifier, androidx.compose.ui.node.f_2.c)
        val columnArrangement = d0.i_2.e
        val spacerModifier = r1_2.a(fillModifier, 1.0F)
        // The favorite click lambda captures viewModel, context and the isFavorite state, and is
        // rebuilt whenever any of the three is reported changed.
        val clickChanged = composerImpl.i(viewModel) or composerImpl.i(context) or composerImpl.g(isFavorite)
        var favoriteSlot = composerImpl.M()
        if (clickChanged || favoriteSlot == empty) {
            favoriteSlot = androidx.compose.foundation.gestures.i_2(12, viewModel, context, isFavorite)
            composerImpl.j0(favoriteSlot)
        }
        // The click handler is attached to the shared modifier with no other options set (flag
        // bits 15). The padding of 16 set next is reused for the download and share columns, so
        // all three tap targets line up.
        val favoriteClickable = t.b(spacerModifier, false, null, null, favoriteSlot as () -> Unit, 15)
        val favoritePadding = 16f
        val favoriteColumn = d0.c_2.v(favoriteClickable, 0.0F, favoritePadding, 1)
        val columnPolicy = p1_2.a(columnArrangement, verticalAlignment, composerImpl, 54)
        val columnHash = java.lang.Long.hashCode(composerImpl.T).toInt()
        val columnCompositionLocals = composerImpl.m()
        val columnWithModifier = androidx.compose.ui.a_2.c(composerImpl, favoriteColumn)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composerImpl, columnPolicy, androidx.compose.ui.node.f_2.e)
        androidx.compose.runtime.g_2.M(composerImpl, columnCompositionLocals, androidx.compose.ui.node.f_2.d)
        // This single call does the job of the separate hash write and f_2.g update used for the
        // outer row.
        androidx.compose.runtime.snapshots.z_2.x(columnHash, composerImpl, androidx.compose.ui.node.f_2.f, composerImpl, androidx.compose.ui.node.f_2.g)
        androidx.compose.runtime.g_2.M(composerImpl, columnWithModifier, androidx.compose.ui.node.f_2.c)
        // A favorited inspiration shows ic_favorite; any other value, including false on first
        // load, shows gradient_favorite_star. Each choice sits in its own keyed group.
        val favoriteIcon = if (isFavorite.value as Boolean) {
            composerImpl.Y(904069843)
            val painter = android.support.v4.media.session.b_2.E(R.drawable.ic_favorite, composerImpl, 0)
            composerImpl.q(false)
            painter
        } else {
            composerImpl.Y(904071966)
            val painter = android.support.v4.media.session.b_2.E(R.drawable.gradient_favorite_star, composerImpl, 0)
            composerImpl.q(false)
            painter
        }
        val favoriteCd = y_2.z(composerImpl, R.string.favorite_icon_cd)
        // The icon is drawn with the tint from x_2.i at 20 units square; the same size is reused
        // for the download icon and its in-progress indicator.
        val tint = x_2.i
        val iconSize = 20f
        v2_2.a(favoriteIcon, favoriteCd, u1_2.i(fillModifier, iconSize), tint, composerImpl, 3464, 0)
        val spacing = Dimensions.labelSpacing
        d0.c_2.e(composerImpl, u1_2.m(fillModifier, spacing))
        // Labels are upper-cased with Locale.ROOT so the result does not depend on the device
        // language's case rules.
        val favoriteLabel = y_2.z(composerImpl, R.string.favorite).toUpperCase(Locale.ROOT)
        val labelSize = au.g_2.t(12)
        val labelFont = jf.c_2.a(tn.b_2.b(R.font.asap_regular_font, null, 14))
        val colorsSource = ThemeLocals.LocalColors
        o6_2.c(favoriteLabel, null, (composerImpl.k(colorsSource) as SwitchableColors).secondary(), labelSize, null, null, labelFont, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 261994)
        // q(true) closes the favorite column node opened above, before the divider is emitted as a
        // sibling inside the row.
        composerImpl.q(true)
        val twoDp = 2f
        val dividerColor = (composerImpl.k(colorsSource) as SwitchableColors).primary()
        val dividerHeight = 22f
        // The divider is 22 tall and 2 wide, in the theme's primary color, and its modifier is
        // first passed through f_2.a with 0.1F.
        androidx.compose.material3.z_2.n(androidx.compose.ui.draw.f_2.a(u1_2.e(fillModifier, dividerHeight), 0.1F), twoDp, dividerColor, composerImpl, 54)
        val spacer2 = r1_2.a(fillModifier, 1.0F)
        val weightModifier = u1_2.b
        // Unlike the favorite column, the download column modifier is also combined through w with
        // u1_2.b.
        val spacer2Weighted = spacer2.w(weightModifier)
        // The download lambda is rebuilt when the download state, viewModel or context is reported
        // changed; both branches below set downloadContext to the same context, and only the
        // rebuild differs.
        val downloadChanged = composerImpl.g(downloadStateFlow) or composerImpl.i(viewModel) or composerImpl.i(context)
        var downloadSlot = composerImpl.M()
        val downloadContext: Context
        if (!downloadChanged && downloadSlot != empty) {
            downloadContext = context
        } else {
            downloadContext = context
            // The download lambda receives the showDialog state, so it is the only action in this
            // row that can reach the confirmation dialog's flag.
            downloadSlot = j0_2(4, viewModel, downloadContext, downloadStateFlow, showDialog)
            composerImpl.j0(downloadSlot)
        }
        val downloadClickable = d0.c_2.v(t.b(spacer2Weighted, false, null, null, downloadSlot as () -> Unit, 15), 0.0F, favoritePadding, 1)
        val downloadPolicy = p1_2.a(columnArrangement, verticalAlignment, composerImpl, 54)
        val downloadHash = java.lang.Long.hashCode(composerImpl.T).toInt()
        val downloadLocals = composerImpl.m()
        val downloadModifier = androidx.compose.ui.a_2.c(composerImpl, downloadClickable)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composerImpl, downloadPolicy, androidx.compose.ui.node.f_2.e)
        androidx.compose.runtime.g_2.M(composerImpl, downloadLocals, androidx.compose.ui.node.f_2.d)
        androidx.compose.runtime.snapshots.z_2.x(downloadHash, composerImpl, androidx.compose.ui.node.f_2.f, composerImpl, androidx.compose.ui.node.f_2.g)
        androidx.compose.runtime.g_2.M(composerImpl, downloadModifier, androidx.compose.ui.node.f_2.c)
        // A DownloadingState draws g4_2.a at icon size in the primary color with width 2; any
        // other state falls through to a static icon.
        val isDownloading = (downloadStateFlow.value as DownloadState) is DownloadingState
        val downloaded = Downloaded
        if (isDownloading) {
            composerImpl.Y(1903757581)
            val dividerColor2 = (composerImpl.k(colorsSource) as SwitchableColors).primary()
            g4_2.a(u1_2.i(fillModifier, iconSize), dividerColor2, twoDp, 0L, 0, 0.0F, composerImpl, 390, 56)
            composerImpl.q(false)
        } else {
            composerImpl.Y(1903998420)
            // Only a state equal to the Downloaded object selects the filled icon; every other
            // non-downloading state shows ic_download_blue.
            val downloadIcon = if (downloadStateFlow.value == downloaded) {
                composerImpl.Y(-1878241048)
                val painter = android.support.v4.media.session.b_2.E(R.drawable.ic_download_filled_blue, composerImpl, 0)
                composerImpl.q(false)
                painter
            } else {
                composerImpl.Y(-1878238431)
                val painter = android.support.v4.media.session.b_2.E(R.drawable.ic_download_blue, composerImpl, 0)
                composerImpl.q(false)
                painter
            }
            v2_2.a(downloadIcon, y_2.z(composerImpl, R.string.favorite_icon_cd), u1_2.i(fillModifier, iconSize), tint, composerImpl, 3464, 0)
            composerImpl.q(false)
        }
        d0.c_2.e(composerImpl, u1_2.m(fillModifier, spacing))
        // The label follows the same three-way split as the icon: DownloadingState gives
        // "downloading", Downloaded gives "downloaded", and anything else gives "download".
        val downloadValue = downloadStateFlow.value as DownloadState
        val downloadLabel: String
        if (downloadValue is DownloadingState) {
            composerImpl.Y(1904636493)
            downloadLabel = y_2.z(composerImpl, R.string.downloading).toUpperCase(Locale.ROOT)
            composerImpl.q(false)
        } else if (downloadValue == downloaded) {
            composerImpl.Y(1904786254)
            downloadLabel = y_2.z(composerImpl, R.string.downloaded).toUpperCase(Locale.ROOT)
            composerImpl.q(false)
        } else {
            composerImpl.Y(1904915152)
            downloadLabel = y_2.z(composerImpl, R.string.download).toUpperCase(Locale.ROOT)
            composerImpl.q(false)
        }
        val downloadLabelSize = au.g_2.t(12)
        val downloadLabelFont = jf.c_2.a(tn.b_2.b(R.font.asap_regular_font, null, 14))
        o6_2.c(downloadLabel, null, (composerImpl.k(colorsSource) as SwitchableColors).secondary(), downloadLabelSize, null, null,
            downloadLabelFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 261994)
        // Closes the download column node before the optional share part is added to the same row.
        composerImpl.q(true)
        val inspiration = inspirationState.value as DailyInspiration?
        val deeplinkUrl: String? = inspiration?.getDeeplinkUrl()
        // Both a null inspiration and a null or zero-length deep link skip the share part
        // entirely; the empty keyed group in the else branch keeps group structure balanced.
        if (deeplinkUrl != null && deeplinkUrl.length != 0) {
            composerImpl.Y(-1412484512)
            val shareDivider = (composerImpl.k(colorsSource) as SwitchableColors).primary()
            androidx.compose.material3.z_2.n(androidx.compose.ui.draw.f_2.a(u1_2.e(fillModifier, dividerHeight), 0.1F), twoDp, shareDivider, composerImpl, 54)
            val shareSpacer = r1_2.a(fillModifier, 1.0F).w(weightModifier)
            // The share lambda captures viewModel, context, the inspiration state and the enabled
            // flag, and is rebuilt when the first three are reported changed; enabled is cached
            // and never changes identity.
            val shareChanged = composerImpl.i(viewModel) or composerImpl.i(downloadContext) or composerImpl.g(inspirationState)
            var shareSlot = composerImpl.M()
            if (shareChanged || shareSlot == empty) {
                shareSlot = j0_2(5, viewModel, downloadContext, inspirationState, enabled)
                composerImpl.j0(shareSlot)
            }
            val shareClickable = d0.c_2.v(t.b(shareSpacer, false, null, null, shareSlot as () -> Unit, 15), 0.0F, favoritePadding, 1)
            val sharePolicy = p1_2.a(columnArrangement, verticalAlignment, composerImpl, 54)
            val shareHash = java.lang.Long.hashCode(composerImpl.T).toInt()
            val shareLocals = composerImpl.m()
            val shareModifier = androidx.compose.ui.a_2.c(composerImpl, shareClickable)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.l(constructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.g_2.M(composerImpl, sharePolicy, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.g_2.M(composerImpl, shareLocals, androidx.compose.ui.node.f_2.d)
            androidx.compose.runtime.snapshots.z_2.x(shareHash, composerImpl, androidx.compose.ui.node.f_2.f, composerImpl, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.g_2.M(composerImpl, shareModifier, androidx.compose.ui.node.f_2.c)
            // The share icon has a fixed size of 19.25 by 25 instead of the 20-unit square used by
            // the other icons.
            androidx.compose.foundation.i_2.b(android.support.v4.media.session.b_2.E(R.drawable.share_icon, composerImpl, 0),
                y_2.z(composerImpl, R.string.favorite_icon_cd), u1_2.e(u1_2.m(fillModifier, 19.25f), 25f), null,
                androidx.compose.ui.layout.n.g, 0.0F, null, composerImpl, 24968, 104)
            d0.c_2.e(composerImpl, u1_2.m(fillModifier, spacing))
            val shareLabel = y_2.z(composerImpl, R.string.share).toUpperCase(Locale.ROOT)
            val shareLabelSize = au.g_2.t(12)
            val shareLabelFont = jf.c_2.a(tn.b_2.b(R.font.asap_regular_font, null, 14))
            // The share label uses the primary color, while the favorite and download labels use
            // secondary.
            o6_2.c(shareLabel, null, (composerImpl.k(colorsSource) as SwitchableColors).primary(), shareLabelSize, null, null,
                shareLabelFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 261994)
            // q(true) closes the share column node and q(false) closes the group opened for the
            // share branch.
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            composerImpl.Y(-1410894057)
            composerImpl.q(false)
        }
        // Closes the outer row node opened at the start of the body.
        composerImpl.q(true)
    } else {
        composerImpl.S()
    }
    // The restart scope gets a SectionRecomposeLambda holding viewModel and the caller's original
    // changed with index 0; LoveSection registers the same class with index 1.
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = SectionRecomposeLambda(viewModel, changed, 0)
    }
}

/**
 * Arranges the whole detail screen in one column: TopBar, ActionButtons, a divider, PlaySection, a
 * spacer of 60 and LoveSection, plus an upgrade dialog when the view model asks for one and two
 * effects driven by play state and the selected inspiration.
 */
fun DailyInspirationDetailScreen(viewModel: DailyInspirationViewModel, miniPlayer: MiniPlayerViewModel, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as e0_2
    composerImpl.a0(1666966391)
    // Bits 4/2 record viewModel and bits 256/128 record onDismiss, while 0x10 is always set for
    // miniPlayer. Worked example: with changed 0 and nothing reported changed, dirty is 2+16+128 =
    // 146, and (146 and 0x93) is 146, so P gets false; if viewModel is reported changed, dirty is
    // 148, (148 and 0x93) is 144, and P gets true.
    val dirty = changed or (if (composerImpl.i(viewModel)) 4 else 2) or 0x10 or (if (composerImpl.i(onDismiss)) 256 else 128)
    var vm = miniPlayer
    if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
        composerImpl.U()
        val dirtyMasked: Int
        // When bit 1 of changed is set and composerImpl.z() is false, the incoming miniPlayer is
        // kept as is; otherwise it is replaced below.
        if ((changed and 1) != 0 && !composerImpl.z()) {
            composerImpl.S()
            dirtyMasked = dirty and 0x70.inv()
        } else {
            // A missing ViewModelStoreOwner fails composition with this IllegalStateException
            // rather than running without a player model.
            val owner = o5.a_2.a(composerImpl) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = com.bumptech.glide.d_2.l(owner, composerImpl)
            // An owner that is a j_2 supplies its own default creation extras; any other owner
            // falls back to n5.a_2.b.
            val extras = if (owner is androidx.lifecycle.j_2) owner.getDefaultViewModelCreationExtras() else n5.a_2.b
            vm = a.a_2.n0(MiniPlayerViewModel::class, owner, factory, extras, composerImpl) as MiniPlayerViewModel
            // Both branches clear the 0x70 miniPlayer bits, so later checks see only the viewModel
            // and onDismiss groups.
            dirtyMasked = dirty and 0x70.inv()
        }
        composerImpl.r()
        val isPlaying = androidx.compose.runtime.g_2.o(viewModel.isPlaying, composerImpl)
        val selectedInspiration = androidx.compose.runtime.g_2.o(viewModel.inspiration, composerImpl)
        var selectedSlot = composerImpl.M()
        val empty = i_2.a
        if (selectedSlot == empty) {
            // selectedState is built once from a g1_2 wrapping selectedInspiration; its Boolean
            // value is one of the two values given to the play effect.
            selectedSlot = androidx.compose.runtime.g_2.u(g1_2(selectedInspiration, 6))
            composerImpl.j0(selectedSlot)
        }
        val selectedState = selectedSlot as t2_2
        val showUpgradeState = androidx.compose.runtime.g_2.o(viewModel.showUpgradeDialog, composerImpl)
        val upgradeTypeState = androidx.compose.runtime.g_2.o(viewModel.upgradeDialogType, composerImpl)
        val premiumState = androidx.compose.runtime.g_2.o(viewModel.isPremiumUser, composerImpl)
        val autoPlayState = androidx.compose.runtime.g_2.o(viewModel.autoPlay, composerImpl)
        val playing = isPlaying.value as Boolean
        val selectedPlaying = selectedState.value as Boolean
        // The play effect captures viewModel, isPlaying and selectedState, and is rebuilt only
        // when isPlaying or viewModel is reported changed.
        val effectChanged = composerImpl.g(isPlaying) or composerImpl.i(viewModel)
        var effectSlot = composerImpl.M()
        if (effectChanged || effectSlot == empty) {
            effectSlot = DailyInspirationDetailScreenEffect(viewModel, isPlaying, selectedState, null)
            composerImpl.j0(effectSlot)
        }
        // The current playing and selectedPlaying Booleans are passed with the effect lambda, so a
        // change in either one is visible to g_2.k on each pass.
        androidx.compose.runtime.g_2.k(playing, selectedPlaying, effectSlot as (Any?, Any?) -> Unit, composerImpl)
        if (showUpgradeState.value as Boolean) {
            composerImpl.Y(-2110176570)
            // The dialog type is read from the state as a Number and converted to Int;
            // isPremiumUser is inverted before it is passed on.
            val intValue = (upgradeTypeState.value as Number).toInt()
            val dismissChanged = composerImpl.i(viewModel)
            var dismissSlot = composerImpl.M()
            if (dismissChanged || dismissSlot == empty) {
                // DetailViewModelAction index 0 becomes the dismiss callback and index 1 the
                // upgrade callback; both capture only viewModel.
                dismissSlot = DetailViewModelAction(viewModel, 0)
                composerImpl.j0(dismissSlot)
            }
            val onDismissUpgrade = dismissSlot as () -> Unit
            val upgradeChanged = composerImpl.i(viewModel)
            var upgradeSlot = composerImpl.M()
            if (upgradeChanged || upgradeSlot == empty) {
                upgradeSlot = DetailViewModelAction(viewModel, 1)
                composerImpl.j0(upgradeSlot)
            }
            Dialogs.UpgradeDialog(intValue, onDismissUpgrade, upgradeSlot as () -> Unit, !(premiumState.value as Boolean), composerImpl, 0)
            composerImpl.q(false)
        } else {
            composerImpl.Y(-2109833493)
            composerImpl.q(false)
        }
        // The second effect captures the selected inspiration state and viewModel, and is passed
        // to g_2.i under the constant key "start", so the key itself never changes between passes.
        val startChanged = composerImpl.g(selectedInspiration) or composerImpl.i(viewModel)
        var startSlot = composerImpl.M()
        if (startChanged || startSlot == empty) {
            startSlot = DailyInspirationDetailScreenEffect2(selectedInspiration, viewModel, null)
            composerImpl.j0(startSlot)
        }
        androidx.compose.runtime.g_2.i(composerImpl, "start", startSlot as (Any?, Any?) -> Unit)
        val horizontalAlignment = androidx.compose.ui.b_2.n
        val fillModifier = androidx.compose.ui.l_2.a
        // The root column spans the width through u1_2.c(fillModifier, 1.0F), and that modifier is
        // then passed through i_2.n with the value from i_2.m(composerImpl) and two true flags.
        val rootModifier = androidx.compose.foundation.i_2.n(u1_2.c(fillModifier, 1.0F), androidx.compose.foundation.i_2.m(composerImpl), true, true)
        val rootPolicy = v_2.a(d0.i_2.c, horizontalAlignment, composerImpl, 48)
        val rootHash = java.lang.Long.hashCode(composerImpl.T).toInt()
        val rootLocals = composerImpl.m()
        val rootWithModifier = androidx.compose.ui.a_2.c(composerImpl, rootModifier)
        val constructor = androidx.compose.ui.node.f_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composerImpl, rootPolicy, androidx.compose.ui.node.f_2.e)
        androidx.compose.runtime.g_2.M(composerImpl, rootLocals, androidx.compose.ui.node.f_2.d)
        androidx.compose.runtime.g_2.M(composerImpl, rootHash, androidx.compose.ui.node.f_2.f)
        androidx.compose.runtime.g_2.I(composerImpl, androidx.compose.ui.node.f_2.g)
        androidx.compose.runtime.g_2.M(composerImpl, rootWithModifier, androidx.compose.ui.node.f_2.c)
        // The title falls back to a blank string when either the inspiration or its title is null,
        // so TopBar always receives a non-null String.
        val inspiration = selectedInspiration.value as DailyInspiration?
        val title: String = inspiration?.getTitle() ?: ""
        // (dirtyMasked and 0x380) == 256 means onDismiss was reported changed. The back lambda
        // also depends on viewModel and on vm, the MiniPlayerViewModel resolved above.
        val backChanged = composerImpl.i(viewModel) or ((dirtyMasked and 0x380) == 256) or composerImpl.i(vm)
        var backSlot = composerImpl.M()
        if (backChanged || backSlot == empty) {
            backSlot = androidx.compose.foundation.gestures.i_2(13, viewModel, onDismiss, vm)
            composerImpl.j0(backSlot)
        }
        AppComposables.TopBar(title, backSlot as () -> Unit, composerImpl, 0, 0)
        // Only the viewModel bits (0xe) are forwarded to the three child sections, because
        // viewModel is the first parameter of each of them.
        val viewModelBits = dirtyMasked and 0xe
        ActionButtons(viewModel, composerImpl, viewModelBits)
        val dividerColor = (composerImpl.k(ThemeLocals.LocalColors) as SwitchableColors).primary()
        // A full-width divider in the primary color, with 25 of bottom padding passed through
        // d0.c_2.x, separates the action row from the play section.
        androidx.compose.material3.z_2.g(androidx.compose.ui.draw.f_2.a(u1_2.d(d0.c_2.x(fillModifier, 0.0F, 0.0F, 0.0F, 25f, 7), 1.0F), 0.1F),
            0.0F, dividerColor, composerImpl, 6, 2)
        // PlaySection receives the current autoPlay Boolean and a null miniPlayer, so it looks up
        // its own MiniPlayerViewModel.
        PlaySection(viewModel, autoPlayState.value as Boolean, null, composerImpl, viewModelBits)
        d0.c_2.e(composerImpl, u1_2.e(fillModifier, 60f))
        LoveSection(viewModel, composerImpl, viewModelBits)
        // q(true) closes the root column node.
        composerImpl.q(true)
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.s()
    if (scope != null) {
        // The restart lambda captures the original changed, index 11, viewModel, the resolved vm
        // and onDismiss.
        scope.d = androidx.compose.foundation.gestures.q1(changed, 11, viewModel, vm, onDismiss)
    }
}

/**
 * Lays out its content through a0_2.a, using a measure policy and a content lambda that share
 * constraint-layout objects and two state holders, all kept in composer slots.
 */
fun LoveSection(viewModel: DailyInspirationViewModel, composer: Composer, changed: Int) {
    val composerImpl = composer as e0_2
    composerImpl.a0(120917177)
    // The same viewModel bit handling as ActionButtons: with changed 0, dirty is 4 when viewModel
    // is reported changed and 2 otherwise.
    val dirty = if ((changed and 6) == 0) ((if (composerImpl.i(viewModel)) 4 else 2) or changed) else changed
    if (composerImpl.P(dirty and 1, (dirty and 3) != 2)) {
        // The modifier is built once per pass from d0.c_2.v with 40 and 0 and flag 2, then given
        // its semantics lambda at the layout call.
        val modifier = d0.c_2.v(androidx.compose.ui.l_2.a, 40f, 0.0F, 2)
        // The inner group keyed 212064437 is opened and closed at once, while the outer group
        // keyed -1003410150 stays open until q(false) after the layout call.
        composerImpl.Y(-1003410150)
        composerImpl.Y(212064437)
        composerImpl.q(false)
        // The current density is read from g1_2.h and used only when refs is first created; later
        // density changes do not rebuild refs, because that slot is created only when empty.
        val density = composerImpl.k(androidx.compose.ui.platform.g1_2.h) as i2.c_2
        var refsSlot = composerImpl.M()
        val empty = i_2.a
        if (refsSlot == empty) {
            // refs is shared by the measure policy and the semantics lambda, and any change
            // reported for it rebuilds both.
            refsSlot = androidx.constraintlayout.compose.l_2(density)
            composerImpl.j0(refsSlot)
        }
        val refs = refsSlot as androidx.constraintlayout.compose.l_2
        var idsSlot = composerImpl.M()
        if (idsSlot == empty) {
            // ids is created once and shared by bindings and the content lambda, so both work on
            // the same instance.
            idsSlot = androidx.constraintlayout.compose.h_2()
            composerImpl.j0(idsSlot)
        }
        val ids = idsSlot as androidx.constraintlayout.compose.h_2
        var reloadSlot = composerImpl.M()
        if (reloadSlot == empty) {
            // reloadState starts false and is shared by the measure policy and the onReset lambda.
            reloadSlot = androidx.compose.runtime.g_2.A(false)
            composerImpl.j0(reloadSlot)
        }
        val reloadState = reloadSlot as b1_2
        var bindingsSlot = composerImpl.M()
        if (bindingsSlot == empty) {
            // bindings wraps ids and is captured by both the measure policy and onReset.
            bindingsSlot = androidx.constraintlayout.compose.i_2(ids)
            composerImpl.j0(bindingsSlot)
        }
        val bindings = bindingsSlot as androidx.constraintlayout.compose.i_2
        var dirtySlot = composerImpl.M()
        // dirtyState holds Unit under the policy read from d_2.d. It is stored with j0 before
        // being assigned locally, and is shared by the measure policy and the content lambda.
        if (dirtySlot == empty) {
            val unit = Unit
            androidx.compose.runtime.g_2.B()
            val neverEqual = androidx.compose.runtime.d_2.d
            val created = k1_2(unit, neverEqual)
            composerImpl.j0(created)
            dirtySlot = created
        }
        val dirtyState = dirtySlot as b1_2
        // The measure policy is rebuilt when refs is reported changed or when composerImpl.e(257)
        // returns true; the other captured objects are fixed after their first creation.
        val policyChanged = composerImpl.i(refs) or composerImpl.e(257)
        var policySlot = composerImpl.M()
        if (policyChanged || policySlot == empty) {
            policySlot = LoveSectionMeasurePolicy(dirtyState, refs, bindings, reloadState, 0)
            composerImpl.j0(policySlot)
        }
        val measurePolicy = policySlot as u0_2
        var resetSlot = composerImpl.M()
        if (resetSlot == empty) {
            // onReset captures only the cached reloadState and bindings, so it is built once.
            resetSlot = LoveSectionKt_Inlined3(reloadState, bindings)
            composerImpl.j0(resetSlot)
        }
        val onReset = resetSlot as () -> Unit
        val refsChanged = composerImpl.i(refs)
        var semanticsSlot = composerImpl.M()
        if (refsChanged || semanticsSlot == empty) {
            semanticsSlot = LoveSectionKt_Inlined4(refs)
            composerImpl.j0(semanticsSlot)
        }
        // The content lambda is wrapped by c1.g_2.d under key 1200550679 and captures dirtyState,
        // ids, onReset and viewModel; flag 48 and 0 are the change bits handed to a0_2.a.
        a0_2.a(q_2.b(modifier, false, semanticsSlot as (Any?) -> Unit),
            c1.g_2.d(1200550679, LoveSectionKt_Inlined5(dirtyState, ids, onReset, viewModel), composerImpl),
            measurePolicy, composerImpl, 48, 0)
        // Closes the outer group opened with key -1003410150.
        composerImpl.q(false)
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = SectionRecomposeLambda(viewModel, changed, 1)
    }
}

/**
 * Reads the selected inspiration and the mini player's upgrade state, runs an effect keyed on the
 * inspiration, and passes both to InspirationInfo along with author and dismiss callbacks.
 */
fun PlaySection(viewModel: DailyInspirationViewModel, autoPlay: Boolean, miniPlayer: MiniPlayerViewModel?, composer: Composer, changed: Int) {
    val composerImpl = composer as e0_2
    composerImpl.a0(471601761)
    // The viewModel bits are built as in the other sections; autoPlay and miniPlayer have their
    // own bit groups, set next.
    var dirty = if ((changed and 6) == 0) ((if (composerImpl.i(viewModel)) 4 else 2) or changed) else changed
    // When the caller left bits 0x30 empty, autoPlay adds 32 if composerImpl.h reports it changed
    // and 16 otherwise.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(autoPlay)) 32 else 16)
    }
    // When bits 0x180 are empty, 0x80 is added for miniPlayer no matter what value was passed.
    if ((changed and 0x180) == 0) {
        dirty = dirty or 0x80
    }
    var player = miniPlayer
    // Worked example: with changed 0 and neither input reported changed, dirty is 2+16+128 = 146,
    // which equals (146 and 0x93), so P gets false.
    if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
        composerImpl.U()
        if ((changed and 1) != 0 && !composerImpl.z()) {
            composerImpl.S()
        } else {
            // The same owner lookup as in DailyInspirationDetailScreen: it throws when no owner is
            // present and picks extras from the owner type.
            val owner = o5.a_2.a(composerImpl) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = com.bumptech.glide.d_2.l(owner, composerImpl)
            val extras = if (owner is androidx.lifecycle.j_2) owner.getDefaultViewModelCreationExtras() else n5.a_2.b
            player = a.a_2.n0(MiniPlayerViewModel::class, owner, factory, extras, composerImpl) as MiniPlayerViewModel
        }
        // Clears the miniPlayer bits 0x380, leaving the viewModel and autoPlay groups for the
        // checks that follow.
        val dirtyMasked = dirty and 0x380.inv()
        composerImpl.r()
        val selectedInspiration = androidx.compose.runtime.g_2.o(viewModel.inspiration, composerImpl)
        val context = composerImpl.k(f0_2.b) as Context
        // On the next line, the effect counts as changed when player or the inspiration state is
        // reported changed, or when (dirtyMasked and 0x70) == 32, meaning autoPlay was reported
        // changed.
        val value = selectedInspiration.value as DailyInspiration?
        val effectChanged = composerImpl.i(player) or composerImpl.g(selectedInspiration) or ((dirtyMasked and 0x70) == 32)
        var effectSlot = composerImpl.M()
        val empty = i_2.a
        if (effectChanged || effectSlot == empty) {
            effectSlot = PlaySectionKt_Effect(player, autoPlay, selectedInspiration, null)
            composerImpl.j0(effectSlot)
        }
        // The effect is passed the current inspiration value as its key, along with a lambda that
        // captures player, autoPlay and the inspiration state.
        androidx.compose.runtime.g_2.i(composerImpl, value, effectSlot as (Any?, Any?) -> Unit)
        // The three upgrade states come from the player model, not from DailyInspirationViewModel,
        // and are converted to plain Boolean and Int values before being passed on.
        val showUpgradeState = androidx.compose.runtime.g_2.o(player!!.showUpgradeDialog, composerImpl)
        val upgradeTypeState = androidx.compose.runtime.g_2.o(player.upgradeDialogType, composerImpl)
        val premiumState = androidx.compose.runtime.g_2.o(player.isPremiumUser, composerImpl)
        val inspiration = selectedInspiration.value as DailyInspiration?
        val booleanValue = showUpgradeState.value as Boolean
        val intValue = (upgradeTypeState.value as Number).toInt()
        val booleanValue1 = premiumState.value as Boolean
        val authorChanged = composerImpl.i(viewModel) or composerImpl.i(context)
        var authorSlot = composerImpl.M()
        if (authorChanged || authorSlot == empty) {
            // The author click lambda captures viewModel and context and is typed as a
            // one-argument function, matching InspirationInfo's onAuthorClick.
            authorSlot = x1_2(29, viewModel, context)
            composerImpl.j0(authorSlot)
        }
        val onAuthorClick = authorSlot as (Any?) -> Unit
        val playerChanged = composerImpl.i(player)
        var dismissSlot = composerImpl.M()
        if (playerChanged || dismissSlot == empty) {
            // DashboardActionHandler index 7 on player becomes InspirationInfo's
            // onDismissUpgradeDialog.
            dismissSlot = DashboardActionHandler(player, 7)
            composerImpl.j0(dismissSlot)
        }
        // InspirationInfo gets a null miniPlayer and changed 0, so every one of its parameter bits
        // comes from its own change checks.
        InspirationInfo(inspiration, booleanValue, intValue, booleanValue1, onAuthorClick, dismissSlot as () -> Unit, null, composerImpl, 0)
    } else {
        composerImpl.S()
    }
    val playerRef = player
    val scope = composerImpl.s()
    if (scope != null) {
        // The restart lambda captures viewModel, autoPlay, the resolved player, the original
        // changed and index 2.
        scope.d = s0_2(viewModel, autoPlay, playerRef, changed, 2)
    }
}

/**
 * Shows the author avatar and name with the session duration, then the title, the mini-player
 * controls and up to two upgrade dialogs, all driven by the player model's state flows.
 */
fun InspirationInfo(inspiration: DailyInspiration?, showUpgradeDialog: Boolean, upgradeDialogType: Int, isPremiumUser: Boolean, onAuthorClick: (Author?) -> Unit, onDismissUpgradeDialog: () -> Unit, miniPlayer: MiniPlayerViewModel?, composer: Composer, changed: Int) {
    val composerImpl = composer as e0_2
    composerImpl.a0(-881722188)
    // Bits 4/2 track inspiration, 16384/8192 track onAuthorClick and 131072/65536 track
    // onDismissUpgradeDialog, and 0x80000 is always set for miniPlayer.
    val dirty = changed or (if (composerImpl.g(inspiration)) 4 else 2) or (if (composerImpl.i(onAuthorClick)) 16384 else 8192) or (if (composerImpl.i(onDismissUpgradeDialog)) 131072 else 65536) or 0x80000
    var player = miniPlayer
    // Worked example: with nothing reported changed, dirty holds 2+8192+65536+524288 = 598018,
    // equal to (0x92003 and dirty), so P gets false; if onAuthorClick is reported changed, 8192
    // becomes 16384, the masked value is 589826, and P gets true.
    if (composerImpl.P(dirty and 1, (0x92003 and dirty) != 598018)) {
        composerImpl.U()
        val dirtyMasked: Int
        if ((changed and 1) != 0 && !composerImpl.z()) {
            composerImpl.S()
            // Both branches clear the 0x380000 bits, so later checks see only the inspiration and
            // callback groups.
            dirtyMasked = dirty and 0x380000.inv()
        } else {
            val owner = o5.a_2.a(composerImpl) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = com.bumptech.glide.d_2.l(owner, composerImpl)
            val extras = if (owner is androidx.lifecycle.j_2) owner.getDefaultViewModelCreationExtras() else n5.a_2.b
            player = a.a_2.n0(MiniPlayerViewModel::class, owner, factory, extras, composerImpl) as MiniPlayerViewModel
            dirtyMasked = dirty and 0x380000.inv()
        }
        composerImpl.r()
        val baseModifier = androidx.compose.ui.l_2.a
        // The root column spans the width and gets 25 of padding through d0.c_2.v with flag 2.
        val columnModifier = d0.c_2.v(u1_2.d(baseModifier, 1.0F), 25f, 0.0F, 2)
        val horizontalAlignment = androidx.compose.ui.b_2.n
        val topArrangement = d0.i_2.c
        val rootPolicy = v_2.a(topArrangement, horizontalAlignment, composerImpl, 48)
        val rootHash = java.lang.Long.hashCode(composerImpl.T).toInt()
        val rootLocals = composerImpl.m()
        val rootModifier = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
        val constructor = androidx.compose.ui.node.f_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        // The node setters are kept in locals here and reused for every nested node in this
        // function.
        val setMeasurePolicy = androidx.compose.ui.node.f_2.e
        androidx.compose.runtime.g_2.M(composerImpl, rootPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.f_2.d
        androidx.compose.runtime.g_2.M(composerImpl, rootLocals, setLocals)
        val setCompositeHash = androidx.compose.ui.node.f_2.f
        androidx.compose.runtime.g_2.M(composerImpl, rootHash, setCompositeHash)
        val nodeUpdate = androidx.compose.ui.node.f_2.g
        androidx.compose.runtime.g_2.I(composerImpl, nodeUpdate)
        val setModifier = androidx.compose.ui.node.f_2.c
        androidx.compose.runtime.g_2.M(composerImpl, rootModifier, setModifier)
        val verticalAlignment = androidx.compose.ui.b_2.k
        val rowModifier = u1_2.d(baseModifier, 1.0F)
        // The row uses the arrangement from d0.i_2.a and the alignment from b_2.k, and holds the
        // avatar and the author column.
        val rowPolicy = p1_2.a(d0.i_2.a, verticalAlignment, composerImpl, 48)
        val rowHash = java.lang.Long.hashCode(composerImpl.T).toInt()
        val rowLocals = composerImpl.m()
        val rowWithModifier = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composerImpl, rowPolicy, setMeasurePolicy)
        androidx.compose.runtime.g_2.M(composerImpl, rowLocals, setLocals)
        androidx.compose.runtime.snapshots.z_2.x(rowHash, composerImpl, setCompositeHash, composerImpl, nodeUpdate)
        androidx.compose.runtime.g_2.M(composerImpl, rowWithModifier, setModifier)
        // A null inspiration or author gives a blank name and a null image URL; both are still
        // passed to the painter and to the alt text format.
        val authorName: String = inspiration?.getAuthor()?.getAuthorName() ?: ""
        val authorImage: String? = inspiration?.getAuthor()?.getAuthorImage()
        val imagePainter = coil.compose.m.g(authorImage, composerImpl)
        val altText = y_2.y(R.string.author_image_description, arrayOf<Any>(authorName), composerImpl)
        val avatarSize = 60f
        val avatarModifier = u1_2.i(baseModifier, avatarSize)
        val shape = g0.f_2.a
        // The avatar is clipped to g0.f_2.a, then given a 1-unit border in Palette.border with the
        // same shape, then made clickable, in that order.
        val clippedModifier = androidx.compose.ui.draw.f_2.b(avatarModifier, shape)
        val borderWidth = 1f
        val borderColor = Palette.border
        val borderedModifier = androidx.compose.foundation.i_2.g(clippedModifier, borderWidth, borderColor, shape)
        // avatarChanged is 1 when the inspiration bits equal 4 or the onAuthorClick bits equal
        // 16384. Worked example: a changed inspiration alone gives inspirationBits 4 and a rebuilt
        // lambda.
        val inspirationBits = dirtyMasked and 0xe
        val authorClickBits = dirtyMasked and 0xe000
        val avatarChanged = (if (inspirationBits == 4) 1 else 0) or (if (authorClickBits == 16384) 1 else 0)
        var avatarSlot = composerImpl.M()
        val empty = i_2.a
        if (avatarChanged != 0 || avatarSlot == empty) {
            // Index 0 builds the avatar's click lambda and index 1 the name column's; both capture
            // the same inspiration and onAuthorClick, so tapping either calls the same callback.
            avatarSlot = DailyInspirationDetailKt_Author(inspiration, onAuthorClick, 0)
            composerImpl.j0(avatarSlot)
        }
        androidx.compose.foundation.i_2.b(imagePainter, altText, t.b(borderedModifier, false, null, null, avatarSlot as () -> Unit, 15),
            null, androidx.compose.ui.layout.n.g, 0.0F, null, composerImpl, 24576, 104)
        d0.c_2.e(composerImpl, u1_2.i(baseModifier, 12f))
        val nameChanged = (if (authorClickBits == 16384) 1 else 0) or (if (inspirationBits == 4) 1 else 0)
        var nameSlot = composerImpl.M()
        if (nameChanged != 0 || nameSlot == empty) {
            nameSlot = DailyInspirationDetailKt_Author(inspiration, onAuthorClick, 1)
            composerImpl.j0(nameSlot)
        }
        val authorClickable = t.b(baseModifier, false, null, null, nameSlot as () -> Unit, 15)
        // The author column uses the top arrangement with the alignment from b_2.m and bits 0.
        val authorRowPolicy = v_2.a(topArrangement, androidx.compose.ui.b_2.m, composerImpl, 0)
        val authorRowHash = java.lang.Long.hashCode(composerImpl.T).toInt()
        val authorRowLocals = composerImpl.m()
        val authorRowModifier = androidx.compose.ui.a_2.c(composerImpl, authorClickable)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composerImpl, authorRowPolicy, setMeasurePolicy)
        androidx.compose.runtime.g_2.M(composerImpl, authorRowLocals, setLocals)
        androidx.compose.runtime.snapshots.z_2.x(authorRowHash, composerImpl, setCompositeHash, composerImpl, nodeUpdate)
        androidx.compose.runtime.g_2.M(composerImpl, authorRowModifier, setModifier)
        // The name is set in Fonts.asap at size 16 with letter spacing 19, with the weight from
        // s_2.h and style o_2(0).
        val nameSize = au.g_2.t(16)
        val nameFont = Fonts.asap
        val nameWeight = androidx.compose.ui.text.font.s_2.h
        val nameColor = TextColors.dark
        val nameLetterSpacing = au.g_2.t(19)
        o6_2.c(authorName, null, nameColor, nameSize, androidx.compose.ui.text.font.o_2(0), nameWeight, nameFont, 0L,
            null, null, nameLetterSpacing, 0, false, 0, 0, null, null, composerImpl, 14180736, 48, 259850)
        // The duration text formats the audio length through AppUtils.formatDuration; a null
        // inspiration passes null to it.
        val durationText = y_2.y(R.string.session_duration_text,
            arrayOf<Any>(AppUtils.formatDuration(inspiration?.getAudioLength())), composerImpl)
        val durationLetterSpacing = au.g_2.t(19)
        val durationSize = au.g_2.t(16)
        val colors = ThemeLocals.LocalColors
        o6_2.c(durationText, null, (composerImpl.k(colors) as SwitchableColors).primary(), durationSize, null, null, nameFont, 0L,
            null, null, durationLetterSpacing, 0, false, 0, 0, null, null, composerImpl, 12607488, 48, 259946)
        // The first q(true) closes the author column and the second closes the row, in reverse
        // order of opening.
        composerImpl.q(true)
        composerImpl.q(true)
        // The value 35 is used both for the spacers above and below the title and as the title's
        // horizontal padding.
        val spacing = 35f
        d0.c_2.e(composerImpl, u1_2.e(baseModifier, spacing))
        val titleText: String = inspiration?.getTitle() ?: ""
        val titleSize = au.g_2.t(20)
        val titleFont = jf.c_2.a(tn.b_2.b(R.font.asap_medium_font, null, 14))
        val titleColor = (composerImpl.k(colors) as SwitchableColors).primary()
        o6_2.c(titleText, d0.c_2.v(baseModifier, spacing, 0.0F, 2), titleColor, titleSize, null, null, titleFont, 0L,
            null, f2.j_2(3), 0L, 0, false, 0, 0, null, null, composerImpl, 24624, 0, 260968)
        d0.c_2.e(composerImpl, u1_2.e(baseModifier, spacing))
        // player is dereferenced with !!; the nine states read here drive both the mini-player
        // controls and the first upgrade dialog.
        val showUpgradeState = androidx.compose.runtime.g_2.o(player!!.showUpgradeDialog, composerImpl)
        val upgradeTypeState = androidx.compose.runtime.g_2.o(player.upgradeDialogType, composerImpl)
        val premiumState = androidx.compose.runtime.g_2.o(player.isPremiumUser, composerImpl)
        val positionState = androidx.compose.runtime.g_2.o(player.position, composerImpl)
        val progressState = androidx.compose.runtime.g_2.o(player.progress, composerImpl)
        val playingState = androidx.compose.runtime.g_2.o(player.isPlaying, composerImpl)
        val lockedState = androidx.compose.runtime.g_2.o(player.isLocked, composerImpl)
        val seekState = androidx.compose.runtime.g_2.o(player.seekPosition, composerImpl)
        val statusState = androidx.compose.runtime.g_2.o(player.status, composerImpl)
        if (showUpgradeState.value as Boolean) {
            composerImpl.Y(1823273800)
            // The first dialog uses DashboardActionHandler index 8 for dismiss and index 9 for
            // upgrade, both on player.
            val intValue = (upgradeTypeState.value as Number).toInt()
            val dismissChanged = composerImpl.i(player)
            var dismissSlot = composerImpl.M()
            if (dismissChanged || dismissSlot == empty) {
                dismissSlot = DashboardActionHandler(player, 8)
                composerImpl.j0(dismissSlot)
            }
            val onDismiss = dismissSlot as () -> Unit
            val upgradeChanged = composerImpl.i(player)
            var upgradeSlot = composerImpl.M()
            if (upgradeChanged || upgradeSlot == empty) {
                upgradeSlot = DashboardActionHandler(player, 9)
                composerImpl.j0(upgradeSlot)
            }
            Dialogs.UpgradeDialog(intValue, onDismiss, upgradeSlot as () -> Unit, !(premiumState.value as Boolean), composerImpl, 0)
            composerImpl.q(false)
        } else {
            composerImpl.Y(1823608228)
            composerImpl.q(false)
        }
        // Seek and position are converted to Long and progress to Float, because
        // MiniPlayerControls takes these plain values rather than the state objects.
        val booleanValue = playingState.value as Boolean
        val booleanValue1 = lockedState.value as Boolean
        val longValue = (seekState.value as Number).toLong()
        val value = statusState.value as MiniPlayerStyle
        val longValue1 = (positionState.value as Number).toLong()
        val floatValue = (progressState.value as Number).toFloat()
        // The controls box is 60 tall with the same 1-unit border color as the avatar, drawn with
        // the shape from g0.f_2.a(30).
        val playerModifier = androidx.compose.foundation.i_2.g(u1_2.e(baseModifier, avatarSize), borderWidth, borderColor, g0.f_2.a(30))
        val seekChanged = composerImpl.i(player) or composerImpl.g(positionState)
        var seekSlot = composerImpl.M()
        if (seekChanged || seekSlot == empty) {
            // The seek lambda captures player and positionState and is rebuilt when either is
            // reported changed; the other handlers depend only on player.
            seekSlot = DailyInspirationDetailKt_Seek(0, player, positionState)
            composerImpl.j0(seekSlot)
        }
        val seekFunction = seekSlot as (Long) -> Unit
        val seekDoneChanged = composerImpl.i(player)
        var seekDoneSlot = composerImpl.M()
        if (seekDoneChanged || seekDoneSlot == empty) {
            // Handler index 10 becomes the seek-done callback, DashboardCollectHandler index 1 the
            // drag callback, and DashboardActionHandler indexes 5 and 6 the last two control
            // callbacks.
            seekDoneSlot = DashboardActionHandler(player, 10)
            composerImpl.j0(seekDoneSlot)
        }
        val seekDone = seekDoneSlot as () -> Unit
        val dragChanged = composerImpl.i(player)
        var dragSlot = composerImpl.M()
        if (dragChanged || dragSlot == empty) {
            dragSlot = DashboardCollectHandler(player, 1)
            composerImpl.j0(dragSlot)
        }
        val onDrag = dragSlot as (Long) -> Unit
        val playChanged = composerImpl.i(player)
        var playSlot = composerImpl.M()
        if (playChanged || playSlot == empty) {
            playSlot = DashboardActionHandler(player, 5)
            composerImpl.j0(playSlot)
        }
        val onPlay = playSlot as () -> Unit
        val lastChanged = composerImpl.i(player)
        var lastSlot = composerImpl.M()
        if (lastChanged || lastSlot == empty) {
            lastSlot = DashboardActionHandler(player, 6)
            composerImpl.j0(lastSlot)
        }
        MiniPlayerKt.MiniPlayerControls(booleanValue, booleanValue1, longValue, longValue1, value, floatValue, playerModifier, seekFunction,
            seekDone, onDrag, onPlay, lastSlot as () -> Unit, composerImpl, 0, 0)
        // This second dialog is gated on the same player state as the first and uses
        // onDismissUpgradeDialog for both callbacks. Its change bits come from
        // onDismissUpgradeDialog's group: a reported change (131072) becomes 32 after shr 12 and
        // 256 after shr 9, giving 288.
        if (showUpgradeState.value as Boolean) {
            composerImpl.Y(1824761986)
            Dialogs.UpgradeDialog((upgradeTypeState.value as Number).toInt(), onDismissUpgradeDialog, onDismissUpgradeDialog,
                !(premiumState.value as Boolean), composerImpl, ((dirtyMasked shr 12) and 0x70) or ((dirtyMasked shr 9) and 0x380))
            composerImpl.q(false)
        } else {
            composerImpl.Y(1825040676)
            composerImpl.q(false)
        }
        // Closes the root column node.
        composerImpl.q(true)
    } else {
        composerImpl.S()
        // On the skipped path, player is reset to the incoming parameter, so the restart lambda
        // carries the caller's value rather than a stale one.
        player = miniPlayer
    }
    val scope = composerImpl.s()
    if (scope != null) {
        // The restart lambda u5_2 captures every argument, including the resolved player and the
        // original changed bits.
        scope.d = u5_2(inspiration, showUpgradeDialog, upgradeDialogType, isPremiumUser, onAuthorClick, onDismissUpgradeDialog, player, changed)
    }
}
