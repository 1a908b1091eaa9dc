/*
 * Carries one news item's title, image address, image caption, description and link. It writes
 * them to a Parcel and reads them back, so an item can be handed to another screen. Both
 * directions use the same five-field order, so a new field must be added at the same place in
 * each.
 */
package com.selnenia.MOPH.data.objects.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news item. image is the picture's address, "" when the item has none; source is the
 * item's link.
 */
public class News implements Parcelable {
    private String title;
    private String image;
    private String imageTitle;
    private String description;
    private String source;

    /**
     * Reads the five strings in the order writeToParcel writes them. A null that was written reads
     * back as null.
     */
    protected News(Parcel in) {
        title = in.readString();
        image = in.readString();
        imageTitle = in.readString();
        description = in.readString();
        source = in.readString();
    }

    public String getTitle() { return title; }
    public String getImage() { return image; }
    public String getImageTitle() { return imageTitle; }
    public String getDescription() { return description; }
    public String getSource() { return source; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(imageTitle);
        dest.writeString(description);
        dest.writeString(source);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) { return new News(in); }

        @Override
        public News[] newArray(int size) { return new News[size]; }
    };
}
