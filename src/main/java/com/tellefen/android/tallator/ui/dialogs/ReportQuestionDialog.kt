/*
 * Lets the user report a problem with a past question in two steps: picking an error type, then
 * typing details and submitting. onViewCreated looks up every child view, builds the binding and
 * calls prepare, which loads the three type icons and attaches errorTypeClick to each child of the
 * type list. That listener records selectedType and swaps the type list for the details panel.
 * submit checks the text, then in lifecycleScope sends a ReportRequest through
 * PastQuestionRepository, logs an analytics event and dismisses on success. The binding is cleared
 * in onDestroyView, so every access goes through a null-safe call.
 */
package com.tellefen.android.tallator.ui.dialogs

import analytics.AnalyticsProvider
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatImageView
import com.google.firebase.analytics.ParametersBuilder as f_2
import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.dpToPx
import com.tellefen.android.tallator.EGPastQuestion as PastQuestionRepository
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import databinding.ReportQuestionBinding
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable as BackArrowDrawable
import imaging.HtmlEscaper
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import request.ReportRequest
import preferences.AppPreferences
import androidx.viewbinding.ViewBindings as ViewLookup

@Keep
class ReportQuestionDialog : AppCompatDialogFragment() {

    /**
     * Set in onViewCreated and reset to null in onDestroyView, so it is null whenever the fragment
     * has no view.
     */
    private var binding: ReportQuestionBinding? = null
    /**
     * Tag of the last tapped type row; it stays null until a row is tapped, and in that case
     * submit sends "other".
     */
    private var selectedType: String? = null

    /**
     * One listener serves every child of errorTypesLayout; the row's tag picks the type, and an
     * untagged row falls back to "question", which getSelectedTypeDisplayText shows as "Other
     * Error".
     */
    val errorTypeClick = View.OnClickListener { view ->
        selectedType = view.tag?.toString() ?: "question"
        binding?.let {
            it.errorTypesLayout.visibility = View.GONE
            it.errorMoreDetailsLayout.visibility = View.VISIBLE
            // The !! cannot throw here because selectedType was assigned a non-null value just
            // above.
            it.toolbar.title = getSelectedTypeDisplayText(selectedType!!)
            it.toolbar.setNavigationOnClickListener(
                View.OnClickListener {
                    binding?.errorTypesLayout?.visibility = View.VISIBLE
                    binding?.errorMoreDetailsLayout?.visibility = View.GONE
                }
            )
            // Progress 1 draws the drawer icon fully in its arrow shape, and color -1 is opaque
            // white as an ARGB int.
            it.toolbar.navigationIcon = BackArrowDrawable(requireContext()).apply {
                setProgress(1f)
                setColor(-1)
            }
        }
    }

    /**
     * Any value other than "typo" or "answer", including "question" and "other", yields "Other
     * Error".
     */
    private fun getSelectedTypeDisplayText(value: String): String {
        return when (value) {
            "typo" -> {
                "Typo Error"
            }

            "answer" -> {
                "Answer Error"
            }

            else -> {
                "Other Error"
            }
        }
    }

    private fun prepare() {
        // Converted once so all three icons load at the same pixel size.
        val iconSize = 40.dpToPx
        binding?.typoErrorImage?.let {
            HtmlEscaper.loadImage(
                it,
                "https://static.assets.example/fly/@width/image/typing.png",
                iconSize
            )
        }
        binding?.answerErrorImage?.let {
            HtmlEscaper.loadImage(
                it,
                "https://static.assets.example/fly/@width/image/content_error.png",
                iconSize
            )
        }
        binding?.otherErrorImage?.let {
            HtmlEscaper.loadImage(
                it,
                "https://static.assets.example/fly/@width/image/warning.png",
                iconSize
            )
        }
        // Every child of the type list gets the same listener, whatever kind of view it is, so a
        // new row added to the layout becomes selectable with no change here.
        val childCount = binding?.errorTypesLayout?.childCount
        if (childCount != null) {
            for (i in 0 until childCount) {
                val view = binding?.errorTypesLayout?.getChildAt(i)
                view?.setOnClickListener(errorTypeClick)
            }
        }
    }

