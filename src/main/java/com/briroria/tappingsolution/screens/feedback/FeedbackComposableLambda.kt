/*
 * Renders one of nine pieces of screen content, or finishes a channel select step, depending on
 * the caseIndex fixed at construction; the three captured values supply the data and invoke
 * supplies the rest. For the UI cases p2 is cast to the composer e0_2 and p3 to an Int of change
 * bits, and cases 0, 1, 2, 4 and 7 first ask composer.P whether to run the body, calling
 * composer.S when it says no. Cases that build a layout node follow one order: read keyHash and
 * localMap, materialize the modifier, call c0, pick l or m0 by composer.S, make the same five
 * g_2.M and g_2.I calls, emit children, then close with composer.q(true). Click callbacks are read
 * with composer.M and rebuilt and stored with composer.j0 only when a captured input reports a
 * change or the read yields emptyValue. Every path that finishes returns Unit.
 */
package com.briroria.tappingsolution.screens.feedback

import android.content.Context
import androidx.compose.foundation.t
import androidx.compose.material3.o6_2
import androidx.compose.material3.s4_2
import androidx.compose.material3.t4_2
import androidx.compose.material3.v2_2
import androidx.compose.material3.z_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.t2_2
import androidx.compose.ui.graphics.x_2
import androidx.work.y_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.PlayerSpeedOptions
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.meditations.search.RecentSearches
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.screens.composables.Composables
import com.briroria.tappingsolution.screens.home.detailslists.tapping.n
import com.briroria.tappingsolution.screens.media.components.SpeedOptionComponents
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsComponents
import com.briroria.tappingsolution.screens.search.SearchComponents
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import com.briroria.tappingsolution.screens.search.SearchViewModel
import com.briroria.tappingsolution.utils.ColorUtils
import credentialsstate.FieldState
import credentialsstate.ValidFieldState
import d0.h1_2
import d0.p1_2
import d0.u1_2
import d0.v_2
import detailsui.DetailsFooter
import feedbackui.FeedbackScreens
import gs.l_2
import app.theme.AppColors
import theme.AppGradients
import app.theme.AppTypography
import theme.Dimens
import theme.ThemeLocals
import w1.m0_2

/**
 * Holds the case selector and three untyped captured values; caseIndex chooses the branch of
 * invoke and decides how captured1, captured2 and captured3 are cast, so the same slot holds a
 * Session in case 0 but a DetailsFooter in case 1. A non-null value of another type makes the cast
 * in the chosen case throw ClassCastException.
 */
