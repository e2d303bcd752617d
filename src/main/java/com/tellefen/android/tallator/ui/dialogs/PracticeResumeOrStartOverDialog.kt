/*
 * Shows a bottom sheet that lets the user either resume a stored practice session or start it
 * over, then opens the prepare screen for that session. Each time the fragment resumes,
 * refreshState starts a load on the IO dispatcher that reports through the view model's state
 * LiveData. render reacts to each value: a progress bar while loading, the two choice cards on
 * success, or the error controller with retry on error. A successful load with no session stores a
 * fresh one and navigates at once; otherwise the card click handlers store the chosen session
 * under the "lps" preference key before navigating. The steps after each write check isAdded and
 * coroutine activity because the work runs in viewModelScope, which can outlive the view.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBindings
import binding.ProgressOverlayViews
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.appendArguments
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.errorController
import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.core.ui.isError
import navigation.NavOptionsConfig
import com.tellefen.android.tallator.database.entity.GroupEntity
import com.tellefen.android.tallator.impl.PracticeSessionImpl
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.DeviceUtils
import java.util.Date

class PracticeResumeOrStartOverDialog : EGBottomSheetDialogFragment() {
    /**
     * Holds the child views between onViewCreated and onDestroyView and is null outside that
     * window, so the !! in render relies on the observer being tied to viewLifecycleOwner.
     */
    private var views: ProgressOverlayViews? = null
    private val viewModel: ViewModel by viewModels()
    /**
     * Retry reloads through refreshState, the same path that onResume uses.
     */
    private val errorController = errorController(
        ErrorController.Config(
            actionTextResId = R.string.action_retry,
            actionListener = {
                refreshState()
            },
        ),
    )

    /**
     * Set in onCreate from the "title" argument, before onViewCreated reads it.
     */
    private lateinit var title: String

    class ViewModel : androidx.lifecycle.ViewModel() {

        var job: Job? = null

        /**
         * Starts as UiState.initialized(), which render treats like loading, so the progress bar
         * shows until the first result arrives. Because it lives in the view model, the last
         * result survives view recreation.
         */
        val state: MutableLiveData<UiState<GroupEntity?, ServiceException>> = MutableLiveData(UiState.initialized())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! makes a missing "title" argument throw here rather than later in onViewCreated.
        title = requireArguments().getString("title")!!
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.past_year_question_dialog_practice_resume_or_start_over, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the fragment does not hold on to the destroyed view tree.
        views = null
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning to the dialog picks up changes made while it was
        // hidden.
        refreshState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns Nothing, so each elvis below either yields a non-null view or throws with the
        // resource name of the missing ID.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout)
            ?: missingView(R.id.layout)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_circular)
            ?: missingView(R.id.progress_circular)
        val resumeCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.resumeCard)
            ?: missingView(R.id.resumeCard)
        val startOverCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.startOverCard)
            ?: missingView(R.id.startOverCard)
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleText)
            ?: missingView(R.id.titleText)

        // The cast assumes the inflated root is a FrameLayout; any other root type makes this
        // throw ClassCastException.
        views = ProgressOverlayViews(
            view as FrameLayout,
            layout,
            progressBar,
            resumeCard,
            startOverCard,
            titleText,
        )

        with(views!!) {
            titleText.text = title
        }

        // Observing with viewLifecycleOwner stops render calls after onDestroyView, when views
        // becomes null.
        viewModel.state.observe(viewLifecycleOwner, ::render)
    }

    private fun render(state: UiState<GroupEntity?, ServiceException>) {
        with(views!!) {
            errorController.value.hide()
            // INITIALIZED is grouped with loading so the choices never appear before a result
            // exists.
            if (state.state.isLoading || state.state == RequestState.INITIALIZED) {
                progressBar.visibility = View.VISIBLE
                layout.visibility = View.GONE
            } else {
                progressBar.visibility = View.GONE
                layout.visibility = View.VISIBLE
            }

            if (state.state.isSuccess) {
                val session = state.data
                if (session == null) {
                    // Nothing to resume, so a new session is started right away.
                    viewModel.viewModelScope.launch {
                        startNewSession()
                    }
                } else {
                    // Listeners are set again on each successful render, so they capture the
                    // latest loaded session.
                    with(resumeCard) {
                        setOnClickListener {
                            viewModel.viewModelScope.launch {
                                resumeSession(session)
                            }
                        }
                    }
                    with(startOverCard) {
                        setOnClickListener {
                            // Switches to the progress view at once because the submission may
                            // take time; startOverSession restores the layout if it fails.
                            progressBar.visibility = View.VISIBLE
                            layout.visibility = View.GONE
                            viewModel.viewModelScope.launch {
                                startOverSession(session)
                            }
                        }
                    }
                }
            } else {
                // Clearing the listeners on non-success states keeps a stale session from being
                // acted on while reloading or after an error.
                with(resumeCard) {
                    setOnClickListener(null)
                }
                with(startOverCard) {
                    setOnClickListener(null)
                }
                // A failed load shows the error with its retry in place of the choices.
                if (state.state.isError) errorController.value.configure {}
            }
        }
    }

    private fun refreshState() {
        val id = sessionId()
        // The id is read on the main thread before launching, and the load then runs on IO with
        // this view model as its target.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            loadPracticeState(viewModel = viewModel, id = id)
        }
    }

    private fun navigateToPrepare() {
        val navController = findNavController()

        // For example, with id "abc" the URI becomes .../prepare/abc, followed by the fragment
        // arguments added by appendArguments and then isTest=false.
        val uriBuilder = Uri.parse("tellefen://past-questions/test-or-practice/prepare").buildUpon()
            .appendPath(sessionId())
        uriBuilder.appendArguments(requireArguments())
        val uri = uriBuilder.appendQueryParameter("isTest", false.toString()).build()

        navController.navigate(
            uri,
            navOptions { NavOptionsConfig.configure(this) },
        )
    }

    private fun sessionId(): String {
        // Prefers "id" and falls back to "metaId"; if neither is present, the !! throws
        // NullPointerException.
        return requireArguments().getString("id") ?: requireArguments().getString("metaId")!!
    }

    /**
     * A fresh session starts with no answers and both timestamps set to now.
     */
    private suspend fun saveLastSession() {
        val session = GroupEntity(
            practiceId = sessionId(),
            lastAttempted = Date(),
            firstAttempted = Date(),
            state = GroupEntity.SessionState(null, emptyMap()),
        )
        // Writes the session as JSON under "lps" in the "pq-mng-v1" preferences. apply() updates
        // the in-memory values right away and writes to disk asynchronously.
        val editor = DeviceUtils.getPreferences("pq-mng-v1").edit()
        editor.putString("lps", DeviceUtils.toJson(session))
        editor.apply()
    }

    private suspend fun saveNullableSession(session: GroupEntity?) {
        val editor = DeviceUtils.getPreferences("pq-mng-v1").edit()
        // A null session stores a null string, which SharedPreferences treats as removing "lps".
        editor.putString("lps", session?.let { DeviceUtils.toJson(it) })
        editor.apply()
    }

    private suspend fun startNewSession() {
        withContext(Dispatchers.IO) {
            saveLastSession()
        }
        // viewModelScope outlives the view. The navigation and dismiss steps are skipped once the
        // scope has been cancelled.
        // A fragment detached meanwhile (e.g. by a rotation) has no navigation to use.
        if (!isAdded) return
        if (currentCoroutineContext().isActive) {
            navigateToPrepare()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Stores the loaded session unchanged, keeping its answers, then navigates just as
     * startNewSession does.
     */
    private suspend fun resumeSession(session: GroupEntity?) {
        withContext(Dispatchers.IO) {
            saveNullableSession(session)
        }
        if (!isAdded) return
        if (currentCoroutineContext().isActive) {
            navigateToPrepare()
            dismissAllowingStateLoss()
        }
    }

    private suspend fun startOverSession(session: GroupEntity) {
        try {
            withContext(Dispatchers.IO) {
                // The copy keeps the practice id and timestamps but clears the answer state before
                // it is submitted.
                val updatedSession = session.copy(
                    state = GroupEntity.SessionState(null, emptyMap()),
                )
                PracticeSessionImpl.submit(updatedSession)
                // The local copy is saved only if the coroutine was not cancelled during submit,
                // so a cancelled start-over leaves the stored session untouched.
                if (isActive) {
                    val savedSession = session.copy(
                        state = GroupEntity.SessionState(null, emptyMap()),
                    )
                    saveNullableSession(savedSession)
                }
            }
        } catch (error: Throwable) {
            // On failure the dialog stays open: the choice layout comes back, and the error text,
            // or a generic message if there is none, is shown as a toast.
            if (isAdded && currentCoroutineContext().isActive) {
                views?.progressBar?.visibility = View.GONE
                views?.layout?.visibility = View.VISIBLE
                val message = error.localizedMessage ?: getString(R.string.http_unknown_error_description)
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
            return
        }
        // Navigation happens only after both the submission and the local save have finished.
        if (isAdded && currentCoroutineContext().isActive) {
            navigateToPrepare()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val INDEX = 0
    }
}
