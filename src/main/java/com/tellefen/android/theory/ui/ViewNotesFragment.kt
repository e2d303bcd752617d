/*
 * Shows one note as HTML in a WebView, with a chapter drawer and previous and next buttons.
 * NotesViewModel holds the ordered note list, the ids of the notes on either side and LiveData for
 * the chapters and the current note. loadNote fetches a note on a background dispatcher, turns its
 * ad placeholders into line breaks and posts the result. The fragment reads its arguments in
 * onCreate, which either starts the chapter fetch or reloads the current note; on each successful
 * load the noteState observer removes the old web views and builds a new one. ChangeNoteEvent is
 * received over EventBus only between onResume and onPause, and NavFragment shares the parent's
 * view model to draw the drawer.
 */
package com.tellefen.android.theory.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.popBack
import com.tellefen.android.core.extensions.resolveThemeColor
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.initialize
import com.tellefen.android.design.views.show
import preferences.defaultCountry
import preferences.defaultExamGroup
import com.tellefen.android.design.views.DefaultError
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.design.views.lazyErrorController
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import databinding.NotesFragmentViewNotesBinding
import html.HtmlEscaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.NoteDetail
import model.NoteItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preferences.AppPreferences
import repository.NotesRepository
import status.isError
import status.isIdle
import status.isSuccess
import uistate.isLoading

class ViewNotesFragment : Fragment() {

  /**
   * Posted on the default EventBus to switch to another note; handled by changeNoteEvent, which
   * closes the drawer first.
   */
  data class ChangeNoteEvent(val noteId: String)

  /**
   * Scoped to ViewNotesFragment; NavFragment gets this same instance through
   * requireParentFragment.
   */
  class NotesViewModel : ViewModel() {

    /**
     * The three ids are set in loadNote from the order of notes; null means there is no neighbour
     * on that side.
     */
    var previousNoteId: String? = null
    var currentNoteId: String? = null
    var nextNoteId: String? = null
    val chaptersState =
        MutableLiveData<UiState<List<NavItem>, ServiceException>>(UiState.initialize())
    val noteState = MutableLiveData<UiState<NoteDetail, ServiceException>>(UiState.initialize())
    /**
     * Its order sets previous and next: with notes a, b, c, loading b gives previous a and next c,
     * and loading a gives a null previous because getOrNull(-1) is null.
     */
    val notes = ArrayList<NoteItem>()
    /**
     * Key into a note's translations; the observer falls back to the first key when this one is
     * missing.
     */
    val languageState = MutableLiveData("en")

    /**
     * When isFirst is false, the drawer's selection is also moved to the new note.
     */
    fun loadNote(noteId: String, isFirst: Boolean) {
      // Runs on the Default dispatcher, so every state change uses postValue rather than setting
      // value.
      viewModelScope.launch(Dispatchers.Default) {
        noteState.postValue(UiState.loading())
        try {
          var note = NotesRepository.fetchNote(noteId)
          // A null note is still posted as a success with no data, and the observer then shows
          // DefaultError.
          if (note != null) {
            val translations = note.translations.toMutableMap()
            // Both placeholder forms become newlines, for example "a[ad_space]b[ad_space_2]c"
            // becomes "a\nb\nc"; neither tag contains the other, so the split order does not
            // change the result.
            for (entry in translations.entries) {
              // Ad placeholders become line breaks
              val html =
                  entry.value.body.split("[ad_space_2]").joinToString("\n") { part ->
                    part.split("[ad_space]").joinToString("\n")
                  }
              // Placeholders are replaced before the body is stored, so the page never contains
              // them.
              translations[entry.key] = entry.value.copy(body = html)
            }

            note = note.copy(translations = translations)
          }
          currentNoteId = noteId
          // indexOfFirst gives -1 for an id not in notes, so previous becomes null and next
          // becomes the first note in the list.
          val index = notes.indexOfFirst { it.id == noteId }
          previousNoteId = notes.getOrNull(index - 1)?.id
          nextNoteId = notes.getOrNull(index + 1)?.id
          if (!isFirst) {
            chaptersState.value?.data?.forEach {
              // A row is selected when it is the note itself or has the note among its children,
              // so loading a child also marks its parent chapter.
              it.isEnabled.value =
                  it.model.id == noteId || it.model.children?.any { it.id == noteId } == true
            }
            // The same list is posted again so that LiveData observers of the chapters are
            // notified.
            chaptersState.value?.data?.let { chaptersState.postValue(UiState.success(it)) }
          }
          noteState.postValue(UiState.success(note))
        } catch (e: ServiceException) {
          noteState.postValue(UiState.error(e))
        }
      }
    }
  }

