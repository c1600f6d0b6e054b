/*
 * Carries one news item between Android components by implementing Parcelable. writeToParcel
 * flattens the fields into a Parcel, and the protected Parcel constructor, reached through
 * CREATOR, reads them back. Both methods must use the same sequence, which differs from the field
 * declaration order because newsDate sits between author and newsSourceUrl. The getters and
 * setters just hold the values.
 */
package com.belriren.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @file    : NewsDetailsModel.java
 * @purpose : Holds required data related to news'.
 */
public class NewsDetailsModel implements Parcelable {

    private String newsId;
    private String newsTitle;
    private String newsDescription;
    private String newsPictureUrl;
    private String author;
    private String newsSourceUrl;
    private String newsSourceTitle;
    private long newsDate;
    private String inAppFlag;

    /**
     * Reads by position, not by name: each read must match the write at the same place in
     * writeToParcel, or values shift into the wrong fields, and a string read where the long was
     * written corrupts everything after it.
     */
    protected NewsDetailsModel(Parcel in) {
        newsId = in.readString();
        newsTitle = in.readString();
        newsDescription = in.readString();
        newsPictureUrl = in.readString();
        author = in.readString();
        newsDate = in.readLong();
        newsSourceUrl = in.readString();
        newsSourceTitle = in.readString();
        inAppFlag = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel and to
     * size typed arrays, so renaming or removing it makes unparceling fail.
     */
    public static final Creator<NewsDetailsModel> CREATOR = new Creator<NewsDetailsModel>() {
        @Override
        public NewsDetailsModel createFromParcel(Parcel in) {
            return new NewsDetailsModel(in);
        }

        @Override
        public NewsDetailsModel[] newArray(int size) {
            return new NewsDetailsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public String getAuthor() {
        return author;
    }

    public String getInAppFlag() { return inAppFlag; }

    public long getNewsDate() {
        return newsDate;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsPictureUrl() {
        return newsPictureUrl;
    }

    public String getNewsSourceTitle() {
        return newsSourceTitle;
    }

    public String getNewsSourceUrl() {
        return newsSourceUrl;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
    }

    public void setNewsDate(long newsDate) {
        this.newsDate = newsDate;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsPictureUrl(String newsPictureUrl) {
        this.newsPictureUrl = newsPictureUrl;
    }

    public void setNewsSourceTitle(String newsSourceTitle) {
        this.newsSourceTitle = newsSourceTitle;
    }

    public void setNewsSourceUrl(String newsSourceUrl) {
        this.newsSourceUrl = newsSourceUrl;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(newsTitle);
        dest.writeString(newsDescription);
        dest.writeString(newsPictureUrl);
        dest.writeString(author);
        // newsDate goes sixth, as a long, matching the readLong in the constructor; any new field
        // belongs at the same position in both methods.
        dest.writeLong(newsDate);
        dest.writeString(newsSourceUrl);
        dest.writeString(newsSourceTitle);
        dest.writeString(inAppFlag);
    }
}
