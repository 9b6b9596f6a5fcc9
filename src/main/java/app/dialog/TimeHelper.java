package app.dialog;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps and date texts: the stamp stored in the *_time_stamp columns (fixed width, so it
 * sorts as text), the tile time of a publish time and the date of birth formats.
 */
public final class TimeHelper {

    private static final TimeHelper instance = new TimeHelper();

    private static final String STAMP = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String PUBLISH = "yyyy-MM-dd HH:mm:ss";
    private static final String ISO_DATE = "yyyy-MM-dd";
    private static final String SHOWN_DATE = "dd MMM yyyy";

    public static TimeHelper getInstance() {
        return instance;
    }

    public String getCurrentTime() {
        return new SimpleDateFormat(STAMP, Locale.US).format(new Date());
    }

    /**
     * "5 minutes ago" style text for a publish time; a text that is not such a time is shown as it is.
     */
    public String getTime(String publishTime) {
        if (publishTime == null) return "";
        try {
            long time = new SimpleDateFormat(PUBLISH, Locale.US).parse(publishTime).getTime();
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            return publishTime;
        }
    }

    /**
     * A yyyy-MM-dd date as it is shown, e.g. 05 Mar 1990.
     */
    public String format(String isoDate) {
        try {
            return new SimpleDateFormat(SHOWN_DATE, Locale.US).format(new SimpleDateFormat(ISO_DATE, Locale.US).parse(isoDate));
        } catch (ParseException e) {
            return isoDate;
        }
    }

    /**
     * The month counts from 0, as in Calendar.
     */
    public String formatDate(int day, int month, int year) {
        return new SimpleDateFormat(SHOWN_DATE, Locale.US).format(date(day, month, year));
    }

    public String formatIsoDate(int day, int month, int year) {
        return new SimpleDateFormat(ISO_DATE, Locale.US).format(date(day, month, year));
    }

    public int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private static Date date(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
