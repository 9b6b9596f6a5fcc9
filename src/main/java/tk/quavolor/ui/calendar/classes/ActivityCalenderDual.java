/*
 * Lets the user pick a from date and a to date inside year, month and day bounds read from the
 * launching Intent, and returns both as CalendarEvent extras. onCreate reads the dates and bounds,
 * then setupYearList builds a horizontal year strip and fills the opening year's twelve month
 * grids through populateDays. Any other year is filled the first time it is selected, in
 * onYearSelected. Each month row has its own DayAdapter grid, and taps in DayViewHolder.onClick
 * move the two ends by rewriting DayItem state codes. These cells can sit in this month or in
 * other months reached through yearList, after which the matching adapters are refreshed. fromDate
 * and toDate are shared by all of this and keep each end's year index and cell position, so the
 * lists in yearList must stay in place once built.
 */
package tk.quavolor.ui.calendar.classes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldenor.android.R;
import app.calendar.res.StringRes;
import app.calendar.res.ViewIds;
import app.calendar.listener.YearSelectListener;
import app.calendar.model.CalendarData;
import app.calendar.model.CalendarEvent;
import app.calendar.model.CalendarStyle;
import app.calendar.model.DayItem;
import app.calendar.model.DayItemList;
import app.calendar.model.MonthData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Acts as its own YearSelectListener so the year strip can swap the single month list. Selection
 * and bound state live in fields that the inner adapters read and write directly.
 */
public class ActivityCalenderDual extends AppCompatActivity implements YearSelectListener {

    /**
     * One MonthData per year, from maxYear down to minYear, so index i holds maxYear - i. That
     * index is the yearIndex kept in DayItem and in the events' eventCount, and each entry's month
     * list stays null until it is filled.
     */
    private ArrayList<MonthData> yearList = new ArrayList<>();
    /**
     * The to end. populateDays records its cell via setColorIndex (position) and setEventCount
     * (year index), and the click code reads these back with getColorIndex and getEventCount to
     * find the cell in yearList.
     */
    private CalendarEvent toDate;
    /**
     * hasFromDate and hasToDate are set only when the Intent gives a full date. populateDays
     * clears each one once that day's cell is placed, so a date is marked in one built month only.
     * monthDisabled is scratch state for the bounds check of the month being built.
     */
    private boolean hasFromDate, hasToDate, monthDisabled;
    private CalendarData calendarData = new CalendarData();

    private int currentMonth;
    private int currentYear, fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    /**
     * Scratch values used only while populateDays runs; it resets them at the start of every call.
     */
    private int leadingDays, daysInMonth, currentDay, prevMonthDays, prevMonth, prevYear, nextMonth, nextYear;
    private YearAdapter yearAdapter;
    private MonthAdapter monthAdapter;
    private GregorianCalendar monthCalendar;
    /**
     * The from end, located in the grids the same way as toDate.
     */
    private CalendarEvent fromDate;
    private TextView fromDateText;
    private TextView toDateText;
    /**
     * Year bounds of the strip; maxYear sits at index 0 of yearList.
     */
    private int maxYear, minYear;
    /**
     * A maxMonth or minMonth of -1 means there is no month bound in that end year. maxDay and
     * minDay only act inside the bound month itself.
     */
    private int maxMonth = -1, maxDay = 0, minMonth = -1, minDay = 0;
    /**
     * Scratch Calendar for weekday lookups. setFromDate, setToDate, setFromDay and setToDay move
     * it to the chosen date, so it holds today only until onCreate has read today's fields from
     * it.
     */
    private Calendar calendar;

    /**
     * Builds the day, the first three characters of the month name, a comma and the year;
     * formatDate(5, 2, y) gives "5 " + monthNames[2].substring(0, 3) + ", " + y. Every month name
     * must have at least three characters.
     */
    private String formatDate(int day, int month, int year) {
        return day + " " + calendarData.monthNames[month].substring(0, 3) + ", " + year;
    }

