/*
 * Value object for a contact submission holding user, device and message strings, compared by
 * value and passed through a Parcel. equals, hashCode and toString all cover the same seven
 * fields, so two instances with equal strings, nulls included, are equal and hash alike.
 * writeToParcel and ContactCreator use one field order. The Creator relies on left-to-right
 * argument evaluation to feed each readString into the matching constructor parameter.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ContactModel implements Parcelable {
    /**
     * CREATOR uses the raw Creator type, so createFromParcel returns Object and callers must cast
     * the result to ContactModel.
     */
    public static final Parcelable.Creator CREATOR = new ContactCreator();
    private String userId;
    private String name;
    private String email;
    private String deviceId;
    private String deviceName;
    private String deviceOs;
    private String message;

    /**
     * All seven fields start null. Only name, email, message and userId have setters, so the three
     * device fields can only be set through the full constructor or a Parcel.
     */
    public ContactModel() {
        this(null, null, null, null, null, null, null);
    }

    public ContactModel(String userId, String name, String email, String deviceId, String deviceName, String deviceOs, String message) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceOs = deviceOs;
        this.message = message;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check short-circuits first. Otherwise instanceof rejects null and other
        // types, and Objects.equals treats two nulls as equal.
        if (this != other) {
            if (other instanceof ContactModel) {
                ContactModel contact = (ContactModel) other;

                if (Objects.equals(this.userId, contact.userId) && Objects.equals(this.name, contact.name) && Objects.equals(this.email, contact.email) && Objects.equals(this.deviceId, contact.deviceId) && Objects.equals(this.deviceName, contact.deviceName) && Objects.equals(this.deviceOs, contact.deviceOs) && Objects.equals(this.message, contact.message)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Each field's hash, or 0 for null, is added to the running total, which is then multiplied by
     * 31, except for message, which is added last without a multiply. For example, with only
     * userId "a" (hash 97) set, the result is 97 * 31^6, wrapped to int.
     */
    @Override
    public int hashCode() {
        String field = this.userId;
        int emptyHash = 0;
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.name;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.email;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.deviceId;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.deviceName;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.deviceOs;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.message;
        int lastHash = emptyHash;

        if (field != null) {
            lastHash = field.hashCode();
        }

        return result + lastHash;
    }

    @Override
    public String toString() {
        return "ContactModel(userId=" + this.userId + ", name=" + this.name + ", email=" + this.email + ", deviceId=" + this.deviceId + ", deviceName=" + this.deviceName + ", deviceOs=" + this.deviceOs + ", message=" + this.message + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The write order must match the constructor parameters read in createFromParcel: userId,
        // name, email, deviceId, deviceName, deviceOs, message.
        parcel.writeString(this.userId);
        parcel.writeString(this.name);
        parcel.writeString(this.email);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.deviceName);
        parcel.writeString(this.deviceOs);
        parcel.writeString(this.message);
    }

    public static final class ContactCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes userId and
            // the seventh becomes message.
            return new ContactModel(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ContactModel[size];
        }
    }
}
