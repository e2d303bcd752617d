/*
 * Declares a report-question dialog that only inherits AppCompatDialogFragment's default
 * behaviour.
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.appcompat.app.AppCompatDialogFragment

class ReportQuestionDialog : AppCompatDialogFragment()
