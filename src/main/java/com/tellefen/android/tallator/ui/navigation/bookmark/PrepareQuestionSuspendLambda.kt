/*
 * Builds the HTML for one bookmarked past question and mounts it in a newly created
 * TemplateWebView inside the preview fragment. The HTML is built first, then the template gets the
 * question stylesheet, script and theme colors. Next a JavaScript bridge named "Android" is
 * attached, the content is loaded, and the view is inserted into the layout. The fragment's
 * webView, htmlView and binding are shared state read and written along the way.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.graphics.Color
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.tellefen.android.core.extensions.getColorFromAttr
import com.tellefen.android.design.html.HtmlBuilder
import com.tellefen.android.design.html.QuestionJavascriptInterface
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.tallator.models.ExPastQuestion
import com.tellefen.android.tallator.ui.dialogs.ReportQuestionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PrepareQuestionSuspendLambda(
    private val builder: HtmlBuilder,
    private val fragment: BookmarkQuestionsPreviewFragment.SingleQuestionFragment,
    private val exPastQuestion: ExPastQuestion,
    private val isDarkTheme: Boolean
) {
    suspend fun CoroutineScope.prepare() {
        val html = builder.build()
        // Checked after the build so a cancelled scope creates no web view and leaves the
        // fragment's fields untouched.
        if (!isActive) {
            return
        }
        val context = fragment.requireActivity().applicationContext
        val templateWebView = TemplateWebView.TemplateWebViewFactory.create(context)
        val template = templateWebView.template
        template.styleSheets.add("file:///android_asset/css/question.css")
        template.scripts.add("file:///android_asset/js/question.js")
        template.dark = isDarkTheme
        // Dark mode uses the theme's colorSurface, falling back to #121212 when the attribute
        // resolves to null; light mode always uses #f1f1f1.
        template.backgroundColor =
            if (isDarkTheme) fragment.requireActivity().getColorFromAttr(
                com.cashfree.pg.core.R.attr.colorSurface
            ) ?: Color.parseColor("#121212") else Color.parseColor("#f1f1f1")
        // The web view's own background is 0, fully transparent; the visible color comes from the
        // template's backgroundColor.
        templateWebView.setBackgroundColor(0)
        if (isDarkTheme) {
            // -1 is opaque white as an ARGB int, giving light text on the dark background.
            templateWebView.template.textColor = -1
        }
        // Stored on the fragment first, so the JavaScript interface and the later steps all use
        // this same instance.
        fragment.webView = templateWebView
        val webView = fragment.webView
        if (webView != null) {
            val jsInterface = QuestionJavascriptInterface(
                fragment.requireParentFragment(),
                fragment.webView!!,
                exPastQuestion,
                fragment.viewModel.language.value ?: "en",
                builder,
                { question ->
                    val dialog = ReportQuestionDialog()
                    // The report dialog receives the reported question's id under the key "id" and
                    // is shown as a child of this fragment.
                    dialog.arguments = bundleOf("id" to question.questionId)
                    dialog.show(fragment.childFragmentManager, "report_dialog")
                },
                null,
                144
            )
            fragment.htmlView = jsInterface
            // Registered before loadTemplate, so page scripts can reach jsInterface as
            // window.Android once the page loads.
            webView.addJavascriptInterface(jsInterface, "Android")
        }
        // Content is set only after the interface is in place; loadTemplate then renders it.
        fragment.webView?.template?.setContent(html)
        fragment.webView?.loadTemplate()
        val viewBinding = fragment.binding
        // Without a binding, the web view is configured but never added; otherwise it goes in at
        // index 0, behind the other children, with -1 (MATCH_PARENT) for both width and height.
        if (viewBinding != null) {
            (viewBinding.container as ConstraintLayout?)?.addView(
                fragment.webView,
                0,
                ViewGroup.LayoutParams(-1, -1)
            )
        }
    }
}
