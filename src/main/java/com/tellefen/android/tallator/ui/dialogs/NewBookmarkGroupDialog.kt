/*
 * Shows a bottom sheet that creates a bookmark group, or renames one passed in the arguments under
 * "group", and prefills the name field from it. The done button starts saveGroup in
 * lifecycleScope. saveGroup checks the trimmed name. It then updates the group by id or submits a
 * new group, passing doRemoteUpdate = false in both cases. After a save it posts a toast and the
 * "SaveGroup" fragment result, refreshes the parent-scoped view model, runs onGroupSaved and
 * dismisses. binding is set in onViewCreated and cleared in onDestroyView.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.database.entity.id
import com.tellefen.android.tallator.database.entity.name
import com.tellefen.android.tallator.databinding.DialogBookmarkGroupBinding
import com.tellefen.android.tallator.impl.BookmarkGroupImpl
import com.tellefen.android.tallator.ui.navigation.bookmark.BookmarkGroupsFragment
import com.tellefen.jeemainpreparation.app.R
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NewBookmarkGroupDialog :
    EGBottomSheetDialogFragment() {

    private var binding: DialogBookmarkGroupBinding? = null

    /**
     * Scoped to the parent fragment, so this dialog must be shown as a child fragment, or
     * requireParentFragment throws on first access.
     */
    private val viewModel: BookmarkGroupsFragment.GroupsViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /**
     * No-op by default; called after a successful save and just before dismiss.
     */
    var onGroupSaved: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.past_year_question_dialog_create_new_bookmarkgroup,
            container, false
        )
    }

    override fun onDestroyView() {
        // Focus is cleared while the binding still exists, before the view is torn down and the
        // reference dropped.
        binding?.editName?.clearFocus()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DialogBookmarkGroupBinding.bind(view)

        // The title changes whenever any arguments bundle is present, even if it has no "group"
        // key.
        if (arguments != null) {
            binding!!.toolbar.title = "Update Group"
        }
        // The typed getParcelable overload is only available from API 33
        val displayingGroup = arguments?.let {
            if (!it.containsKey("group")) null
            else if (Build.VERSION.SDK_INT >= 33) it.getParcelable("group", BookmarkGroup::class.java)
            else it.getParcelable<BookmarkGroup>("group")
        }
        binding!!.editName.setText(displayingGroup?.name)
        // Puts the cursor after the prefilled text, for example at 7 for "Physics", or at 0 when
        // the field is empty.
        binding!!.editName.setSelection(binding!!.editName.text?.length ?: 0)

        binding!!.doneBtn.setOnClickListener {
            // The coroutine belongs to the fragment lifecycle, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                saveGroup()
            }
        }
    }

    private suspend fun saveGroup() {
        // Removes characters up to and including space, so "   " is rejected and "  Physics " is
        // accepted.
        if (binding?.editName?.text != null &&
            binding?.editName?.text.toString().trim { it <= ' ' }.isNotEmpty()
        ) {
            val name = binding?.editName?.text.toString().trim()
            val displayingGroup = arguments?.let {
                if (!it.containsKey("group")) null
                else if (Build.VERSION.SDK_INT >= 33) it.getParcelable("group", BookmarkGroup::class.java)
                else it.getParcelable<BookmarkGroup>("group")
            }
            try {
                if (displayingGroup != null) {
                    BookmarkGroupImpl.update(
                        id = displayingGroup.id, title = name, doRemoteUpdate = false
                    )
                }
                else {
                    // A new group gets a random UUID string as its id and the current time as its
                    // creation date.
                    val createGroup = BookmarkGroup(
                        groupId = UUID.randomUUID().toString(),
                        title = name, createdAt = Calendar.getInstance().time
                    )
                    BookmarkGroupImpl.submit(
                        group = createGroup,
                        doRemoteUpdate = false
                    )
                }
                // Runs after the current message on the view's queue, so the toast and the
                // fragment result come after this save path.
                binding?.root?.post(
                    SaveGroupRunnable(this)
                )
                viewModel.refresh(force = true)
                onGroupSaved()
                dismiss()

            } catch (e: ServiceException) {
                if (ApiClient.isDebug) {
                    e.printStackTrace()
                }
                // The toast needs a context, so it is shown only if the coroutine has not been
                // cancelled.
                if (kotlinx.coroutines.currentCoroutineContext().isActive) {
                    // Uses the localized unknown-error string when the exception has no message.
                    val msg = if (e.message != null) {
                        e.message!!
                    }
                    else {
                        getString(R.string.http_unknown_error_description)
                    }
                    Toast.makeText(
                        requireContext(),
                        msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        }
        else {
            // Invalid names leave the dialog open and only show a toast.
            binding?.root?.post(
                ShowInvalidNameErrorRunnable(this)
            )
        }
    }

    /**
     * Holds the dialog so it can reach its context and fragment manager when the runnable runs.
     */
    class SaveGroupRunnable(private val itself: NewBookmarkGroupDialog) :
        Runnable {
        override fun run() {
            Toast.makeText(itself.requireContext(), "Group Saved", Toast.LENGTH_LONG)
                .show()
            // Sends an empty Bundle; listeners on key "SaveGroup" only learn that a save happened.
            itself.setFragmentResult(
                "SaveGroup",
                Bundle()
            )
        }
    }


    class ShowInvalidNameErrorRunnable(private val itself: NewBookmarkGroupDialog) :
        Runnable {
        override fun run() {
            Toast.makeText(
                itself.requireContext(), "This name is invalid",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
