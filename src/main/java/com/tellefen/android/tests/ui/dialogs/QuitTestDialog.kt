/*
 * Shows the quit-test confirmation as a bottom sheet with Compose content.
 */
package com.tellefen.android.tests.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.google.accompanist.themeadapter.material.MdcTheme

class QuitTestDialog : EGBottomSheetDialogFragment() {
	
	/**
	 * Defaults to a no-op, so nothing runs unless the caller assigns a callback.
	 */
	var onDismiss: () -> Unit = {}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View = ComposeView(requireContext()).apply {
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			MdcTheme {
				// The content helper returns a function that is called here, and without the
				// trailing () nothing would be drawn.
				QuitTestDialogContent(this@QuitTestDialog)()
			}
		}
	}
}
