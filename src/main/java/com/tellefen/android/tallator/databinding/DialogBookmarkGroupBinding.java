/*
 * The dialog's title bar, name field and Done button are found once by id inside a view the caller
 * has already inflated, and are exposed as final fields for the dialog code to read.
 */
package com.tellefen.android.tallator.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.tellefen.jeemainpreparation.app.R;

/** The views of past_year_question_dialog_create_new_bookmarkgroup: the title bar, the name field and Done. */
public final class DialogBookmarkGroupBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final Toolbar toolbar;
    public final TextInputEditText editName;
    public final MaterialButton doneBtn;

    /**
     * Each lookup searches the whole subtree under root; an id the layout lacks leaves that field
     * null.
     */
    private DialogBookmarkGroupBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        editName = root.findViewById(R.id.editName);
        doneBtn = root.findViewById(R.id.doneBtn);
    }

    /**
     * The view is wrapped without checking that it came from the expected layout.
     */
    public static DialogBookmarkGroupBinding bind(View view) {
        return new DialogBookmarkGroupBinding(view);
    }

    @Override
    public View getRoot() { return root; }
}
