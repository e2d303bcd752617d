/*
 * Gson type token for List<Group>, used to parse question_group_json during MIGRATION_12_13.
 */
package com.tellefen.android.jeemainquestions.database

import com.tellefen.android.tallator.database.entity.TallaTorTest.Group
import com.google.gson.reflect.TypeToken

class PastQuestionListTypeToken  : TypeToken<List<Group>>()
