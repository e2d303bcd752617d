package bindings;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of past_year_question_fragment_test_analysis_group_single: the list and the progress
 * indicator over it. [variant] is the shape's number among the bindings the callers build by hand (1 here).
 */
public final class ProgressListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final CircularProgressIndicator progress;
    public final RecyclerView recyclerView;
    public final int variant;

    public ProgressListBinding(ConstraintLayout root, CircularProgressIndicator progress, RecyclerView recyclerView, int variant) {
        this.root = root; this.progress = progress; this.recyclerView = recyclerView; this.variant = variant;
    }

    @Override
    public View getRoot() { return root; }
}
