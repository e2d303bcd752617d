package com.tellefen.android.tallator.ui.dialogs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.tallator.EGPastQuestion
import navigation.NavOptionsConfig
import tallator.models.CheckLimitResponse

/**
 * The gate before a personalised test: loads the user's test quota (POST user/limit) and, while
 * it has room, goes on to the route or link in the "uri" argument.
 */
class CheckTestQuotaDialog : DialogFragment() {

    class ViewModel : androidx.lifecycle.ViewModel() {
        val quotaState = UiResource<CheckLimitResponse> { _, _ -> EGPastQuestion.checkUserLimit() }
    }

    val viewModel by viewModels<ViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadQuota()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MdcTheme { CheckTestQuotaContent(this@CheckTestQuotaDialog)() } }
        }

    fun loadQuota() {
        viewModel.quotaState.load(viewModel.viewModelScope)
    }

    /** Closes the gate and opens the test's screen: a link when "uri" has a scheme, else a route. */
    fun startTest() {
        val uri = requireArguments().getString("uri")!!
        val navController = requireParentFragment().findNavController()
        dismiss()
        val options = navOptions { NavOptionsConfig.configure(this) }
        if (uri.contains("://")) navController.navigate(Uri.parse(uri), options) else navController.navigate(uri, options)
    }
}