  /**
   * One drawer row. Its flags are Compose MutableState objects, so writes from loadNote recompose
   * the rows, and copy() passes on the same state objects.
   */
  data class NavItem(
      val isEnabled: MutableState<Boolean> = mutableStateOf(false),
      val isExpanded: MutableState<Boolean> = mutableStateOf(false),
      val model: NoteItem
  ) {
    constructor(model: NoteItem) : this(isEnabled = mutableStateOf(false), model = model)

    /** The same states and node under the names the drawer rows read them by. */
    val selected get() = isEnabled
    val expanded get() = isExpanded
    val topic get() = model
  }

  class NoteWebBridge(private val context: Context, private val listener: OnPageLoadedListener?) {

    @JavascriptInterface
    fun onLoaded() {
      listener?.onPageLoaded()
    }

    @JavascriptInterface
    fun toast(text: String) {
      Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    interface OnPageLoadedListener {

      fun onPageLoaded()
    }
  }

  class NavFragment : Fragment() {

    /**
     * Uses the parent fragment's NotesViewModel, so the drawer sees the same chapters and
     * selection as the note screen.
     */
    internal val viewModel by viewModels<NotesViewModel>({ requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
      return ComposeView(requireContext()).apply {
        // The non-null assertion throws if the theme does not resolve colorSurface.
        setBackgroundColor(
            requireContext().resolveThemeColor(com.google.android.material.R.attr.colorSurface)!!)
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // NotesDrawer receives this fragment and reads its state from the shared view model.
        setContent { MdcTheme { NotesDrawer(this@NavFragment) } }
      }
    }
  }

  private val loadedListener =
      object : NoteWebBridge.OnPageLoadedListener {
        override fun onPageLoaded() {
          // The arguments are loaded once (in onCreate): loading them again here would load the
          // note's page again, whose load would call this again, without end.
          if (argumentsLoaded) return
          // Posting to the progress view's queue runs loadArguments on the main thread, because
          // bridge calls do not arrive on it.
          binding?.progress?.post { loadArguments() }
        }
      }

  companion object {

    const val DEFAULT_POSITION = 0
  }

  /**
   * Created on first use; its root lambda reads binding with a non-null assertion, so it may only
   * be used while the view exists. Retry calls loadArguments again.
   */
  private val errorController =
      lazyErrorController(
          ErrorController.Config(
              actionTextResId = R.string.action_retry, actionListener = { loadArguments() })) {
            binding!!.rootLayout
          }
  /**
   * Non-null only from onCreateView until onDestroyView, which is why most uses go through safe
   * calls.
   */
  internal var binding: NotesFragmentViewNotesBinding? = null
  internal val viewModel by viewModels<NotesViewModel>()
  private val menuResId = R.menu.notes_menu_no_translate

  /**
   * Delivered on the main thread, and only while the fragment is registered, that is, while it is
   * resumed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun changeNoteEvent(event: ChangeNoteEvent) {
    binding?.drawerLayout?.closeDrawer(GravityCompat.END)
    viewModel.loadNote(event.noteId, false)
  }

  /** Set once the arguments have been loaded. */
  private var argumentsLoaded = false

