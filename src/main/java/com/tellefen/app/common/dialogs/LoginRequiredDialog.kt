/*
 * Bottom sheet dialog that shows LoginRequiredContent in a Compose view and closes itself once a
 * user signs in. In dark theme the view gets the theme's background colour, and its composition is
 * disposed with the view tree lifecycle. Once the view exists it observes the auth user stream.
 * For a non-null user it dismisses when ApiClient reports a login, and otherwise unless keepOpen
 * is true. A null user leaves it open.
 */
package com.tellefen.app.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import app.ApiClient
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.extensions.resolveColorAttr
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import utils.DeviceUtils
import androidx.navigation.fragment.findNavController

public class LoginRequiredDialog : EGBottomSheetDialogFragment() {
    /**
     * Resolved on first access, because findNavController needs the fragment attached to a
     * navigation host.
     */
    val viewModel: Lazy<NavController> = lazy { findNavController() }

    /**
     * When true, a signed-in user who is not logged in with ApiClient leaves the dialog open.
     */
    public var keepOpen: Boolean = false

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(context = requireContext()).apply(block = {
        if (requireContext().resources.getBoolean(R.bool.isDarkTheme)) {
            // The non-null assertion throws if the attribute resolves to null.
            setBackgroundColor(requireContext().resolveColorAttr(android.R.attr.colorBackground)!!)
        }
        setViewCompositionStrategy(strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // LoginRequiredContent(this) returns a composable lambda, which is then invoked inside
            // the theme.
            MdcTheme { LoginRequiredContent(this@LoginRequiredDialog)() }
        }
    })

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed, even
        // if the fragment lives on.
        EGAuth.userLiveData.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                if (ApiClient.isLoggedIn()) {
                    // The state-loss variant avoids an exception when the emission arrives after
                    // the fragment state was saved.
                    dismissAllowingStateLoss()
                } else if (!keepOpen) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    public companion object {
        /**
         * Preferences are loaded once, on first access, and shared by all instances.
         */
        val newSubPref by lazy { DeviceUtils.getPreferences("new-sub-pref") }
    }
}
