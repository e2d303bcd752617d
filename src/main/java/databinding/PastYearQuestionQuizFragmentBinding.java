package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.tellefen.jeemainpreparation.app.R;

/**
 * The views of past_year_question_quiz_fragment that the quiz screen uses: the question pager with
 * its tabs and toolbar, and the overlay shown while the pages load.
 */
public final class PastYearQuestionQuizFragmentBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final LinearLayout overLayout;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    private PastYearQuestionQuizFragmentBinding(View rootView) {
        this.rootView = rootView;
        this.overLayout = rootView.findViewById(R.id.overLayout);
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.viewPager = rootView.findViewById(R.id.viewPager);
    }

    public static PastYearQuestionQuizFragmentBinding bind(View view) {
        return new PastYearQuestionQuizFragmentBinding(view);
    }

    @Override
    public View getRoot() { return rootView; }
}
