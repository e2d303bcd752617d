/*
 * Function object that leaves a navigation options builder unchanged when it is invoked.
 */
package com.tellefen.android.design

import androidx.navigation.NavOptionsBuilder

object EmptyNavOptionsBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {}
}
