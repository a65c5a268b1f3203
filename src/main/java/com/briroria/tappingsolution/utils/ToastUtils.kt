package com.briroria.tappingsolution.utils

import android.content.Context

/** Toasts for callbacks that may run off the main thread (written from its callers). */
object ToastUtils {
    fun showToast(message: String, context: Context) = AppUtils.showToastOnMainThread(context, message)
}

/** Shows this text as a toast ([ToastUtils.showToast]; written from the details lists' toast actions). */
fun String.showToast(context: Context) = ToastUtils.showToast(this, context)
