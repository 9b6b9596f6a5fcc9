package app.calendar.model;

import java.util.ArrayList;

public class DayItemList {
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
