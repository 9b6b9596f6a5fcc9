/*
 * Carries a year number, a label, two flags and a list of DayItemList groups, and can be sent
 * through an Android Parcel. The CREATOR rebuilds an instance through the private Parcel
 * constructor. That constructor always creates a fresh list, so after a round-trip items is never
 * null, even if it was null when sent.
 */
package app.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them: year,
 * selected, enabled, label, items.
 */
public class MonthData implements Parcelable {
    private int year;
    private int label;
    private boolean selected;
    private boolean enabled;
    /**
     * Each element is Serializable, which lets writeList store it inside the parcel.
     */
    private ArrayList<DayItemList> items;

    /**
     * This form leaves label at 0, enabled false and items null until setItems is called.
     */
    public MonthData(int year,boolean selected) {
        this.year = year;
        this.selected = selected;
    }
    public MonthData(int year,boolean selected,int label) {
        this.year = year;
        this.selected = selected;
        this.label = label;
    }

    public ArrayList<DayItemList> getItems() {
        return items;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setItems(ArrayList<DayItemList> items) {
        this.items = items;
    }

    /**
     * This is private, so parcel data can only become a MonthData through CREATOR.
     */
    private MonthData(Parcel in) {
        year = in.readInt();
        // Booleans travel as one byte each, 1 or 0. Any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        enabled = in.readByte() != 0;
        label=in.readInt();
        // When items was null on the sending side, writeList records a size of -1 and readList
        // adds nothing. The result is an empty list rather than null.
        items=new ArrayList<>();
        // The DayItemList class loader is passed so the serialized groups can be resolved when the
        // list is read back.
        in.readList(items, DayItemList.class.getClassLoader());
    }

    public static final Creator<MonthData> CREATOR = new Creator<MonthData>() {
        @Override
        public MonthData createFromParcel(Parcel in) {
            return new MonthData(in);
        }

        @Override
        public MonthData[] newArray(int size) {
            return new MonthData[size];
        }
    };

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getLabel() {
        return label;
    }

    public int getYear() {
        return year;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(label);
        dest.writeList(items);
    }
}
