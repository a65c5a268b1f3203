/*
 * Builds a new AppCompatButton each time it is invoked and returns it as Any. Its clicks call
 * onButtonClicked on the ActionButtonLayer given at construction.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.peltedor.ui.ActionButtonLayer

internal class ButtonFactory(private val context: Context, private val clickTarget: ActionButtonLayer) : () -> Any {
    override fun invoke(): Any {
        return AppCompatButton(context).apply {
            // Shows the label in its given letter case instead of forcing upper case.
            this.isAllCaps = false
            this.isSingleLine = true
            this.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            // Clicks go to clickTarget as its button action.
            setOnClickListener { clickTarget.onButtonClicked() }
        }
    }
}
