/*
 * Lets one class stand for three layouts by typing its child fields as View and recording in kind
 * which constructor ran. The concrete types of statusView, footerView and inputLayout differ per
 * constructor, so callers must check kind before casting them; getRoot uses kind to cast the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding shared by three layouts; {@code kind} tells which constructor built it
 * and so which type the root view has.
 */
public final class SheetLayoutBinding implements androidx.viewbinding.ViewBinding {

    public final ViewGroup root;

    public final View statusView;
    public final View footerView;
    public final View inputLayout;
    public final MaterialButton actionButton;
    public final int kind;

    /**
     * kind 2: inputLayout is a MaterialButton, statusView a ProgressBar and footerView a
     * LinearLayout.
     */
    public SheetLayoutBinding(CoordinatorLayout root, MaterialButton actionButton,
                              MaterialButton inputLayout, ProgressBar statusView,
                              LinearLayout footerView) {
        kind = 2;
        this.root = root; this.actionButton = actionButton;
        this.inputLayout = inputLayout; this.statusView = statusView;
        this.footerView = footerView;
    }

    /**
     * kind 0: inputLayout is a TextInputLayout, statusView a text view and footerView a
     * LinearLayout; the parameter order differs from the other constructors.
     */
    public SheetLayoutBinding(RelativeLayout root, TextInputLayout inputLayout,
                              LinearLayout footerView, AppCompatTextView statusView, MaterialButton actionButton) {
        kind = 0;
        this.root = root; this.inputLayout = inputLayout;
        this.footerView = footerView; this.statusView = statusView;
        this.actionButton = actionButton;
    }

    /**
     * kind 1: footerView is a MaterialButton here, not a LinearLayout, and statusView is a text
     * view.
     */
    public SheetLayoutBinding(RelativeLayout root, AppCompatTextView statusView,
                              TextInputLayout inputLayout, MaterialButton actionButton, MaterialButton footerView) {
        kind = 1;
        this.root = root; this.statusView = statusView;
        this.inputLayout = inputLayout; this.actionButton = actionButton;
        this.footerView = footerView;
    }

    /** The status view, as the practice screen names it (its progress bar). */
    public View getTitleText() {
        return statusView;
    }

    @Override
    public android.view.View getRoot() {
        // Each constructor pairs kind with its root type, so each cast matches; for example kind 1
        // casts a RelativeLayout, and the default branch covers kind 2.
        return switch (kind) {
            case 0 -> (RelativeLayout) root;
            case 1 -> (RelativeLayout) root;
            default -> (CoordinatorLayout) root;
        };
    }
}