    /**
     * The up arrow enabled here is handled by onOptionsItemSelected, which finishes the activity.
     */
    private void setupToolbar(String title) {
        setSupportActionBar(findViewById(ViewIds.id_app_bar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * Appends exactly twelve lists in month order, so a month index is also its row position in
     * MonthAdapter and its index in the year's item list.
     */
    private void fillMonths(ArrayList<DayItemList> months, int year, int yearIndex) {
        for (int month = 0; month < 12; month++) {
            DayItemList dayItemList = new DayItemList(new ArrayList<>());
            populateDays(dayItemList.getItems(), year, month, yearIndex);
            months.add(dayItemList);
        }
    }

    /**
     * Creates the one month adapter that later years reuse through setMonths. It scrolls to
     * fromMonth only when the built year equals shownYear; for example, when the opening year is
     * the from year, the from month is shown first.
     */
    private void setupMonthList(ArrayList<DayItemList> months, int year, int yearIndex, int shownYear) {
        RecyclerView recyclerView = findViewById(ViewIds.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fillMonths(months, year, yearIndex);
        monthAdapter = new MonthAdapter(months);
        recyclerView.setAdapter(monthAdapter);
        if (shownYear == year) {
            recyclerView.scrollToPosition(fromMonth);
        }
    }

    /**
     * Left-pads to two digits: 7 gives "07", 12 gives "12".
     */
    private String padNumber(int number) {
        return (number > 9 ? "" : "0") + number;
    }

    /**
     * Returns the table value with no leap-year change; populateDays adds the leap day itself.
     */
    private int getDaysInMonth(int month) {
        return calendarData.daysPerMonth[month];
    }

    /**
     * Fills yearList newest first, labels the from and to years, opens one year and scrolls the
     * strip to it. With the default bounds, from 100 years before the current year to 10 after,
     * yearCount is 111.
     */
    private void setupYearList() {
        RecyclerView recyclerView = findViewById(ViewIds.id_recycler_view_year);
        // When both ends fall in one year, only that year gets label 3. Otherwise the from year
        // gets 1 and the to year gets 2, and every other year gets 0 and is not selected.
        boolean sameYear = hasToDate && hasFromDate && fromYear == toYear;
        int yearCount = (this.maxYear - this.minYear) + 1;
        // Moves only to the from year's index. It stays 0, the maxYear entry, when no full from
        // date was given or the from year lies outside the bounds.
        int selectedIndex = 0;
        for (int index = 0; index < yearCount; index++) {
            if (!sameYear) {
                if (!hasFromDate || fromYear != this.maxYear - index) {
                    if (!hasToDate || toYear != this.maxYear - index) {
                        yearList.add(new MonthData(this.maxYear - index, false, 0));
                    } else {
                        yearList.add(new MonthData(this.maxYear - index, true, 2));
                    }
                } else {
                    yearList.add(new MonthData(this.maxYear - index, true, 1));
                    selectedIndex = index;
                }
            } else if (fromYear == this.maxYear - index) {
                yearList.add(new MonthData(this.maxYear - index, true, 3));
                selectedIndex = index;
            } else {
                yearList.add(new MonthData(this.maxYear - index, false, 0));
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        yearAdapter = new YearAdapter(getResources(), this, yearList, false);
        recyclerView.setAdapter(yearAdapter);
        // Only the opening year is built here; the rest wait for onYearSelected. This must run
        // after onCreate has set the flags and bounds, because populateDays reads both.
        yearList.get(selectedIndex).setItems(new ArrayList<DayItemList>());
        setupMonthList(yearList.get(selectedIndex).getItems(), yearList.get(selectedIndex).getYear(), selectedIndex, fromYear);
        recyclerView.scrollToPosition(selectedIndex);
    }

    /**
     * Finds the tapped year's index, builds its months on first use with that index as yearIndex,
     * and points the month list at them. A year whose months were already built keeps its existing
     * DayItem states, so earlier selections remain visible.
     */
    @Override
    public void onYearSelected(MonthData monthData) {
        int yearIndex = yearList.indexOf(monthData);
        if (yearIndex != -1) {
            // The null check means each year is filled once. Later visits reuse the same DayItem
            // objects that the click code reaches through yearList.
            if (monthData.getItems() == null) {
                monthData.setItems(new ArrayList<DayItemList>());
                fillMonths(monthData.getItems(), monthData.getYear(), yearIndex);
            }
            monthAdapter.setMonths(monthData.getItems());
        }
    }

    /**
     * Rebuilds the grid of one month into days: previous-month filler, the month's days and
     * next-month filler. It also reads and clears the from and to flags.
     */
    public void populateDays(ArrayList<DayItem> days, int year, int month, int yearIndex) {
        // Clears the scratch fields left over from the previous month before this one is computed.
        this.leadingDays = 0;
        this.prevMonthDays = 0;
        this.prevMonth = 0;
        this.prevYear = 0;
        this.nextMonth = 0;
        this.nextYear = 0;
        days.clear();
        this.daysInMonth = getDaysInMonth(month);
        this.monthCalendar = new GregorianCalendar(year, month, 1);
        // December's neighbours are November of the same year and January of the next. January's
        // neighbours are December of the previous year and February.
        if (month == Calendar.DECEMBER) {
            this.prevMonth = month - 1;
            this.nextMonth = Calendar.JANUARY;
            this.prevYear = year;
            this.nextYear = year + 1;
            this.prevMonthDays = getDaysInMonth(this.prevMonth);
        } else if (month == Calendar.JANUARY) {
            this.prevMonth = Calendar.DECEMBER;
            this.prevYear = year - 1;
            this.nextYear = year;
            this.prevMonthDays = getDaysInMonth(this.prevMonth);
            this.nextMonth = Calendar.FEBRUARY;
        } else {
            this.prevMonth = month - 1;
            this.nextMonth = month + 1;
            this.nextYear = year;
            this.prevYear = year;
            this.prevMonthDays = getDaysInMonth(this.prevMonth);
        }
        // DAY_OF_WEEK runs from Sunday = 1, so a month starting on Sunday needs no filler and one
        // starting on Wednesday (4) needs three leading cells.
        this.leadingDays = this.monthCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        int monthNumber = month + 1;
        // daysPerMonth has no leap day, so in a leap year February gains day 29. March's leading
        // filler then counts back from a 29-day February: with four leading cells it shows 26, 27,
        // 28 and 29.
        if (this.monthCalendar.isLeapYear(this.monthCalendar.get(Calendar.YEAR))) {
            if (monthNumber == 2) {
                this.daysInMonth++;
            } else if (monthNumber == 3) {
                this.prevMonthDays++;
            }
        }
        int state = 0;
        int position = 0;
        // Days of the previous month that fill the first week
        for (int i = 0; i < this.leadingDays; i++) {
            days.add(new DayItem((this.prevMonthDays - this.leadingDays) + 1 + i, this.prevMonth, this.prevYear, true, false, yearIndex, 0, position));
            position++;
        }
        // A cell is marked as today only when the day, month and year all match the values read in
        // onCreate.
        boolean isCurrentMonth = month == this.currentMonth && year == this.currentYear;
        boolean isMaxMonth;
        // Example: maxMonth 5 and maxDay 15 in maxYear leave days 16 onward of month 5 disabled,
        // and months 6 to 11 fully disabled. In other years there is no upper bound.
        if (this.maxYear == year) {
            if (month == this.maxMonth) {
                isMaxMonth = true;
            } else {
                if (this.maxMonth != -1 && month > this.maxMonth) {
                    // Every month after a given maxMonth in maxYear is wholly disabled; maxDay
                    // matters only in maxMonth itself.
                    this.monthDisabled = true;
                }
                isMaxMonth = false;
            }
        } else {
            isMaxMonth = false;
        }
        boolean isMinMonth;
        // A minMonth of -1 never matches, and no month is below it, so with no month bound the
        // minimum year stays fully enabled.
        if (year == this.minYear) {
            if (month == this.minMonth) {
                isMinMonth = true;
            } else {
                if (month < this.minMonth) {
                    this.monthDisabled = true;
                }
                isMinMonth = false;
            }
        } else {
            isMinMonth = false;
        }
        // Both flags look only at dates still unplaced. Once populateDays has marked a date,
        // hasFromDate or hasToDate is false and later months skip it.
        boolean fromInMonth = this.hasFromDate && year == this.fromYear && month == this.fromMonth;
        boolean toInMonth = this.hasToDate && year == this.toYear && month == this.toMonth;
        boolean inRange = false;
        // inRange carries state 3 through the days between from and to when both fall in this
        // month. Example: from 3 and to 6 give day 3 state 1, days 4 and 5 state 3, day 6 state 2
        // and all others 0.
        for (int day = 1; day <= this.daysInMonth; day++) {
            boolean disabled;
            // A month disabled by the bounds disables every day; otherwise only days past maxDay
            // in the max month or before minDay in the min month are disabled.
            if (!this.monthDisabled) {
                disabled = isMaxMonth && day > this.maxDay;
                if (isMinMonth && day < this.minDay) {
                    disabled = true;
                }
            } else {
                disabled = true;
            }
            state = inRange ? 3 : 0;
            // Records the from cell's position and yearIndex for the click code. The state is 1
            // when the to date is in this month and 4 when it is elsewhere.
            if (fromInMonth && this.fromDay == day) {
                this.fromDate.setColorIndex(position);
                this.fromDate.setEventCount(yearIndex);
                if (toInMonth) {
                    inRange = true;
                    state = 1;
                } else {
                    state = 4;
                }
                this.hasFromDate = false;
            }
            // The to day gets state 2 when the from day was in this month and 5 otherwise.
            // Clearing the flags ends the range so the days after it return to state 0.
            if (toInMonth && this.toDay == day) {
                this.toDate.setColorIndex(position);
                this.toDate.setEventCount(yearIndex);
                state = fromInMonth ? 2 : 5;
                this.hasToDate = false;
                fromInMonth = false;
                inRange = false;
                toInMonth = false;
            }
            if (day != this.currentDay || !isCurrentMonth) {
                days.add(new DayItem(day, month, year, disabled, false, yearIndex, state, position));
            } else {
                days.add(new DayItem(day, month, year, disabled, true, yearIndex, state, position));
            }
            position++;
        }
        // monthDisabled is a field set while checking the bounds of this one month; resetting it
        // here keeps the next month from being wholly disabled.
        this.monthDisabled = false;
        // Days of the next month until the grid ends on a full week
        for (int i = 0; i < days.size() % 7; i++) {
            days.add(new DayItem(i + 1, this.nextMonth, this.nextYear, true, false, yearIndex, state, position));
            position++;
        }
    }

    /**
     * Used by onCreate for an Intent from date. The last two constructor arguments are padNumber
     * strings, and the cell position and year index are set later by populateDays. dayNames is
     * indexed by DAY_OF_WEEK - 1, so Sunday is entry 0.
     */
    void setFromDate(DayItem dayItem) {
        this.calendar.set(dayItem.getYear(), dayItem.getMonth(), dayItem.getDay());
        this.fromDate = new CalendarEvent(dayItem.getDay(), dayItem.getMonth(), dayItem.getYear(), this.calendar, this.calendarData.dayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1], null, this.calendarData.monthNames[dayItem.getMonth()], padNumber(dayItem.getMonth()), padNumber(dayItem.getYear()));
        this.fromDateText.setText(formatDate(dayItem.getDay(), dayItem.getMonth(), dayItem.getYear()));
    }

    /**
     * Same as setFromDate for the to end. It also shows the submit button, since onCreate calls
     * this only when the Intent holds a full to date.
     */
    void setToDate(DayItem dayItem) {
        this.calendar.set(dayItem.getYear(), dayItem.getMonth(), dayItem.getDay());
        this.toDate = new CalendarEvent(dayItem.getDay(), dayItem.getMonth(), dayItem.getYear(), this.calendar, this.calendarData.dayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1], null, this.calendarData.monthNames[dayItem.getMonth()], padNumber(dayItem.getMonth()), padNumber(dayItem.getYear()));
        this.toDateText.setText(formatDate(dayItem.getDay(), dayItem.getMonth(), dayItem.getYear()));
        findViewById(ViewIds.id_float_submit).setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until both ends exist; the button is only visible once a to date is set.
     */
    public void onClickFloat(View view) {
        if (fromDate != null && toDate != null) {
            // The chosen dates are returned under "do" and "dt"; "dt" is also the extra read in as
            // the to day.
            setResult(RESULT_OK, new Intent().putExtra("do", fromDate).putExtra("dt", toDate));
            finish();
        }
    }

    /**
     * Reads today, the Intent dates and the bounds, then builds the UI. setupYearList must come
     * last because it reads the flags and bounds set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_activity_calender_dual);
        calendar = Calendar.getInstance(Locale.getDefault());
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        Intent intent = getIntent();
        // A from year defaults to the current year, while a month of -1 or a day of 0 marks that
        // part as missing.
        fromYear = intent.getIntExtra("yf", currentYear);
        fromMonth = intent.getIntExtra("mf", -1);
        fromDay = intent.getIntExtra("df", 0);
        // A to year of 0, month -1 or day 0 marks the to date as missing.
        toYear = intent.getIntExtra("yt", 0);
        toMonth = intent.getIntExtra("mt", -1);
        toDay = intent.getIntExtra("dt", 0);
        fromDateText = findViewById(ViewIds.id_text_date_from);
        toDateText = findViewById(ViewIds.id_text_date_to);
        boolean minDateToday = intent.getBooleanExtra("miDaTo", false);
        boolean maxDateToday = intent.getBooleanExtra("maDaTo", false);
        // Default bounds: ten years ahead to 100 years back. maxD and minD default to today's day
        // but only act when maxM or minM is given.
        maxYear = getIntent().getIntExtra("maxY", currentYear + 10);
        minYear = getIntent().getIntExtra("minY", currentYear - 100);
        maxMonth = getIntent().getIntExtra("maxM", -1);
        minMonth = getIntent().getIntExtra("minM", -1);
        maxDay = getIntent().getIntExtra("maxD", currentDay);
        minDay = getIntent().getIntExtra("minD", currentDay);
        // If any part of the from date is missing, the from fields fall back to today. That day is
        // not marked, and it only steers which year and month are shown first.
        if (this.fromYear == 0 || this.fromMonth == -1 || this.fromDay == 0) {
            fromYear = calendar.get(Calendar.YEAR);
            fromMonth = calendar.get(Calendar.MONTH);
            fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            fromDate = new CalendarEvent();
            setFromDate(new DayItem(fromDay, fromMonth, fromYear));
            hasFromDate = true;
        }
        // With no full to date, the label shows the empty-date text and toYear/toMonth copy the
        // from values.
        if (this.toDay == 0 || this.toYear == 0 || this.toMonth == -1) {
            toDateText.setText(StringRes.library_string_text_date_empty);
            toYear = fromYear;
            toMonth = fromMonth;
        } else {
            toDate = new CalendarEvent();
            setToDate(new DayItem(toDay, toMonth, toYear));
            hasToDate = true;
        }
        // A today bound overrides the Intent's max or min bound with today's year, month and day.
        // Only one applies; if both flags are set, maxDateToday wins.
        if (maxDateToday) {
            maxYear = currentYear;
            minYear = getIntent().getIntExtra("minY", currentYear - 100);
            maxMonth = currentMonth;
            maxDay = currentDay;
        } else if (minDateToday) {
            minYear = currentYear;
            maxYear = getIntent().getIntExtra("maxY", currentYear + 10);
            minMonth = currentMonth;
            minDay = currentDay;
        }
        // The title falls back to "Select Dates" when no "t" extra is given.
        setupToolbar(intent.getStringExtra("t") != null ? intent.getStringExtra("t") : "Select Dates");
        setupYearList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns to the caller without a result when the up arrow is tapped; other items go to
        // the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shows one year's twelve months. Its list is the MonthData's own items, so state changes made
     * by the click code through yearList land in the objects shown here.
     */
    public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {
        private ArrayList<DayItemList> months;

        private MonthAdapter(ArrayList<DayItemList> months) {
            this.months = months;
        }

        /**
         * Swaps in another year's months and redraws every row.
         */
        private void setMonths(ArrayList<DayItemList> months) {
            this.months = months;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return months.size();
        }

        @Override
        public void onBindViewHolder(MonthViewHolder monthViewHolder, int position) {
            // Position equals the month index, so the last row, December, hides its bottom view.
            if (position == Calendar.DECEMBER) {
                monthViewHolder.itemView.findViewById(ViewIds.id_view_bottom).setVisibility(View.GONE);
            } else {
                monthViewHolder.itemView.findViewById(ViewIds.id_view_bottom).setVisibility(View.VISIBLE);
            }
            monthViewHolder.dayAdapter.setDays(months.get(position).getItems());
            // The month title joins the month name with a label chosen through labelIndexes for
            // that month.
            monthViewHolder.monthTitle.setText(calendarData.monthNames[position] + " : " + calendarData.labels[calendarData.labelIndexes[position]]);
        }

        @Override
        public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MonthViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.library_activity_calander_recycler_parent, viewGroup, false));
        }

        public class MonthViewHolder extends RecyclerView.ViewHolder {
            private TextView monthTitle;
            private DayAdapter dayAdapter;

            /**
             * Each row holder gets its own DayAdapter in a seven-column grid. Binding a row only
             * swaps that adapter's list, so a recycled holder shows whichever month it is bound
             * to.
             */
            private MonthViewHolder(View view) {
                super(view);
                monthTitle = view.findViewById(ViewIds.id_text_month);
                RecyclerView recyclerView = view.findViewById(ViewIds.id_recycler_view_child);
                recyclerView.setLayoutManager(new GridLayoutManager(ActivityCalenderDual.this, 7));
                dayAdapter = new DayAdapter();
                recyclerView.setAdapter(dayAdapter);
            }
        }
    }

    /**
     * Draws one month's cells from the list given to setDays. That list is the same object stored
     * in yearList, so state changes here update the stored month.
     */
    private class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
        private ArrayList<DayItem> days;
        private int lightTextColor, primaryFillColor, textColor, whiteColor;

        /**
         * The four colours are read once per adapter; the today colour is read on each bind.
         */
        private DayAdapter() {
            lightTextColor = ActivityCalenderDual.this.getResources().getColor(R.color.libraryColorCalenderTextColorLight);
            primaryFillColor = ActivityCalenderDual.this.getResources().getColor(R.color.library_color_button_fill_primary_black);
            textColor = ActivityCalenderDual.this.getResources().getColor(R.color.libraryColorCalenderTextColor);
            whiteColor = ActivityCalenderDual.this.getResources().getColor(R.color.libraryColorCalenderTextWhite);
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        void setDays(ArrayList<DayItem> days) {
            this.days = days;
            notifyDataSetChanged();
        }

        // States: 1 from with range, 2 to with range, 3 inside range, 4 from only, 5 to only
        @Override
        public void onBindViewHolder(DayViewHolder dayViewHolder, int position) {
            DayItem dayItem = days.get(position);
            if (dayItem.isDisabled()) {
                dayViewHolder.container.setClickable(false);
                dayViewHolder.dayText.setTextColor(lightTextColor);
                dayViewHolder.dayText.setText("");
                dayViewHolder.container.setSelected(false);
                dayViewHolder.bottomText.setVisibility(View.GONE);
                dayViewHolder.leftView.setSelected(false);
                dayViewHolder.rightView.setSelected(false);
            } else {
                dayViewHolder.container.setClickable(true);
                // Any non-zero state selects the container and shows the bottom label. State 3
                // then turns both back off and lights both side views, so inner days show only the
                // side views.
                if (dayItem.getState() != 0) {
                    dayViewHolder.container.setSelected(true);
                    dayViewHolder.bottomText.setVisibility(View.VISIBLE);
                    if (dayItem.getState() == 1) {
                        dayViewHolder.bottomText.setText("From");
                        dayViewHolder.dayText.setTextColor(whiteColor);
                        dayViewHolder.leftView.setSelected(false);
                        // The from end of a range in one month lights its right view and the to
                        // end its left view. Lone ends (states 4 and 5) light neither.
                        dayViewHolder.rightView.setSelected(true);
                    } else if (dayItem.getState() == 2) {
                        dayViewHolder.bottomText.setText("To");
                        dayViewHolder.dayText.setTextColor(whiteColor);
                        dayViewHolder.rightView.setSelected(false);
                        dayViewHolder.leftView.setSelected(true);
                    } else if (dayItem.getState() == 3) {
                        dayViewHolder.dayText.setTextColor(textColor);
                        dayViewHolder.bottomText.setVisibility(View.GONE);
                        dayViewHolder.container.setSelected(false);
                        dayViewHolder.leftView.setSelected(true);
                        dayViewHolder.rightView.setSelected(true);
                    } else if (dayItem.getState() == 4) {
                        dayViewHolder.bottomText.setText("From");
                        dayViewHolder.dayText.setTextColor(whiteColor);
                        dayViewHolder.leftView.setSelected(false);
                        dayViewHolder.rightView.setSelected(false);
                    } else if (dayItem.getState() == 5) {
                        dayViewHolder.bottomText.setText("To");
                        dayViewHolder.dayText.setTextColor(whiteColor);
                        dayViewHolder.leftView.setSelected(false);
                        dayViewHolder.rightView.setSelected(false);
                    }
                } else {
                    dayViewHolder.bottomText.setVisibility(View.GONE);
                    dayViewHolder.leftView.setSelected(false);
                    dayViewHolder.rightView.setSelected(false);
                    dayViewHolder.container.setSelected(false);
                    // An unselected cell uses a separate colour for today.
                    if (dayItem.isToday()) {
                        dayViewHolder.dayText.setTextColor(ActivityCalenderDual.this.getResources().getColor(R.color.libraryColorPrimaryDark));
                    } else {
                        dayViewHolder.dayText.setTextColor(primaryFillColor);
                    }
                }
            }
            dayViewHolder.dayText.setText("" + dayItem.getDay());
        }

        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.library_activity_calander_recycler_chid, viewGroup, false));
        }

