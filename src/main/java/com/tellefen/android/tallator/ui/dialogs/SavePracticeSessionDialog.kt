/*
 * Shows a non-cancelable bottom sheet while a practice session is saved and submitted, then closes
 * itself on the result. Each resume asks the parent's test view model to write its state to disk,
 * and its callback starts the session view model's loader. The loader reads the session JSON from
 * preferences and submits it. The collector started in onViewCreated reacts to that load: success
 * clears stored state and navigates back, while error shows a toast and only closes the sheet.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.launchOnLifecycle
import com.tellefen.android.core.extensions.navigateBack
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tallator.database.entity.GroupEntity
import com.tellefen.android.tallator.impl.PracticeSessionImpl
import com.tellefen.android.tallator.ui.navigation.test.TestFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.gson.reflect.TypeToken
import app.ApiClient as GsonProvider
import kotlinx.coroutines.flow.collectLatest
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isSuccess
import utils.DeviceUtils

class SavePracticeSessionDialog : EGBottomSheetDialogFragment() {

    /**
     * Scoped to this dialog, so a finished or failed load can survive a view rebuild.
     */
    private val sessionViewModel by viewModels<SessionViewModel>()
    /**
     * Scoped to the parent fragment so this is the instance the parent holds;
     * requireParentFragment throws if the dialog was not shown as a child fragment.
     */
    private val testViewModel by viewModels<TestFragment.TestViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet closes only through the result handling below.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle is destroyed, matching the fragment
        // view rather than the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(SavingStateContents.savingStatePreviewContent)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a return to the dialog saves and submits again; the load begins
        // only after the save calls back.
        testViewModel.saveStateToDisk(viewLifecycleOwner.lifecycleScope, true) {
            sessionViewModel.sessionState.load(sessionViewModel.viewModelScope)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.launchOnLifecycle {
            // Registered in onViewCreated, which comes before onResume, so the collector exists
            // before any load starts.
            sessionViewModel.sessionState.stateFlow.collectLatest { state ->
                when {
                    state.state.isSuccess -> {
                        // Clears "ls" here, while the loader clears "lps" itself.
                        DeviceUtils.getPreferences("pq-mng-v1").edit {
                            putString("ls", null)
                        }
                        dismissAllowingStateLoss()
                        navigateBack()
                    }
                    state.state.isError -> {
                        // Resets the parent's flag so saving can be tried again.
                        testViewModel.isSaving = false
                        Toast.makeText(
                            requireContext(),
                            (state.error as ServiceException?)?.message
                                ?: getString(R.string.http_unknown_error_description),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    class SessionViewModel : ViewModel() {
        // Submits the practice session kept in preferences and clears it once submitted.
        val sessionState = UiResource<Unit>(
            props = UiResource.Props(false, false, 5),
            loader = { _, _ ->
                DeviceUtils.getPreferences("pq-mng-v1").getString("lps", null)
                    ?.let { GsonProvider.gson.fromJson<GroupEntity>(it, object : TypeToken<GroupEntity>() {}.type) }
                    ?.let { PracticeSessionImpl.submit(it) }
                    ?.also {
                        // Cleared only when "lps" held a value and submit returned non-null, so a
                        // missing value or a null result keeps the stored JSON.
                        DeviceUtils.getPreferences("pq-mng-v1").edit {
                            putString("lps", null)
                        }
                    }
            },
        )
    }
}
