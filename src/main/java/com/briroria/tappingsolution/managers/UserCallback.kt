package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.models.user.User

/** Told how a sign-in ended: the signed-in user, or why it failed. */
interface UserCallback {
    fun onSuccess(user: User)

    fun onError(error: Throwable)
}
