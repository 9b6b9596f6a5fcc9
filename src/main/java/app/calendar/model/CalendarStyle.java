package app.calendar.model;

import com.caldenor.android.R;

/**
 * This class contains style for whole calendar view
 */
public class CalendarStyle {

    /**
     * One shared instance per process, created lazily in getInstance. Setters change it for every
     * caller.
     */
    private static CalendarStyle instance;

    /**
     * background drawable of the calendar view
     */
    private int backgroundDrawable;

    /**
     * text color of the calendar view
     */
    private int textColor;

    /**
     * header background drawable of the calendar view
     */
    private int headerDrawable;

    /**
     * button fill color of the calendar view
     */
    private int buttonFillColor;

    /**
     * background color of the calendar layouts
     */
    private int layoutBackgroundColor;

    /**
     * date text color of the calendar view
     */
    private int dateTextColor;

    /**
     * This is primary Dark color.
     */
    private int primaryDarkColor;

    /**
     * day text color of the calendar view
     */
    private int dayTextColor;

    /**
     * never set in this class, so always false
     */
    private boolean enabled;

    private CalendarStyle() {

        setBackgroundDrawable(R.drawable.library_background_calender);
        setHeaderDrawable(R.drawable.library_background_calender_back);
        setButtonFillColor(R.color.library_color_button_fill_primary_black);
        setTextColor(R.color.libraryColorWhite);
        // This call stores nothing, so layoutBackgroundColor gets its value from the direct
        // assignment below.
        setLayoutBackgroundColor(R.color.libraryColorCalenderCurrentDateTextColor);
        primaryDarkColor = R.color.libraryColorPrimaryDark;
        layoutBackgroundColor = R.color.libraryColorLayoutBackground;
        // dateTextColor and dayTextColor start as the same color id. There are no setters, so they
        // stay equal.
        dateTextColor = R.color.libraryColorCalenderTextColor;
        dayTextColor = R.color.libraryColorCalenderTextColor;
    }

    /**
     * Singleton
     *
     * @return {@link CalendarStyle}
     */
    public static synchronized CalendarStyle getInstance() {

        // Because the method is synchronized, the null check and the creation happen as one step,
        // and two threads cannot build two instances.
        if (instance == null)
            instance = new CalendarStyle();

        return instance;
    }

    /**
     * @return {@link CalendarStyle#backgroundDrawable}
     */
    public int getBackgroundDrawable() {

        return backgroundDrawable;
    }

    /**
     * @param backgroundDrawable {@link CalendarStyle#backgroundDrawable}
     * @return {@link CalendarStyle}
     */
    public CalendarStyle setBackgroundDrawable(int backgroundDrawable) {

        // Setters return this so calls can be chained, e.g.
        // getInstance().setTextColor(a).setHeaderDrawable(b). setLayoutBackgroundColor returns void
        // and cannot be chained.
        this.backgroundDrawable = backgroundDrawable;
        return this;
    }

    /**
     * @return {@link CalendarStyle#textColor}
     */
    public int getTextColor() {

        return textColor;
    }

    /**
     * @param textColor {@link CalendarStyle#textColor}
     * @return {@link CalendarStyle}
     */
    public CalendarStyle setTextColor(int textColor) {

        this.textColor = textColor;
        return this;
    }

    /**
     * @return {@link CalendarStyle#headerDrawable}
     */
    public int getHeaderDrawable() {

        return headerDrawable;
    }

    /**
     * @param headerDrawable {@link CalendarStyle#headerDrawable}
     * @return {@link CalendarStyle}
     */
    public CalendarStyle setHeaderDrawable(int headerDrawable) {

        this.headerDrawable = headerDrawable;

        return this;
    }

    public int getButtonFillColor() {
        return buttonFillColor;
    }

    public CalendarStyle setButtonFillColor(int buttonFillColor) {
        this.buttonFillColor = buttonFillColor;
        return this;
    }

    /**
     * @return {@link CalendarStyle#layoutBackgroundColor}
     */
    public int getLayoutBackgroundColor() {

        return layoutBackgroundColor;
    }


    public void setLayoutBackgroundColor(int layoutBackgroundColor) {

        // has no effect; the value set in the constructor stays
    }

    public int getPrimaryDarkColor() {

        return primaryDarkColor;
    }

    public int getDateTextColor() {

        return dateTextColor;
    }

    public int getDayTextColor() {

        return dayTextColor;
    }
    public boolean isEnabled()
    {
        return enabled;
    }
}
