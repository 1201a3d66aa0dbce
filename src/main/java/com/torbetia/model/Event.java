/*
 * Carries an event record that can be filled two ways. Gson sets the annotated fields from JSON,
 * or code builds one by hand through the public no-argument constructor and the setters. Several
 * fields (caption, thumbnail, location, venue, organizer, category) have no key annotation, so
 * Gson matches them by their Java names. When Gson is set to exclude fields without @Expose, it
 * does not fill them at all. The Parcel constructor and writeToParcel copy twenty fields in one
 * fixed order. featured is the one field left out, so it is false in any copy rebuilt from a
 * parcel.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event implements Parcelable {

    /**
     * hasSubEvents, published and video are each written to the parcel as a single byte, 1 for
     * true and 0 for false.
     */
    @SerializedName("HasSubEvents") @Expose private boolean hasSubEvents;
    /**
     * setSubEvent writes this field, not subEventId, and isFeatured reads it back.
     */
    private boolean featured;
    @SerializedName("IsVideo") @Expose private boolean video;
    private String thumbnail;
    @SerializedName("FromDate") @Expose private String fromDate;
    @SerializedName("ToDate") private String toDate;
    private String caption;
    /**
     * setGalleryItem writes this field and isPublished reads it.
     */
    private boolean published;
    private String organizer;
    private String location;
    private String venue;
    private String category;
    @SerializedName("MainImgPath") @Expose private String mainImagePath;
    @SerializedName("PicCount") @Expose private int picCount;

    @SerializedName("AchievementId") @Expose private String achievementId;
    @SerializedName("EventId") @Expose private String eventId;
    @SerializedName("Title") @Expose private String title;
    @SerializedName("Details") @Expose private String details;
    @SerializedName("EventDate") @Expose private String eventDate;
    @SerializedName("SubEventId") @Expose private String subEventId;
    @SerializedName("VideoLink") @Expose private String videoLink;

    /**
     * Leaves every string null, every flag false and picCount 0 until setters run. getFromDate and
     * getMainImagePath are the only getters that turn a null into an empty string.
     */
    public Event() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Each boolean comes back from one byte,
     * where any non-zero value means true. A mismatch in order or type shifts every later value.
     */
    protected Event(Parcel in) {
        category = in.readString();
        organizer = in.readString();
        details = in.readString();
        eventDate = in.readString();
        location = in.readString();
        venue = in.readString();
        eventId = in.readString();
        fromDate = in.readString();
        hasSubEvents = in.readByte() != 0;
        mainImagePath = in.readString();
        caption = in.readString();
        title = in.readString();
        published = in.readByte() != 0;
        toDate = in.readString();
        subEventId = in.readString();
        picCount = in.readInt();
        thumbnail = in.readString();
        video = in.readByte() != 0;
        videoLink = in.readString();
        achievementId = in.readString();
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setHasSubEvents(boolean hasSubEvents) {
        this.hasSubEvents = hasSubEvents;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores into mainImagePath, the same field Gson fills from the MainImgPath key.
     */
    public void setImageUrl(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public void setSubEvent(boolean featured) {
        this.featured = featured;
    }

    public void setSubEventId(String subEventId) {
        this.subEventId = subEventId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public String getDetails() {
        return details;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Returns "" when no FromDate was set or received, so callers can use the value without
     * checking for null.
     */
    public String getFromDate() {
        return fromDate == null ? "" : fromDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Uses the same null-to-empty rule as getFromDate. getToDate and the remaining string getters
     * return null exactly as stored.
     */
    public String getMainImagePath() {
        return mainImagePath == null ? "" : mainImagePath;
    }

    public String getOrganizer() {
        return organizer;
    }

    public int getPicCount() {
        return picCount;
    }

    public String getSubEventId() {
        return subEventId;
    }

    public String getTitle() {
        return title;
    }

    public String getToDate() {
        return toDate;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean hasSubEvents() {
        return hasSubEvents;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isVideo() {
        return video;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGalleryItem(boolean published) {
        this.published = published;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Returns eventDate, filled from the EventDate key, not fromDate.
     */
    public String getDate() {
        return eventDate;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }


    /**
     * Any string here may be null and is restored as null. picCount is the only int and sits
     * between subEventId and thumbnail in the sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(organizer);
        dest.writeString(details);
        dest.writeString(eventDate);
        dest.writeString(location);
        dest.writeString(venue);
        dest.writeString(eventId);
        dest.writeString(fromDate);
        dest.writeByte((byte) (hasSubEvents ? 1 : 0));
        dest.writeString(mainImagePath);
        dest.writeString(caption);
        dest.writeString(title);
        dest.writeByte((byte) (published ? 1 : 0));
        dest.writeString(toDate);
        dest.writeString(subEventId);
        dest.writeInt(picCount);
        dest.writeString(thumbnail);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeString(videoLink);
        dest.writeString(achievementId);
    }

}
