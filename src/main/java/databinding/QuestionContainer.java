/*
 * Holds the same two views as PastYearQuestionFragmentQuestionBinding, the container and the
 * spinner under a root FrameLayout, named as a solution page uses them.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.tellefen.jeemainpreparation.app.R;

/** past_year_question_fragment_question as a solution page binds it: the web view's container and the loading spinner. */
public final class QuestionContainer implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final ProgressBar loading;

    private QuestionContainer(FrameLayout root, FrameLayout container, ProgressBar loading) {
        this.root = root; this.container = container; this.loading = loading;
    }

    public static QuestionContainer bind(View view) {
        // The loading field is looked up by the id placeholder, the same id the other bindings of
        // this layout use for the spinner.
        return new QuestionContainer((FrameLayout) view, view.findViewById(R.id.container), view.findViewById(R.id.placeholder));
    }

    @Override
    public View getRoot() { return root; }
}
