package app.callbacks2

import challenges.invite.InviteFriendsFragment

/**
 * A response handler the shrinker merged for several screens: [payload] is the object that asked
 * (a router, a screen) and [kind] says what it does with the answer. The built callers reach it
 * only through MultiResponseCallback's kind 1. Only the challenge invite's kind 18 is handled; any
 * other kind (the settings share, session share and deeplink router) fails loudly, as the DI
 * switches do.
 */
class MultiHandler(val payload: Any?, val kind: Int) {

    fun onSuccess(result: Any?) {
        // 18: the challenge invite was handed to the share sheet; the invite row may share again.
        if (kind == 18) {
            (payload as InviteFriendsFragment).shouldSendInvite = true
            return
        }
        throw AssertionError(kind)
    }

    fun onError(error: Error) {
        throw AssertionError(kind)
    }
}
