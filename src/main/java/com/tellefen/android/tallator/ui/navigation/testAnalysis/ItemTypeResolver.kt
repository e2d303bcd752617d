/*
 * Maps items to view type codes: any String gives 1, otherwise type 0 gives 2, else 3.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

object ItemTypeResolver : (Int, Any) -> Int {
    override fun invoke(type: Int, data: Any): Int {
        return when{
            data is String -> 1
            type == 0 -> 2
            else -> 3
        }
    }
}
