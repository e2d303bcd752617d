/*
 * Shared function, reached through INSTANCE, that on every call returns a fresh result of m0_2.w
 * with 0 and s3_2.a. Nothing is cached in the function object.
 */
package com.tellefen.android.tallator.ui.navigation

import kotlin.jvm.internal.Lambda

class RememberStateFactory(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        return androidx.compose.runtime.m0_2.w(0, androidx.compose.runtime.s3_2.a)
    }

    companion object {
        @JvmField
        val INSTANCE = RememberStateFactory(0)
    }
}
