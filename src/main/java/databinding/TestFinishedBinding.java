/*
 * Inflates the test-finished dialog layout and looks up its views once in the constructor. These
 * are the main layout, a progress bar, two images, the submit button, and six text views for the
 * title and the time remaining, marked, answered, not-answered and maximum-marks figures.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tellefen.jeemainpreparation.app.R;

/** The views of past_year_question_dialog_test_finished: the test's tallies before it is submitted. */
public final class TestFinishedBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept as a plain View with no cast, so the layout's root may be any view type. Each lookup
     * below yields null when its id is missing from the tree.
     */
    public final View root;
    public final LinearLayout mainLayout;
    public final ProgressBar progress;
    public final ImageView imageView, closeIcon;
    public final TextView titleText, timeRemainText, markedText, answeredText, notAnsweredText, maxMarksText;
    public final Button submitTestBTN;

    private TestFinishedBinding(View root) {
        this.root = root;
        mainLayout = root.findViewById(R.id.mainLayout);
        progress = root.findViewById(R.id.progress);
        imageView = root.findViewById(R.id.imageView);
        closeIcon = root.findViewById(R.id.closeIcon);
        titleText = root.findViewById(R.id.titleText);
        timeRemainText = root.findViewById(R.id.timeRemainText);
        markedText = root.findViewById(R.id.markedText);
        answeredText = root.findViewById(R.id.answeredText);
        notAnsweredText = root.findViewById(R.id.notAnsweredText);
        maxMarksText = root.findViewById(R.id.maxMarksText);
        submitTestBTN = root.findViewById(R.id.submitTestBTN);
    }

    /**
     * The attach flag is passed straight through to LayoutInflater.inflate.
     */
    public static TestFinishedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TestFinishedBinding(inflater.inflate(R.layout.past_year_question_dialog_test_finished, parent, attachToParent));
    }

    @Override
    public View getRoot() { return root; }
}
