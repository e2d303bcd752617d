package status

import com.tellefen.android.core.ui.RequestState

/** Whether the request has loaded (succeeded). */
fun RequestState?.isLoaded(): Boolean = this == RequestState.SUCCESS
