package com.tellefen.android.core.extensions

import android.graphics.Color

/** This ARGB colour as a CSS colour, e.g. rgba(255, 255, 255, 1.0). */
fun Int.toCssColor(): String =
    "rgba(${Color.red(this)}, ${Color.green(this)}, ${Color.blue(this)}, ${Color.alpha(this) / 255f})"
