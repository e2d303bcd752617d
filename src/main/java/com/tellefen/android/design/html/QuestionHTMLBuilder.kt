/*
 * Builds the HTML for one question in one requested language, for a page whose script supplies
 * handlers such as selectOption, submit, toggleMarkQuestion and the Android bridge calls. Callers
 * set the display flags, or their aliases, and typeLabel, then call build, which reads them while
 * writing the markup off the main thread. build pulls content, options and answers from
 * getQuestionFor(language). It embeds two helpers: describeUserAnswer fills the Input block, and
 * explanationString fills the Explanation block, falling back to other languages.
 */
package com.tellefen.android.design.html

import com.tellefen.android.core.extensions.displayNumber
import com.tellefen.android.core.extensions.formattedTime
import com.tellefen.android.core.extensions.languageName
import com.tellefen.android.core.extensions.trueFalseLabel
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.core.models.QuestionType
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import markup.asHtml
import quiz.question.Question
import quiz.question.displayName
import java.util.Locale

class QuestionHTMLBuilder(
    val question: Question,
    val language: String
) {
    /**
     * When null no label div is written; the second type div, from question.type.displayName(), is
     * written either way.
     */
    var typeLabel: String? = null
    /**
     * Each flag defaults to true and, when false, only drops its own block; build reads the values
     * as it runs, so they must be set before calling it.
     */
    var showMarks: Boolean = true
    var showTime: Boolean = true
    /**
     * Chooses between marked_star.svg, for MARKED or ATTEMPTED_MARKED, and star.svg.
     */
    var showMarkIcon: Boolean = true
    var showAddIcon: Boolean = true
    /**
     * The button also needs question.isAnswered to be false.
     */
    var showSubmitButton: Boolean = true
    /**
     * False drops the Answer block only; the Explanation block is always written.
     */
    var showAnswer: Boolean = true

    /** The practice page's names for the flags above. */
    var _enableStickyNote: Boolean by ::showMarkIcon
    /**
     * Delegating to ::showTime means both names read and write one value, so _enableTime = false
     * hides the time div just as showTime = false does.
     */
    var _enableTime: Boolean by ::showTime
    var displayAddIcon: Boolean by ::showAddIcon

    /**
     * Runs on Dispatchers.Default and must be awaited from a coroutine; the returned string is the
     * whole fragment, with the outer question div closed at the end.
     */
    suspend fun build(): String = withContext(Dispatchers.Default) {
        // Direction, comprehension and content divs appear only when non-null. Each option becomes
        // a div carrying its identifier in data-option-id and calling selectOption(this);
        // trimMargin strips everything up to the | marks. The report icon and the explanation div
        // are always written, and the Input block only when describeUserAnswer returns text.
        val questionHtml = buildString {
            // A "not available" notice appears when resolveLanguage maps the requested language to
            // a different one. The position shown is position + 1, so position 0 shows as 1. The
            // text field appears only for INTEGER questions. The submit button appears only while
            // the question is unanswered and showSubmitButton is set. In the answer block, choice
            // types list the sorted correct options and switch to the plural above one option, for
            // example "Correct options are A, C". Other types are dropped when their answer is
            // null or reads "NULL" in any case.
            append(
                """
                <div class="question">
                <div class="question-content">
                 <div class="header">
                   ${
                       if (language != question.resolveLanguage(language)) {
                           "<div class=\"language-not-available\">This question is not available in ${language.languageName}</div>"
                       } else {
                           ""
                       }
                   }
                   ${
                       if (typeLabel != null) {
                           "<div class=\"type\">$typeLabel</div>"
                       } else {
                           ""
                       }
                   }
                   <div class="flex space-between padding">
                     <div class="flex gap align-center">
                      ${
                          "<div class=\"position\">${(question.userState.position + 1).displayNumber}</div>"
                      }
                      ${
                          if (showTime) {
                              "<div id=\"time\" class=\"time\">${question.userState.timeSpent.formattedTime}</div>"
                          } else {
                              ""
                          }
                      }
                      ${
                          if (showMarks) {
                              """
                          <div id="posMarks" class="posMarks">+${question.effectiveMarks}</div>
                      <div id="negMarks" class="negMarks">-${question.effectiveNegMarks}</div> 
                      """.trimIndent()
                          } else {
                              ""
                          }
                      }
                     </div>
                     <div class="flex gap align-center">
                     ${
                         if (showAddIcon) {
                             """
                <div class="addIcon" onClick="Android.addQuestion();">
                     <img class="icon" src="file:///android_asset/image/plus.svg"/>
                 </div>
                """.trimIndent()
                         } else {
                             ""
                         }
                     }
                     ${
                         if (showMarkIcon) {
                             """<div id="markIcon" class="markIcon" onclick="toggleMarkQuestion();">
               <img src="file:///android_asset/image/${(if (question.userState.state == QuestionState.MARKED || question.userState.state == QuestionState.ATTEMPTED_MARKED) {
                                 "marked_star.svg"
                             } else {
                                 "star.svg"
                             })}"/>
            </div>
            """.trimIndent()
                         } else {
                             ""
                         }
                     }
                     ${"""
                         <div class="report" onclick="Android.reportQuestion()">
                            <img src="file:///android_asset/image/warning.svg"/>
                         </div>
                     """.trimIndent()}
                     </div>
                   </div>
                   <div class="type">${question.type.displayName()}</div>
                </div>
                ${
                    question.getQuestionFor(language).direction?.let { """
                      <div class="direction">${it.asHtml}</div>
                  """.trimIndent() } ?: ""
                }
                  ${
                      question.getQuestionFor(language).comprehension?.let { """
                      <div class="comprehension">${it.asHtml}</div>
                  """.trimIndent() } ?: ""
                  }
                  ${
                      question.getQuestionFor(language).content?.let { """
                      <div class="content">${it.asHtml}</div>
                  """.trimIndent() } ?: ""
                  }
            </div>
            <div class="options" data-type="${question.type.value}">
              ${question.getQuestionFor(language)
                    .options?.joinToString("\n") { """<div class="option" data-option-id="${it.identifier}" onclick="selectOption(this)">
                       |<div class="overlay"></div>
                       |<div class="idf">${it.identifier}</div>
                       |<div class="content">${it.content.asHtml}</div>
                       |</div>""".trimMargin()
                    } ?: ""}
            </div>
            ${
                if (question.type == QuestionType.INTEGER) {
                    """
     <div style="text-align:center">
<input id="textField" class="text-field" onkeyup="onKeyBoardUp(this)" placeholder="Enter answer" type="number" />
</div>""".trimIndent()
                } else {
                    ""
                }
            }
            ${
                if (!question.isAnswered && showSubmitButton) {
                    """<button id="submit_btn" class="check-answer-btn" onclick="submit(true)">Check Answer</button>"""
                } else {
                    ""
                }
            }
             ${
                 describeUserAnswer()?.let {
                     """
               <div id="useranswerBody" class="answer">
            <div class="title">Input</div>
            <div id="useranscontent" class="content">$it</div>
            </div>  
            """.trimIndent()
                 } ?: ""
             }
            ${
                (if (showAnswer.not()) {
                    null
                } else {

                    val answer = question.getQuestionFor(language).answer
                    val type = question.type
                    val correctOptions = question.getQuestionFor(language).correctOptions
                        ?: emptyList()
                    when (type) {
                        QuestionType.MCQ, QuestionType.MCQM, QuestionType.T_F -> {
                            "Correct option${if (correctOptions.size > 1) "s" else ""} ${if (correctOptions.size > 1) "are" else "is"} ${
                                correctOptions.sorted().joinToString(
                                    ", "
                                )
                            }"
                        }

                        QuestionType.INTEGER, QuestionType.FILL_BLANKS -> {
                            if (type == QuestionType.INTEGER) {
                                question.getQuestionFor(language)
                                    .formattedAnswer
                            } else {
                                "Correct answer is $answer"
                            }
                        }

                        else -> {
                            answer?.takeIf { it.trim().uppercase(Locale.ROOT) != "NULL" }
                        }
                    }
                })?.let { """
               <div id="answerBody" class="answer">
            <div class="title">Answer</div>
            <div id="anscontent" class="content">$it</div>
            </div>  
            """.trimIndent() } ?: ""
            }
            <div id="explanationBody" class="explanation">
            <div class="title">Explanation</div>
            <div class="content">${explanationString()}</div> 
            </div>
            </div>
        """.trimIndent()
            )
        }
        questionHtml
    }

    /**
     * Returns the requested language's explanation as HTML when usable; otherwise it searches
     * other languages and, failing that, returns a fixed message.
     */
    private fun explanationString(): String {
// Current language
        val explanation =
            question.getQuestionFor(language).explanation

        // A usable text is non-blank and, once trimmed, not "NULL" in any case, so " null " counts
        // as missing.
        if (!explanation.isNullOrBlank()
            && explanation.trim().uppercase(Locale.ROOT).isNotEmpty()
            && explanation.trim().uppercase(Locale.ROOT) != "NULL"
        ) {
            return explanation.asHtml
        }
// Other available languages
        val otherLangs = ArrayList(question.questions.keys)
        // Adding "en" in front makes English tried first: keys [hi, en, ta] become [en, hi, en,
        // ta], and toSet below keeps first occurrences, giving en, hi, ta.
        if (otherLangs.contains("en")) {
            otherLangs.add(0, "en")
        }

        var fallbackExplanationHtml: String? = null
        // toSet drops the duplicate "en" while keeping insertion order.
        for (lang in otherLangs.toSet()) {
            // Skips the requested language, already tried above.
            if (lang == language || !question.questions.containsKey(lang)) continue
            // Also skips whatever resolveLanguage maps the requested language to.
            if (question.resolveLanguage(language) == lang) continue
            val expl = question.questions[lang]?.explanation
            if (!expl.isNullOrBlank() && expl.trim()
                    .uppercase(Locale.ROOT).isNotEmpty() && expl.trim()
                    .uppercase(Locale.ROOT) != "NULL"
            ) {
                // The first usable language wins: a notice naming both languages is prepended and
                // the whole text, notice included, goes through asHtml.
                fallbackExplanationHtml = """
                            <p class="diff-explanation-language">Sorry ${language.languageName} explanation is not available right now, but ${lang.languageName} explanation is available.</p>
                            $expl
                        """.trimIndent().asHtml
                break
            }
        }
        // Reached when no other language has a usable explanation, including when
        // question.questions is empty.
        return fallbackExplanationHtml ?: "Currently no explanation is available."
    }

    /**
     * Describes the user's input for MCQ, MCQM, T_F and INTEGER questions; any other type gets
     * null, which makes build omit the Input block.
     */
    fun describeUserAnswer(): String? {
        val state = question.userState
        val userAnswers = state.selectedIndex

        // Indices are turned into option identifiers; an index beyond the options, or missing
        // options, is dropped, so selectedIndex [2, 0] with options A, B, C gives [C, A].
        val selectedIds = userAnswers.mapNotNull { answerIndex ->
            question.getQuestionFor(language).options?.getOrNull(answerIndex)?.identifier
        }
        // Both values read state.input, with null treated as empty.
        val stateValue = state.input ?: ""
        val inputValue = state.input ?: ""

        val qtype = question.type

        return when (qtype) {
            // Identifiers are sorted, so [C, A] reads "You choose A, C"; an empty list reads "You
            // choose nothing".
            QuestionType.MCQ, QuestionType.MCQM -> {
                """
                        You choose ${if (selectedIds.isNotEmpty()) selectedIds.sorted()
                    .joinToString(
                        ", "
                    ) else "nothing"}
                    """.trimIndent()
            }

            // Only the first selected identifier is used, passed to trueFalseLabel.
            QuestionType.T_F -> {
                """
                    You choose ${if (selectedIds.isNotEmpty()) trueFalseLabel(selectedIds.first()) else "nothing"}
                """.trimIndent()
            }

            QuestionType.INTEGER -> {
                // Spaces are removed and leading and trailing characters with code 32 or below are
                // dropped only to test for emptiness: input "  " yields "You entered nothing",
                // while "1 2" is shown unchanged, HTML-encoded.
                val trimmed =
                    stateValue.toString().replace(" ", "")
                        .dropWhile { it.code - 32 <= 0 }
                        .dropLastWhile { it.code - 32 <= 0 }
                """
                    You entered ${if (trimmed.length > 0) TextUtils.htmlEncode(inputValue.toString()) else "nothing"}
                """.trimIndent()
            }

            else -> null
        }
    }
}
