/*
 * Inflates the question layout and keeps its root LinearLayout, the error text, the container for
 * the page's web view and that page's spinner. All of them are resolved once, when inflate runs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tellefen.jeemainpreparation.app.R;

/** The views of question (a mock test's page): the refusal text, the web view's container and its spinner. */
public final class QuestionBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView errorTextView;
    public final FrameLayout container;
    public final ProgressBar progress;

    private QuestionBinding(LinearLayout root, TextView errorTextView, FrameLayout container, ProgressBar progress) {
        this.root = root; this.errorTextView = errorTextView; this.container = container; this.progress = progress;
    }

    /**
     * The inflated root is cast to LinearLayout, so a layout with any other root type throws
     * ClassCastException here. Each lookup is null if its id is absent from the tree.
     */
    public static QuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.question, parent, attach);
        return new QuestionBinding((LinearLayout) view, view.findViewById(R.id.errorTextView),
                view.findViewById(R.id.container), view.findViewById(R.id.progress));
    }

    @Override
    public View getRoot() { return root; }
}
