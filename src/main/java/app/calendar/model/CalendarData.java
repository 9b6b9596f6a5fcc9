package app.calendar.model;

/**
 * Names the pickers show: months, days of the week (Sunday first), the season of each month and the
 * quarter label of each month.
 */
public class CalendarData {

    public final String[] monthNames = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /** Days of each month in a common year. */
    public final int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public final String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    public final String[] seasons = {"Winter", "Spring", "Summer", "Autumn"};

    public final int[] seasonIndexes = {0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 0};

    public final String[] labels = {"Q1", "Q2", "Q3", "Q4"};

    public final int[] labelIndexes = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
}
