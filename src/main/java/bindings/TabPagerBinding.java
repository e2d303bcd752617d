package bindings;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of past_year_question_fragment_test_analysis_group: the toolbar, the tabs and their
 * pager. [variant] is the shape's number among the bindings the callers build by hand (2 here).
 */
public final class TabPagerBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout root;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;
    public final int variant;

    public TabPagerBinding(CoordinatorLayout root, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager, int variant) {
        this.root = root; this.tabLayout = tabLayout; this.toolbar = toolbar; this.viewPager = viewPager; this.variant = variant;
    }

    @Override
    public View getRoot() { return root; }
}