        @SuppressLint({"NewApi"})
        class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private LinearLayout container;
            private AppCompatImageView dayImage;
            private TextView dayText, bottomText;
            private View leftView, rightView;

            DayViewHolder(View view) {
                super(view);
                container = view.findViewById(ViewIds.id_calender_child_linear);
                dayText = view.findViewById(ViewIds.id_calender_child_text);
                bottomText = view.findViewById(ViewIds.id_calender_child_text_bottom);
                leftView = view.findViewById(ViewIds.id_calender_child_view_left);
                rightView = view.findViewById(ViewIds.id_calender_child_view_right);
                dayImage = view.findViewById(ViewIds.id_calender_child_image);
                // Style values come from the shared CalendarStyle instance when the holder is
                // created, so they are not reapplied on bind.
                container.setBackgroundResource(CalendarStyle.getInstance().getBackgroundDrawable());
                leftView.setBackgroundResource(CalendarStyle.getInstance().getHeaderDrawable());
                rightView.setBackgroundResource(CalendarStyle.getInstance().getHeaderDrawable());
                dayText.setTextColor(CalendarStyle.getInstance().getButtonFillColor());
                dayImage.setColorFilter(ContextCompat.getColor(view.getContext(), CalendarStyle.getInstance().getTextColor()));
                container.setOnClickListener(this);
            }

