package com.tellefen.android.core.extensions

import android.os.Bundle
import org.json.JSONObject

/** A bundle with this object's values: text, numbers and booleans keep their types. */
fun JSONObject.toBundle(): Bundle {
    val bundle = Bundle()
    for (key in keys()) {
        when (val value = get(key)) {
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            JSONObject.NULL -> bundle.putString(key, null)
            else -> bundle.putString(key, value.toString())
        }
    }
    return bundle
}
