package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.tellefen.jeemainpreparation.app.R;

/**
 * The quiz's name for the views of past_year_question_fragment_question: the container the
 * question's web view goes into (also its content layout) and the spinner shown until it is drawn.
 */
public final class QuestionContainerBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final FrameLayout container;
    public final FrameLayout webViewContainer;
    public final FrameLayout contentLayout;
    public final ProgressBar placeholder;
    public final ProgressBar loadingView;

    private QuestionContainerBinding(View rootView) {
        this.rootView = rootView;
        this.container = this.webViewContainer = this.contentLayout = rootView.findViewById(R.id.container);
        this.placeholder = this.loadingView = rootView.findViewById(R.id.placeholder);
    }

    public static QuestionContainerBinding bind(View view) {
        return new QuestionContainerBinding(view);
    }

    @Override
    public View getRoot() { return rootView; }
}
