package errors

import com.tellefen.android.core.ServiceException

/** True when the server said that the user has no subscription. */
fun ServiceException.isNotSubscribed(): Boolean = code == "not-subscribed"
