/*
 * Holds final references to a form's root RelativeLayout and six child views given to the
 * constructor, so callers reach the title, name and phone inputs, the subtitle text and the save
 * and cancel buttons as fields; getRoot returns the root as the ViewBinding contract requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for a form layout with three input fields and two buttons.
 */
public final class ContentViewBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout root;

    public final TextInputLayout titleLayout;
    public final AppCompatTextView subtitleText;
    public final TextInputLayout nameLayout;
    public final TextInputLayout phoneLayout;
    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;

    /**
     * Arguments are stored as given, without null checks, and must come from the same inflated
     * layout.
     */
    public ContentViewBinding(RelativeLayout root, TextInputLayout titleLayout, AppCompatTextView subtitleText,
                              TextInputLayout nameLayout, TextInputLayout phoneLayout,
                              MaterialButton saveButton, MaterialButton cancelButton) {
        this.root = root; this.titleLayout = titleLayout;
        this.subtitleText = subtitleText; this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout; this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public View getRoot() { return root; }
}
