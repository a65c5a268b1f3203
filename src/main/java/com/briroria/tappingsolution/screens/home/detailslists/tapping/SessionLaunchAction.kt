/*
 * Provides one click action type with two behaviours, chosen by the constructor used. Kind 0
 * handles a session tap by either showing the email dialog or starting the session details screen.
 * Kind 1 passes a stored BrazeProperties, promo card id, placement, position and int to a_2.a and
 * returns its result. The four untyped fields and index hold each constructor's arguments in a
 * fixed order, and invoke casts them back to those types. kind and the field contents must
 * therefore always match.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import androidx.compose.runtime.MutableState
import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.models.meditations.session.Session
import app.database.AppNavigationCallback
import java.math.BigDecimal

// either opens the session details or sets the prompt state for a locked session
class SessionLaunchAction : () -> Any? {

    /**
     * The session constructor sets kind to 0 and the Braze constructor sets it to 1. Any value
     * other than 0 takes the Braze branch in invoke.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val index: Int

    constructor(properties: BrazeProperties, promoCardId: String, placement: String, promoCardPosition: BigDecimal, value: Int) {
        this.kind = 1
        this.first = properties
        this.second = promoCardId
        this.third = placement
        this.fourth = promoCardPosition
        this.index = value
    }

    /**
     * session may be null. third holds pendingAnonymousLoginNavigation and fourth holds
     * showEmailDialog, the reverse of the parameter order.
     */
    constructor(session: Session?, context: Context, index: Int, pendingAnonymousLoginNavigation: MutableState<Boolean?>, showEmailDialog: MutableState<Boolean?>) {
        this.kind = 0
        this.first = session
        this.second = context
        this.index = index
        this.third = pendingAnonymousLoginNavigation
        this.fourth = showEmailDialog
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                val session = this.first as Session?
                val context = this.second as Context
                val pendingAnonymousLoginNavigation = this.third as MutableState<Boolean?>
                val showEmailDialog = this.fourth as MutableState<Boolean?>
                // A session not marked free shows the dialog unless
                // read(pendingAnonymousLoginNavigation) is true, and a null session counts as not
                // free. For example, isFree false with the read value false sets showEmailDialog
                // to true, while isFree true opens the details. A null session with the read value
                // true reaches session!! and throws.
                if (session?.isFree != true && !read(pendingAnonymousLoginNavigation)) {
                    showEmailDialog.value = true
                } else {
                    // The stored index and false are passed to createSessionDetailsIntent, and the
                    // intent is started from the stored context.
                    context.startActivity(AppNavigationCallback.createSessionDetailsIntent(context, session!!, this.index, false))
                }
                Unit
            }
            else -> com.braze.models.outgoing.event.a_2.a(
                this.first as BrazeProperties,
                this.second as String,
                this.third as String,
                this.fourth as BigDecimal,
                this.index
            )
        }
    }
}
