package com.tellefen.android.core.ui

/** Whether the request succeeded, as a call. */
fun RequestState?.isSuccess(): Boolean = this == RequestState.SUCCESS
