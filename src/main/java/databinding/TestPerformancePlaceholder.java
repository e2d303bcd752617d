/*
 * Inflates the analysis heading layout, whose whole tree is one AppCompatTextView, and keeps that
 * view as both the only field and the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import com.tellefen.jeemainpreparation.app.R;

/** past_year_question_adapter_test_analysis_placeholder: the heading over a group's parts. */
public final class TestPerformancePlaceholder implements androidx.viewbinding.ViewBinding {
    public final AppCompatTextView text;

    private TestPerformancePlaceholder(AppCompatTextView text) { this.text = text; }

    public static TestPerformancePlaceholder inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast requires the layout's root to be an AppCompatTextView. Because attachToRoot is
        // false, the view comes back unattached to the parent.
        return new TestPerformancePlaceholder((AppCompatTextView) inflater.inflate(R.layout.past_year_question_adapter_test_analysis_placeholder, parent, false));
    }

    @Override
    public View getRoot() { return text; }
}
