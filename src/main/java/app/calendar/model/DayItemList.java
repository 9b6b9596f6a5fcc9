package app.calendar.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, with its days, so a MonthData holding these can be written to a Parcel.
 */
public class DayItemList implements Serializable {
    private ArrayList<DayItem> items;

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller show through
     * getItems().
     */
    public DayItemList(ArrayList<DayItem> items) {
        this.items = items;
    }

    public ArrayList<DayItem> getItems() {
        return items;
    }

}
