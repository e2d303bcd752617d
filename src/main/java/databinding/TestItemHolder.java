/*
 * Inflates one analysis item card and looks up nine views inside it once. With them an adapter can
 * fill in a part's title, its correct, wrong and unattempted counts, percentage, question
 * statistics, total score and duration, and set up the summarize button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tellefen.jeemainpreparation.app.R;

/** past_year_question_adapter_test_analysis_item: one part of a group, its counts as text. */
public final class TestItemHolder implements androidx.viewbinding.ViewBinding {
    /**
     * The inflated root itself, cast to MaterialCardView, so a layout with another root type
     * throws ClassCastException when inflate runs.
     */
    public final MaterialCardView root;
    public final AppCompatTextView title;
    public final AppCompatTextView correct;
    public final AppCompatTextView wrong;
    public final AppCompatTextView unattempted;
    public final AppCompatTextView percentageLabel;
    public final AppCompatTextView questionStatistics;
    public final AppCompatTextView totalScore;
    public final AppCompatTextView duration;
    public final MaterialButton summarize;

    private TestItemHolder(View view) {
        root = (MaterialCardView) view;
        title = view.findViewById(R.id.title);
        correct = view.findViewById(R.id.correct);
        wrong = view.findViewById(R.id.wrong);
        unattempted = view.findViewById(R.id.unattempted);
        percentageLabel = view.findViewById(R.id.percentageLabel);
        questionStatistics = view.findViewById(R.id.questionStatistics);
        totalScore = view.findViewById(R.id.totalScore);
        duration = view.findViewById(R.id.duration);
        summarize = view.findViewById(R.id.summarize);
    }

    public static TestItemHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the view
        // comes back unattached.
        return new TestItemHolder(inflater.inflate(R.layout.past_year_question_adapter_test_analysis_item, parent, false));
    }

    @Override
    public View getRoot() { return root; }
}
