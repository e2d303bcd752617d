/*
 * Function object returning the wrapped list's size each time it is invoked.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.DataItem

class DataSizeProvider(private val data: List<DataItem>) : () -> Int {
    override fun invoke(): Int {
        return data.size
    }
}
