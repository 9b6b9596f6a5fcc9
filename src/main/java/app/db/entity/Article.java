/*
 * Holds one article's fields for Gson mapping and for passing between Android components in a
 * Parcel. writeToParcel and the Parcel constructor use one positional order: id, authorId, name,
 * shortlist byte, url, type, imageUrl, summary. CREATOR rebuilds instances through that
 * constructor. The recent and shortlist timestamp accessors read and write imageUrl and summary,
 * the two fields without a SerializedName annotation.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Article implements Parcelable {
    /**
     * Android looks up this static field named CREATOR to rebuild Article instances from a Parcel.
     */
    public static final ArticleCreator CREATOR = new ArticleCreator();
    @SerializedName("id")
    private int id;
    /**
     * authorId starts empty rather than null for a no-arg instance. The Parcel constructor
     * overwrites it with whatever was written, null included.
     */
    @SerializedName("authorId")
    private String authorId = "";
    @SerializedName("name")
    private String name;
    @SerializedName("shortlist")
    private boolean shortlist;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private int type;
    private String imageUrl;
    private String summary;

    public Article() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any new field must be added at the same
     * position in both places.
     */
    public Article(Parcel parcel) {
        this();
        id = parcel.readInt();
        String authorId = parcel.readString();
        this.authorId = authorId;
        name = parcel.readString();
        boolean shortlist;
        // shortlist travels as a single byte, 1 or 0, and any nonzero byte reads back as true.
        shortlist = parcel.readByte() != 0;
        this.shortlist = shortlist;
        url = parcel.readString();
        type = parcel.readInt();
        imageUrl = parcel.readString();
        summary = parcel.readString();
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShortlist() {
        return this.shortlist;
    }

    public void setShortlist(boolean shortlist) {
        this.shortlist = shortlist;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Both timestamp accessor pairs share storage with imageUrl and summary, so setting one also
     * changes what the Parcel carries in that slot.
     */
    public String getRecentTimeStamp() {
        return this.imageUrl;
    }

    public void setRecentTimeStamp(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShortlistTimeStamp() {
        return this.summary;
    }

    public void setShortlistTimeStamp(String summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(id);
        parcel.writeString(authorId);
        parcel.writeString(name);
        parcel.writeByte((byte) (shortlist ? 1 : 0));
        parcel.writeString(url);
        parcel.writeInt(type);
        parcel.writeString(imageUrl);
        parcel.writeString(summary);
    }

    public static final class ArticleCreator implements Parcelable.Creator<Article> {
        private ArticleCreator() {
        }

        @Override
        public Article createFromParcel(Parcel parcel) {
            return new Article(parcel);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    }
}
