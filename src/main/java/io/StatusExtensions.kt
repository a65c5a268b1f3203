package io

import com.briroria.tappingsolution.network.utils.Status

/** Whether a request's status is SUCCESS. */
fun Status.isSuccess(): Boolean = this == Status.SUCCESS
