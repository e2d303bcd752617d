/*
 * Shows a Compose bottom sheet backed by a ViewModel that fetches question images ahead of use.
 * When the ViewModel is built, it loads the cached past-year groups and keeps the questions that
 * have images. It then downloads every image of those questions in parallel into an ImageStore,
 * publishing percent progress, and finally saves the groups back. Any failed image throws, which
 * cancels the remaining downloads and skips the save.
 */
package com.tellefen.android.tallator.ui.dialogs

import strictmode.ActiveLiveData
import strictmode.SubmittedLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import quiz.question.Question
import cache.PastYearCache
import com.google.accompanist.themeadapter.material.MdcTheme
import downloads.DownloadTracker
import downloads.ImageStore
import html.HtmlUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class PrepareStrictModeDialog(

) : EGBottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    PrepareStrictModeDialogContent(this@PrepareStrictModeDialog)()
                }
            }
        }

    }

    /**
     * This holds the Lazy from viewModels, scoped to this fragment, not the ViewModel itself; read
     * .value to get the instance.
     */
    val viewModel = viewModels<ViewModel>()


    class ViewModel() : androidx.lifecycle.ViewModel() {
        val imageStore = ImageStore()
        val downloadTracker = DownloadTracker()
        // Progress is a percentage from 0 to 100, not a 0 to 1 fraction.
        val progress = MutableStateFlow<Float>(0f)
        // The device checks that gate Start, read while observed and again on each broadcast of a
        // change.
        val airplaneModeEnabled: LiveData<Boolean> = ActiveLiveData()
        val bluetoothEnabled: LiveData<Boolean> = SubmittedLiveData()
        // Loading starts with viewModelScope as soon as the ViewModel is constructed, so it is
        // tied to the ViewModel's lifetime rather than the dialog view's.
        val downloadTask = UiResource { scope, _ ->
            val groups = PastYearCache.loadGroups()
            // Keep only the questions whose first content contains at least one image
            val questions = groups.flatMap { it.questions }.filter { question ->
                scope.ensureActive()
                // Only the first entry of the content map is checked, and a question with no
                // content is dropped.
                val content = question.questions.values.firstOrNull() ?: return@filter false
                // A null field is parsed as an empty string. A null options list makes the
                // comparison false rather than failing.
                HtmlUtils.parseHtml(content.direction ?: "").images.isNotEmpty() ||
                        HtmlUtils.parseHtml(content.comprehension ?: "").images.isNotEmpty() ||
                        HtmlUtils.parseHtml(content.content ?: "").images.isNotEmpty() ||
                        HtmlUtils.parseHtml(content.answer ?: "").images.isNotEmpty() ||
                        content.options?.any { HtmlUtils.parseHtml(it.content).images.isNotEmpty() } == true
            }
            // With no image questions the downloads are skipped, but the groups are still saved
            // below.
            if (questions.isNotEmpty()) {
                val size = questions.size
                var doneQuestions = 0
                // One client is shared by every download in this run.
                val okHttpClient = OkHttpClient.Builder().build()
                // coroutineScope returns only after all downloads finish. If one throws, its
                // siblings are cancelled and the exception propagates, so saveGroups is not
                // reached.
                coroutineScope {
                    questions.map {
                        async {
                            downloadQuestionImages(okHttpClient, it)
                            // With 4 questions, the third completion sets progress to 3 / 4f * 100
                            // = 75.
                            doneQuestions++
                            progress.value = doneQuestions / size.toFloat() * 100
                        }
                    }.awaitAll()
                }
            }
            // All loaded groups are saved, including questions that were filtered out.
            PastYearCache.saveGroups(groups)
        }.apply {
            load(viewModelScope)
        }

        private suspend fun downloadQuestionImages(client: OkHttpClient, question: Question) {
            withContext(Dispatchers.IO) {
                // Unlike the filter, this walks every content entry of the question, and its
                // images are fetched one after another.
                question.questions.values.forEach { content ->
                    val htmls = listOfNotNull(content.direction, content.comprehension, content.content, content.answer) +
                            (content.options?.map { it.content } ?: emptyList())
                    htmls.flatMap { HtmlUtils.parseHtml(it).images }.forEach { url ->
                        downloadImage(client, url)
                    }
                }
            }
        }

        private suspend fun downloadImage(client: OkHttpClient, url: String) =
            withContext(Dispatchers.IO) {
                // use closes the response and its body. A successful body is saved to the image
                // store first; only the success flag is returned.
                client.newCall(Request.Builder().url(url).build()).execute().use {
                    if (it.isSuccessful) imageStore.save(url, it.body!!.byteStream())
                    // A failed image fails the preparation, so the test is not reported ready
                    // without it.
                    if (!it.isSuccessful) throw IOException("Image download failed: $url")
                    // Only reached on success, because a failed response throws above.
                    it.isSuccessful
                }
            }
    }
}
