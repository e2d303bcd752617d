package extensions

import com.tellefen.android.core.ui.RequestState

/** The request has come back with its answer. */
fun RequestState?.isSuccess(): Boolean = this == RequestState.SUCCESS
