/*
 * Wraps an inflated past_year_question_fragment_question tree whose root is a FrameLayout, keeping
 * the container a web view is added to and the spinner. QuestionContainer and
 * QuestionContainerBinding look up the same two ids.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.tellefen.jeemainpreparation.app.R;

/** The views of past_year_question_fragment_question: the web view's container and the spinner shown until the question is drawn. */
public final class PastYearQuestionFragmentQuestionBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root view; bind throws ClassCastException when the view it is given is not a
     * FrameLayout.
     */
    public final FrameLayout root;
    public final FrameLayout container;
    public final ProgressBar placeholder;

    private PastYearQuestionFragmentQuestionBinding(FrameLayout root, FrameLayout container, ProgressBar placeholder) {
        this.root = root; this.container = container; this.placeholder = placeholder;
    }

    public static PastYearQuestionFragmentQuestionBinding bind(View view) {
        return new PastYearQuestionFragmentQuestionBinding((FrameLayout) view,
                view.findViewById(R.id.container), view.findViewById(R.id.placeholder));
    }

    @Override
    public View getRoot() { return root; }
}
