/*
 * Gson type token for QuestionType, used to parse each bookmark's stored question_type JSON.
 */
package com.tellefen.android.jeemainquestions.database

import com.tellefen.android.core.models.QuestionType
import com.google.gson.reflect.TypeToken

class QuestionTypeTypeToken : TypeToken<QuestionType>()
