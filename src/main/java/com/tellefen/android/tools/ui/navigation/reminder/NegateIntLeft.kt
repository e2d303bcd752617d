/*
 * Negates the number as an Int, e.g. 320 becomes -320; fails on null.
 */
package com.tellefen.android.tools.ui.navigation.reminder

object NegateIntLeft : (Any?) -> Int {
    override fun invoke(it: Any?): Int = -(it as Number).toInt()
}
