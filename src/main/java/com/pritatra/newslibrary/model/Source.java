/*
 * Mutable bean whose setters return this for chaining, holding a title, image asset name, web-page
 * flag, enabled flag and feed list; it can be parceled or serialized, and its identity rests on
 * the title alone.
 */
package com.pritatra.newslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritatra.newslibrary.util.ObjectEquality;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A news source with its feeds; sources are matched by title.
 */
public class Source implements Parcelable, Serializable {

    private String title;
    private String imageAsset;
    private boolean webPage;
    /**
     * New sources start enabled; the no-arg constructor leaves it that way.
     */
    private boolean enabled = true;
    /**
     * Never reassigned after construction; setFeeds and the Parcel constructor fill this same
     * list.
     */
    private List<Feed> feeds = new ArrayList<>();

    public Source() {
    }

    protected Source(Parcel in) {
        title = in.readString();
        imageAsset = in.readString();
        webPage = in.readByte() != 0;
        enabled = in.readByte() != 0;
        // Fills the existing list, in the order writeTypedList wrote it in writeToParcel.
        in.readTypedList(feeds, Feed.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public Source setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImageName() {
        return imageAsset;
    }

    public Source setImageAsset(String imageAsset) {
        this.imageAsset = imageAsset;
        return this;
    }

    public boolean isWebPage() {
        return webPage;
    }

    public Source setWebPage(boolean webPage) {
        this.webPage = webPage;
        return this;
    }

    public List<Feed> getFeeds() {
        // Returns the live list, not a copy: a caller's add or remove changes this source.
        return feeds;
    }

    /**
     * Refills the source's own list, so a list handed out by getFeeds stays the live one.
     */
    public Source setFeeds(List<Feed> feeds) {
        // Copies first because the argument may be this very list, as getFeeds returns it;
        // clearing would otherwise empty it before addAll.
        List<Feed> copy = new ArrayList<>(feeds);
        this.feeds.clear();
        this.feeds.addAll(copy);
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Source setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * A source without any bundled feed is one the user created.
     */
    public boolean isCustom() {
        // Any bundled feed makes the source non-custom; an empty feed list returns true, so a
        // source with no feeds counts as custom.
        for (Feed feed : feeds) {
            if (!feed.isCustom()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // Matches on title only, so two sources with the same title but different feeds or flags
        // are equal; hashCode also uses the title, and gives 0 for null.
        return o instanceof Source && ObjectEquality.areEqual(title, ((Source) o).title);
    }

    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageAsset);
        dest.writeByte((byte) (webPage ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeTypedList(feeds);
    }

    public static final Creator<Source> CREATOR = new Creator<Source>() {
        @Override
        public Source createFromParcel(Parcel in) {
            return new Source(in);
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };
}
