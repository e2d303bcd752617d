package com.tellefen.android.tests.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/** The views of test_analysis_preview, found by the fragment itself. */
public final class TestAnalysisPreviewBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomNavigationView bottomLayout;
    public final MaterialButton nextButton;
    public final MaterialButton previousButton;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;

    public TestAnalysisPreviewBinding(ConstraintLayout rootView, BottomNavigationView bottomLayout, MaterialButton nextButton,
            MaterialButton previousButton, TabLayout tabLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() { return rootView; }
}
