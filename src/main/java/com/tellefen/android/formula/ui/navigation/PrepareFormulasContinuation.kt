/*
 * Renders the formulas into one HTML list off the main thread, then replaces the fragment's web
 * container content with a freshly configured template web view and hides the loading view. The
 * language comes from the fragment's view model. Each formula contributes a title and content
 * block from that language's part. Every binding access is null-safe, so a fragment with no view
 * skips the UI steps. Old web views are destroyed before the container is cleared, and the new
 * view is fully configured before its template loads.
 */
package com.tellefen.android.formula.ui.navigation

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.tellefen.android.core.extensions.resolveColorAttr
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.jeemainpreparation.app.R
import common.escape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import model.Formula

internal suspend fun CoroutineScope.prepareFormulasContinuation(
    formulas: List<Formula>,
    fragment: FormulasFragment,
) {
    val language = fragment.viewModel.languageLazy.value.value
    // Joining runs on Dispatchers.Default so a long list does not block the calling thread; the
    // result is a single HTML string.
    val content =
        withContext(Dispatchers.Default) {
            """
                <div class="formula-list">
                   ${
                formulas.joinToString("\n") {
                    // Fall back to the first available language when the selected one is missing
                    val part = it.parts[language] ?: it.parts[it.parts.keys.first()]

                    """<div class="formula">
                         <div class="title">${part?.title?.escape()}</div> 
                         <div class="content">${part?.content?.escape()}</div> 
                       </div>
                      """.trimIndent()
                }
            }
                </div>
            """.trimIndent()
        }

    // Only touch the fragment's view hierarchy while the scope is still active.
    if (!isActive) return

    // Each existing WebView is destroyed before removal so its native resources are released
    // instead of lingering with a detached view.
    fragment.binding?.let { binding ->
        binding.webContainer?.let { element ->
            for (index in 0 until element.childCount) {
                val view = element.getChildAt(index)
                if (view is WebView) {
                    view.destroy()
                }
            }
        }
    }
    fragment.binding?.webContainer?.removeAllViews()

    fragment.binding?.webContainer?.let {
        val view = TemplateWebView.create(fragment.requireContext())
        view.setBackgroundColor(Color.TRANSPARENT)
        view.template.dark =
            fragment.requireContext().resources.getBoolean(R.bool.isDarkTheme)
        view.template.textColor =
            fragment.requireContext().resolveColorAttr(com.google.android.material.R.attr.colorOnSurface)!!
        // Dark theme uses the theme's surface color, falling back to a fixed dark color when the
        // attribute does not resolve; light theme always uses a fixed light color.
        view.template.backgroundColor =
            if (fragment.requireContext().resources.getBoolean(R.bool.isDarkTheme)) {
                fragment.requireActivity().resolveColorAttr(
                    com.google.android.material.R.attr.colorSurface,
                ) ?: 0xFF121212.toInt()
            } else {
                0xFFf1f1f1.toInt()
            }
        // The stylesheet and body are set before loadTemplate, which loads the page from this
        // configured template.
        view.template.styleSheets += "file:///android_asset/css/formula.css"
        view.template.setBody(content)
        view.loadTemplate()
        it.addView(
            view,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
        )
    }

    fragment.binding?.loadingView?.visibility = View.GONE
}
