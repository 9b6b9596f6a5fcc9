/*
 * Shows one month as a seven-column grid of day cells and reports the day the user taps to the
 * host activity. onCreate reads today's date and the allowed minimum and maximum dates from the
 * activity's intent. onViewCreated then builds the RecyclerView and calls updateCalendar with the
 * month and selection stored by newInstance. updateCalendar fills the shared days list with
 * padding days from the previous month, the month's own days and padding days from the next month,
 * marking each as disabled, today or selected, and then refreshes the adapter. DayAdapter binds
 * that list, and a click on a cell toggles that day's selection and calls the listener.
 */
package tk.quavolor.ui.calendar.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldenor.android.R;
import app.calendar.res.ViewIds;
import app.calendar.listener.DateSelectListener;
import app.calendar.model.CalendarStyle;
import app.calendar.model.DayItem;
import app.calendar.model.DeviceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarFragment extends Fragment {
    private View rootView;
    private DayAdapter adapter;
    private DateSelectListener listener;
    private ArrayList<DayItem> days = new ArrayList<>();
    /**
     * Month-layout values recomputed by each updateCalendar call; maxYear and maxMonth are instead
     * set once in onCreate and act as the upper bound.
     */
    private int maxYear, maxMonth, leadingDays, previousYear, nextMonth, previousMonthDays, previousMonth, nextYear;
    private GregorianCalendar calendar;
    private int daysInCurrentMonth;

    /**
     * Lengths for a non-leap year indexed by 0-based month; updateCalendar adds February's extra
     * day itself.
     */
    private static final int[] DAYS_PER_MONTH = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * month and selectedMonth are 0-based. A selectedDay of 0 means no selected day: updateCalendar
     * only marks a selection when it is non-zero.
     */
    public static CalendarFragment newInstance(int year, int month, int selectedDay, int selectedMonth, int selectedYear) {
        CalendarFragment calendarFragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putInt("y", year);
        args.putInt("m", month);
        args.putInt("cS", selectedDay);
        args.putInt("mS", selectedMonth);
        args.putInt("YS", selectedYear);
        calendarFragment.setArguments(args);
        return calendarFragment;
    }

    /**
     * m must be 0 to 11, otherwise the array lookup throws ArrayIndexOutOfBoundsException.
     */
    private int getDaysInMonth(int m) {
        return DAYS_PER_MONTH[m];
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = rootView.findViewById(ViewIds.id_recycler_view_child);
        // Seven columns, so each row of the days list is one week.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        adapter = new DayAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.library_activity_calender_frag, container, false);
    }

    /**
     * Must run after setupRecyclerView, since it ends by notifying the adapter, and after
     * onCreate, which sets the today and min/max fields it reads.
     */
    public void updateCalendar(int calYear, int calMonth, int selectedDay, int selectedMonth, int selectedYear) {
        days.clear();
        leadingDays = previousMonthDays = previousMonth = previousYear = nextMonth = nextYear = 0;
        daysInCurrentMonth = getDaysInMonth(calMonth);
        calendar = new GregorianCalendar(calYear, calMonth, 1);
        // December wraps forward: the trailing cells belong to January of the next year.
        if (calMonth == Calendar.DECEMBER) {
            previousMonth = calMonth - 1;
            nextMonth = Calendar.JANUARY;
            previousYear = calYear;
            nextYear = calYear + 1;
            // For December the previous month is November (index 10), so no year change is needed
            // on that side.
            previousMonthDays = getDaysInMonth(previousMonth);
        } else if (calMonth == Calendar.JANUARY) {
            previousMonth = Calendar.DECEMBER;
            previousYear = calYear - 1;
            nextYear = calYear;
            previousMonthDays = getDaysInMonth(previousMonth);
            nextMonth = Calendar.FEBRUARY;
        } else {
            previousMonth = calMonth - 1;
            nextMonth = calMonth + 1;
            nextYear = calYear;
            previousYear = calYear;
            previousMonthDays = getDaysInMonth(previousMonth);
        }
        // DAY_OF_WEEK is 1 for Sunday, so weeks start on Sunday: a month starting on Wednesday (4)
        // gets 3 leading cells.
        leadingDays = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int m = calMonth + 1;
        // The leap check uses calYear, which is correct for both cases here: February of calYear
        // itself, or February as the month before March of calYear. For example, February 2024
        // gets 28 + 1 = 29 days.
        if (calendar.isLeapYear(calendar.get(Calendar.YEAR))) {
            if (m == 2) {
                ++daysInCurrentMonth;
            } else if (m == 3) {
                ++previousMonthDays;
            }
        }
        // Days of the previous month that fill the first week before day 1
        for (int i = 0; i < leadingDays; ++i) {
            // Counts back from the previous month's end; with 3 leading cells and a 30-day
            // previous month this adds days 28, 29 and 30, all disabled.
            days.add(new DayItem(previousMonthDays - leadingDays + 1 + i, previousMonth, previousYear, true, false));
        }
        boolean isToday = calMonth == todayMonth && calYear == todayYear;
        boolean isMax = false, isMin = false, isMaxMonth = false;
        // A minMonth or maxMonth of -1 means the intent gave no month bound, so no day is disabled
        // by that bound.
        if (calYear == minYear) {
            if (minMonth != -1) {
                if (calMonth == minMonth) {
                    isMin = true;
                } else if (calMonth < minMonth) {
                    isMax = true;
                }
            }
        }
        if (maxYear == calYear) {
            if (maxMonth != -1) {
                if (calMonth == maxMonth) {
                    isMaxMonth = true;
                } else if (calMonth > maxMonth) {
                    isMax = true;
                }
            }
        }

        boolean selected = selectedDay != 0 && calYear == selectedYear && calMonth == selectedMonth;

        // isMax disables every day of the month; otherwise days after maxDay in the max month and
        // days before minDay in the min month are disabled.
        for (int daysLoop = 1; daysLoop <= daysInCurrentMonth; ++daysLoop) {
            boolean disable = false;
            if (!isMax) {
                if (isMaxMonth && daysLoop > maxDay) {
                    disable = true;
                }
                if (isMin && daysLoop < minDay) {
                    disable = true;
                }
            } else disable = true;

            DayItem item;
            if (isToday && daysLoop == todayDay) {
                item = new DayItem(daysLoop, calMonth, calYear, disable, true);
            } else {
                item = new DayItem(daysLoop, calMonth, calYear, disable, false);
            }
            if (selected && daysLoop == selectedDay) {
                item.setState(3);
                // Cleared after the first match so only one day in the month gets the selected
                // state 3.
                selected = false;
            }
            days.add(item);
        }
        // Days of the next month until the last week is complete
        for (int i = 0; i < days.size() % 7; ++i) {
            days.add(new DayItem(i + 1, nextMonth, nextYear, true, false));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DateSelectListener, otherwise this cast throws
        // ClassCastException.
        listener = (DateSelectListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        Bundle bundle = this.getArguments();
        // The adapter is created before updateCalendar so its notifyDataSetChanged call has a
        // target.
        setupRecyclerView();

        int year = bundle.getInt("y");
        int month = bundle.getInt("m");
        int selectedDay = bundle.getInt("cS");
        int selectedMonth = bundle.getInt("mS");
        int selectedYear = bundle.getInt("YS");

        updateCalendar(year, month, selectedDay, selectedMonth, selectedYear);
    }

    /**
     * Set in onCreate; the min and max values come from intent extras and default to today's day,
     * no month bound, and a year range from 100 years back to 10 years ahead.
     */
    private int todayDay, todayMonth, todayYear, minDay, maxDay, minMonth, minYear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        todayMonth = calendar.get(Calendar.MONTH);
        todayYear = calendar.get(Calendar.YEAR);
        boolean minDateToday = getActivity().getIntent().getBooleanExtra("miDaTo", false);
        boolean maxDateToday = getActivity().getIntent().getBooleanExtra("maDaTo", false);
        maxMonth = getActivity().getIntent().getIntExtra("maxM", -1);
        minMonth = getActivity().getIntent().getIntExtra("minM", -1);
        maxDay = getActivity().getIntent().getIntExtra("maxD", todayDay);
        minDay = getActivity().getIntent().getIntExtra("minD", todayDay);
        maxYear = getActivity().getIntent().getIntExtra("maxY", todayYear + 10);
        minYear = getActivity().getIntent().getIntExtra("minY", todayYear - 100);
        // maxDateToday wins over minDateToday: when both extras are true only the upper bound is
        // moved to the current month.
        if (maxDateToday) {
            maxYear = todayYear;
            maxMonth = todayMonth;
        } else if (minDateToday) {
            minYear = todayYear;
            minMonth = todayMonth;
        }
    }

    /**
     * Resets only the first day with state 3. If none has it, position stays 0 and the first cell
     * is simply rebound.
     */
    public void clearSelection() {
        int position = 0;
        for (int i = 0; i < days.size(); ++i) {
            if (days.get(i).getState() == 3) {
                days.get(i).setState(0);
                position = i;
                break;
            }
        }
        adapter.notifyItemChanged(position);
    }

    public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
        int textColorLight, textColorWhite, textColor;

        public DayAdapter() {
            textColorLight = getResources().getColor(R.color.libraryColorCalenderTextColorLight);
            textColorWhite = getResources().getColor(R.color.libraryColorCalenderTextWhite);
            textColor = getResources().getColor(R.color.libraryColorCalenderTextColor);
            DeviceUtil.isJellyBeanOrLater();
        }

        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_activity_calander_recycler_chid, parent, false));
        }

        @Override
        public void onBindViewHolder(DayViewHolder holder, int position) {
            DayItem item = days.get(position);
            // The typeface is reset to normal on every bind because recycled holders may still be
            // bold from a previously selected day.
            holder.dayText.setText("" + item.getDay());
            holder.dayText.setTypeface(
                    Typeface.create(holder.dayText.getTypeface(), Typeface.NORMAL));
            if (item.isToday()) {
                holder.dayText.setTextColor(getResources().getColor(R.color.libraryColorPrimaryDark));
            }
            if (item.getState() != 0) {
                holder.dayText.setSelected(true);
                holder.linearLayout.setSelected(true);
                holder.dayText.setTextColor(textColorWhite);
                holder.dayText.setTypeface(
                        holder.dayText.getTypeface(), Typeface.BOLD);
            } else {
                // Today keeps the color set above.
                if (!item.isToday()) {
                    holder.dayText.setTextColor(textColor);
                }
                holder.linearLayout.setSelected(false);
                holder.dayText.setSelected(false);
            }
            // Checked last so a disabled day always shows the light color and an unselected
            // background, whatever the earlier branches set.
            if (item.isDisabled()) {
                holder.dayText.setTextColor(textColorLight);
                holder.linearLayout.setSelected(false);
                holder.dayText.setClickable(false);
                holder.dayText.setFocusable(false);
            } else {
                holder.dayText.setClickable(true);
                holder.dayText.setFocusable(true);
            }
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        @SuppressLint("NewApi")
        class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private LinearLayout linearLayout;
            private TextView dayText;
            private AppCompatImageView dayImage;

            /**
             * Styling comes from the CalendarStyle singleton. The click listener sits on the text,
             * whose clickable flag onBindViewHolder turns off for disabled days.
             */
            DayViewHolder(final View itemView) {
                super(itemView);
                linearLayout = itemView.findViewById(ViewIds.id_calender_child_linear);
                dayText = itemView.findViewById(ViewIds.id_calender_child_text);
                dayImage = itemView.findViewById(ViewIds.id_calender_child_image);

                linearLayout.setBackgroundResource(CalendarStyle.getInstance().getBackgroundDrawable());
                dayText.setTextColor(CalendarStyle.getInstance().getButtonFillColor());
                dayImage.setColorFilter(ContextCompat.getColor(itemView.getContext(), CalendarStyle.getInstance().getTextColor()));

                dayText.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int pos = getAdapterPosition();
                DayItem item = days.get(pos);
                // The view's selected flag decides the toggle. Deselecting reports null to the
                // listener. Selecting here does not clear other selected cells, so a previous
                // selection stays unless clearSelection is called.
                if (dayText.isSelected()) {
                    listener.onDateSelected(null);
                    item.setState(0);
                    dayText.setSelected(false);
                    dayText.setTextColor(textColor);
                    linearLayout.setSelected(false);
                } else {
                    linearLayout.setSelected(true);
                    listener.onDateSelected(item);
                    dayText.setTextColor(textColorWhite);
                    item.setState(3);
                    dayText.setSelected(true);
                }
            }
        }

    }
}
