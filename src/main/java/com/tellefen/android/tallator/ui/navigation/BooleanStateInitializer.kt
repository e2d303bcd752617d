/*
 * A no-argument function whose invoke returns what m0_2.w gives for Boolean FALSE and s3_2.a.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.m0_2
import androidx.compose.runtime.s3_2
import kotlin.jvm.internal.Lambda

object BooleanStateInitializer : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        return m0_2.w(java.lang.Boolean.FALSE, s3_2.a)
    }
}
