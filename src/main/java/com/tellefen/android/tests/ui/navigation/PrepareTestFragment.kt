/*
 * Hosts the test-preparation screen. On creation the fragment asks its ViewModel to load a test by
 * the "id" argument, and its view is a ComposeView that renders PrepareTestContent inside
 * MdcTheme. The ViewModel first submits any session stored by TestViewModel.Storage, then after a
 * short delay runs testLoader. testLoader fetches the session and the test on the IO dispatcher
 * and updates hasTest, isSubmitted and isLoading along the way. showHtml wraps an HTML body in a
 * themed document and shows it in a WebView.
 */
package com.tellefen.android.tests.ui.navigation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.mixed.HtmlDocument
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.models.TestSession
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.AnalysisRepository
import utils.DeviceUtils

class PrepareTestFragment : Fragment() {
  val viewModel: ViewModel by viewModels<PrepareTestFragment.ViewModel>()

  /**
   * activityViewModels returns a Lazy, so onCreate calls the loadTest overload that takes a Lazy
   * and reads its value there.
   */
  val testViewModel = activityViewModels<TestViewModel>()

  /**
   * The argument is stored as a string: only "true", in any letter case, gives true, and a missing
   * key gives false.
   */
  val resumeFlag by lazy {
    requireArguments().getString("resume", "false").toBoolean()
  }

  @Composable
  fun showHtml(
    data: String
  ) {
    var snippet = HtmlDocument()
    with(snippet) {
      snippet.darkTheme = requireContext().resources.getBoolean(com.tellefen.jeemainpreparation.app.R.bool.isDarkTheme)
      snippet.textColor =
        DeviceUtils.toCssColor(MaterialTheme.colors.onSurface)
      // Throws if no elevation overlay is provided. The background is the surface colour with the
      // 1dp elevation overlay applied, so it matches a slightly raised Material surface.
      snippet.backgroundColor =
        DeviceUtils.toCssColor(LocalElevationOverlay.current!!.apply(MaterialTheme.colors.surface, 1.dp))
      headContent = """
<style>
  ul {
   padding: 0 1em;
   margin: 0; 
  }
  ul li {
    padding-bottom: 8px;
  }
  body {
    padding: 8px 16px;
  }
</style>""".trimIndent()
      setBody(data)
    }
    val state =
      rememberWebViewStateWithHTMLData(data = snippet.toString())
    WebView(
      state = state,
      modifier = Modifier.fillMaxSize(),
      onCreated = { webView ->
        webView.setBackgroundColor(Color.TRANSPARENT)
      }
    )
  }

  class ViewModel : androidx.lifecycle.ViewModel() {
    lateinit var session: TestSession

    val isLoading =
      MutableStateFlow(false)

    fun loadTest(testId: String, viewModel: TestViewModel) {
      viewModelScope.launch {
        try {
          // Finish a pending session first; only unexpected service errors abort the load
          var keepSession = false
          try {
            TestViewModel.Storage.loadSession()?.let {
              AnalysisRepository.submitSession(it)
            }

          } catch (err: Throwable) {
            // Only ServiceException codes outside the allow list abort the load; any other
            // Throwable is ignored and loading continues.
            // The stored session is then kept for a later try; cancellation propagates.
            if (err is CancellationException) throw err
            if (err !is ServiceException) keepSession = true
            if (err is ServiceException) {
              val allowList = setOf(
                "test/test-max-attempt-reached",
                "test/test-not-found"
              )
              // For example, "test/test-not-found" lets loading continue and clears the stored
              // session. Any other code is rethrown to the outer catch, which posts it to
              // testLoader as an error.
              val isAllowed = allowList.contains(err.code)

              if (!isAllowed) {
                throw err
              }
            }
          }
          // The stored session is cleared when submission succeeded, when nothing was stored, or
          // when an allowed code came back.
          if (!keepSession) {
            TestViewModel.Storage.prefs.edit { putString("_session", null) }
          }

          delay(500)

          // Runs the testLoader block below with this bundle as its argument.
          testLoader.load(
            viewModelScope,
            bundleOf("id" to testId)
          )
        } catch (err: ServiceException) {
          testLoader.postError(err)
        }
      }
    }

    val hasTest =
      MutableStateFlow(false)
    // The names the prepare screen reads: the test's state, whether the out-of-syllabus row shows (an attempt exists), and its switch.
    val test get() = testLoader
    val actionVisible get() = hasTest
    val includeOutOfSyllabus get() = isSubmitted
    fun loadTest(testId: String, viewModel: Lazy<TestViewModel>) = loadTest(testId, viewModel.value)
    val isSubmitted =
      MutableStateFlow(false)

    val testLoader = UiResource<Test> {
      // The bundle built in loadTest always sets "id", so this assertion holds on that path.
      val id = it.getString("id")!!
      // A missing stored session becomes a fresh TestSession. In both cases testId is set to the
      // requested id.
      this@ViewModel.session = withContext(Dispatchers.IO) {
        AnalysisRepository.getSession(
          id
        )
      }?.copy(testId = id)
        ?: TestSession(testId =
          id
        )

      if (session.metadata.attempt != null) {
        // This is the same as attempt.isCompleted == true. When there is no attempt, isSubmitted
        // keeps its previous value, which starts as false.
        isSubmitted.value = !((this@ViewModel.session.metadata.attempt?.isCompleted) != true)
      }
      hasTest.value =
        session.metadata.attempt != null
      // The value is read after the update above, so getTest is asked for the submitted view only
      // when the attempt is completed.
      val submitted = isSubmitted.value
      withContext(Dispatchers.IO) {
        AnalysisRepository.getTest(id, submitted)
      }.also {
        // isLoading ends true only when the fetched test's attempt is completed.
        isLoading.value = it.attempt?.isCompleted == true
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val id = requireArguments().getString("id", "")
    // Runs on every onCreate, including recreation that reuses the same ViewModel, so the whole
    // load starts again each time. A missing "id" is passed as an empty string.
    viewModel.loadTest(id, testViewModel)
  }

  override fun onCreateView(
    inflater: android.view.LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // The composition is disposed when the view tree's lifecycle owner is destroyed, which ties
      // it to the fragment's view rather than to the fragment.
      setViewCompositionStrategy(
        androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )
      setContent {
        MdcTheme {
          PrepareTestContent(this@PrepareTestFragment)()
        }
      }
    }
  }
}
