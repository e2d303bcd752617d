/*
 * Shows the summary of a finished test and lets the user submit it. When the view is created, the
 * question states are tallied off the main thread from the view model shared with the parent
 * fragment, and the counts and score are then filled in. Submitting when offline queues the test
 * and goes back. Otherwise it awaits submitTest and opens the history entry through a deep link,
 * and on a ServiceException the summary comes back so the user can retry. Observers keep the
 * remaining time and the times-up state current, and times-up locks the dialog open.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.bumptech.glide.Glide
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.formatted
import com.tellefen.android.core.extensions.navigateBack
import com.tellefen.android.core.extensions.dpToPx
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.tallator.models.flattenGroupQuestions
import network.NetworkState
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.ui.navigation.test.TestFragment
import databinding.TestFinishedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.ImageUrls
import navigation.NavOptionsConfig

class TestFinishedDialog : AppCompatDialogFragment() {
    /**
     * Scoped to the parent fragment, so the dialog sees the same questions, session and timer as
     * the test screen; requireParentFragment throws unless the dialog is shown as a child
     * fragment.
     */
    private val testViewModel: TestFragment.TestViewModel by viewModels({ requireParentFragment() })
    /**
     * Only set between onCreateView and onDestroyView, so coroutines resuming after the view is
     * gone find null and skip their UI writes.
     */
    private var binding: TestFinishedBinding? = null
    /**
     * Example: three questions worth 2 each, one MARKED, one ANSWERED and right with
     * effectiveMarks 2, one in any other state, give 1 marked, 1 answered, 1 not answered, and 2
     * and 6 passed to formatted. ATTEMPTED_MARKED counts only as marked, so its right answer adds
     * no marks, yet every question adds to maxMarks.
     */
    private suspend fun showResults() {
        var markForReview = 0
        var maxMarks = 0f
        var questionAttempted = 0
        var obtainMarks = 0f
        var notAnswered = 0
        withContext(Dispatchers.Default) {
            // A null result or data gives an empty list, so every count stays 0.
            flattenGroupQuestions(testViewModel.questionsResult.value?.data.orEmpty()).apply {
                forEach { question ->
                    maxMarks += question.marks.toFloat()
                    when (question.userState.state) {
                        QuestionState.ATTEMPTED_MARKED, QuestionState.MARKED -> markForReview += 1
                        QuestionState.ATTEMPTED, QuestionState.ANSWERED -> {
                            questionAttempted += 1
                            // Only saved answers score; an answer not yet checked right adds 0.
                            obtainMarks += if (question.userState.isRight) question.effectiveMarks.toFloat() else 0f
                        }

                        else -> notAnswered += 1
                    }
                }
            }
        }
        // Runs after withContext returns, back on the launching coroutine's dispatcher, before
        // views are touched.
        binding?.apply {
            mainLayout.visibility = View.VISIBLE
            progress.visibility = View.GONE
            markedText.text = markForReview.toString()
            answeredText.text = questionAttempted.toString()
            notAnsweredText.text = notAnswered.toString()
            maxMarksText.text = "${obtainMarks.formatted()}/${maxMarks.formatted()}"
            submitTestBTN.isEnabled = true
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = TestFinishedBinding.inflate(inflater, container, false).let {
        binding = it
        return@let it.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.imageView?.apply {
            // Both sides are 60 dp converted to pixels, so the requested image size follows the
            // screen density.
            val width = 60.dpToPx
            val height = 60.dpToPx
            Glide.with(this)
                .load(ImageUrls.sized("https://assets.cdn.example/fly/@width/image/test.png", width, height))
                .into(this)
        }
        binding?.closeIcon?.setOnClickListener {
            dismiss()
        }
        binding?.submitTestBTN?.setOnClickListener {
            // Launched in the fragment's lifecycleScope rather than the view's, so it can outlive
            // the view; hence every binding access is null-safe.
            lifecycleScope.launch {
                // Stops back or outside taps from dismissing the dialog while the request is
                // running.
                isCancelable = false
                binding?.mainLayout?.visibility = View.GONE
                binding?.progress?.visibility = View.VISIBLE
                try {
                    // Offline tests are queued and submitted once the connection is back
                    if (!NetworkState.isConnected()) {
                        EGPastQuestion.scheduleSubmitLastTest()
                        Toast.makeText(
                            requireContext(),
                            "Test will be submitted once you enable internet connection",
                            Toast.LENGTH_LONG,
                        ).show()
                        navigateBack()
                        return@launch
                    }
                    val result = testViewModel.submitTest()
                    // Skips navigation if the coroutine was cancelled while submitTest was
                    // suspended.
                    if (isActive) {
                        findNavController().navigate(
                            Uri.parse("quizapp://past-questions/tests-history/" + result.testId),
                            navOptions {
                                NavOptionsConfig.configure(this)
                                // Removes the current destination from the back stack, so going
                                // back from the history entry does not reopen it; both !! throw if
                                // there is no destination or it has no route.
                                popUpTo(findNavController().currentDestination!!.route!!) {
                                    inclusive = true
                                }
                            },
                        )
                    }
                } catch (e: ServiceException) {
                    if (isActive) {
                        Toast.makeText(
                            requireContext(),
                            e.message ?: "Unknown Error! Try again",
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                    // Only ServiceException is handled here; the dialog becomes dismissable again
                    // and the summary returns for a retry.
                    isCancelable = true
                    binding?.progress?.visibility = View.GONE
                    binding?.mainLayout?.visibility = View.VISIBLE
                }
            }
        }
        // Only a true value changes the UI; a later false does not undo it.
        testViewModel.timesUpLiveData.observe(viewLifecycleOwner) { timesUp ->
            if (timesUp) {
                binding?.timeRemainText?.text = "00:00"
                binding?.titleText?.text = "Times Up"
                isCancelable = false
                binding?.closeIcon?.visibility = View.GONE
            }
        }
        // Remaining time is the session time minus elapsed, in whatever units formatTime expects.
        testViewModel.elapsedLiveData.observe(viewLifecycleOwner) { elapsed ->
            binding?.timeRemainText?.text = NumberFormatter.formatTime(testViewModel.requireSession().time - elapsed)
        }
        // Applies the times-up state right away if time had already run out when the view was
        // created.
        if (testViewModel.timesUpLiveData.value == true) {
            binding?.titleText?.text = "Times Up"
            binding?.timeRemainText?.text = "00:00"
            isCancelable = false
            binding?.closeIcon?.visibility = View.GONE
        }
        // The spinner stays until showResults hides it and shows the summary.
        binding?.progress?.visibility = View.VISIBLE
        lifecycleScope.launch {
            showResults()
        }
    }
}
