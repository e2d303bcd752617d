/*
 * Gson fills the private fields from the matching JSON keys, and the class offers only getters, so
 * callers cannot change a loaded result through it. Three getters put an empty value in place of a
 * missing stats, questions or userState, so callers need no null check for those; the header and
 * the text fields may still be null.
 */
package com.tellefen.android.tallator.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.tellefen.android.tallator.database.entity.TallaTorTest;

import quiz.question.Question.UserState;

/**
 * A user's result of one quiz (GET `user/quiz/{id}`): its header, its stats (marks and counts), the
 * question groups, and the user's state per question id.
 */
public class QuizDetails {
    @SerializedName("quizId") private String quizId;
    @SerializedName("title") private String title;
    @SerializedName("subTitle") private String subTitle;
    @SerializedName("time") private Date time;
    @SerializedName("header") private QuizHeader header;
    @SerializedName("stats") private TallaTorTest.Performance stats;
    @SerializedName("questions") private List<QuestionGroup> questions;
    @SerializedName("userState") private Map<String, UserState> userState;

    public String getQuizId() { return quizId; }
    public String getTitle() { return title; }
    public String getSubTitle() { return subTitle; }
    public Date getTime() { return time; }
    public QuizHeader getHeader() { return header; }
    /**
     * Each call made while stats is missing builds a new empty Performance, so changes made to it
     * are not kept.
     */
    public TallaTorTest.Performance getStats() { return stats == null ? new TallaTorTest.Performance() : stats; }
    /**
     * The empty list and map from Collections are immutable, so adding to them throws
     * UnsupportedOperationException.
     */
    public List<QuestionGroup> getQuestions() { return questions == null ? Collections.emptyList() : questions; }
    public Map<String, UserState> getUserState() { return userState == null ? Collections.emptyMap() : userState; }
}
