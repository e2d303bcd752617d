package databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of past_year_question_test_analysis_questions_preview (a test's solutions): the app bar
 * with its toolbar and group tabs, the question pager and the progress indicator. [variant] is the
 * shape's number among the bindings the callers build by hand (they pass 1 here).
 */
public final class AnalysisPreviewBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appbar;
    public final CircularProgressIndicator progress;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;
    public final int variant;

    public AnalysisPreviewBinding(ConstraintLayout root, AppBarLayout appbar, CircularProgressIndicator progress,
                                  TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager, int variant) {
        this.root = root; this.appbar = appbar; this.progress = progress; this.tabLayout = tabLayout;
        this.toolbar = toolbar; this.viewPager = viewPager; this.variant = variant;
    }

    @Override
    public View getRoot() { return root; }
}
