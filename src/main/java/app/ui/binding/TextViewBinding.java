package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * View binding for a layout whose root is a single text view.
 */
public final class TextViewBinding implements androidx.viewbinding.ViewBinding {

    public final AppCompatTextView textView;

    public TextViewBinding(AppCompatTextView textView) {
        this.textView = textView;
    }

    /**
     * The text view is itself the root and has no enclosing layout.
     */
    @Override
    public View getRoot() { return textView; }
}
