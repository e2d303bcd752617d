/*
 * Each child view is looked up once by id inside a root view the caller has already inflated, and
 * the result is kept in a public final field, so callers read views without searching again.
 * Because findViewById returns null for an id it does not find, a view missing from the layout
 * leaves its field null.
 */
package com.tellefen.android.tallator.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.tellefen.jeemainpreparation.app.R;

/** The views of past_year_question_fragment_bookmark_groups: toolbar, one tab per group, the groups' pages. */
public final class AnalysisPreviewBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final FrameLayout layout;
    public final ViewPager2 pager;
    public final CircularProgressIndicator progress;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    private AnalysisPreviewBinding(View root) {
        this.root = root;
        layout = root.findViewById(R.id.layout);
        pager = root.findViewById(R.id.pager);
        progress = root.findViewById(R.id.progress);
        tabs = root.findViewById(R.id.tabs);
        toolbar = root.findViewById(R.id.toolbar);
    }

    /**
     * No inflation happens here; the view passed in becomes the root and the subtree that each
     * lookup searches.
     */
    public static AnalysisPreviewBinding bind(View view) {
        return new AnalysisPreviewBinding(view);
    }

    /**
     * Returns the same view that was given to bind, as the ViewBinding contract expects.
     */
    @Override
    public View getRoot() { return root; }
}
