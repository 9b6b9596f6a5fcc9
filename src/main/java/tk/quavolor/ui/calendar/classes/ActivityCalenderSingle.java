/*
 * Hosts a date-picker screen that reads an optional preset date, range flags and a title from the
 * launching intent. It then shows a pager of month fragments with tabs and a horizontal list of
 * years. Day taps arrive through onDateSelected and year taps through onYearSelected; both rebuild
 * the shared selection and refresh the header labels, and a year change is pushed into every month
 * page recorded so far. Pager positions double as month indexes into monthFragments and
 * visitedMonths, so the adapter records each fragment before the callbacks use it. The floating
 * button returns the selection as the activity result and closes the screen.
 */
package tk.quavolor.ui.calendar.classes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.caldenor.android.R;
import app.calendar.res.ViewIds;
import app.calendar.listener.DateSelectListener;
import app.calendar.listener.YearSelectListener;
import app.calendar.model.CalendarData;
import app.calendar.model.CalendarEvent;
import app.calendar.model.CalendarStyle;
import app.calendar.model.DayItem;
import app.calendar.model.MonthData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ActivityCalenderSingle extends AppCompatActivity implements DateSelectListener, YearSelectListener {

    private ViewPager viewPager;
    /**
     * Reused to work out the day of week for a tapped day; starts as the current time in the
     * default locale.
     */
    private Calendar calendar;

    /**
     * Year the month pages display; comes from the intent or maxYear, and changes when a year is
     * tapped.
     */
    private int selectedYear;
    /**
     * Month index from the intent, -1 when none was given; used as the pager's first page.
     */
    private int selectedMonth;

    /**
     * Current choice; updateDateLabels treats a month of -1 or a year of 0 as unset.
     */
    private CalendarEvent selection;
    private TextView dateText;
    private TextView seasonText;
    private int minYear;

    private int maxYear;
    /**
     * Indexed by pager position; a slot stays null until the adapter creates or restores that
     * page.
     */
    private CalendarFragment[] monthFragments;
    /**
     * Pager positions whose fragments exist, so a year change refreshes only pages that can
     * receive it.
     */
    private ArrayList<Integer> visitedMonths;

    private CalendarData calendarData;


    public ActivityCalenderSingle() {
        calendarData = new CalendarData();
        visitedMonths = new ArrayList<>();
    }

    private void setToolbarTitle(String title) {
        Toolbar toolbar = findViewById(ViewIds.id_app_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * Prefixes a zero to any value of 9 or less: 5 becomes "05", while 12 stays "12".
     */
    private String padTwoDigits(int digit) {
        return (digit > 9 ? "" : "0") + digit;
    }


    /**
     * Builds one entry per year from maxYear down to minYear, flags the selected one and scrolls
     * to it. With maxYear 12 and minYear 10 the list holds 12, 11, 10, and a selectedYear of 11
     * gives position 1.
     */
    private void setupYearList() {
        RecyclerView recyclerView = findViewById(ViewIds.id_recycler_view_year);
        ArrayList<MonthData> monthData = new ArrayList<>();
        int years = maxYear - minYear + 1;
        int currentYearPosition = 0;
        for (int x = 0; x < years; x++) {
            if (selectedYear == maxYear - x) {
                monthData.add(new MonthData(maxYear - x, true));
                currentYearPosition = x;
            } else {
                monthData.add(new MonthData(maxYear - x, false));
            }
        }
        // Reverse layout draws position 0, which is maxYear, from the end edge, so earlier years
        // run toward the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        // A value of 0 means no colour resource is set, so the layout's own background stays.
        if (CalendarStyle.getInstance().getLayoutBackgroundColor() != 0) {
            recyclerView.setBackgroundColor(getResources().getColor(CalendarStyle.getInstance().getLayoutBackgroundColor()));
        }

        // Exactly one of the two shadow views is shown, chosen by the style's enabled flag.
        if (CalendarStyle.getInstance().isEnabled()) {
            findViewById(ViewIds.id_view_year_shadow).setVisibility(View.VISIBLE);
            findViewById(ViewIds.id_view_shadow).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.id_view_year_shadow).setVisibility(View.GONE);
            findViewById(ViewIds.id_view_shadow).setVisibility(View.VISIBLE);
        }

        
        recyclerView.setAdapter(new YearAdapter(getResources(),ActivityCalenderSingle.this, monthData, true));
        recyclerView.scrollToPosition(currentYearPosition);

    }

    /**
     * Wires the tabs to the pager, installs the month adapter and tracks which pages have been
     * visited.
     */
    private void setupViewPager() {
        viewPager = findViewById(ViewIds.id_view_pager);

        TabLayout tabLayout = findViewById(ViewIds.id_tab_layout);

        TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);
        tabLayout.setupWithViewPager(viewPager);

        MonthPagerAdapter monthPagerAdapter = new MonthPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(monthPagerAdapter);
        viewPager.setCurrentItem(selectedMonth);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                boolean isVisited = false;
                for (int index : visitedMonths) {
                    if (position == index) {
                        isVisited = true;
                        break;
                    }
                }
                // Keep every visited month page alive once more than two have been shown
                if (!isVisited) {
                    visitedMonths.add(position);
                    if (visitedMonths.size() > 2) {
                        // The limit rises with each new distinct month, for example to 3 once a
                        // third is seen, so more neighbouring pages stay attached.
                        viewPager.setOffscreenPageLimit(visitedMonths.size());
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Moves to the selection's month, which onCreate may have set from today's month after
        // selectedMonth was read.
        viewPager.setCurrentItem(selection.getMonth());
    }

    /**
     * Writes "year Mon, day" when both year and month are set, or "Mon, day" when only the month
     * is. Month 0, for example, uses the first three letters of monthNames[0]. A month of -1
     * leaves both labels untouched. The season is found by mapping the month through seasonIndexes
     * into seasons.
     */
    private void updateDateLabels() {
        if (selection.getYear() != 0 && selection.getMonth() != -1) {
            dateText.setText(
                    selection.getYear() + " "
                    + calendarData.monthNames[selection.getMonth()].substring(0, 3)
                    + ", " + selection.getDay()
            );
            seasonText.setText(calendarData.seasons[calendarData.seasonIndexes[selection.getMonth()]]);
        } else {
            if (selection.getMonth() != -1) {
                dateText.setText(calendarData.monthNames[selection.getMonth()].substring(0, 3) + ", " + selection.getDay());
                seasonText.setText(calendarData.seasons[calendarData.seasonIndexes[selection.getMonth()]]);
            }
        }
    }

    @Override
    public void onDateSelected(DayItem dayItem) {
        // A null day means the tap cleared the choice.
        if (dayItem != null) {
            // Unmarks the day in the previously selected month's page before the new selection
            // replaces it.
            if (selection.getMonth() != -1) {
                monthFragments[selection.getMonth()].clearSelection();
            }
            calendar.set(dayItem.getYear(), dayItem.getMonth(), dayItem.getDay());
            // Calendar.DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives an index from 0 to 6
            // into dayNames.
            selection = new CalendarEvent(
                    dayItem.getDay(),
                    dayItem.getMonth(),
                    dayItem.getYear(),
                    calendar,
                    calendarData.dayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1],
                    calendarData.seasons[calendarData.seasonIndexes[dayItem.getMonth()]],
                    calendarData.monthNames[dayItem.getMonth()],
                    padTwoDigits(dayItem.getMonth()),
                    padTwoDigits(dayItem.getYear())
            );
            updateDateLabels();
            findViewById(ViewIds.id_float_submit).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.id_float_submit).setVisibility(View.GONE);
            // Resets to day 0 on the month currently shown, keeping the chosen year; the submit
            // button stays hidden until a day is picked again.
            selection = new CalendarEvent(0, viewPager.getCurrentItem(), selectedYear);
            updateDateLabels();
        }
    }

    @Override
    public void onYearSelected(MonthData monthData) {
        selectedYear = monthData.getYear();
        selection.setDay(selectedYear);
        updateDateLabels();
        for (int x = 0; x < visitedMonths.size(); x++) {
            monthFragments[visitedMonths.get(x)].updateCalendar(
                    selectedYear,
                    visitedMonths.get(x),
                    selection.getYear(),
                    selection.getMonth(),
                    selection.getDay()
            );
        }
    }

    /**
     * Ends the activity with the selection under the "data" extra and RESULT_OK; with a null
     * selection the tap does nothing.
     */
    public void onClickFloat(View view) {
        if (selection != null) {
            Intent intent = new Intent();
            intent.putExtra("data", selection);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.library_activity_calender);

        calendar = Calendar.getInstance(Locale.getDefault());

        int currentYear = calendar.get(Calendar.YEAR);
        // Extras "y", "m" and "d" default to the current year, -1 and 0.
        Intent intent = getIntent();
        selectedYear = intent.getIntExtra("y", currentYear);
        selectedMonth = intent.getIntExtra("m", -1);
        int selectedDay = intent.getIntExtra("d", 0);

        dateText = findViewById(ViewIds.id_text_date_selected);
        seasonText = findViewById(ViewIds.id_text_season);

        selection = new CalendarEvent();

        boolean presetDate = false;
        // A preset needs all three extras; if any is missing, the selection stays empty and the
        // submit button is left as the layout defines it.
        if (selectedDay != 0 && selectedMonth != -1 && selectedYear != 0) {
            selection.setYear(selectedDay);
            selection.setMonth(selectedMonth);
            selection.setDay(selectedYear);
            updateDateLabels();
            findViewById(ViewIds.id_float_submit).setVisibility(View.VISIBLE);
            presetDate = true;
        }

        boolean minDateToday = intent.getBooleanExtra("miDaTo", false);
        boolean maxDateToday = intent.getBooleanExtra("maDaTo", false);

       // maDaTo wins when both flags are set: the range ends at the current year and starts at
       // minY, which defaults to 100 years back.
       if(maxDateToday){

           maxYear = currentYear;
           minYear = getIntent().getIntExtra("minY", currentYear - 100);

           if (!presetDate) {
               selection.setMonth(calendar.get(Calendar.MONTH));
               selection.setDay(maxYear);
           }
       } else if(!minDateToday){
           maxYear = getIntent().getIntExtra("maxY", currentYear + 10);
           minYear = getIntent().getIntExtra("minY", currentYear - 100);

           if (!presetDate) {
               selectedYear = maxYear;
           }
       }  else {

            // miDaTo alone starts the range at the current year.
            minYear = currentYear;
            maxYear = getIntent().getIntExtra("maxY", currentYear + 10);

           if (!presetDate) {
               selection.setMonth(calendar.get(Calendar.MONTH));
               selection.setDay(minYear);
           }

        }


        // Falls back to "Calender" when no "t" extra is given.
        String title = "Calender";
        if (intent.getStringExtra("t") != null) {
            title = intent.getStringExtra("t");
        }
        setToolbarTitle(title);
        // Pager setup reads selection and selectedMonth, so it runs after the range branches
        // above.
        setupViewPager();
        setupYearList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setToolbarTitle closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves one CalendarFragment per month name, with the page position as the month index, and
     * records each fragment in monthFragments.
     */
    private class MonthPagerAdapter extends FragmentPagerAdapter {

        MonthPagerAdapter(FragmentManager fm) {
            super(fm);
            // Allocated with 12 slots, indexed by the same positions that getCount covers.
            monthFragments = new CalendarFragment[12];
        }

        @Override
        public int getCount() {
            return calendarData.monthNames.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return calendarData.monthNames[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Fragments restored after a recreation skip getItem, so they are recorded here too.
            monthFragments[position] = (CalendarFragment) super.instantiateItem(container, position);
            // For new pages, getItem runs inside super.instantiateItem and has already added the
            // position, so this check prevents a duplicate entry.
            if (!visitedMonths.contains(position)) {
                visitedMonths.add(position);
            }
            return monthFragments[position];
        }

        @Override
        public Fragment getItem(int position) {
            visitedMonths.add(position);
            // New pages take selectedYear plus the current selection, so the selected day is
            // marked as soon as the page is created.
            monthFragments[position] = CalendarFragment.newInstance(selectedYear, position, selection.getYear(), selection.getMonth(), selection.getDay());
            return monthFragments[position];
        }
    }
}
