/*
 * Immutable value holding a feed's title, URL and custom flag, which can travel in a Parcel or be
 * serialized.
 */
package com.pritatra.newslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritatra.newslibrary.util.ObjectEquality;

import java.io.Serializable;

/**
 * A feed endpoint of a {@link Source}; custom feeds are the ones the user added.
 */
public class Feed implements Parcelable, Serializable {

    private final String title;
    private final String url;
    private final boolean custom;

    public Feed(String title, String url, boolean custom) {
        this.title = title;
        this.url = url;
        this.custom = custom;
    }

    protected Feed(Parcel in) {
        // Java evaluates arguments left to right, so the reads happen in the order writeToParcel
        // writes title, url, then the flag.
        this(in.readString(), in.readString(), in.readByte() != 0);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustom() {
        return custom;
    }

    @Override
    public boolean equals(Object o) {
        // The custom flag is ignored: a bundled and a custom feed with the same title and URL are
        // equal.
        if (!(o instanceof Feed)) {
            return false;
        }
        Feed feed = (Feed) o;
        return ObjectEquality.areEqual(title, feed.title) && ObjectEquality.areEqual(url, feed.url);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal feeds get equal hash codes; it reuses
        // the article pair hash.
        return Article.computeHash(title, url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (custom ? 1 : 0));
    }

    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };
}