class FeedbackComposableLambda(
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
) : l_2 {
    /**
     * The suppression covers casts to generic types such as Function1<Any?, Unit> and
     * List<RecentSearches>; at run time only the raw type is checked, so a wrong element or
     * parameter type shows up later, where the value is used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Shared starting modifier; each layout chain below is built from this value, so changing
        // it changes the base of every case that uses it.
        val modifier = androidx.compose.ui.l_2.a
        // Marker compared by identity (===) with what composer.M returns; a match means nothing is
        // stored yet, so the callback holders below are built on the first pass even when no input
        // reports a change.
        val emptyValue = androidx.compose.runtime.i_2.a
        when (caseIndex) {
            0 -> {
                // Casts to nullable types let null through here; session and quickTap go on to
                // FeedbackScreens.FeedbackScreen as they are, but a null activity throws
                // NullPointerException at activity!! below.
                val session = captured1 as Session?
                val quickTap = captured2 as QuickTap?
                val activity = captured3 as FeedbackActivity?
                val innerPadding = p1 as h1_2
                val composer = p2 as e0_2
                var changed = p3 as Int
                val defaultValue = FeedbackActivity.DEFAULT_VALUE
                // When bits 1 and 2 (mask 6) are both clear they are filled from
                // composer.g(innerPadding): 4 when it returns true, 2 otherwise. Example: changed
                // = 0 becomes 4 or 2, while changed = 6 is left as it is.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(innerPadding)) 4 else 2)
                }
                // Mask 0x13 keeps bits 1, 2 and 16, and only the value 18 makes the second
                // argument false. Example: changed = 2 gives 2 != 18, so true; changed = 18 gives
                // false. The other gated cases use mask 0x11 against 16 instead.
                if (composer.P(changed and 1, (changed and 0x13) != 18)) {
                    // The modifier is innerPadding applied through c_2.s and then passed to c_2.y;
                    // the view model comes from activity.viewModel.value and must be a
                    // FeedbackViewModel or the cast throws.
                    FeedbackScreens.FeedbackScreen(
                        d0.c_2.y(d0.c_2.s(modifier, innerPadding)),
                        session,
                        quickTap,
                        activity!!.viewModel.value as FeedbackViewModel,
                        composer,
                        0
                    )
                } else {
                    // Runs in place of the whole body when composer.P returns false, so activity!!
                    // is never reached on this path.
                    composer.S()
                }
            }
            1 -> {
                // footer and detailsListEnum are dereferenced with !! further down, so a null in
                // either throws only when composer.P lets the body run; context may be null and is
                // passed on unchanged.
                val footer = captured1 as DetailsFooter?
                val context = captured2 as Context?
                val detailsListEnum = captured3 as DetailsListEnum?
                val composer = p2 as e0_2
                val changed = p3 as Int
                // Mask 0x11 keeps bits 1 and 16; the second argument is false only when bit 16 is
                // set and bit 1 is clear. Example: changed = 16 or 18 gives false, while 17 or 0
                // gives true.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val colorsLocal = ThemeLocals.LocalAppColors
                    // Both colours are read through composer.k on every run, from
                    // ThemeLocals.LocalAppColors and from t4_2.a.
                    val background = androidx.compose.foundation.i_2.f(
                        u1_2.o(u1_2.d(modifier, 1.0f)),
                        (composer.k(colorsLocal) as AppColors).background(),
                        (composer.k(t4_2.a) as s4_2).c
                    )
                    val padding = 24f
                    val paddedModifier = d0.c_2.t(background, padding)
                    // Everything the later g_2.M and g_2.I calls receive is computed before
                    // composer.c0; the same sequence, with the same argument order, repeats in
                    // cases 2, 3, 5, 6 and 8.
                    val measurePolicy = v_2.a(d0.i_2.c, androidx.compose.ui.b_2.n, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // Column node: create it while inserting, reuse it otherwise
                    composer.c0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    // Each call pairs a computed value with a selector from f_2 (e, d, f, g, c in
                    // this order); they run after the create-or-reuse branch on every pass,
                    // whichever side of it was taken.
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    // footer!! is the first dereference of footer in this case; its titleRes here
                    // and its buttonTextRes below are each passed to y_2.z with the composer.
                    val title = y_2.z(composer, footer!!.titleRes)
                    val titleStyle = m0_2.a(
                        AppTypography.titleMedium,
                        (composer.k(colorsLocal) as AppColors).primaryText(),
                        0L,
                        null,
                        androidx.compose.ui.text.font.o_2(1),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0,
                        16777206
                    )
                    // horizontalPadding (16f) is shared by the title and the subtitle modifiers,
                    // so changing it moves both texts together.
                    val horizontalPadding = 16f
                    o6_2.c(
                        title,
                        u1_2.d(d0.c_2.v(modifier, horizontalPadding, 0.0f, 2), 1.0f),
                        0L, 0L, null, null, null, 0L, null,
                        f2.j_2(3),
                        0L, 0, false, 0, 0, null,
                        titleStyle,
                        composer, 48, 0, 130044
                    )
                    val subtitle = y_2.z(composer, R.string.check_out_the_full_list)
                    val subtitleStyle = m0_2.a(
                        AppTypography.bodyMedium,
                        (composer.k(colorsLocal) as AppColors).primaryText(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        au.g_2.t(24),
                        null,
                        null,
                        0,
                        16646142
                    )
                    // The last c_2.w argument reuses padding (24f), tying the subtitle spacing to
                    // the container padding set at the top of this case.
                    o6_2.c(
                        subtitle,
                        u1_2.d(d0.c_2.w(modifier, horizontalPadding, 4f, horizontalPadding, padding), 1.0f),
                        0L, 0L, null, null, null, 0L, null,
                        f2.j_2(3),
                        0L, 0, false, 0, 0, null,
                        subtitleStyle,
                        composer, 0, 0, 130044
                    )
                    val buttonGradient = AppGradients.buttonGradient
                    val buttonText = y_2.z(composer, footer.buttonTextRes)
                    val contentColor = x_2.e
                    // `or` on Booleans evaluates both sides, so composer.i(context) and
                    // composer.e(ordinal) are both called on every pass even when the first is
                    // already true; using || would skip the second call. detailsListEnum!! throws
                    // here when it is null.
                    val invalid = composer.i(context) or composer.e(detailsListEnum!!.ordinal)
                    var onClick = composer.M()
                    // The k_2 holder with selector 2 is rebuilt only when context or the enum
                    // ordinal reports a change, or when nothing is stored yet; otherwise the
                    // stored one is reused.
                    if (invalid || onClick === emptyValue) {
                        onClick = com.briroria.tappingsolution.screens.home.detailslists.dashboard.k_2(
                            2,
                            context,
                            detailsListEnum
                        )
                        composer.j0(onClick)
                    }
                    Composables.GradientButton(
                        null, 0.0f, 0.0f, buttonGradient, buttonText, null, contentColor,
                        null, false, 0.0f, null, onClick as Function0<Unit>,
                        composer, 1575936, 0, 1959
                    )
                    // Closes what composer.c0 opened at the start of this body; it stays after the
                    // button so the title, subtitle and button all sit inside the same c0/q pair.
                    composer.q(true)
                } else {
                    composer.S()
                }
            }
            2 -> {
                // context and gridState may be null here; detailsListEnum!! at the change check
                // throws when it is null, and only when composer.P lets the body run.
                val context = captured1 as Context?
                val detailsListEnum = captured2 as DetailsListEnum?
                val gridState = captured3 as t2_2?
                val composer = p2 as e0_2
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val screenPadding = Dimens.screenPadding
                    val filledModifier = u1_2.o(
                        u1_2.d(d0.c_2.w(modifier, screenPadding, 34f, screenPadding, 48f), 1.0f)
                    )
                    val colorsLocal = ThemeLocals.LocalAppColors
                    val background = androidx.compose.foundation.i_2.f(
                        filledModifier,
                        (composer.k(colorsLocal) as AppColors).background(),
                        (composer.k(t4_2.a) as s4_2).c
                    )
                    // spacing (24f) is used three times: as the inner padding, as the gap passed
                    // to d0.i_2.g for the measure policy, and as the argument of u1_2.i for the
                    // icon, so changing it moves all three together.
                    val spacing = 24f
                    val paddedModifier = d0.c_2.t(background, spacing)
                    val measurePolicy = v_2.a(d0.i_2.g(spacing), androidx.compose.ui.b_2.n, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    val searchIcon = android.support.v4.media.session.b_2.E(R.drawable.ic_search, composer, 0)
                    val iconTint = (composer.k(colorsLocal) as AppColors).primaryText()
                    v2_2.a(searchIcon, "search icon", u1_2.i(modifier, spacing), iconTint, composer, 440, 0)
                    val ctaText = y_2.z(composer, R.string.explore_more_cta)
                    val fontFamily = AppTypography.fontFamily
                    val fontSize = au.g_2.t(16)
                    val textColor = (composer.k(colorsLocal) as AppColors).primaryText()
                    val lineHeight = au.g_2.t(24)
                    o6_2.c(
                        ctaText,
                        u1_2.d(d0.c_2.v(modifier, 16f, 0.0f, 2), 1.0f),
                        textColor, fontSize, null, null, fontFamily, 0L, null,
                        f2.j_2(3),
                        lineHeight, 0, false, 0, 0, null, null,
                        composer, 12607536, 48, 258920
                    )
                    // buttonModifier passes 150f to u1_2.b; case 1 passes null to GradientButton
                    // in that slot instead.
                    val buttonModifier = u1_2.b(modifier, 150f, 0.0f, 2)
                    val buttonGradient = AppGradients.buttonGradient
                    val buttonText = y_2.z(composer, R.string.explore_more)
                    val contentColor = x_2.e
                    // Three change checks joined with non-short-circuit or; any one reporting a
                    // change rebuilds the gestures.i_2 holder with selector 14, which captures
                    // context, detailsListEnum and gridState.
                    val invalid = composer.i(context) or composer.e(detailsListEnum!!.ordinal) or composer.g(gridState)
                    var onClick = composer.M()
                    if (invalid || onClick === emptyValue) {
                        onClick = androidx.compose.foundation.gestures.i_2(14, context, detailsListEnum, gridState)
                        composer.j0(onClick)
                    }
                    Composables.GradientButton(
                        buttonModifier, 0.0f, 0.0f, buttonGradient, buttonText, null, contentColor,
                        null, false, 0.0f, null, onClick as Function0<Unit>,
                        composer, 1575942, 0, 1958
                    )
                    composer.q(true)
                } else {
                    composer.S()
                }
            }
            3 -> {
                // No composer.P check here: the body runs whenever invoke is called with caseIndex
                // 3, and p3 is never read.
                val collections = captured1 as List<*>?
                val context = captured2 as Context?
                val listState = captured3 as b1_2?
                val composer = p2 as e0_2
                // This block uses b_2.m where cases 1 and 2 use b_2.n, and it materializes the
                // plain modifier rather than a padded one.
                val measurePolicy = v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                composer.c0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                // The count label comes from collections.size: 3 collections give "(3)" and an
                // empty list gives "(0)"; collections!! throws when the list is null.
                Composables.SectionHeader(
                    y_2.z(composer, R.string.collections),
                    null,
                    null,
                    0L,
                    "(${collections!!.size})",
                    (composer.k(ThemeLocals.LocalAppColors) as AppColors).accent(),
                    true,
                    0,
                    null,
                    composer,
                    1572864,
                    398
                )
                val rowModifier = u1_2.o(
                    u1_2.d(androidx.compose.ui.draw.f_2.c(d0.c_2.v(modifier, 0.0f, 20f, 1)), 1.0f)
                )
                val horizontalArrangement = d0.i_2.g(Dimens.itemSpacing)
                val contentPadding = d0.c_2.b(Dimens.screenPadding, 0.0f, 2)
                // listState is captured by the content holder but is not part of this check, so a
                // new listState alone keeps the stored holder; collections and context are
                // compared with composer.i.
                val invalid = composer.i(collections) or composer.i(context)
                var content = composer.M()
                if (invalid || content === emptyValue) {
                    content = n(collections, context, listState, 1)
                    composer.j0(content)
                }
                // The lazy row gets its spacing from Dimens.itemSpacing and Dimens.screenPadding
                // rather than literals, so it follows the theme dimensions.
                androidx.compose.foundation.lazy.o_2.c(
                    rowModifier, null, contentPadding, horizontalArrangement, null, null, false, null,
                    content as Function1<Any?, Unit>,
                    composer, 24966, 490
                )
                // Closes the container opened by composer.c0 above, after both the header and the
                // lazy row are emitted.
                composer.q(true)
            }
            4 -> {
                // onSpeedSelected goes to each item as it is, while onOptionClick and
                // expandedState are used only to build the per-item click holder.
                val onSpeedSelected = captured1 as Function1<Any?, Unit>?
                val onOptionClick = captured2 as Function1<Any?, Unit>?
                val expandedState = captured3 as b1_2?
                val composer = p2 as e0_2
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // speeds keeps the order of PlayerSpeedOptions.entries, and the first and last
                    // of that order decide the shorter items and the missing divider. With no
                    // entries the loop never runs, so first() and last() are never called.
                    val speeds = PlayerSpeedOptions.entries.map { it.speed }
                    for (speed in speeds) {
                        // The first and last options are shorter than the ones between them
                        val itemModifier = u1_2.e(
                            modifier,
                            if (speed == speeds.last() || speed == speeds.first()) 36f else 44f
                        )
                        // Only onOptionClick is checked, so the i_2 holder is rebuilt when it
                        // changes or nothing is stored; this read and store happen once per speed
                        // inside the loop.
                        val invalid = composer.g(onOptionClick)
                        var onClick = composer.M()
                        if (invalid || onClick === emptyValue) {
                            onClick = com.briroria.tappingsolution.screens.media.components.i_2(
                                onOptionClick,
                                expandedState,
                                1
                            )
                            composer.j0(onClick)
                        }
                        SpeedOptionComponents.SpeedOptionItem(
                            itemModifier,
                            speed,
                            onSpeedSelected,
                            onClick as Function0<Unit>,
                            composer,
                            0
                        )
                        // Comparison is by value, so any speed equal to the last one takes this
                        // branch. Each branch opens composer.Y with its own key and closes with
                        // composer.q(false), and only the other branch emits z_2.g, so it appears
                        // after every item but the last.
                        if (speed == speeds.last()) {
                            composer.Y(1721813366)
                            composer.q(false)
                        } else {
                            composer.Y(1721741291)
                            z_2.g(null, 0.0f, 0L, composer, 0, 7)
                            composer.q(false)
                        }
                    }
                } else {
                    composer.S()
                }
            }
            5 -> {
                // All three callbacks may be null; they are only wrapped by c0_2 and passed on,
                // with no dereference in this case.
                val onFacebookClick = captured1 as Function0<Unit>?
                val onGoogleClick = captured2 as Function0<Unit>?
                val onFooterClick = captured3 as Function0<Unit>?
                val composer = p2 as e0_2
                val measurePolicy = v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                composer.c0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                // Emits in order: the separator with R.string.or, a d0.c_2.e call with 18f, the
                // Facebook button, another with 10f, the Google button, then the footer, with
                // nothing between the Google button and the footer.
                CredentialsComponents.OrSeparator(y_2.z(composer, R.string.or), composer, 0)
                d0.c_2.e(composer, u1_2.e(modifier, 18f))
                val facebookLabel = y_2.z(composer, R.string.sign_in_with_facebook)
                val facebookChanged = composer.g(onFacebookClick)
                var facebookAction = composer.M()
                // Each of the three holders has its own read, check and store, keyed only by its
                // own callback, with selectors 19, 21 and 22 passed to c0_2; changing one callback
                // leaves the other two holders as stored.
                if (facebookChanged || facebookAction === emptyValue) {
                    facebookAction = com.briroria.tappingsolution.screens.media.components.c0_2(19, onFacebookClick)
                    composer.j0(facebookAction)
                }
                CredentialsComponents.FacebookButton(facebookLabel, facebookAction as Function0<Unit>, composer, 0)
                d0.c_2.e(composer, u1_2.e(modifier, 10f))
                val googleLabel = y_2.z(composer, R.string.sign_in_with_google)
                val googleChanged = composer.g(onGoogleClick)
                var googleAction = composer.M()
                if (googleChanged || googleAction === emptyValue) {
                    googleAction = com.briroria.tappingsolution.screens.media.components.c0_2(21, onGoogleClick)
                    composer.j0(googleAction)
                }
                CredentialsComponents.GoogleButton(googleLabel, googleAction as Function0<Unit>, composer, 0, 0)
                val footerChanged = composer.g(onFooterClick)
                var footerAction = composer.M()
                if (footerChanged || footerAction === emptyValue) {
                    footerAction = com.briroria.tappingsolution.screens.media.components.c0_2(22, onFooterClick)
                    composer.j0(footerAction)
                }
                CredentialsComponents.SignInFooter(footerAction as Function0<Unit>, composer, 0)
                composer.q(true)
            }
            6 -> {
                // A null email or password state fails the `is ValidFieldState` check, which
                // disables the button; onClick may be null and is only wrapped by c0_2 with
                // selector 18.
                val emailState = captured1 as FieldState?
                val passwordState = captured2 as FieldState?
                val onClick = captured3 as Function0<Unit>?
                val composer = p2 as e0_2
                val measurePolicy = v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                composer.c0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                // The button is enabled only when both fields are valid
                val enabled = emailState is ValidFieldState && passwordState is ValidFieldState
                val title = y_2.z(composer, R.string.sign_in)
                val invalid = composer.g(onClick)
                var clickAction = composer.M()
                if (invalid || clickAction === emptyValue) {
                    clickAction = com.briroria.tappingsolution.screens.media.components.c0_2(18, onClick)
                    composer.j0(clickAction)
                }
                CredentialsComponents.SignInButton(null, enabled, title, clickAction as Function0<Unit>, composer, 0, 1)
                composer.q(true)
            }
            7 -> {
                val activity = captured1 as SearchScreenActivity?
                val onClick = captured2 as Function0<Unit>?
                val searchTextState = captured3 as t2_2?
                val composer = p2 as e0_2
                val changed = p3 as Int
                val initialValue = SearchScreenActivity.INITIAL_VALUE
                // searchTextState!! and activity!! are evaluated only inside the body, so null
                // values throw only when composer.P returns true; the text itself may be null
                // because it is cast to String?.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val searchText = searchTextState!!.value as String?
                    val viewModel = activity!!.viewModel
                    // The e_2 holder with selector 0 depends only on onClick; viewModel and
                    // searchText go straight to SearchContent on every run.
                    val invalid = composer.g(onClick)
                    var clickAction = composer.M()
                    if (invalid || clickAction === emptyValue) {
                        clickAction = com.briroria.tappingsolution.screens.search.e_2(0, onClick)
                        composer.j0(clickAction)
                    }
                    SearchComponents.SearchContent(searchText, viewModel, clickAction as Function0<Unit>, composer, 0, 0)
                } else {
                    composer.S()
                }
            }
            8 -> {
                val recentSearches = captured1 as List<RecentSearches>?
                val onClick = captured2 as Function0<Unit>?
                val viewModel = captured3 as SearchViewModel?
                val composer = p2 as e0_2
                val screenPadding = Dimens.screenPadding
                // topSpacing (8f) is used twice: as the last c_2.w argument of the outer container
                // and as the top argument of c_2.x for each row.
                val topSpacing = 8f
                val paddedModifier = u1_2.d(d0.c_2.w(modifier, screenPadding, 32f, screenPadding, topSpacing), 1.0f)
                val columnPolicy = v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                composer.c0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.f_2.f
                androidx.compose.runtime.g_2.M(composer, keyHash, setKeyHash)
                val applyOnReuse = androidx.compose.ui.node.f_2.g
                androidx.compose.runtime.g_2.I(composer, applyOnReuse)
                val setModifier = androidx.compose.ui.node.f_2.c
                androidx.compose.runtime.g_2.M(composer, materialized, setModifier)
                // A second node is opened inside the first with its own c0, reusing the outer
                // nodeFactory and the f_2 selectors saved in the locals above.
                val headerModifier = u1_2.d(modifier, 1.0f)
                val headerPolicy = p1_2.a(d0.i_2.f, androidx.compose.ui.b_2.j, composer, 6)
                val headerKeyHash = composer.T.hashCode()
                val headerLocalMap = composer.m()
                val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
                composer.c0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                androidx.compose.runtime.g_2.M(composer, headerPolicy, setMeasurePolicy)
                androidx.compose.runtime.g_2.M(composer, headerLocalMap, setLocalMap)
                // This one call takes headerKeyHash, setKeyHash and applyOnReuse where the other
                // blocks make a separate g_2.M and g_2.I call.
                com.algolia.client.model.abtestingv3.b_2.m(headerKeyHash, composer, setKeyHash, composer, applyOnReuse)
                androidx.compose.runtime.g_2.M(composer, headerMaterialized, setModifier)
                val headerText = y_2.z(composer, R.string.recent_searches)
                val labelStyle = AppTypography.labelMedium
                val colorsLocal = ThemeLocals.LocalAppColors
                o6_2.c(
                    headerText, null, (composer.k(colorsLocal) as AppColors).primaryText(),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 0, 12582912, 131066
                )
                val clearAllText = y_2.z(composer, R.string.clear_all_search)
                val clearAllColor = (composer.k(colorsLocal) as AppColors).secondaryText()
                // The clear-all holder, e_2 with selector 4, is rebuilt only when onClick changes
                // or nothing is stored, and it is attached to its text through t.b.
                val invalid = composer.g(onClick)
                var clearAction = composer.M()
                if (invalid || clearAction === emptyValue) {
                    clearAction = com.briroria.tappingsolution.screens.search.e_2(4, onClick)
                    composer.j0(clearAction)
                }
                o6_2.c(
                    clearAllText, t.b(modifier, false, null, null, clearAction as Function0<Unit>, 15), clearAllColor,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 0, 12582912, 131064
                )
                // Closes the header node, so the recent-search rows that follow sit in the outer
                // container beside the header, not inside it.
                composer.q(true)
                // Opens a group with a fixed key that the composer.q(false) after the loop closes;
                // inside it, each entry gets one row that is opened with c0 and closed by
                // composer.q(true).
                composer.Y(-1410679000)
                // recentSearches!! throws when the list is null; an empty list emits only the
                // header and the empty group.
                for (recentSearch in recentSearches!!) {
                    val centerVertically = androidx.compose.ui.b_2.k
                    val rowModifier = u1_2.e(d0.c_2.x(modifier, 0.0f, topSpacing, 0.0f, 0.0f, 13), 30f)
                    val rowPolicy = p1_2.a(d0.i_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val rowNodeFactory = androidx.compose.ui.node.f_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.l(rowNodeFactory)
                    } else {
                        composer.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, rowPolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, rowLocalMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, rowKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, rowMaterialized, androidx.compose.ui.node.f_2.c)
                    val searchText: String = recentSearch.searchText
                    // Leading and trailing whitespace is dropped for display only, so "  tapping "
                    // shows as "tapping"; recentSearch itself goes unchanged to q1 and c_2.
                    val trimmedText = searchText.trim()
                    val itemStyle = AppTypography.bodySmall
                    // The secondary text colour is passed with 0.9f to ColorUtils.withAlpha each
                    // time a row is emitted.
                    val itemColor = ColorUtils.withAlpha(0.9f, (composer.k(ThemeLocals.LocalAppColors) as AppColors).secondaryText())
                    // The click modifier for the text is built fresh by q1 with selector 2 on
                    // every pass, unlike the remove action below, which goes through the read and
                    // store with composer.M and composer.j0.
                    o6_2.c(
                        trimmedText,
                        d0.c_2.x(
                            androidx.compose.ui.a_2.a(
                                modifier,
                                com.briroria.tappingsolution.screens.carddecks.q1(2, viewModel, recentSearch)
                            ),
                            0.0f, 0.0f, 12f, 0.0f, 11
                        ),
                        itemColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        itemStyle, composer, 0, 12582912, 131064
                    )
                    // Rebuilt when viewModel or recentSearch reports a change; `or` runs both
                    // checks every time.
                    val removeInvalid = composer.i(viewModel) or composer.i(recentSearch)
                    var removeAction = composer.M()
                    if (removeInvalid || removeAction === emptyValue) {
                        removeAction = com.briroria.tappingsolution.screens.search.c_2(1, viewModel, recentSearch)
                        composer.j0(removeAction)
                    }
                    z_2.h(
                        removeAction as Function0<Unit>,
                        u1_2.i(modifier, 16f),
                        false,
                        null,
                        null,
                        com.briroria.tappingsolution.screens.search.a_2.d,
                        composer,
                        1572864,
                        60
                    )
                    // Closes this row's c0 and stays inside the loop, so each entry opens and
                    // closes its own node.
                    composer.q(true)
                }
                // Closes the group opened by composer.Y before the loop, and the next call closes
                // the outer container; swapping the two would break the pairing with their
                // openers.
                composer.q(false)
                composer.q(true)
            }
            else -> {
                // Any caseIndex outside 0 to 8, negative ones included, lands here. The casts run
                // first, so captured2 and captured3 must be a b_2 and an e_2 even when captured1
                // is the marker, and this branch never reads p1, p2 or p3.
                val channel = captured2 as kotlinx.coroutines.channels.b_2<Any?>
                val select = captured3 as kotlinx.coroutines.selects.e_2<*>
                // Hands an element that was never delivered back to the channel's handler
                if (captured1 !== kotlinx.coroutines.channels.c_2.l) {
                    // select is cast again, to d_2, to read its field a, so at run time it must be
                    // a d_2 and not just an e_2.
                    ss.g_2.a(channel.b, captured1, (select as kotlinx.coroutines.selects.d_2<*>).a)
                }
            }
        }
        // Every branch falls through to this single return, so invoke never hands back a value
        // built inside a case.
        return Unit
    }
}
