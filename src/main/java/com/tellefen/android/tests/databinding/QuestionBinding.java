package com.tellefen.android.tests.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.tellefen.jeemainpreparation.app.R;

/** The views of question: the question's web view container and the progress shown until it is drawn. */
public final class QuestionBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final FrameLayout content;
    public final FrameLayout webViewContainer;
    public final ProgressBar progress;

    private QuestionBinding(View root) {
        this.root = root;
        content = root.findViewById(R.id.content);
        webViewContainer = root.findViewById(R.id.webViewContainer);
        progress = root.findViewById(R.id.progress);
    }

    public static QuestionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new QuestionBinding(inflater.inflate(R.layout.question, parent, false));
    }

    @Override
    public View getRoot() { return root; }
}
