/*
 * Shows a list of years as RecyclerView rows, one of which is styled larger and bold as the
 * selected year. Colors, sizes and the row background are chosen once in the constructor, from the
 * CalendarStyle singleton or app resources depending on the theme flags, and read again by every
 * view holder. onBindViewHolder restyles each row from its MonthData selected flag and label code.
 * A tap moves the selected flag to the tapped year and reports it to YearSelectListener, while
 * setItemLabel moves a From/To label between items.
 */
package tk.quavolor.ui.calendar.classes;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldenor.android.R;
import app.calendar.res.ViewIds;
import app.calendar.listener.YearSelectListener;
import app.calendar.model.CalendarStyle;
import app.calendar.model.MonthData;

import java.util.ArrayList;

/**
 * Lists years with one highlighted as selected. Each item's label code adds a "From", "To" or
 * combined label.
 */
public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {

    /**
     * Pixel sizes from dimension resources, applied with COMPLEX_UNIT_PX so they are not scaled
     * again.
     */
    private float normalTextSize, selectedTextSize;
    private int selectedTextColor, normalTextColor, labelColor;

    private int normalStyle = Typeface.NORMAL, selectedStyle = Typeface.BOLD, clickBackground;
    private ArrayList<MonthData> items;

    private YearSelectListener listener;

    public YearAdapter(Resources resources, final YearSelectListener listener,
                       ArrayList<MonthData> items,
                       boolean themeApplied) {
        this.listener = listener;
        this.items = items;
        selectedTextSize = resources.getDimension(R.dimen.library_dimen_common_text_size_large);
        normalTextSize = resources.getDimension(R.dimen.library_dimen_common_text_size_sub);
        // With a theme applied the CalendarStyle colors are used only when that style is enabled;
        // without a theme, white-based colors and the transparent click background are used.
        if (themeApplied) {
            if (CalendarStyle.getInstance().isEnabled()) {
                this.normalTextColor = CalendarStyle.getInstance().getDateTextColor();
                this.selectedTextColor = CalendarStyle.getInstance().getDayTextColor();
                this.clickBackground = R.drawable.library_more_layouts_click_trans;
                labelColor = CalendarStyle.getInstance().getPrimaryDarkColor();
            } else {
                this.normalTextColor = resources.getColor(R.color.libraryColorCalenderTextColorLight);
                this.selectedTextColor = resources.getColor(R.color.libraryColorCalenderTextColor);
                this.clickBackground = R.drawable.library_more_layouts_click_shaded;
                labelColor = resources.getColor(R.color.libraryColorPrimaryDark);
            }
        } else {
            this.normalTextColor = resources.getColor(R.color.libraryColorWhiteAlpha);
            this.clickBackground = R.drawable.library_more_layouts_click_trans;
            this.selectedTextColor = resources.getColor(R.color.libraryColorWhite);
            labelColor = resources.getColor(R.color.libraryColorWhiteAlpha);
        }
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YearViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.library_activity_calander_recycler_year, parent, false));
    }

    @Override
    public void onBindViewHolder(YearViewHolder holder, int position) {
        MonthData item = items.get(position);
        holder.yearText.setText(item.getYear() + "");

        if (item.isSelected()) {
            holder.yearText.setTextColor(selectedTextColor);
            // The bold style is applied on top of the current typeface, while the else branch
            // recreates a normal typeface so a recycled bold row loses its weight.
            holder.yearText.setTypeface(
                    holder.yearText.getTypeface(), selectedStyle);
            holder.yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
        } else {
            holder.yearText.setTextColor(normalTextColor);
            holder.yearText.setTypeface(
                    Typeface.create(holder.yearText.getTypeface(), normalStyle));
            holder.yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }

        // Label codes: 0 means no label, 1 "From", 3 both, and any other non-zero value "To".
        if (item.getLabel() != 0) {
            holder.labelText.setVisibility(View.VISIBLE);
            if (item.getLabel() == 3) {
                holder.labelText.setText("From : " + " To");
            } else
                holder.labelText.setText(item.getLabel() == 1 ? "From" : "To");
        } else {
            holder.labelText.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the first item that already carries this label or the combined label 3, which drops
     * both of that item's labels. It then gives the label to position. For example,
     * setItemLabel(5, 1) while item 2 has label 1 sets item 2 to 0 and item 5 to 1. If no item
     * matched, the item at position 0 is rebound without change.
     */
    public void setItemLabel(int position, int label) {
        int previous = 0;

        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).getLabel() == label || items.get(i).getLabel() == 3) {
                items.get(i).setLabel(0);
                previous = i;
                break;
            }
        }

        notifyItemChanged(previous);
        items.get(position).setLabel(label);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class YearViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView yearText;
        private TextView labelText;

        private YearViewHolder(View itemView) {
            super(itemView);
            yearText = itemView.findViewById(ViewIds.id_text_year);
            labelText = itemView.findViewById(ViewIds.id_text);
            // labelColor and clickBackground are adapter fields, already set because the
            // constructor runs before any holder is created.
            labelText.setTextColor(labelColor);
            (itemView.findViewById(ViewIds.id_parent_layout)).setBackgroundResource(clickBackground);
            // This initial color is replaced by onBindViewHolder on every bind.
            yearText.setTextColor(CalendarStyle.getInstance().getDateTextColor());
            itemView.setOnClickListener(this);
        }

        /**
         * Clears only the first selected item and rebinds it, relying on at most one year being
         * selected at a time.
         */
        private void deselectAll() {
            int prev = 0;
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).isSelected()) {
                    items.get(i).setSelected(false);
                    prev = i;
                    break;
                }
            }
            notifyItemChanged(prev);
        }

        @Override
        public void onClick(View view) {
            // Tapping the year that is already selected does nothing. Otherwise the selection
            // moves here and this row is restyled directly instead of waiting for a rebind.
            if (!yearText.isSelected()) {
                MonthData data = items.get(getAdapterPosition());
                deselectAll();
                data.setSelected(true);
                yearText.setTextColor(selectedTextColor);
                yearText.setTypeface(
                        yearText.getTypeface(), selectedStyle);
                yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                listener.onYearSelected(data);
            }
        }
    }
}
