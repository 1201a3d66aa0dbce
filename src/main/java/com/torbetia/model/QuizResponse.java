/*
 * Holds one answered quiz question, decoded from JSON and moved between components as a Parcel:
 * the question text, the correct option and the student's chosen option with their ids, and
 * whether the answer was correct.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizResponse implements Parcelable {
    @SerializedName("QuestionId")
    @Expose
    private int questionId;
    @SerializedName("Question")
    @Expose
    private String question;
    @SerializedName("CorrectOption")
    @Expose
    private String correctOption;
    @SerializedName("CorrectOptionId")
    @Expose
    private int correctOptionId;
    @SerializedName("StudentResponse")
    @Expose
    private String studentResponse;
    @SerializedName("StudentResponseId")
    @Expose
    private int studentResponseId;
    /**
     * Taken from the JSON IsCorrect value as sent; it is not recomputed from correctOptionId and
     * studentResponseId.
     */
    @SerializedName("IsCorrect")
    @Expose
    private boolean correct;

    /**
     * Reads questionId, question, correctOption, correctOptionId, studentResponseId, the correct
     * byte and then studentResponse, mirroring writeToParcel. studentResponse comes last rather
     * than in declaration order, and it must stay in that place on both sides.
     */
    protected QuizResponse(Parcel in) {
        questionId = in.readInt();
        question = in.readString();
        correctOption = in.readString();
        correctOptionId = in.readInt();
        studentResponseId = in.readInt();
        correct = in.readByte() != 0;
        studentResponse = in.readString();
    }

    /**
     * Rebuilds responses through the protected Parcel constructor.
     */
    public static final Creator<QuizResponse> CREATOR = new Creator<QuizResponse>() {
        @Override
        public QuizResponse createFromParcel(Parcel in) {
            return new QuizResponse(in);
        }

        @Override
        public QuizResponse[] newArray(int size) {
            return new QuizResponse[size];
        }
    };

    public String getCorrectOption() {
        return correctOption;
    }

    public String getQuestion() {
        return question;
    }

    public String getStudentResponse() {
        return studentResponse;
    }

    public boolean isCorrect() {
        return correct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(question);
        dest.writeString(correctOption);
        dest.writeInt(correctOptionId);
        dest.writeInt(studentResponseId);
        dest.writeByte((byte) (correct ? 1 : 0));
        dest.writeString(studentResponse);
    }
}
