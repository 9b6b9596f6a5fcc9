/*
 * Holds one calendar entry: its year, month and day numbers, an optional Calendar date, text
 * fields, a color index, an event count and start and end time strings. Instances can be moved
 * through an Android Parcel. writeToParcel writes the eleven fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. Which constructor is used decides which
 * fields stay at their defaults.
 */
package app.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class CalendarEvent implements Parcelable {
    private int year;
    private int month;
    private int day;
    private Calendar date;
    private String title;
    private String subtitle;
    private String description;
    private int colorIndex;
    private int eventCount;
    private String startTime;
    private String endTime;

    public CalendarEvent() {
    }

    /**
     * Only the three date numbers are set; date and every string stay null, and eventCount and
     * colorIndex stay 0.
     */
    public CalendarEvent(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * startTime and endTime are left null in this form, and date is stored as the passed
     * reference.
     */
    public CalendarEvent(int year, int month, int day, Calendar date, String title, String subtitle, String description, int eventCount, int colorIndex) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.eventCount = eventCount;
        this.colorIndex = colorIndex;
    }

    /**
     * eventCount and colorIndex are left at 0 in this form, so the timed and counted forms never
     * fill the same fields.
     */
    public CalendarEvent(int year, int month, int day, Calendar date, String title, String subtitle, String description, String startTime, String endTime) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * This must read in exactly the order writeToParcel writes: three ints, the date, three
     * strings, eventCount, colorIndex, then the two time strings. Any shift misreads every later
     * field.
     */
    protected CalendarEvent(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        // The Calendar goes through Java serialization, so a null date written on one side comes
        // back as null.
        date = (Calendar) in.readSerializable();
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        eventCount = in.readInt();
        colorIndex = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds an event through the protected
     * Parcel constructor.
     */
    public static final Creator<CalendarEvent> CREATOR = new Creator<CalendarEvent>() {
        @Override
        public CalendarEvent createFromParcel(Parcel in) {
            return new CalendarEvent(in);
        }

        @Override
        public CalendarEvent[] newArray(int size) {
            return new CalendarEvent[size];
        }
    };

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    /**
     * Null strings and a null date round-trip as null, so events built by the three-number
     * constructor can be parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeSerializable(date);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeInt(eventCount);
        dest.writeInt(colorIndex);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }
}
