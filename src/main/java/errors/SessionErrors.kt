package errors

import com.tellefen.android.core.ServiceException

/** True when the server reported that the session has expired. */
fun ServiceException.isSessionExpired(): Boolean = code == "auth/session-expired"
