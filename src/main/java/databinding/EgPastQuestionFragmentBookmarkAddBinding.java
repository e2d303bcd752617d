package databinding;

import android.view.View;

/**
 * View binding of the add-to-bookmark-group sheet. The sheet draws its content in Compose, so the
 * binding holds only its root.
 */
public final class EgPastQuestionFragmentBookmarkAddBinding implements androidx.viewbinding.ViewBinding {
    private final View root;

    private EgPastQuestionFragmentBookmarkAddBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() { return root; }
}
