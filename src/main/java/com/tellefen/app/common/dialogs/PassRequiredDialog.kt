/*
 * Bottom sheet dialog that shows PassExpiredContent and closes itself when it no longer applies.
 * It builds the same themed Compose view as the other dialogs, with its composition disposed with
 * the view tree lifecycle. It then watches two streams tied to the view lifecycle. A null
 * (signed-out) user dismisses it. A subscription state that DeviceUtils.isSubscribeOrTrial accepts
 * also dismisses it.
 */
package com.tellefen.app.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.extensions.resolveColorAttr
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import utils.DeviceUtils
import androidx.navigation.fragment.findNavController

public class PassRequiredDialog : EGBottomSheetDialogFragment() {
    /**
     * Resolved lazily, since findNavController works only once the fragment is attached to a
     * navigation host.
     */
    val viewModel: Lazy<NavController> = lazy { findNavController() }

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
            // PassExpiredContent(this) returns a composable lambda that is invoked inside the MDC
            // theme.
            MdcTheme { PassExpiredContent(this@PassRequiredDialog)() }
        }
    })

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EGAuth.userLiveData.observe(viewLifecycleOwner) { user ->
            if (user == null) {
                dismissAllowingStateLoss()
            }
        }
        // LiveData delivers its current value when observing starts, so a subscription that is
        // already active closes the dialog right after it opens.
        SubscriptionClient.subscriptionState.observe(viewLifecycleOwner) { state ->
            if (DeviceUtils.isSubscribeOrTrial(state)) {
                // The state-loss variant keeps a late emission, after state was saved, from
                // throwing.
                dismissAllowingStateLoss()
            }
        }
    }
}