            // Acts only when from sits in the same year index and month as dayItem, because it
            // indexes this adapter's days by from's position. Example: from at 4 and dayItem at 9
            // set 4 to fromState, 5 to 8 to betweenState and 9 to toState, then refresh six cells
            // from 4.
            private void markSingleRange(CalendarEvent from, DayItem dayItem, int fromState, int toState, int betweenState) {
                if (from.getEventCount() == dayItem.getYearIndex() && from.getMonth() == dayItem.getMonth()) {
                    int fromPosition = from.getColorIndex();
                    int position = dayItem.getPosition();
                    days.get(fromPosition).setState(fromState);
                    days.get(position).setState(toState);
                    for (int index = fromPosition + 1; index < position; index++) {
                        days.get(index).setState(betweenState);
                    }
                    DayAdapter.this.notifyItemRangeChanged(fromPosition, (position - fromPosition) + 1);
                }
            }

            // Used when the from cell of a two-ended range is tapped. The to cell gets toState and
            // becomes the new from date, and the to date is cleared. In one month it also resets
            // the from and middle cells; otherwise it finds the to cell through yearList and
            // refreshes its month row.
            private void markBetween(CalendarEvent from, CalendarEvent to, int fromState, int toState, int betweenState) {
                DayItem dayItem;
                int fromPosition = from.getColorIndex();
                int toPosition = to.getColorIndex();
                if (from.getEventCount() == to.getEventCount() && from.getMonth() == to.getMonth()) {
                    days.get(fromPosition).setState(fromState);
                    days.get(toPosition).setState(toState);
                    for (int index = fromPosition + 1; index < toPosition; index++) {
                        days.get(index).setState(betweenState);
                    }
                    DayAdapter.this.notifyItemRangeChanged(fromPosition, (toPosition - fromPosition) + 1);
                    dayItem = days.get(to.getColorIndex());
                } else {
                    dayItem = yearList.get(to.getEventCount()).getItems().get(to.getMonth()).getItems().get(to.getColorIndex());
                    dayItem.setState(toState);
                    monthAdapter.notifyItemChanged(dayItem.getMonth());
                }
                // setFromDay and setToDay also change this holder's bottom label, so calling
                // setToDay(null) last leaves the tapped cell's label hidden and the submit button
                // gone.
                setFromDay(dayItem);
                setToDay(null);
            }

