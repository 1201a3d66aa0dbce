/*
 * Holds one photo record (path, display name and type) that Gson fills from the JSON keys in the
 * field annotations, and that can be passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order. buildFullPath turns the record
 * into a URL from the host and school values kept in app preferences.
 */
package com.torbetia.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.AppPreferences;

public class PhotoItem implements Parcelable {
  @Expose
  @SerializedName("PhotoPath")
  private String photoPath;
  @Expose
  @SerializedName("Name")
  private String name;
  @Expose
  @SerializedName("Type")
  private String type;

  /**
   * Reads path, name and type in the order writeToParcel writes them; changing one order without
   * the other would put values into the wrong fields.
   */
  protected PhotoItem(Parcel in) {
    photoPath = in.readString();
    name = in.readString();
    type = in.readString();
  }

  public static final Creator<PhotoItem> CREATOR =
      new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
          return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
          return new PhotoItem[size];
        }
      };

  public String getName() {
    return name;
  }

  /**
   * Any casing of "ADMIN" gives host plus logo; any other type gives host + "Pics/" + school id +
   * "/" + photoPath, e.g. school id "7" and path "a.jpg" give host + "Pics/7/a.jpg". A null type
   * throws NullPointerException.
   */
  public String buildFullPath(Context context) {
    StringBuilder builder = new StringBuilder();
    // Admin entries show the school logo instead of an uploaded photo
    if (type.equalsIgnoreCase("ADMIN")) {
      builder.append(AppPreferences.getHostUrl(context)).append(AppUtils.getLogo(context));
    } else {
      builder
          .append(AppPreferences.getHostUrl(context))
          .append("Pics/")
          .append(AppPreferences.getSchoolId(context))
          .append("/")
          .append(photoPath);
    }

    return builder.toString();
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel holds only strings and no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(photoPath);
    dest.writeString(name);
    dest.writeString(type);
  }
}
