/*
 * Tests the single-date picker, the date-range picker and the parcelling of MonthData. The single
 * picker shows one ViewPager page per month of the chosen year. days() finds a page's fragment by
 * the tag that FragmentPagerAdapter gives it ("android:switcher:" plus the pager id plus the
 * position), then lays the page's grid out so its view holders exist. day() reads the text of one
 * cell. Intent extras set the preset date, the year range and an upper bound. The tests check that
 * cells past the bound are not clickable, that a tap updates the date label and shows the submit
 * button, and that submit returns the pick as a CalendarEvent. The range picker stacks month grids
 * in one vertical list under a year strip.
 */
package tk.quavolor.ui.calendar.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.model.CalendarEvent;
import app.calendar.model.DayItem;
import app.calendar.model.DayItemList;
import app.calendar.model.MonthData;
import app.calendar.res.ViewIds;

import com.caldenor.android.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import testutil.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarPickerTest {

    private static RecyclerView days(Activity activity, int month) {
        View page = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.id_view_pager + ":" + month).getView();
        RecyclerView grid = page.findViewById(ViewIds.id_recycler_view_child);
        // A RecyclerView creates view holders only when it is laid out, so without this step
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private static TextView day(RecyclerView grid, int position) {
        // Positions count the blank leading cells before day 1, so a cell's position is the number
        // of blanks plus the day minus 1.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.id_calender_child_text);
    }

    @Test
    public void singlePickerShowsYearsAndMonthsDisablesDaysPastTheBoundAndReturnsThePick() throws Exception {
        // as the profile editor opens it: a preset date ("d" holds the day, "y" the year), the year range and a title
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCalenderSingle.class)
                .putExtra("d", 10).putExtra("m", 5).putExtra("y", 2021).putExtra("t", "Date of birth")
                .putExtra("minY", 2019).putExtra("maxY", 2021).putExtra("maxM", 5).putExtra("maxD", 15);
        ActivityController<ActivityCalenderSingle> controller = Robolectric.buildActivity(ActivityCalenderSingle.class, intent).setup();
        ActivityCalenderSingle activity = controller.get();
        // Idling lets the month pages, which are added through the fragment manager, attach before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // Years from 2019 to 2021 inclusive give 3 entries.
        assertEquals(3, ((RecyclerView) activity.findViewById(ViewIds.id_recycler_view_year)).getAdapter().getItemCount());
        ViewPager pager = activity.findViewById(ViewIds.id_view_pager);
        assertEquals(12, pager.getAdapter().getCount());
        // Months are zero-based, so the preset month 5 opens the pager on June.
        assertEquals(5, pager.getCurrentItem());

        // June 2021 starts on a Tuesday: two leading cells, so day N sits at position N + 1
        RecyclerView june = days(activity, 5);
        // Position 16 is day 15, the upper bound set by maxM 5 and maxD 15.
        assertEquals("15", day(june, 16).getText().toString());
        assertTrue(day(june, 16).isClickable());
        // Position 17 is day 16, one day past the bound, so it is disabled.
        assertFalse(day(june, 17).isClickable());
        // Position 0 is a leading blank cell and cannot be picked.
        assertFalse(day(june, 0).isClickable());

        // Position 13 is day 12, from two blanks plus 12 minus 1.
        day(june, 13).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.id_float_submit).getVisibility());
        assertEquals("12 Jun, 2021", ((TextView) activity.findViewById(ViewIds.id_text_date_selected)).getText().toString());
        Screens.save(activity, "calendar-single");

        activity.findViewById(ViewIds.id_float_submit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The pick is returned under extra "data" with the OK result code.
        CalendarEvent picked = shadow.getResultIntent().getParcelableExtra("data");
        assertEquals(5, picked.getMonth());
        assertEquals(12, picked.getYear());
        assertEquals(2021, picked.getDay());
    }

    @Test
    public void singlePickerKeepsWorkingAfterARecreateAndEnablesDaysOfAnotherYear() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCalenderSingle.class)
                .putExtra("d", 10).putExtra("m", 5).putExtra("y", 2021)
                .putExtra("minY", 2019).putExtra("maxY", 2021).putExtra("maxM", 5).putExtra("maxD", 15);
        ActivityController<ActivityCalenderSingle> controller = Robolectric.buildActivity(ActivityCalenderSingle.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks that the bound is applied before the recreate, so the later checks show the
        // restored activity still uses it.
        assertFalse(day(days(controller.get(), 5), 17).isClickable());

        // the restored month pages are the ones the year strip and the day taps reach
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        // The strip is laid out tall enough to create every holder. Position 1 is the middle one
        // of three years, 2020, whichever way the strip is ordered.
        RecyclerView years = laidOut(activity.findViewById(ViewIds.id_recycler_view_year));
        years.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // June 2020 starts on a Monday: day N sits at position N, and none is past the bound
        RecyclerView june = days(activity, 5);
        assertEquals("17", day(june, 17).getText().toString());
        // Covers all 30 days of June. The bound applies only to June 2021.
        for (int position = 1; position <= 30; position++) {
            assertTrue(day(june, position).isClickable());
        }
        day(june, 17).performClick();
        assertEquals("17 Jun, 2020", ((TextView) activity.findViewById(ViewIds.id_text_date_selected)).getText().toString());
    }

    @Test
    public void singlePickerCappedAtTodayShowsTodayInItsColour() {
        // Only this boolean extra is set, with no preset date or year range.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCalenderSingle.class).putExtra("maDaTo", true);
        Activity activity = Robolectric.buildActivity(ActivityCalenderSingle.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar today = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The number of leading blanks is the weekday of the 1st minus 1, with Sunday as 1. For
        // June 2021 (Tuesday, weekday 3), day 15 gives 3 minus 1 plus 15 minus 1, which is 16,
        // matching the position used in the first test.
        TextView cell = day(days(activity, today.get(Calendar.MONTH)), first.get(Calendar.DAY_OF_WEEK) - 1 + today.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), cell.getText().toString());
        // Today's cell is told apart by its text colour, which is the library's primary dark
        // colour.
        assertEquals(activity.getColor(R.color.libraryColorPrimaryDark), cell.getCurrentTextColor());
    }

    @Test
    public void monthDataWithItsDaysGoesThroughAParcel() {
        ArrayList<DayItem> days = new ArrayList<>();
        days.add(new DayItem(5, 0, 2021));
        ArrayList<DayItemList> months = new ArrayList<>();
        months.add(new DayItemList(days));
        MonthData month = new MonthData(2021, true, 1);
        month.setItems(months);

        Parcel parcel = Parcel.obtain();
        month.writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the data, so it is rewound before the
        // creator reads it back.
        parcel.setDataPosition(0);
        MonthData back = MonthData.CREATOR.createFromParcel(parcel);
        assertEquals(2021, back.getYear());
        // Reaches through the nested lists to show the inner day items survived the round trip,
        // not just the outer year.
        assertEquals(5, back.getItems().get(0).getItems().get(0).getDay());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An exact height of 4000 lays out every row of a long list. Ui.laidOut instead caps the
        // height with AT_MOST and uses the measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void rangePickerSelectsFromAndToAcrossYearsAndReturnsBoth() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCalenderDual.class)
                .putExtra("yf", 2020).putExtra("mf", 11).putExtra("df", 28).putExtra("minY", 2020).putExtra("maxY", 2021);
        ActivityCalenderDual activity = Robolectric.buildActivity(ActivityCalenderDual.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView years = laidOut(activity.findViewById(ViewIds.id_recycler_view_year));
        assertEquals(2, years.getAdapter().getItemCount());
        RecyclerView months = laidOut(activity.findViewById(ViewIds.id_recycler_view));
        // The range picker shows all 12 months of the year as rows of one list.
        assertEquals(12, months.getAdapter().getItemCount());
        assertEquals("28 Dec, 2020", ((TextView) activity.findViewById(ViewIds.id_text_date_from)).getText().toString());

        // the strip lists the newest year first: show 2021, then pick 5 January (January 2021 starts on a Friday)
        years.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the year changes, the month list is laid out again so its rows rebind to the new
        // year.
        laidOut(months);
        RecyclerView january = laidOut(months.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.id_recycler_view_child));
        // January 2021 starts on a Friday (weekday 6), giving 5 blanks, so day 5 sits at 5 plus 5
        // minus 1, which is 9.
        View fifth = january.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("5", ((TextView) fifth.findViewById(ViewIds.id_calender_child_text)).getText().toString());
        // In the range picker the tap goes to the cell's container view, not to its text.
        fifth.findViewById(ViewIds.id_calender_child_linear).performClick();

        assertEquals("5 Jan, 2021", ((TextView) activity.findViewById(ViewIds.id_text_date_to)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.id_float_submit).getVisibility());
        Screens.save(activity, "calendar-range");

        activity.findViewById(ViewIds.id_float_submit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The range comes back as two events, under extras "do" and "dt".
        CalendarEvent from = shadow.getResultIntent().getParcelableExtra("do");
        CalendarEvent to = shadow.getResultIntent().getParcelableExtra("dt");
        // Zero-based months: 11 is December 2020 for the from-date and 0 is January 2021 for the
        // to-date.
        assertEquals(11, from.getMonth());
        assertEquals(0, to.getMonth());
        // as in the single picker, the event carries the day of the month as its year and the year as its day
        assertEquals(5, to.getYear());
        assertEquals(2021, to.getDay());
    }

    @Test
    public void rangePickerWithoutPresetShowsTheNewestYearAndATapOnTheOnlyFromClearsIt() {
        // no from date and no maximum month: the strip opens on 2021, whose days can be picked
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCalenderDual.class)
                .putExtra("minY", 2020).putExtra("maxY", 2021);
        ActivityCalenderDual activity = Robolectric.buildActivity(ActivityCalenderDual.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(activity.findViewById(ViewIds.id_recycler_view_year));
        RecyclerView months = laidOut(activity.findViewById(ViewIds.id_recycler_view));
        // With no preset, the list already shows the newest year, so January 2021's grid can be
        // read without tapping the strip.
        RecyclerView january = laidOut(months.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.id_recycler_view_child));
        // Position 9 is 5 January 2021, by the same count of 5 blanks as in the previous test.
        View fifth = january.findViewHolderForAdapterPosition(9).itemView.findViewById(ViewIds.id_calender_child_linear);
        assertTrue(fifth.isClickable());

        // With no from-date yet, the first tap sets the from-date and marks the cell selected.
        fifth.performClick();
        assertEquals("5 Jan, 2021", ((TextView) activity.findViewById(ViewIds.id_text_date_from)).getText().toString());
        assertTrue(fifth.isSelected());
        // Tapping the only chosen date again clears it, and the label falls back to its dashed
        // placeholder.
        fifth.performClick();
        assertFalse(fifth.isSelected());
        assertEquals("--/---/-----", ((TextView) activity.findViewById(ViewIds.id_text_date_from)).getText().toString());
    }
}
