package com.tellefen.android.tools

import com.tellefen.android.core.ServiceException

/** The task groups, as the tasks screen asks the client for them. */
suspend fun Tasks.Companion.getGroups() = instance.getGroups()

internal fun ServiceException.setCause(error: Throwable) = attachCause(error)

internal fun ServiceException.getCode() = code
