/*
 * Lays out the suggestion screen's column when invoked: unless the changed flags allow skipping,
 * it builds the column node, then emits the header, a text field whose change handler is built
 * with suggestionState, and the submit button. The button is enabled for any non-empty text, while
 * SubmitSuggestionAction ignores blank text, so a field holding only spaces enables a button whose
 * click sends nothing.
 */
package com.briroria.tappingsolution.screens.settings.suggestion

import androidx.compose.foundation.text.n0_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.text.input.z_2
import d0.h1_2
import d0.v_2
import suggestionui.ComposableHelpers

/**
 * Scaffold content of the suggestion screen: a column with a header, the text field
 * and the submit button.
 */
class SuggestTopicScreenContent(
    private val viewModel: SuggestTopicViewModel,
    private val suggestionState: b1_2<z_2>
) : (h1_2, j_2, Int) -> Unit {
    override fun invoke(values: h1_2, composer: j_2, changed: Int) {
        val composerImpl = composer as e0_2
        // The second argument is false only when bit 4 of changed is set and bit 0 is clear, e.g.
        // changed = 16; then the else branch runs instead of the layout.
        if (composerImpl.P(changed and 1, (changed and 0x11) != 16)) {
            val modifier = d0.c_2.t(d0.u1_2.c(androidx.compose.ui.l_2.a, 1.0f), 24)
            val measurePolicy = v_2.a(d0.i_2.c, androidx.compose.ui.b_2.n, composer, 48)
            val compoundKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val constructor = androidx.compose.ui.node.f_2.b
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.l(constructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
            androidx.compose.runtime.g_2.M(composer, compoundKeyHash, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.g_2.M(composer, materializedModifier, androidx.compose.ui.node.f_2.c)
            ComposableHelpers.SuggestTopicHeader(composer, 0)
            val inputText = suggestionState.value
            val empty = androidx.compose.runtime.i_2.a
            var onValueChange = composerImpl.M()
            // This handler is built only when the stored value equals empty; nothing else triggers
            // a rebuild.
            if (onValueChange == empty) {
                onValueChange = n0_2(18, suggestionState)
                composerImpl.j0(onValueChange)
            }
            ComposableHelpers.SuggestTopicTextField(inputText, onValueChange as (z_2) -> Unit, composer, 48)
            val isSubmitEnabled = suggestionState.value.a.b.length > 0
            val viewModelChanged = composerImpl.i(viewModel)
            var onSubmit = composerImpl.M()
            // onSubmit is rebuilt when the check on viewModel returns true or when the stored
            // value equals empty.
            if (viewModelChanged || onSubmit == empty) {
                onSubmit = SubmitSuggestionAction(viewModel, suggestionState)
                composerImpl.j0(onSubmit)
            }
            ComposableHelpers.SubmitSuggestionButton(isSubmitEnabled, onSubmit as () -> Unit, composer, 0)
            composerImpl.q(true)
        } else {
            composerImpl.S()
        }
    }

}
