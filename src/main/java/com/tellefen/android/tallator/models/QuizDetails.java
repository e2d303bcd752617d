package com.tellefen.android.tallator.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import quiz.question.Question.UserState;

/**
 * A user's result of one quiz (GET `user/quiz/{id}`): its header, the question groups, and the
 * user's state per question id.
 */
public class QuizDetails {
    @SerializedName("quizId") private String quizId;
    @SerializedName("title") private String title;
    @SerializedName("subTitle") private String subTitle;
    @SerializedName("time") private Date time;
    @SerializedName("header") private QuizHeader header;
    @SerializedName("questions") private List<QuestionGroup> questions;
    @SerializedName("userState") private Map<String, UserState> userState;

    public String getQuizId() { return quizId; }
    public String getTitle() { return title; }
    public String getSubTitle() { return subTitle; }
    public Date getTime() { return time; }
    public QuizHeader getHeader() { return header; }
    public List<QuestionGroup> getQuestions() { return questions == null ? Collections.emptyList() : questions; }
    public Map<String, UserState> getUserState() { return userState == null ? Collections.emptyMap() : userState; }
}
