/*
 * Keeps final references to a RelativeLayout root, three TextInputLayouts and a positive and a
 * negative button, all passed to the constructor; getRoot hands back the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for a layout with three input fields and two buttons.
 */
public final class FooterViewBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout root;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final TextInputLayout thirdLayout;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;

    /**
     * Parameter order matches field order, so swapping two input layouts at the call site still
     * compiles but wires the wrong view.
     */
    public FooterViewBinding(RelativeLayout root, TextInputLayout firstLayout, TextInputLayout secondLayout,
                             TextInputLayout thirdLayout, MaterialButton positiveButton,
                             MaterialButton negativeButton) {
        this.root = root; this.firstLayout = firstLayout;
        this.secondLayout = secondLayout; this.thirdLayout = thirdLayout;
        this.positiveButton = positiveButton; this.negativeButton = negativeButton;
    }

    @Override
    public View getRoot() { return root; }
}
