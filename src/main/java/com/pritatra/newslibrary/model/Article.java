/*
 * Holds one feed item as an ORMLite row that can also travel in a Parcel or be serialized. create
 * fills it from raw feed strings, normalizing the date and deriving both ids, and the comparator
 * sorts on the derived timestamp.
 */
package com.pritatra.newslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pritatra.newslibrary.util.ContentFormatter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * An article read from a feed. Its id is a hash of its source, feed, title and link, so the same
 * item fetched again updates the stored row; source_hash keys the articles of one source feed.
 */
@DatabaseTable(tableName = "articles")
public class Article implements Parcelable, Serializable {

    /**
     * No setter exists; the value comes from create, a Parcel or a row loaded by ORMLite.
     */
    @DatabaseField(columnName = "hash", id = true)
    private int hash;

    @DatabaseField(columnName = "source_hash", index = true)
    private int sourceHash;

    /**
     * Milliseconds since the epoch, taken from the parsed date or the fetch time; it alone decides
     * the comparator's order.
     */
    @DatabaseField(columnName = "created_at")
    private long timestamp;

    @DatabaseField(columnName = "source_title")
    private String sourceTitle;

    @DatabaseField
    private String title;

    /**
     * Date text after ContentFormatter.normalizeDate, or null when the feed gave none.
     */
    @DatabaseField
    private String date;

    @DatabaseField
    private String description;

    @DatabaseField
    private String url;

    @DatabaseField(columnName = "image_url")
    private String imageUrl;

    @DatabaseField
    private boolean read;

    @DatabaseField
    private boolean favorite;

    public Article() {
        // Needed by ORMLite
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
     * both, or every later value shifts.
     */
    protected Article(Parcel in) {
        hash = in.readInt();
        sourceHash = in.readInt();
        timestamp = in.readLong();
        sourceTitle = in.readString();
        title = in.readString();
        date = in.readString();
        description = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        read = in.readByte() != 0;
        favorite = in.readByte() != 0;
    }

    /**
     * Builds an article from the tags of a feed item; the date is normalized and, when it parses,
     * gives the timestamp, otherwise the article is stamped now.
     */
    public static Article create(String sourceTitle, String feedTitle, String title, String pubDate,
                                 String description, String link, String image) {
        Article article = new Article();
        article.sourceTitle = sourceTitle;
        article.title = title;
        article.description = description;
        article.url = link;
        article.imageUrl = image;
        // A null pubDate skips normalizing and parsing, so date stays null and the timestamp
        // becomes the current time.
        article.date = pubDate == null ? null : ContentFormatter.normalizeDate(pubDate);
        Date parsedDate = article.date == null ? null : ContentFormatter.parseDate(article.date);
        // Falls back to now when parseDate returns null, which puts such an article at the top of
        // a newest-first list.
        article.timestamp = parsedDate == null ? System.currentTimeMillis() : parsedDate.getTime();
        article.sourceHash = computeHash(sourceTitle, feedTitle);
        // For source S, feed F, title T and link L this hashes the pair "S-F" and "T-L"; a null
        // part becomes the text null in the joined strings.
        article.hash = computeHash(sourceTitle + "-" + feedTitle, title + "-" + link);
        return article;
    }

    public static int computeHash(String first, String second) {
        // Arrays.hashCode gives 31 * (31 + h(first)) + h(second), counting a null element as 0, so
        // the order of the pair matters.
        return Arrays.hashCode(new String[]{first, second});
    }

    public int getId() {
        return hash;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Same effect as setRead(true).
     */
    public void markAsRead() {
        read = true;
    }

    /**
     * Unread articles are highlighted in the lists.
     */
    public boolean isHighlighted() {
        return !read;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the hash, so an unread copy and a read copy of one item are equal;
        // hashCode returns the same field to match.
        return o instanceof Article && ((Article) o).hash == hash;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hash);
        dest.writeInt(sourceHash);
        dest.writeLong(timestamp);
        dest.writeString(sourceTitle);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(imageUrl);
        // Booleans travel as one byte each, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    /**
     * Orders articles newest first.
     */
    public static class ArticleComparator implements Comparator<Article> {
        @Override
        public int compare(Article first, Article second) {
            // Arguments are swapped to sort descending: timestamps 100 and 200 put 200 first.
            return Long.compare(second.timestamp, first.timestamp);
        }
    }
}
