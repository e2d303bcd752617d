package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The views of past_year_question_fragment_lite_test that the one-question test screen uses: the
 * previous/next buttons, the drawer's side panel (may be absent) and the toolbar.
 */
public final class LiteTestBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    public final MaterialButton nextButton;
    public final MaterialButton previousButton;
    public final RelativeLayout sideNav;
    public final MaterialToolbar toolbar;

    public LiteTestBinding(View rootView, MaterialButton nextButton, MaterialButton previousButton,
            RelativeLayout sideNav, MaterialToolbar toolbar) {
        this.rootView = rootView; this.nextButton = nextButton; this.previousButton = previousButton;
        this.sideNav = sideNav; this.toolbar = toolbar;
    }

    @Override
    public View getRoot() { return rootView; }
}
