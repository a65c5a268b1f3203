/*
 * Emits the media overlay for a QuickTap. A root block holds a play/pause button block and a
 * column, and the column contains a row followed by TappingSolutionMediaSlider. The row holds the
 * title text and an actions column of settings, share and favorite icons. Each block goes through
 * the same sequence of composer calls, and each of the five c0 calls is matched by a later q(true)
 * in reverse order. Click and slider callbacks are stored on the composer and rebuilt only when
 * their checked inputs change. Slider numbers are read from the state holders on every invoke.
 */
package com.briroria.tappingsolution.screens.media.components

import androidx.compose.foundation.text.n0_2
import androidx.compose.material3.o6_2
import androidx.compose.material3.v2_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.y0_2
import androidx.compose.ui.layout.u0_2

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.screens.carddecks.FloatStateLambda
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.FavoriteCallbackLambda
import com.briroria.tappingsolution.screens.media.QuickTapViewModel

import d0.p1_2
import d0.q1
import d0.u1_2

import kotlin.Unit

/**
 * Plain values such as isPlaying, isFavorite and quickTap are fixed per instance, so what they
 * show changes only when a new instance is composed. The a1_2, b1_2 and y0_2 holders are read
 * afresh on each invoke.
 */
class MediaControlsOverlay(
    val mediaState: QuickTapViewModel,
    val isPlaying: Boolean,
    val quickTap: QuickTap,
    val onSettingsClick: () -> Unit,
    val onShareClick: () -> Unit,
    val isFavorite: Boolean,
    val onFavoriteClick: (Boolean) -> Unit,
    val currentPosition: a1_2,
    val duration: b1_2,
    val isDialogExpanded: b1_2,
    val playbackSpeed: y0_2,
    sliderStartSelection: b1_2,
    val lastMediaPlayerValue: b1_2,
) : gs.l_2 {
    /**
     * Stored under the t2_2 type. Only its value is read, when the slider's start selection is
     * turned into an Int.
     */
    val sliderStartSelection: t2_2 = sliderStartSelection

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: androidx.compose.animation.p_2,
        paramComposer: androidx.compose.runtime.j_2,
        paramInt: Int,
    ) {
        val modifier = androidx.compose.ui.l_2.a
        val rootModifier = d0.c_2.z(
            d0.c_2.k(
                androidx.compose.foundation.i_2.e(u1_2.c(modifier, 1.0f), vk.a_2.q0, null, 0.0f, 6),
            ),
        )
        val center = androidx.compose.ui.b_2.e
        val rootMeasurePolicy: u0_2 = d0.o_2.d(center, false)
        val composer = paramComposer as e0_2
        // The root block's key hash, local map and materialized modifier are captured before c0.
        // They are written right after it in the order measure policy, local map, key hash,
        // modifier.
        val rootKeyHash = composer.T.hashCode()
        val rootLocalMap: o1_2 = composer.m()
        val rootMaterialized = androidx.compose.ui.a_2.c(paramComposer, rootModifier)
        val nodeConstructor = androidx.compose.ui.node.f_2.b
        composer.c0()
        // The S flag chooses between passing nodeConstructor to l and calling m0. Every block
        // below repeats this same branch.
        if (composer.S) {
            composer.l(nodeConstructor)
        } else {
            composer.m0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.f_2.e
        androidx.compose.runtime.g_2.M(paramComposer, rootMeasurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.f_2.d
        androidx.compose.runtime.g_2.M(paramComposer, rootLocalMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.f_2.f
        androidx.compose.runtime.g_2.M(paramComposer, rootKeyHash, setKeyHash)
        val applyKeyHash = androidx.compose.ui.node.f_2.g
        androidx.compose.runtime.g_2.I(paramComposer, applyKeyHash)
        val setModifier = androidx.compose.ui.node.f_2.c
        androidx.compose.runtime.g_2.M(paramComposer, rootMaterialized, setModifier)

        // Play/pause button
        val buttonModifier = androidx.compose.ui.draw.f_2.a(u1_2.i(modifier, 80f), 0.75f)
        val contentColor = androidx.compose.ui.graphics.x_2.e
        val circle = g0.f_2.a
        val circleModifier = androidx.compose.ui.draw.f_2.b(
            androidx.compose.foundation.i_2.f(buttonModifier, contentColor, circle),
            circle,
        )
        val viewModel = mediaState
        val viewModelChanged = composer.i(viewModel)
        var playPauseOnClick = composer.M()
        val empty = androidx.compose.runtime.i_2.a
        // Rebuilt when composer.i(viewModel) returns true or the slot still holds the `empty`
        // marker. Otherwise the stored ViewModelActionLambda(viewModel, 1) is reused.
        if (viewModelChanged || playPauseOnClick === empty) {
            playPauseOnClick = ViewModelActionLambda(viewModel, 1)
            composer.j0(playPauseOnClick)
        }
        val clickableModifier = androidx.compose.foundation.t.b(
            circleModifier, false, null, null, playPauseOnClick as () -> Unit, 15,
        )
        val buttonMeasurePolicy: u0_2 = d0.o_2.d(center, false)
        val buttonKeyHash = composer.T.hashCode()
        val buttonLocalMap: o1_2 = composer.m()
        val buttonMaterialized = androidx.compose.ui.a_2.c(paramComposer, clickableModifier)
        composer.c0()
        if (composer.S) {
            composer.l(nodeConstructor)
        } else {
            composer.m0()
        }
        androidx.compose.runtime.g_2.M(paramComposer, buttonMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.g_2.M(paramComposer, buttonLocalMap, setLocalMap)
        com.algolia.client.model.abtestingv3.b_2.m(buttonKeyHash, paramComposer, setKeyHash, paramComposer, applyKeyHash)
        androidx.compose.runtime.g_2.M(paramComposer, buttonMaterialized, setModifier)
        // The icon follows isPlaying at compose time. The click goes only through the view model
        // lambda, which does not capture this flag.
        val playPausePainter = android.support.v4.media.session.b_2.E(
            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
            paramComposer,
            0,
        )
        val highlightColor = androidx.compose.ui.graphics.x_2.i
        val iconSize = 40f
        v2_2.a(playPausePainter, "play/pause button", u1_2.i(modifier, iconSize), highlightColor, paramComposer, 3512, 0)
        // Pairs with the button block's c0, so the column built next sits beside the button inside
        // the root block.
        composer.q(true)

        val horizontalPadding = 16f
        // horizontalPadding fills the first and third numeric arguments and 42f the fourth. The
        // column separates its children with the 8f spacing, and that same value also pads the
        // row, the title and the icons.
        val columnModifier = u1_2.o(
            u1_2.d(d0.c_2.x(modifier, horizontalPadding, 0.0f, horizontalPadding, 42f, 2), 1.0f),
        )
        val columnAlignment = androidx.compose.ui.b_2.h
        val alignedColumnModifier = d0.t.a.a(columnModifier, columnAlignment)
        val horizontalAlignment = androidx.compose.ui.b_2.n
        val spacing = 8f
        val columnMeasurePolicy = d0.v_2.a(d0.i_2.g(spacing), horizontalAlignment, paramComposer, 54)
        val columnKeyHash = composer.T.hashCode()
        val columnLocalMap: o1_2 = composer.m()
        val columnMaterialized = androidx.compose.ui.a_2.c(paramComposer, alignedColumnModifier)
        composer.c0()
        if (composer.S) {
            composer.l(nodeConstructor)
        } else {
            composer.m0()
        }
        androidx.compose.runtime.g_2.M(paramComposer, columnMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.g_2.M(paramComposer, columnLocalMap, setLocalMap)
        com.algolia.client.model.abtestingv3.b_2.m(columnKeyHash, paramComposer, setKeyHash, paramComposer, applyKeyHash)
        androidx.compose.runtime.g_2.M(paramComposer, columnMaterialized, setModifier)

        // The row lives inside the column and holds the title and the actions column. Spacing is
        // the only non-zero padding value it passes.
        val rowModifier = u1_2.o(u1_2.d(d0.c_2.x(modifier, 0.0f, 0.0f, 0.0f, spacing, 7), 1.0f))
        val verticalAlignment = androidx.compose.ui.b_2.l
        val rowMeasurePolicy: q1 = p1_2.a(d0.i_2.f, verticalAlignment, paramComposer, 54)
        val rowKeyHash = composer.T.hashCode()
        val rowLocalMap: o1_2 = composer.m()
        val rowMaterialized = androidx.compose.ui.a_2.c(paramComposer, rowModifier)
        composer.c0()
        if (composer.S) {
            composer.l(nodeConstructor)
        } else {
            composer.m0()
        }
        androidx.compose.runtime.g_2.M(paramComposer, rowMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.g_2.M(paramComposer, rowLocalMap, setLocalMap)
        com.algolia.client.model.abtestingv3.b_2.m(rowKeyHash, paramComposer, setKeyHash, paramComposer, applyKeyHash)
        androidx.compose.runtime.g_2.M(paramComposer, rowMaterialized, setModifier)

        // Title
        val quickTap = this.quickTap
        val title = quickTap.title
        // A null title is shown as empty text rather than being skipped.
        val titleText = title ?: ""
        val fontFamily = vk.l_2.a
        val fontWeight = androidx.compose.ui.text.font.s_2.i
        val fontSize = au.g_2.t(22)
        val lineHeight = au.g_2.t(26)
        val titleModifier = u1_2.o(d0.c_2.x(modifier, 0.0f, 0.0f, spacing, 0.0f, 11))
        if (!(1.0f > 0.0)) {
            e0.a_2.a("invalid weight; must be greater than zero")
        }
        o6_2.c(
            titleText, com.algolia.client.model.abtestingv3.b_2.d(1.0f, titleModifier, true), contentColor, fontSize,
            null, fontWeight, fontFamily, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, paramComposer,
            14180736, 48, 259880,
        )

        // Settings, share and favorite icons
        val actionsModifier = u1_2.m(u1_2.o(modifier), 55f)
        val actionsMeasurePolicy = d0.v_2.a(d0.i_2.g(spacing), horizontalAlignment, paramComposer, 54)
        val actionsKeyHash = composer.T.hashCode()
        val actionsLocalMap: o1_2 = composer.m()
        val actionsMaterialized = androidx.compose.ui.a_2.c(paramComposer, actionsModifier)
        composer.c0()
        if (composer.S) {
            composer.l(nodeConstructor)
        } else {
            composer.m0()
        }
        androidx.compose.runtime.g_2.M(paramComposer, actionsMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.g_2.M(paramComposer, actionsLocalMap, setLocalMap)
        com.algolia.client.model.abtestingv3.b_2.m(actionsKeyHash, paramComposer, setKeyHash, paramComposer, applyKeyHash)
        androidx.compose.runtime.g_2.M(paramComposer, actionsMaterialized, setModifier)

        val settingsPainter = android.support.v4.media.session.b_2.E(R.drawable.customize_settings_icon, paramComposer, 0)
        val settingsModifier = androidx.compose.ui.draw.f_2.b(u1_2.i(modifier, iconSize), circle)
        val onSettingsClick = this.onSettingsClick
        // Boolean `or` evaluates both operands, so g and i both run on every pass. The handler is
        // rebuilt when either one returns true.
        val settingsChanged = composer.g(onSettingsClick) or composer.i(viewModel)
        var settingsOnClick = composer.M()
        if (settingsChanged || settingsOnClick === empty) {
            // This is the same class as the share handler, told apart only by the last argument: 0
            // here and 1 for share.
            settingsOnClick = CallbackViewModelLambda(onSettingsClick, viewModel, 0)
            composer.j0(settingsOnClick)
        }
        v2_2.a(
            settingsPainter,
            "Settings icon",
            d0.c_2.t(
                androidx.compose.foundation.t.b(settingsModifier, false, null, null, settingsOnClick as () -> Unit, 15),
                spacing,
            ),
            contentColor,
            paramComposer,
            3128,
            0,
        )

        val sharePainter = android.support.v4.media.session.b_2.E(R.drawable.share_icon, paramComposer, 0)
        // The share and favorite descriptions come from string resources. The play/pause and
        // settings descriptions are fixed English literals.
        val shareDescription = androidx.work.y_2.z(paramComposer, R.string.share_button_cd)
        val shareModifier = androidx.compose.ui.draw.f_2.b(u1_2.i(modifier, iconSize), circle)
        val onShareClick = this.onShareClick
        val shareChanged = composer.g(onShareClick) or composer.i(viewModel)
        var shareOnClick = composer.M()
        if (shareChanged || shareOnClick === empty) {
            shareOnClick = CallbackViewModelLambda(onShareClick, viewModel, 1)
            composer.j0(shareOnClick)
        }
        v2_2.a(
            sharePainter,
            shareDescription,
            d0.c_2.t(
                androidx.compose.foundation.t.b(shareModifier, false, null, null, shareOnClick as () -> Unit, 15),
                spacing,
            ),
            contentColor,
            paramComposer,
            3080,
            0,
        )

        val isFavorite = this.isFavorite
        val favoritePainter = android.support.v4.media.session.b_2.E(
            if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_white,
            paramComposer,
            0,
        )
        val favoriteDescription = androidx.work.y_2.z(paramComposer, R.string.favorite_icon_cd)
        val favoriteModifier = androidx.compose.ui.draw.f_2.b(u1_2.i(modifier, iconSize), circle)
        // h(isFavorite) is part of the check because FavoriteCallbackLambda captures isFavorite.
        // Without it, a stored lambda would keep the value it was built with.
        val favoriteInputsChanged = composer.i(quickTap) or composer.i(viewModel) or composer.h(isFavorite)
        val onFavoriteClick = this.onFavoriteClick
        val favoriteChanged = favoriteInputsChanged or composer.g(onFavoriteClick)
        var favoriteOnClick = composer.M()
        if (favoriteChanged || favoriteOnClick === empty) {
            favoriteOnClick = FavoriteCallbackLambda(quickTap, viewModel, onFavoriteClick, isFavorite, 1)
            composer.j0(favoriteOnClick)
        }
        // The favorite icon is tinted highlightColor like the play/pause icon. Settings and share
        // use contentColor.
        v2_2.a(
            favoritePainter,
            favoriteDescription,
            d0.c_2.t(
                androidx.compose.foundation.t.b(favoriteModifier, false, null, null, favoriteOnClick as () -> Unit, 15),
                spacing,
            ),
            highlightColor,
            paramComposer,
            3080,
            0,
        )
        // These two calls end the actions block and then the row, so the slider below becomes the
        // column's next child after the row.
        composer.q(true)
        composer.q(true)

        // Seek Bar
        val position = (currentPosition as i1_2).j()
        val durationValue = (duration.value as Number).toInt()
        val controlsVisible = isDialogExpanded.value as Boolean
        val speedState = playbackSpeed
        val speed = (speedState as g1_2).j()
        val state = SliderStates(speed, durationValue, position, controlsVisible)
        // The next three handlers are checked against viewModel alone. bh.z_2 also captures
        // speedState, so a new playbackSpeed holder reaches it only when viewModel changes as
        // well.
        val speedActionChanged = composer.i(viewModel)
        var speedAction = composer.M()
        if (speedActionChanged || speedAction === empty) {
            speedAction = bh.z_2(15, viewModel, speedState)
            composer.j0(speedAction)
        }
        val speedCallback = speedAction as () -> Unit
        val viewModelActionChanged = composer.i(viewModel)
        var viewModelAction = composer.M()
        if (viewModelActionChanged || viewModelAction === empty) {
            viewModelAction = ViewModelActionLambda(viewModel, 0)
            composer.j0(viewModelAction)
        }
        val viewModelCallback = viewModelAction as () -> Unit
        val valueHandlerChanged = composer.i(viewModel)
        var valueHandler = composer.M()
        if (valueHandlerChanged || valueHandler === empty) {
            valueHandler = androidx.room.s_2(viewModel, 17)
            composer.j0(valueHandler)
        }
        val valueCallback = valueHandler as (Any?) -> Unit
        val sliderSelection = (sliderStartSelection.value as Number).toInt()
        var speedHandler = composer.M()
        // FloatStateLambda is built once with no input check and keeps the first speedState it
        // saw. For that reason, playbackSpeed must stay the same holder across recompositions.
        if (speedHandler === empty) {
            speedHandler = FloatStateLambda(speedState, 2)
            composer.j0(speedHandler)
        }
        val speedValueCallback = speedHandler as (Any?) -> Unit
        var lastValueHandler = composer.M()
        // The same rule as speedHandler applies: n0_2 keeps the lastMediaPlayerValue holder from
        // the first pass.
        if (lastValueHandler === empty) {
            val lastMediaPlayerValue = this.lastMediaPlayerValue
            lastValueHandler = n0_2(15, lastMediaPlayerValue)
            composer.j0(lastValueHandler)
        }
        // The slider receives viewModel and the SliderStates snapshot. It also gets callbacks in
        // the order speed, view-model action, value, speed value and last value, with the start
        // selection passed as an Int between them.
        TappingSolutionMediaSlider(
            viewModel,
            state,
            speedCallback,
            viewModelCallback,
            valueCallback,
            sliderSelection,
            speedValueCallback,
            lastValueHandler as (Any?) -> Unit,
            paramComposer,
            14155776,
        )
        // These end the column and then the root block, balancing the five c0 calls in this
        // method.
        composer.q(true)
        composer.q(true)
    }
}
