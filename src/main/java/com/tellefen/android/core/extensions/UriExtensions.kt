package com.tellefen.android.core.extensions

import android.net.Uri
import android.os.Bundle

/** Adds each text argument of [arguments] to the link as a query parameter. */
fun Uri.Builder.appendArguments(arguments: Bundle): Uri.Builder = apply {
    for (key in arguments.keySet()) {
        (arguments.getString(key))?.let { appendQueryParameter(key, it) }
    }
}
