/*
 * Holds one news item that Gson fills through the @SerializedName keys. It also carries original
 * and translated forms of its title and source, plus a translated content string, none of which
 * has an explicit key. As a Parcelable, writeToParcel emits fifteen values in a fixed order, and
 * the Parcel constructor, reached through CREATOR, consumes them in that same order. Every
 * reference field starts null and no setter or read checks for null, so callers must handle null
 * from any String getter.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NewsModel implements Parcelable {

    @SerializedName("newsId")
    private int newsId;

    @SerializedName("source")
    private String source;

    private String translatedContent;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("category")
    private String category;

    @SerializedName("description")
    private String description;

    /**
     * Because a no-argument constructor exists, Gson leaves this field false when the key is
     * absent from the JSON.
     */
    @SerializedName("shortlist")
    private boolean shortlist;

    @SerializedName("country")
    private String country;

    @SerializedName("author")
    private String author;

    private String originalSource;

    @SerializedName("publishTime")
    private String publishTime;

    private String originalTitle;

    @SerializedName("url")
    private String url;

    private String translatedTitle;

    public NewsModel() {
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final int getNewsId() {
        return this.newsId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final boolean isShortlist() {
        return this.shortlist;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTranslatedTitle() {
        return this.translatedTitle;
    }

    public final void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public final String getPublishTime() {
        return this.publishTime;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setShortlist(boolean shortlist) {
        this.shortlist = shortlist;
    }

    public final String getOriginalTitle() {
        return this.originalTitle;
    }

    public final void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public final String getTranslatedContent() {
        return this.translatedContent;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getOriginalSource() {
        return this.originalSource;
    }

    public final void setTranslatedTitle(String translatedTitle) {
        this.translatedTitle = translatedTitle;
    }

    public final void setTranslatedContent(String translatedContent) {
        this.translatedContent = translatedContent;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setOriginalSource(String originalSource) {
        this.originalSource = originalSource;
    }

    /**
     * The order is newsId, then nine strings from title through publishTime, then the shortlist
     * byte, then originalTitle, originalSource, translatedTitle and translatedContent. The Parcel
     * constructor depends on these exact positions.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.newsId);
        parcel.writeString(this.title);
        parcel.writeString(this.source);
        parcel.writeString(this.country);
        parcel.writeString(this.category);
        parcel.writeString(this.author);
        parcel.writeString(this.description);
        parcel.writeString(this.url);
        parcel.writeString(this.image);
        parcel.writeString(this.publishTime);
        // shortlist sits between publishTime and originalTitle as one byte, 1 for true. Moving it
        // on this side alone would misalign it with the reader and garble every later field.
        parcel.writeByte((byte) (this.shortlist ? 1 : 0));
        parcel.writeString(this.originalTitle);
        parcel.writeString(this.originalSource);
        parcel.writeString(this.translatedTitle);
        parcel.writeString(this.translatedContent);
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel's order. Strings are taken as returned, so a null written there stays
     * null here.
     */
    public NewsModel(Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.newsId = parcel.readInt();
        this.title = parcel.readString();
        this.source = parcel.readString();
        this.country = parcel.readString();
        this.category = parcel.readString();
        this.author = parcel.readString();
        this.description = parcel.readString();
        this.url = parcel.readString();
        this.image = parcel.readString();
        this.publishTime = parcel.readString();

        boolean flag;
        // Any nonzero byte counts as true.
        if (parcel.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }

        this.shortlist = flag;
        this.originalTitle = parcel.readString();
        this.originalSource = parcel.readString();
        this.translatedTitle = parcel.readString();
        this.translatedContent = parcel.readString();
    }

    public static final class NewsModelCreator implements Creator<NewsModel> {

        public NewsModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new NewsModel(parcel);
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    }

    /**
     * Android looks up this static field named CREATOR to rebuild NewsModel objects from a Parcel.
     */
    public static final NewsModel.NewsModelCreator CREATOR = new NewsModel.NewsModelCreator();
}
