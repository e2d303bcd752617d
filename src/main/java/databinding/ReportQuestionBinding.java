/*
 * Groups the ten views of the report-question dialog. The caller has already found each of them
 * and passes them to the public constructor; there is no bind or inflate here, so every lookup
 * happens in the caller. getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

/** The views of past_year_question_dialog_report_question: the error types, then the details form. */
public final class ReportQuestionBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    /**
     * answerErrorImage, otherErrorImage and typoErrorImage are three separate AppCompatImageView
     * fields, one per error type that their names give.
     */
    public final AppCompatImageView answerErrorImage;
    public final TextInputEditText errorMoreDetails;
    public final RelativeLayout errorMoreDetailsLayout;
    public final LinearLayout errorTypesLayout;
    public final CircularProgressIndicator mkLoader;
    public final AppCompatImageView otherErrorImage;
    public final MaterialButton submitBtn;
    public final MaterialToolbar toolbar;
    public final AppCompatImageView typoErrorImage;

    /**
     * The arguments are stored in the order shown, with no checks, so a null argument stays null
     * in its field.
     */
    public ReportQuestionBinding(LinearLayout root, AppCompatImageView answerErrorImage, TextInputEditText errorMoreDetails,
            RelativeLayout errorMoreDetailsLayout, LinearLayout errorTypesLayout, CircularProgressIndicator mkLoader,
            AppCompatImageView otherErrorImage, MaterialButton submitBtn, MaterialToolbar toolbar, AppCompatImageView typoErrorImage) {
        this.root = root; this.answerErrorImage = answerErrorImage; this.errorMoreDetails = errorMoreDetails;
        this.errorMoreDetailsLayout = errorMoreDetailsLayout; this.errorTypesLayout = errorTypesLayout; this.mkLoader = mkLoader;
        this.otherErrorImage = otherErrorImage; this.submitBtn = submitBtn; this.toolbar = toolbar; this.typoErrorImage = typoErrorImage;
    }

    @Override
    public View getRoot() { return root; }
}
