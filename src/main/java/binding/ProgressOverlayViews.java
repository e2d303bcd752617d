/*
 * Holds the views of a dialog offering to resume or start over, found beforehand and passed in
 * together, so callers reach them without lookups. The constructor keeps each view in a public
 * final field, and getRoot hands back the FrameLayout that contains the rest, as ViewBinding
 * requires.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of past_year_question_dialog_practice_resume_or_start_over: the progress bar over the
 * title and the two choices (resume, start over).
 */
public final class ProgressOverlayViews implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final MaterialCardView resumeCard;
    public final MaterialCardView startOverCard;
    public final AppCompatTextView titleText;

    public ProgressOverlayViews(FrameLayout root, LinearLayout layout, ProgressBar progressBar,
            MaterialCardView resumeCard, MaterialCardView startOverCard, AppCompatTextView titleText) {
        this.root = root; this.layout = layout; this.progressBar = progressBar;
        this.resumeCard = resumeCard; this.startOverCard = startOverCard; this.titleText = titleText;
    }

    @Override
    public View getRoot() { return root; }
}
