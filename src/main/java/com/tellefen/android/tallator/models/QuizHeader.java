package com.tellefen.android.tallator.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One quiz result as listed by GET `user/quiz` (title, subtitle, type, when it was taken) and the
 * header of a full result: questions total, score, percentage and the from/to pair shown as "from/to".
 */
public class QuizHeader {
    @SerializedName("quizId") private String quizId;
    @SerializedName("title") private String title;
    @SerializedName("subTitle") private String subTitle;
    @SerializedName("type") private String type;
    @SerializedName("time") private Date time;
    @SerializedName("total") private int total;
    @SerializedName("score") private double score;
    @SerializedName("percentage") private double percentage;
    @SerializedName("from") private double from;
    @SerializedName("to") private double to;

    public String getQuizId() { return quizId; }
    public String getTitle() { return title; }
    public String getSubTitle() { return subTitle; }
    public String getType() { return type; }
    public Date getTime() { return time; }
    public int getTotal() { return total; }
    public double getScore() { return score; }
    public double getPercentage() { return percentage; }
    public double getFrom() { return from; }
    public double getTo() { return to; }
}