            // Used by onClick with toDate. A true result sends the tap to the branch that makes
            // the tapped cell the new to date.
            private boolean isBeforeDate(CalendarEvent calendarEvent, DayItem dayItem) {
                return (calendarEvent.getMonth() == dayItem.getMonth() && calendarEvent.getDay() == dayItem.getYear() && calendarEvent.getYear() < dayItem.getDay()) || ((calendarEvent.getMonth() < dayItem.getMonth() && calendarEvent.getDay() == dayItem.getYear()) || (calendarEvent.getMonth() < dayItem.getMonth() && calendarEvent.getDay() < dayItem.getYear()));
            }

            // Used by onClick with fromDate. With no to date, a true result makes the tapped cell
            // the new from date; with both ends set, it moves the from end rather than the to end.
            private boolean isAfterDate(CalendarEvent calendarEvent, DayItem dayItem) {
                return (calendarEvent.getMonth() == dayItem.getMonth() && calendarEvent.getDay() == dayItem.getYear() && calendarEvent.getYear() > dayItem.getDay()) || (calendarEvent.getMonth() > dayItem.getMonth() && calendarEvent.getDay() == dayItem.getYear()) || (calendarEvent.getMonth() > dayItem.getMonth() && calendarEvent.getDay() > dayItem.getYear());
            }

