/*
 * Routes a click on a ReportQuestionDialog view to one of two handlers, chosen by the index set in
 * the constructor.
 */
package com.tellefen.android.tallator.ui.dialogs;

import android.view.View;

public final class ReportClickListener implements View.OnClickListener {
    public final int index;
    public final ReportQuestionDialog dialog;

    public ReportClickListener(ReportQuestionDialog reportQuestionDialog, int index) {
        this.index = index;
        this.dialog = reportQuestionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        ReportQuestionDialog reportQuestionDialog = this.dialog;
        // Index 0 passes the click to the listener returned by getErrorTypeClick(). Every other
        // value, not only 1, calls the static onErrorTypeBack with the dialog and the view.
        switch (index) {
            case 0:
                reportQuestionDialog.getErrorTypeClick().onClick(view);
                return;
            default:
                ReportQuestionDialog.onErrorTypeBack(reportQuestionDialog, view);
                return;
        }
    }
}
