/*
 * Forwards each success result unchanged to callback. All three kind branches make the same call,
 * so any kind value behaves alike.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Adapter for success callbacks
 */
class ResultCallbackAdapter(
    val kind: Int,
    val callback: Function1<Any?, Any?>
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                callback.invoke(result)
            }
            1 -> {
                callback.invoke(result)
            }
            else -> {
                callback.invoke(result)
            }
        }
    }
}
