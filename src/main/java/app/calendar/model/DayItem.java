package app.calendar.model;

import java.io.Serializable;

/**
 * One cell of a month grid: the date (month from 0), whether it can be picked, whether it is today,
 * and, in the range picker, its year index, selection state and grid position.
 */
public class DayItem implements Serializable {

    private final int day;
    private final int month;
    private final int year;
    private final boolean disabled;
    private final boolean today;
    private final int yearIndex;
    private int state;
    private final int position;

    public DayItem(int day, int month, int year) {
        this(day, month, year, false, false);
    }

    public DayItem(int day, int month, int year, boolean disabled, boolean today) {
        this(day, month, year, disabled, today, 0, 0, 0);
    }

    public DayItem(int day, int month, int year, boolean disabled, boolean today, int yearIndex, int state, int position) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.disabled = disabled;
        this.today = today;
        this.yearIndex = yearIndex;
        this.state = state;
        this.position = position;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isToday() {
        return today;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getYearIndex() {
        return yearIndex;
    }

    public int getPosition() {
        return position;
    }
}
