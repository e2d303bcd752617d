/*
 * Base bottom sheet dialog fragment that passes itself to ErrorUtils.attach right after the
 * superclass finishes creating its view; subclasses inherit this.
 */
package com.tellefen.android.design.dialogs

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import errors.ErrorUtils

open class EGBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ErrorUtils.attach(this)
    }
}
