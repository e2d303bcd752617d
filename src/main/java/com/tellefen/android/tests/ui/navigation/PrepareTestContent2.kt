/*
 * A content lambda that forwards to the fragment's showHtml with the stored data. It passes the
 * changed flags with bit 0 forced on through DeviceUtils.updateChangedFlags, so a changed value of
 * 4 is sent as 5.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.h_2
import flags.DeviceUtils

class PrepareTestContent2(
    private val fragment: PrepareTestFragment,
    private val data: String?,
    private val changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as h_2
        fragment.showHtml(DeviceUtils.updateChangedFlags(changed or 1),
            composer,
            data)
    }
}
