/*
 * Saves the current time in milliseconds under last_perm_time. The androidx edit helper applies
 * the change asynchronously by default.
 */
package com.tellefen.app.common

import android.content.SharedPreferences
import androidx.core.content.edit

class SavePermissionTimeAction(
    private val pref: SharedPreferences
) : () -> Unit {
    override fun invoke() {
        pref.edit {
            putLong(
                "last_perm_time",
                System.currentTimeMillis()
            )
        }
    }
}
