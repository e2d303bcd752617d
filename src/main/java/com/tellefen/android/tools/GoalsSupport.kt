package com.tellefen.android.tools

import android.os.Bundle
import build.BuildChecker
import com.google.firebase.analytics.FirebaseAnalytics
import com.tellefen.android.core.ServiceException

// The members GoalsService calls under other names, pointed at the declared ones.
internal fun ServiceException.ErrorFactory.generic() = unknownError()

internal fun ServiceException.markUnexpected() = setConnectionErrorMessage()

internal fun BuildChecker.isDebug() = isDebugBuild()

/** Firebase Analytics' logEvent. */
internal fun FirebaseAnalytics.a(bundle: Bundle, name: String) = logEvent(name, bundle)
