/*
 * Returns the number as an Int unchanged, e.g. 320 stays 320; fails on null.
 */
package com.tellefen.android.tools.ui.navigation.reminder

object ToIntMapper : (Any?) -> Int {
    override fun invoke(it: Any?): Int = (it as Number).toInt()
}