            // Resets the old end cell to state 0. A cell in another month or year is found through
            // yearList, and its month row is refreshed only when it is in the same year as the
            // tapped cell, since only that year's rows are on screen.
            private void clearDayState(CalendarEvent calendarEvent, DayItem dayItem) {
                if (calendarEvent.getMonth() != dayItem.getMonth() || calendarEvent.getEventCount() != dayItem.getYearIndex()) {
                    yearList.get(calendarEvent.getEventCount()).getItems().get(calendarEvent.getMonth()).getItems().get(calendarEvent.getColorIndex()).setState(0);
                    if (calendarEvent.getEventCount() == dayItem.getYearIndex()) {
                        monthAdapter.notifyItemChanged(calendarEvent.getMonth());
                    }
                } else {
                    days.get(calendarEvent.getColorIndex()).setState(0);
                    DayAdapter.this.notifyItemChanged(calendarEvent.getColorIndex());
                }
            }

            // With a cell, the tapped day becomes fromDate with its year index and position passed
            // to the constructor, and this holder shows "From". With null, it clears fromDate and
            // shows the dash placeholder.
            void setFromDay(DayItem dayItem) {
                if (dayItem != null) {
                    calendar.set(dayItem.getYear(), dayItem.getMonth(), dayItem.getDay());
                    fromDate = new CalendarEvent(dayItem.getDay(), dayItem.getMonth(), dayItem.getYear(), calendar, calendarData.dayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1], null, calendarData.monthNames[dayItem.getMonth()], dayItem.getYearIndex(), dayItem.getPosition());
                    fromDateText.setText(formatDate(dayItem.getDay(), dayItem.getMonth(), dayItem.getYear()));
                    bottomText.setText("From");
                    bottomText.setVisibility(View.VISIBLE);
                    return;
                }
                bottomText.setVisibility(View.GONE);
                bottomText.setText("");
                fromDate = null;
                fromDateText.setText("--/---/-----");
            }

            // Same as setFromDay for the to end. The submit button appears only when a from date
            // also exists, and clearing the to end always hides it.
            void setToDay(DayItem dayItem) {
                if (dayItem != null) {
                    calendar.set(dayItem.getYear(), dayItem.getMonth(), dayItem.getDay());
                    toDate = new CalendarEvent(dayItem.getDay(), dayItem.getMonth(), dayItem.getYear(), calendar, calendarData.dayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1], null, calendarData.monthNames[dayItem.getMonth()], dayItem.getYearIndex(), dayItem.getPosition());
                    toDateText.setText(formatDate(dayItem.getDay(), dayItem.getMonth(), dayItem.getYear()));
                    if (fromDate != null) {
                        findViewById(ViewIds.id_float_submit).setVisibility(View.VISIBLE);
                    }
                    bottomText.setText("To");
                    bottomText.setVisibility(View.VISIBLE);
                    return;
                }
                bottomText.setVisibility(View.GONE);
                bottomText.setText("");
                findViewById(ViewIds.id_float_submit).setVisibility(View.GONE);
                toDate = null;
                toDateText.setText("--/---/-----");
            }

            // A selected cell is an end, and tapping it removes that end. Otherwise the tap moves
            // or creates an end, depending on which ends exist and on isAfterDate and
            // isBeforeDate. The tapped cell is then painted as selected.
            @Override
            public void onClick(View view) {
                // Reads the tapped day from this holder's current month through its adapter
                // position.
                DayItem dayItem = days.get(getAdapterPosition());
                if (container.isSelected()) {
                    container.setSelected(false);
                    dayItem.setState(0);
                    dayText.setTextColor(textColor);
                    // With one end set, tapping it clears that end and sets the year label to 0.
                    if (fromDate == null || toDate == null) {
                        if (fromDate != null) {
                            setFromDay(null);
                            rightView.setSelected(false);
                        } else {
                            setToDay(null);
                            leftView.setSelected(false);
                        }
                        dayItem.setState(0);
                        yearAdapter.setItemLabel(dayItem.getYearIndex(), 0);
                    } else {
                        // Ends are matched by cell position only. Tapping the from end makes the
                        // to cell the lone from date; tapping the to end leaves the from cell as
                        // state 4 and clears to. A tap on a selected cell matching neither end
                        // changes nothing else.
                        if (dayItem.getPosition() == fromDate.getColorIndex()) {
                            markBetween(fromDate, toDate, 0, 4, 0);
                            rightView.setSelected(false);
                        } else if (dayItem.getPosition() == toDate.getColorIndex()) {
                            markSingleRange(fromDate, dayItem, 4, 0, 0);
                            setToDay(null);
                            leftView.setSelected(false);
                        } else {
                            return;
                        }
                        yearAdapter.setItemLabel(dayItem.getYearIndex(), 1);
                    }
                    // The tapped cell was deselected above and stays so.
                    return;
                } else if (fromDate != null && (!isAfterDate(fromDate, dayItem) || toDate != null)) {
                    // Entered when a to date exists, its year is not -1 and isBeforeDate(toDate,
                    // dayItem) is false; the tap then moves one end of the existing range.
                    if (!(toDate == null || toDate.getYear() == -1 || isBeforeDate(toDate, dayItem))) {
                        // Moves the from end to the tapped cell.
                        if (isAfterDate(fromDate, dayItem)) {
                            int position = dayItem.getPosition();
                            int fromIndex = fromDate.getColorIndex();
                            // All three cells are in one month, so the tapped cell becomes state 1
                            // and every cell after it through the old from becomes state 3.
                            if (toDate.getEventCount() == fromDate.getEventCount() && fromDate.getMonth() == toDate.getMonth() && dayItem.getMonth() == fromDate.getMonth()) {
                                dayItem.setState(1);
                                for (int i = position + 1; i <= fromIndex; i++) {
                                    days.get(i).setState(3);
                                }
                                DayAdapter.this.notifyItemRangeChanged(position, (fromIndex - position) + 1);
                                setFromDay(dayItem);
                            } else {
                                // If the range lay within one other month, that month goes back to
                                // a lone to cell (state 5) with its from and middle cells cleared,
                                // since the new from is elsewhere.
                                if (toDate.getEventCount() == fromDate.getEventCount() && fromDate.getMonth() == toDate.getMonth()) {
                                    ArrayList<DayItem> toMonthDays = yearList.get(toDate.getEventCount()).getItems().get(toDate.getMonth()).getItems();
                                    toMonthDays.get(toDate.getColorIndex()).setState(5);
                                    for (int index = fromDate.getColorIndex(); index < toDate.getColorIndex(); index++) {
                                        toMonthDays.get(index).setState(0);
                                    }
                                    monthAdapter.notifyItemChanged(toDate.getMonth());
                                }
                                // The new from is in a different month or year from the old one.
                                // The old from is cleared through yearList, and when the new from
                                // shares the to date's month, that month is redrawn as a full
                                // 1-3-2 range.
                                if (fromDate.getEventCount() != dayItem.getYearIndex() || dayItem.getMonth() != fromDate.getMonth()) {
                                    DayItem oldFromItem = yearList.get(fromDate.getEventCount()).getItems().get(fromDate.getMonth()).getItems().get(fromDate.getColorIndex());
                                    oldFromItem.setState(0);
                                    if (dayItem.getYearIndex() == fromDate.getEventCount()) {
                                        monthAdapter.notifyItemChanged(oldFromItem.getMonth());
                                    }
                                    dayItem.setState(4);
                                    setFromDay(dayItem);
                                    if (toDate.getEventCount() == dayItem.getYearIndex() && dayItem.getMonth() == toDate.getMonth()) {
                                        markSingleRange(fromDate, yearList.get(toDate.getEventCount()).getItems().get(toDate.getMonth()).getItems().get(toDate.getColorIndex()), 1, 2, 3);
                                    }
                                } else {
                                    // The new from is in the old from's month while the to date is
                                    // elsewhere, so only the two from cells swap.
                                    dayItem.setState(4);
                                    days.get(fromIndex).setState(0);
                                    DayAdapter.this.notifyItemChanged(fromIndex);
                                    setFromDay(dayItem);
                                }
                            }
                        } else {
                            // Moves the to end to the tapped cell.
                            int position = dayItem.getPosition();
                            int toIndex = toDate.getColorIndex();
                            // All three cells are in one month: the tapped cell becomes state 2,
                            // and cells after it through the old to return to 0.
                            if (toDate.getEventCount() == fromDate.getEventCount() && fromDate.getMonth() == toDate.getMonth() && dayItem.getMonth() == fromDate.getMonth()) {
                                dayItem.setState(2);
                                for (int i = position + 1; i <= toIndex; i++) {
                                    days.get(i).setState(0);
                                }
                                DayAdapter.this.notifyItemRangeChanged(position, (toIndex - position) + 1);
                            } else {
                                // If the range lay within one other month, that month goes back to
                                // a lone from cell (state 4) with the rest through the old to
                                // cleared.
                                if (toDate.getEventCount() == fromDate.getEventCount() && fromDate.getMonth() == toDate.getMonth()) {
                                    ArrayList<DayItem> fromMonthDays = yearList.get(fromDate.getEventCount()).getItems().get(fromDate.getMonth()).getItems();
                                    fromMonthDays.get(fromDate.getColorIndex()).setState(4);
                                    for (int index = fromDate.getColorIndex() + 1; index <= toIndex; index++) {
                                        fromMonthDays.get(index).setState(0);
                                    }
                                    monthAdapter.notifyItemChanged(fromDate.getMonth());
                                }
                                // The new to is in the old to's month, so the tapped cell becomes
                                // 5 and the old to cell is cleared.
                                if (toDate.getEventCount() == dayItem.getYearIndex() && dayItem.getMonth() == toDate.getMonth()) {
                                    dayItem.setState(5);
                                    days.get(toIndex).setState(0);
                                    DayAdapter.this.notifyItemChanged(toIndex);
                                } else {
                                    // When the new to shares the from's month, the range is drawn
                                    // with states 1, 2 and 3; otherwise the tapped cell is a lone
                                    // to. Either way the old to is cleared through yearList.
                                    if (fromDate.getEventCount() == dayItem.getYearIndex() && dayItem.getMonth() == fromDate.getMonth()) {
                                        markSingleRange(fromDate, dayItem, 1, 2, 3);
                                    } else {
                                        dayItem.setState(5);
                                    }
                                    DayItem oldToItem = yearList.get(toDate.getEventCount()).getItems().get(toDate.getMonth()).getItems().get(toDate.getColorIndex());
                                    oldToItem.setState(0);
                                    if (dayItem.getYearIndex() == toDate.getEventCount()) {
                                        monthAdapter.notifyItemChanged(oldToItem.getMonth());
                                    }
                                }
                            }
                            setToDay(dayItem);
                        }
                        // Year labels: 1 from date only, 2 to date in a year other than the
                        // from year, 3 both ends in this year, 0 none.
                        if (fromDate.getEventCount() != dayItem.getYearIndex()) {
                            yearAdapter.setItemLabel(dayItem.getYearIndex(), 2);
                        } else {
                            yearAdapter.setItemLabel(dayItem.getYearIndex(), 3);
                        }
                    } else {
                        // Makes the tapped cell the to date. Any old to cell is cleared first, and
                        // a one-month range left behind in another month is reduced to its from
                        // cell.
                        if (toDate != null) {
                            clearDayState(toDate, dayItem);
                            if (toDate.getEventCount() == fromDate.getEventCount() && fromDate.getMonth() == toDate.getMonth() && dayItem.getMonth() != toDate.getMonth()) {
                                ArrayList<DayItem> monthDays = yearList.get(toDate.getEventCount()).getItems().get(toDate.getMonth()).getItems();
                                monthDays.get(fromDate.getColorIndex()).setState(4);
                                for (int index = fromDate.getColorIndex() + 1; index < toDate.getColorIndex(); index++) {
                                    monthDays.get(index).setState(0);
                                }
                                monthAdapter.notifyItemChanged(fromDate.getMonth());
                            }
                        }
                        // State 5 is set first; markSingleRange then upgrades the cells to 1, 3
                        // and 2 when from and to share a month.
                        dayItem.setState(5);
                        setToDay(dayItem);
                        markSingleRange(fromDate, dayItem, 1, 2, 3);
                        if (fromDate.getEventCount() != dayItem.getYearIndex()) {
                            yearAdapter.setItemLabel(dayItem.getYearIndex(), 2);
                        } else {
                            yearAdapter.setItemLabel(dayItem.getYearIndex(), 3);
                        }
                    }
                } else {
                    // With no from date, or with no to date while isAfterDate(fromDate, dayItem)
                    // holds, the tapped cell replaces any old from as a lone from.
                    dayItem.setState(4);
                    if (fromDate != null) {
                        clearDayState(fromDate, dayItem);
                    }
                    setFromDay(dayItem);
                    yearAdapter.setItemLabel(dayItem.getYearIndex(), 1);
                }
                // Paints the tapped cell directly; the other cells changed above are redrawn
                // through the notify calls.
                dayText.setTextColor(whiteColor);
                container.setSelected(true);
            }
        }
    }
}
