/*
 * Shows a quit-test confirmation sheet from an XML layout, binding its views by hand. Confirm
 * calls onQuitCallback and cancel dismisses the sheet. The sheet closes itself whenever the
 * fragment pauses.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.DialogBinding
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings as ViewLookup

class QuitTestDialog() : EGBottomSheetDialogFragment() {

    /**
     * Set only when every required view is found in onCreateView, and cleared in onDestroyView so
     * the views are not kept after the view is destroyed.
     */
    var binding: DialogBinding? = null

    /**
     * The default does nothing, so confirm has no effect unless a caller assigns this.
     */
    var onQuitCallback: (() -> Unit) = {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.past_year_question_dialog_quit_test, container, false)
        // Id of the required child view being looked up, reported if it is missing
        var missingId = R.id.cancel_button
        val cancelButton = ViewLookup.findChildViewById<MaterialButton>(view, R.id.cancel_button) as MaterialButton?
        if (cancelButton != null) {
            // missingId is advanced before each lookup, so the error names the first view that is
            // absent. For example, a missing confirm_button reports that ID.
            missingId = R.id.confirm_button
            val confirmButton = ViewLookup.findChildViewById<MaterialButton>(view, R.id.confirm_button) as MaterialButton?
            if (confirmButton != null) {
                missingId = R.id.confirmation
                val confirmation = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.confirmation) as AppCompatTextView?
                if (confirmation != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    binding = DialogBinding(root, cancelButton, confirmButton, confirmation, 1)
                    return root
                }
            }
        }
        // getResourceName returns the full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Dismisses even if state has already been saved, so the sheet does not outlive leaving
        // the screen.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirm does not dismiss the sheet; closing it is left to the callback.
        binding?.confirmButton?.setOnClickListener {
            onQuitCallback()
        }
        binding?.cancelButton?.setOnClickListener {
            dismiss()
        }
    }

}
