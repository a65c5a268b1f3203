package app.callbacks2

import challenges.invite.InviteFriendsFragment

/**
 * A response handler the shrinker merged for several screens: [payload] is the object that asked
 * (a router, a screen) and [kind] says what it does with the answer. The built callers reach it
 * only through MultiResponseCallback's kind 1; the kinds' handling comes with the parts whose
 * callers build one (the settings share, session share, challenge invite and deeplink router:
 * P07, P13, P16, P17). Until then a kind that has no handler fails loudly, as the DI switches do.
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
