package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of past_year_question_fragment_test that the test screen uses: the question pager
 * with its group tabs and toolbar, the overlay shown while the pages load, and the drawer's
 * navigation (palette) container.
 */
public final class PastYearQuestionFragmentTestBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final FragmentContainerView navFragmentContainer;
    public final LinearLayout overLayout;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    public PastYearQuestionFragmentTestBinding(View root, FragmentContainerView navFragmentContainer,
            LinearLayout overLayout, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.root = root; this.navFragmentContainer = navFragmentContainer; this.overLayout = overLayout;
        this.tabLayout = tabLayout; this.toolbar = toolbar; this.viewPager = viewPager;
    }

    @Override
    public View getRoot() { return root; }
}
