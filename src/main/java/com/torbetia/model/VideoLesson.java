/*
 * Carries a video's chapter, title, link and id, read by Gson from the Chapter, Title, Link and
 * VideoId keys, plus a category that has no JSON key. It moves between Android components as a
 * Parcelable, and only link, title and videoId have getters.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Domain model class representing  Video Lesson object
 */
public class VideoLesson implements Parcelable {

    @Expose
    @SerializedName("Chapter")
    String chapter;

    @Expose
    @SerializedName("Title")
    String title;

    @Expose
    @SerializedName("Link")
    String link;

    String category;

    @Expose
    @SerializedName("VideoId")
    int videoId;


    /**
     * Reads category first, then title, link, chapter and videoId, matching writeToParcel rather
     * than the declaration order.
     */
    protected VideoLesson(Parcel in) {
        category = in.readString();
        title = in.readString();
        link = in.readString();
        chapter = in.readString();
        videoId = in.readInt();
    }

    public static final Creator<VideoLesson> CREATOR = new Creator<VideoLesson>() {
        @Override
        public VideoLesson createFromParcel(Parcel in) {
            return new VideoLesson(in);
        }

        @Override
        public VideoLesson[] newArray(int size) {
            return new VideoLesson[size];
        }
    };

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoId() {
        return videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(chapter);
        dest.writeInt(videoId);
    }
}
