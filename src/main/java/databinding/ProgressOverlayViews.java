package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of past_year_question_fragment_subject_and_papers, looked up by the fragment that
 * shows them: a toolbar and tabs above the pages, with a progress indicator over the pages.
 */
public final class ProgressOverlayViews implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final FrameLayout mainLayout;
    public final CircularProgressIndicator progress;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    public ProgressOverlayViews(LinearLayout root, FrameLayout mainLayout, CircularProgressIndicator progress,
            TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.root = root; this.mainLayout = mainLayout; this.progress = progress;
        this.tabLayout = tabLayout; this.toolbar = toolbar; this.viewPager = viewPager;
    }

    @Override
    public View getRoot() { return root; }
}
