/*
 * Shows Category entries in a RecyclerView in one of two row styles, chosen once by the
 * constructor's mode. Modes 8 and 10 use the country-style row with a shortlist icon, and every
 * other mode uses a coloured card that shows a name. setModels replaces the list and the row
 * count, and both binding and the edge-spacer logic read them. Every bind, in either style,
 * advances a shared index into a six-colour palette that only the card rows use. Taps go to the
 * listener as item events. In the country-style row, a long press or a tap on the shortlist icon
 * flips the shortlist flag and reports an update.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.db.entity.Category;
import app.model.ActionType;
import app.ui.base.BaseListener;
import app.util.validation.Validations;

import com.caldenor.android.R;

import java.util.Collections;
import java.util.List;

import tk.jamun.elements.circularimageview.CircularImageView;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction. onCreateViewHolder and onBindViewHolder both test it, so they must
     * apply the same rule or the holder cast in binding fails.
     */
    private final int mode;
    private final BaseListener listener;
    private List<Category> models;
    /**
     * Row count reported to RecyclerView. Both holders also compare it with the position to find
     * the last row.
     */
    private int count;
    /**
     * Colour resource ids for the card rows. colorIndex stays within 0..length-1 because
     * onBindViewHolder wraps it after each bind.
     */
    private Integer colors[];
    private int colorIndex;

    public CategoryAdapter(int mode, BaseListener listeners) {
        super();
        this.mode = mode;
        listener = listeners;
        colors = new Integer[]{R.color.colorStyleOneDark,
                R.color.colorStyleTwoDark,
                R.color.colorStyleThreeDark,
                R.color.colorStyleFourDark,
                R.color.colorStyleFiveDark,
                R.color.colorStyleSixDark};
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public final void setModels(List<Category> models) {
        if (Validations.isNullCollection(this.models)) {
            this.models = Collections.emptyList();
        }
        count = 0;
        if (Validations.isNullCollection(this.models)) {
            this.models = Collections.emptyList();
        } else {
            this.models = models;

            List<Category> list = this.models;
            if (list == null) {
                throw new NullPointerException();
            }
            // The count mirrors the stored list's size, so getItemCount and the last-row test
            // agree with the list. For example, three models give count 3 and positions 0 to 2.
            count = list.size();
        }
        // A full refresh rebinds every visible row, so the spacers are recomputed against the new
        // count.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // modes 8 and 10 use the country item layout
        if (mode == 8 || this.mode == 10) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.adapter_country, parent, false);
            viewHolder = new CategoryAdapter.ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category, parent, false);
            viewHolder = new CategoryAdapter.CategoryViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is the same mode test as in onCreateViewHolder, so the cast below matches the
        // holder type that was created for this adapter.
        if (mode == 8 || this.mode == 10) {
            CategoryAdapter.ItemViewHolder itemHolder = (CategoryAdapter.ItemViewHolder)
                    holder;
            // models.get(position) relies on count matching the list size, which setModels keeps.
            itemHolder.bind(models.get(position), position);

        } else {
            CategoryAdapter.CategoryViewHolder categoryHolder = (CategoryAdapter.CategoryViewHolder)
                    holder;
            categoryHolder.bind(models.get(position), position);

        }
        // cycle through the card colors
        // The colour follows bind order, not position. With six colours the index goes 0→1…5 and
        // then back to 0, so a row scrolled back into view can get a different colour.
        if (colorIndex < colors.length - 1) {
            ++colorIndex;
        } else {
            colorIndex = 0;
        }
    }

    /**
     * Card row. Only the name text has a click listener, and a tap reports the bound Category
     * through onItemEvent.
     */
    public final class CategoryViewHolder extends RecyclerView
            .ViewHolder implements View.OnClickListener {

        private final CardView card;
        private final TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.id_text_name);
            card = itemView.findViewById(R.id.id_card);

            this.nameView.setOnClickListener(this);
        }

        public final void bind(Category model, int position) {
            // It reads colors[colorIndex] before onBindViewHolder advances the index. So the first
            // card bound gets the first palette colour, the second card the second colour, and so
            // on.
            card.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(
                    itemView.getContext(), colors[colorIndex]));
            // The first row shows the left spacer and the last shows the right one. With one item
            // only the left spacer shows, because position 0 matches first.
            if (position == 0) {
                itemView.findViewById(R.id.id_view_left).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.id_view_right).setVisibility(View.GONE);
            } else if (position == count - 1) {
                itemView.findViewById(R.id.id_view_left).setVisibility(View.GONE);
                itemView.findViewById(R.id.id_view_right).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.id_view_left).setVisibility(View.GONE);
                itemView.findViewById(R.id.id_view_right).setVisibility(View.GONE);
            }
            this.nameView.setText(model.getName());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's position at tap time, so the event carries the
            // model now at that index.
            listener.onItemEvent(models.get(getAdapterPosition()));
        }
    }


    /**
     * Country-style row. Each child view and the row itself get both listeners, so a tap anywhere
     * opens the category and a long press anywhere toggles the shortlist.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final ImageView shortlistIcon;

        private final TextView titleView;

        private final TextView subtitleView;

        private final ImageView onlineIcon;

        private final CircularImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.id_text_title);
            subtitleView = itemView.findViewById(R.id.id_text_image);
            onlineIcon = itemView.findViewById(R.id.id_image_online);
            shortlistIcon = itemView.findViewById(R.id.id_image_shortlist);
            imageView = itemView.findViewById(R.id.id_image);

            this.titleView.setOnClickListener(this);
            this.onlineIcon.setOnClickListener(this);
            this.shortlistIcon.setOnClickListener(this);
            this.subtitleView.setOnClickListener(this);
            this.imageView.setOnClickListener(this);
            itemView.setOnClickListener(this);
            this.imageView.setOnLongClickListener(this);
            this.titleView.setOnLongClickListener(this);
            this.subtitleView.setOnLongClickListener(this);
            this.shortlistIcon.setOnLongClickListener(this);
            this.onlineIcon.setOnLongClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public final void bind(Category model, int position) {
            this.titleView.setText(model.getName());
            // The icon is shown only while the model's shortlist flag is set at bind time.
            this.shortlistIcon.setVisibility(model.isShortlist() ? View.VISIBLE : View.GONE);

            // This uses the same edge-spacer rule as the card row: the left spacer on position 0,
            // the right spacer on the last row, neither in between. No colour is applied here,
            // although colorIndex still advances on each bind.
            if (position == 0) {
                itemView.findViewById(R.id.id_view_left).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.id_view_right).setVisibility(View.GONE);
            } else if (position == count - 1) {
                itemView.findViewById(R.id.id_view_left).setVisibility(View.GONE);
                itemView.findViewById(R.id.id_view_right).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.id_view_left).setVisibility(View.GONE);
                itemView.findViewById(R.id.id_view_right).setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap on the shortlist icon toggles the shortlist, as a long press does. Any other
            // tap opens the category, as in the other holder.
            if (v.equals(this.shortlistIcon)) {
                onLongClick(v);
            } else {
                listener.onItemEvent(models.get(getAdapterPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Flips the flag on the Category object held in models, so the change stays in the
            // adapter's list. The listener receives that same object with ACTION_UPDATE.
            Category model = models.get(getAdapterPosition());
            model.setShortlist(!model.isShortlist());
            listener.onItemAction(model, ActionType.ACTION_UPDATE);
            // Returning true consumes the long press, so no tap is delivered after it.
            return true;
        }
    }
}
