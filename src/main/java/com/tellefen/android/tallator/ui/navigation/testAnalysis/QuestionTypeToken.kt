/*
 * Gson TypeToken subclass that captures the QuestionType type for deserialization.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import com.tellefen.android.core.models.QuestionType
import com.google.gson.reflect.TypeToken

class QuestionTypeToken : TypeToken<QuestionType>()
