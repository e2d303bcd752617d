package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.tellefen.jeemainpreparation.app.R;

/**
 * View binding of formula_list: the page's container, the web view's container and its progress
 * indicator (shown while the formulas load and while their page is built; the code names it twice).
 */
public final class FormulasBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final FrameLayout layout;
    public final FrameLayout webContainer;
    public final ProgressBar indicator;
    public final ProgressBar loadingView;

    private FormulasBinding(FrameLayout root, FrameLayout webContainer, ProgressBar indicator) {
        this.root = root; this.layout = root; this.webContainer = webContainer; this.indicator = indicator;
        this.loadingView = indicator;
    }

    public static FormulasBinding bind(View view) {
        return new FormulasBinding((FrameLayout) view, view.findViewById(R.id.webContainer),
                view.findViewById(R.id.indicator));
    }

    @Override
    public View getRoot() { return root; }
}
