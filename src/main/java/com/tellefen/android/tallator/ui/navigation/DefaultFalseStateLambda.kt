/*
 * Each call returns the u1_2<Boolean> that m0_2.w builds from false and s3_2.a.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.m0_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u1_2

object DefaultFalseStateLambda : () -> u1_2<Boolean> {
    override operator fun invoke(): u1_2<Boolean> {
        return m0_2.w(false, s3_2.a)
    }
}
