/*
 * Subclassing TypeToken keeps the QuestionState type available at runtime for Gson.
 */
package com.tellefen.android.jeemainquestions.database

import com.tellefen.android.core.models.QuestionState

class QuestionStateTypeToken : com.google.gson.reflect.TypeToken<QuestionState>()
