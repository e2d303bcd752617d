/*
 * Bottom sheet dialog that hosts WhyChargeContent in a Compose view under the MDC theme. It has no
 * observers of its own that dismiss it. In dark theme the view is painted with the theme's
 * background colour.
 */
package com.tellefen.app.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.tellefen.android.core.extensions.resolveColorAttr
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme

public class WhyChargeEveryOne : EGBottomSheetDialogFragment() {
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(context = requireContext()).apply(block = {
        if (requireContext().resources.getBoolean(R.bool.isDarkTheme)) {
            // The non-null assertion throws if colorBackground resolves to null.
            setBackgroundColor(requireContext().resolveColorAttr(android.R.attr.colorBackground)!!)
        }
        setViewCompositionStrategy(strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // WhyChargeContent(this) returns a composable lambda, which is invoked here. The
            // composition is disposed when the view tree lifecycle is destroyed, which frees it
            // even if the fragment survives.
            MdcTheme { WhyChargeContent(this@WhyChargeEveryOne)() }
        }
    })
}
