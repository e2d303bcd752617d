/*
 * One shared Canvas, created once and exposed as a static field.
 */
@file:JvmName("d_2")

package androidx.compose.ui.graphics

import android.graphics.Canvas

@JvmField
val a = Canvas()
