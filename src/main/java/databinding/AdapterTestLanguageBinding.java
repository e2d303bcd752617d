package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

/** The view of past_year_question_adapter_test_language: one language's row, its text view the root. */
public final class AdapterTestLanguageBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatTextView textView;

    public AdapterTestLanguageBinding(AppCompatTextView textView) {
        this.textView = textView;
    }

    @Override
    public View getRoot() { return textView; }
}
