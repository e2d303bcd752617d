package com.tellefen.android.jeemainquestions.database

import com.tellefen.android.core.models.QuestionState

/**
 * A concrete subclass keeps QuestionState in its superclass signature, readable at runtime.
 */
class QuestionStateTypeToken : xe.a_2<QuestionState>()
