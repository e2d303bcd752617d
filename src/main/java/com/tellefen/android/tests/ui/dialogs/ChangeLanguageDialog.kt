/*
 * Shows the language picker as a bottom sheet whose body is Compose content wrapped in the app's
 * Material theme. The dialog shares the activity's TestViewModel, so a change made here reaches
 * every screen of the same activity that uses that model.
 */
package com.tellefen.android.tests.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.tellefen.android.core.extensions.resolveColorAttr as resolveThemeColor
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import com.google.accompanist.themeadapter.material.MdcTheme

class ChangeLanguageDialog : EGBottomSheetDialogFragment() {
	
	val viewModel: TestViewModel by activityViewModels()
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View = ComposeView(requireContext()).apply {
		// The !! throws if resolving colorSurface against the current theme returns null.
		setBackgroundColor(requireContext().resolveThemeColor(com.google.android.material.R.attr.colorSurface)!!)
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			MdcTheme {
				ChangeLanguageContent(this@ChangeLanguageDialog)
			}
		}
	}
	
}