  /**
   * Takes the note context from the arguments. It fetches the chapters when they were never loaded
   * or their fetch failed, otherwise it reloads only the current note, and it pops back when exam,
   * subject or chapter is missing.
   */
  internal fun loadArguments() {
    argumentsLoaded = true
    arguments?.apply {
      // The preference defaults apply only when the key is absent from the bundle.
      val country = getString("country", AppPreferences.defaultCountry())
      val examGroup = getString("examGroup", AppPreferences.defaultExamGroup())
      val exam = getString("exam")
      val subject = getString("subject")
      val chapter = getString("chapter")
      val noteId = getString("note_id")
      // Without note_id, currentNoteId keeps whatever value it already held.
      if (noteId != null) {
        viewModel.currentNoteId = noteId
      }
      if (subject != null && chapter != null && exam != null) {

        with(viewModel) {
          // Chapters not fetched yet or failed: fetch them, else only reload the current note
          if (chaptersState.value?.status.isIdle() || chaptersState.value?.status.isError()) {
            viewModelScope.launch {
              // Country and examGroup are asserted non-null; an explicit null stored under either
              // key would throw here.
              GetResultsCoroutine(country!!, examGroup!!, exam, subject, chapter)
            }
          } else {
            // With no current note id, nothing is reloaded.
            viewModel.currentNoteId?.let { loadNote(it, false) }
          }
        }
      } else {
        popBack()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    loadArguments()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Not attached here; the fragment framework adds the returned root to the container.
    return NotesFragmentViewNotesBinding.inflate(inflater, container, false).let {
      this.binding = it
      it.root
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onPause() {
    super.onPause()
    EventBus.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    EventBus.getDefault().register(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.toolbar?.title = requireArguments().getString("title", "")

    viewModel.noteState.observe(viewLifecycleOwner) { noteState ->
      errorController.value.hide()
      binding?.progress?.isVisible = noteState.isLoading()

      // The web views are collected into a list first, so removing them does not shift the child
      // indexes while looping.
      val oldViews =
          binding?.rootLayout?.run {
            (0 until childCount)
                .map { getChildAt(it) }
                .filterIsInstance<TemplateWebView>()
                .toList()
          } ?: emptyList()

      for (oldView in oldViews) {
        binding?.rootLayout?.removeView(oldView)
        if (oldView is TemplateWebView) {
          // Removing the bridge and destroying the view releases the old page before a new one is
          // made.
          oldView.removeJavascriptInterface("Android")
          oldView.destroy()
        }
      }
      if (noteState.status.isSuccess()) {
        val translations = noteState.data?.translations
        // With language en, translations {hi, en} give en and {hi} gives hi; an empty map gives a
        // null note and the error view.
        val note =
            if (translations != null &&
                translations.containsKey(viewModel.languageState.value!!))
                translations[viewModel.languageState.value!!]
            else if (translations != null) translations[translations.keys.firstOrNull()] else null
        if (note == null) {
          errorController.value.show(DefaultError)
          return@observe
        }

        binding?.toolbar?.subtitle = note.title

        with(viewModel) {
          binding?.previousButton?.isEnabled = previousNoteId != null
          binding?.nextButton?.isEnabled = nextNoteId != null
          // Each button opens a new instance of this screen for the neighbour and pops the current
          // one inclusively, so stepping through notes does not grow the back stack.
          binding?.previousButton?.setOnClickListener { previousNoteId?.let {
            findNavController().navigate(ViewNotesFragmentDirections.viewNotesFramgentAction(it), navOptions {
              popUpTo(R.id.viewNotesFragment) {
                inclusive = true
              }
            }) } }
          binding?.nextButton?.setOnClickListener { nextNoteId?.let {
            findNavController().navigate(ViewNotesFragmentDirections.viewNotesFramgentAction(it), navOptions {
              popUpTo(R.id.viewNotesFragment) {
                inclusive = true
              }
            }) } }

          val body = note.body

          binding?.rootLayout?.run {
            // A new WebView is built on every successful load, styled for dark or light mode by
            // this resource flag.
            val isDarkMode = requireContext().resources.getBoolean(R.bool.isDarkTheme)
            val noteWebView = TemplateWebView.create(requireContext()).apply {
              template.styleSheets.add("https://fonts.googleapis.com/css2?family=Noto+Serif+Bengali&family=Roboto:ital,wght@0,400;0,500;0,700;1,400;1,500;1,700&display=swap")
              template.styleSheets.add("https://static.cdn.example/css/themes/v1/theory.min.css")
              template.styleSheets.add("https://static.cdn.example/css/themes/v1/theory.mobile.min.css")
              template.dark = isDarkMode
              template.backgroundColor = requireContext().resolveThemeColor(if (isDarkMode) com.google.android.material.R.attr.colorSurface else android.R.attr.colorBackground)!!
              setBackgroundColor(Color.TRANSPARENT)
              if (isDarkMode) {
                template.textColor = Color.WHITE
              }
              // The note body goes inside a theory-container div so the added style sheets apply
              // to it.
              template.setBody("""<div class="theory-container">$body</div>""".trimIndent())
            }
            // Added before loadTemplate so the page's scripts can reach the bridge as soon as it
            // loads.
            noteWebView.addJavascriptInterface(NoteWebBridge(requireContext(), loadedListener), "Android")
            noteWebView.loadTemplate()
            addView(
                noteWebView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
          }
        }
      } else if (noteState.status.isError()) {
        errorController.value.show(DefaultError)
      }
    }
    // Tied to the view lifecycle; back closes an open end drawer first and only otherwise
    // navigates up.
    requireActivity()
        .onBackPressedDispatcher
        .addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
              override fun handleOnBackPressed() {
                binding?.drawerLayout?.run {
                  if (isDrawerOpen(GravityCompat.END)) {
                    binding?.drawerLayout?.closeDrawer(GravityCompat.END)
                    return
                  }
                }
                findNavController().navigateUp()
              }
            })
    binding?.toolbar?.navigationIcon =
        DrawerArrowDrawable(requireContext()).apply {
          // Progress 1 draws the icon as a back arrow rather than a hamburger.
          setProgress(1f)
          setColor(Color.WHITE)
        }
    // The menu is cleared before inflating so that recreating the view does not add duplicate
    // items.
    binding?.toolbar?.menu?.clear()
    binding?.toolbar?.inflateMenu(menuResId)
    binding?.toolbar?.setOnMenuItemClickListener(NoteMenuItemClickListener(this))
    binding?.toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
  }
}
