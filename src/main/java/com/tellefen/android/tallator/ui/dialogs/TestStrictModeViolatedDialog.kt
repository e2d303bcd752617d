/*
 * Non-cancelable bottom sheet that renders TestStrictModeViolatedDialogContent and dismisses
 * itself once its view model's state turns true. StrictModeStateLiveData derives that state by
 * funnelling the submitted, active and network connection sources into one mediator and
 * recomputing a boolean on each emission, only while it has observers.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import network.NetworkState
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.google.accompanist.themeadapter.material.MdcTheme
import strictmode.ActiveLiveData
import strictmode.SubmittedLiveData

class TestStrictModeViolatedDialog : EGBottomSheetDialogFragment() {

    val viewModel: StrictModeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches cannot close it, so the state observer is the only way
        // out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MdcTheme {
                    TestStrictModeViolatedDialogContent(this@TestStrictModeViolatedDialog)()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner, Observer<Boolean> { shouldDismiss ->
            if (shouldDismiss) {
                // Allowing state loss lets the dismissal run even after the fragment's state has
                // been saved.
                dismissAllowingStateLoss()
            }
        })
    }

    class StrictModeViewModel : ViewModel() {

        val state = StrictModeStateLiveData()

        val submitted = SubmittedLiveData()
        val active = ActiveLiveData()
    }

    /**
     * Starts false, so nothing is dismissed before any source emits.
     */
    class StrictModeStateLiveData : LiveData<Boolean>(IDLE_STATE) {

        companion object {
            const val IDLE_STATE = false
        }

        private val submitted = SubmittedLiveData()
        private val active = ActiveLiveData()

        /**
         * Its value is only a trigger, because stateObserver reads the sources directly.
         */
        private val mediator = MediatorLiveData<Any>()

        // Recomputes the state whenever one of the sources emits
        private val stateObserver: (Any?) -> Unit = {
            val isActive = active.value == true
            val isNotSubmitted = submitted.value == false
            val isNotViolated = NetworkState.connected.value == false

            value = isActive && isNotSubmitted && isNotViolated
        }

        /**
         * The sources are attached before the mediator is observed. For example, active true,
         * submitted false and connected false give true, while a null in any source makes the
         * result false.
         */
        override fun onActive() {
            mediator.addSource(submitted) { mediator.value = it }
            mediator.addSource(active) { mediator.value = it }
            mediator.addSource(NetworkState.connected) { mediator.value = it }

            mediator.observeForever(stateObserver)
        }

        /**
         * When the last observer leaves, this detaches everything, so the shared
         * NetworkState.connected source is no longer held, and onActive reattaches it later.
         */
        override fun onInactive() {
            mediator.removeSource(submitted)
            mediator.removeSource(active)
            mediator.removeSource(NetworkState.connected)
            mediator.removeObserver(stateObserver)
        }
    }
}
