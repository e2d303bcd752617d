/*
 * Fetches the system ActivityManager from ApiClient.context; as a function value it can serve as a
 * lazy initializer.
 */
package com.tellefen.android.core.notification

import android.app.ActivityManager
import android.content.Context
import app.ApiClient

internal object ActivityManagerSupplier : () -> ActivityManager {
    override fun invoke(): ActivityManager =
        ApiClient.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
}