    private fun submit(view: View) {
        // The text is trimmed of every character up to and including space, so input of only
        // spaces or control characters is rejected with a toast and nothing is sent.
        if (binding?.errorMoreDetails?.text == null || TextUtils.isEmpty(binding?.errorMoreDetails?.text.toString().trim { it <= ' ' })) {
            Toast.makeText(view.context, "Enter Some Details about Error", Toast.LENGTH_LONG)
                .show()
            return
        }

        // The loader shows and the button is disabled before launching, so a second tap cannot
        // start another request until this one finishes.
        binding?.mkLoader?.visibility = View.VISIBLE
        view.isEnabled = false
        lifecycleScope.launch {
            try{
                // For example, type "typo" and details "  wrong option  " send "typo" and "wrong
                // option"; a missing "id" argument is sent as an empty string.
                PastQuestionRepository.report(
                    ReportRequest(
                        selectedType ?: "other",
                        binding?.errorMoreDetails?.text.toString().trim { it <= ' ' },
                        AppPreferences.userId(),
                        AppPreferences.sessionToken(),
                        AppPreferences.deviceId(),
                        arguments?.getString("id") ?: "",
                        ApiClient.versionName
                    )
                )
                // The event is logged only after report returns without throwing, and its
                // questionId uses the same empty-string fallback.
                val bundleBuilder = f_2()
                bundleBuilder.param("questionId", arguments?.getString("id") ?: "")
                AnalyticsProvider.get().logEvent("pq_report_question", bundleBuilder.bundle)
                // lifecycleScope cancels the coroutine when the fragment is destroyed, so the
                // toast and dismiss are skipped then; dismissAllowingStateLoss still dismisses
                // after state has been saved.
                if (isActive)  {
                    Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
                    dismissAllowingStateLoss()
                }
            } catch (e: ServiceException){
                if (isActive) Toast.makeText(context, e.message ?: "Failed to Report Question", Toast.LENGTH_SHORT).show()
            }
            // Runs after success and after a caught ServiceException, re-enabling the button so
            // the user can retry; if the view is already gone the null binding makes the loader
            // call do nothing.
            binding?.mkLoader?.visibility = View.GONE
            view.isEnabled = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only inflates the layout; onViewCreated builds the binding by hand from the result.
        return inflater.inflate(R.layout.past_year_question_dialog_report_question, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; code still pending in the coroutine then finds a null
        // binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every child is required; the first one missing is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val answerErrorImage = ViewLookup.findChildViewById(view, R.id.answerErrorImage) as AppCompatImageView?
            ?: missing(R.id.answerErrorImage)
        // The app bar is only checked for presence and not kept, since the binding takes no
        // AppBarLayout.
        ViewLookup.findChildViewById(view, R.id.appbar) as AppBarLayout?
            ?: missing(R.id.appbar)
        val errorMoreDetails = ViewLookup.findChildViewById(view, R.id.errorMoreDetails) as TextInputEditText?
            ?: missing(R.id.errorMoreDetails)
        val errorMoreDetailsLayout = ViewLookup.findChildViewById(view, R.id.errorMoreDetailslayout) as RelativeLayout?
            ?: missing(R.id.errorMoreDetailslayout)
        val errorTypesLayout = ViewLookup.findChildViewById(view, R.id.errorTypesLayout) as LinearLayout?
            ?: missing(R.id.errorTypesLayout)
        val mkLoader = ViewLookup.findChildViewById(view, R.id.mkLoader) as CircularProgressIndicator?
            ?: missing(R.id.mkLoader)
        val otherErrorImage = ViewLookup.findChildViewById(view, R.id.otherErrorImage) as AppCompatImageView?
            ?: missing(R.id.otherErrorImage)
        val submitBtn = ViewLookup.findChildViewById(view, R.id.submitBTN) as MaterialButton?
            ?: missing(R.id.submitBTN)
        val toolbar = ViewLookup.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
            ?: missing(R.id.toolbar)
        val typoErrorImage = ViewLookup.findChildViewById(view, R.id.typoErrorImage) as AppCompatImageView?
            ?: missing(R.id.typoErrorImage)

        // The root must be a LinearLayout or this cast throws ClassCastException, and the
        // arguments must follow the binding constructor's order.
        binding = ReportQuestionBinding(
            view as LinearLayout,
            answerErrorImage,
            errorMoreDetails,
            errorMoreDetailsLayout,
            errorTypesLayout,
            mkLoader,
            otherErrorImage,
            submitBtn,
            toolbar,
            typoErrorImage
        )
        // Must run after binding is set, because prepare reads every view through it.
        prepare()

        binding?.submitBtn?.setOnClickListener {
            submit(it)
        }
    }

    companion object {
        /** Back from the details panel: the error types show again, as the toolbar's back does. */
        @JvmStatic
        fun onErrorTypeBack(dialog: ReportQuestionDialog, view: View) {
            // Same effect as the toolbar back listener set in errorTypeClick; the toolbar title
            // and icon are left as they are.
            dialog.binding?.errorTypesLayout?.visibility = View.VISIBLE
            dialog.binding?.errorMoreDetailsLayout?.visibility = View.GONE
        }
    }
}
