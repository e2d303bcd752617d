/*
 * Groups a root LinearLayout, a close icon and a RecyclerView that the caller finds and passes to
 * the public constructor. The binding does no lookup of its own.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/** The views of past_year_question_dialog_change_language: the close icon and the list of languages. */
public final class SingleGroupBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView closeIcon;
    /**
     * The list's adapter and layout manager are set by the code that uses the binding, not here.
     */
    public final RecyclerView recyclerView;

    public SingleGroupBinding(LinearLayout root, AppCompatImageView closeIcon, RecyclerView recyclerView) {
        this.root = root; this.closeIcon = closeIcon; this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() { return root; }
}
