package androidx.compose.foundation.text.input.internal

import callbacks.BooleanCallback

/**
 * A callback class the shrinker merged under this name (written from its callers): [kind] 23 is
 * edit profile's password reset answer (EditProfileActivity.sendEmailRequest): [onSuccess] on the
 * backend's acceptance, [onError] with its message. A kind with no handler fails, as the DI
 * switches do.
 */
class i0_2(private val kind: Int, private val onSuccess: () -> Unit, private val onError: (String) -> Unit) : BooleanCallback {
    override fun onSuccess(result: Any?) {
        if (kind != 23) throw AssertionError(kind)
        onSuccess()
    }

    override fun onError(error: Error) {
        if (kind != 23) throw AssertionError(kind)
        onError(error.message.orEmpty())
    }
}
