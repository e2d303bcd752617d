/*
 * Inflates the analysis card for a whole group. It looks up a bar chart plus five views it shares
 * by id with TestItemHolder: the percentage label, question statistics, total score, duration and
 * summarize button. Both card kinds therefore expose those five under the same names and types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tellefen.jeemainpreparation.app.R;

/** past_year_question_adapter_test_analysis_important: a group's performance with its bar chart. */
public final class TestItemImportantViewHolder implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView root;
    /**
     * The chart library's BarChart. Its data and styling are set by whoever binds the card, not
     * here.
     */
    public final BarChart statistics;
    public final AppCompatTextView percentageLabel;
    public final AppCompatTextView questionStatistics;
    public final AppCompatTextView totalScore;
    public final AppCompatTextView duration;
    public final MaterialButton summarize;

    private TestItemImportantViewHolder(View view) {
        // The cast fails with ClassCastException unless the layout's root is a MaterialCardView.
        root = (MaterialCardView) view;
        statistics = view.findViewById(R.id.statistics);
        percentageLabel = view.findViewById(R.id.percentageLabel);
        questionStatistics = view.findViewById(R.id.questionStatistics);
        totalScore = view.findViewById(R.id.totalScore);
        duration = view.findViewById(R.id.duration);
        summarize = view.findViewById(R.id.summarize);
    }

    public static TestItemImportantViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        return new TestItemImportantViewHolder(inflater.inflate(R.layout.past_year_question_adapter_test_analysis_important, parent, false));
    }

    @Override
    public View getRoot() { return root; }
}
