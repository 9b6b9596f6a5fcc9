package app.adapter;

import android.content.Context;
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

/**
 * Shows categories in one of two row styles. Modes 8 and 10 use country-style rows with a
 * shortlist toggle; every other mode uses coloured category cards.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int mode;
    private final BaseListener listener;
    private List<Category> models;
    private int count;
    /**
     * Colour resource ids that successive bound cards cycle through.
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
        // count, not models.size(), sets the row total. Only setModels updates it.
        return count;
    }

    public final void setModels(List<Category> models) {
        // The field is made non-null first, so the else branch below is the one that runs, and
        // count takes the new list's size.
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
            count = list.size();
        }
        // Rebinds every row; no per-item change events are sent.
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
        // This mode test must match onCreateViewHolder's, or the holder cast fails with
        // ClassCastException.
        if (mode == 8 || this.mode == 10) {
            CategoryAdapter.ItemViewHolder itemHolder = (CategoryAdapter.ItemViewHolder)
                    holder;
            List<Category> list = this.models;
            if (list == null) {
                throw new NullPointerException();
            }
            itemHolder.bind(list.get(position), position);

        } else {
            CategoryAdapter.CategoryViewHolder categoryHolder = (CategoryAdapter.CategoryViewHolder)
                    holder;
            List<Category> list = this.models;
            if (list == null) {
                throw new NullPointerException();
            }
            categoryHolder.bind(list.get(position), position);

        }
        // cycle through the card colors
        int colorIndexNow = colorIndex;
        // The colour follows bind order, not position. With six colours the index goes 0→1…5 and
        // then back to 0, so a row scrolled back into view can get a different colour.
        int lastIndex = colors.length - 1;
        if(colorIndexNow < lastIndex) {
            ++colorIndexNow;
        } else {
            colorIndexNow = 0;
        }
        colorIndex = colorIndexNow;
    }

    public final class CategoryViewHolder extends RecyclerView
            .ViewHolder implements View.OnClickListener {

        private final CardView card;
        private final TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.id_text_name);
            nameView = (TextView) view;
            view = itemView.findViewById(R.id.id_card);
            card = (CardView) view;

            // Only the name text takes clicks in this row style.
            this.nameView.setOnClickListener(this);
        }

        public final void bind(Category model, int position) {
            CardView cardView = this.card;
            View view = this.itemView;
            Context context = view.getContext();
            // This reads colorIndex before onBindViewHolder advances it for the next row.
            cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(
                    context, colors[colorIndex]));
            int i;
            // 0 is View.VISIBLE and 8 is View.GONE. The first row shows the left spacer and the
            // last shows the right one. With one item only the left spacer shows, because position
            // 0 matches first.
            if (position == 0) {
                view = itemView.findViewById(R.id.id_view_left);
                i = 0;
                view.setVisibility(i);

                view = itemView.findViewById(R.id.id_view_right);
                i = 8;
                view.setVisibility(i);

            } else if (position == count - 1) {
                view = itemView.findViewById(R.id.id_view_left);
                i = 8;
                view.setVisibility(i);

                view = this.itemView.findViewById(R.id.id_view_right);
                i = 0;
                view.setVisibility(i);

            } else {
                view = itemView.findViewById(R.id.id_view_left);
                i = 8;
                view.setVisibility(i);

                view = itemView.findViewById(R.id.id_view_right);
                i = 8;
                view.setVisibility(i);

            }
            this.nameView.setText(model.getName());
        }

        @Override
        public void onClick(View v) {
            BaseListener eventListener = listener;
            List<Category> list = models;
            if (list == null) {
                throw new NullPointerException();
            }
            eventListener.onItemEvent(list.get(getAdapterPosition()));
        }
    }


    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final ImageView shortlistIcon;

        private final TextView titleView;

        private final TextView subtitleView;

        private final ImageView onlineIcon;

        private final CircularImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.id_text_title);
            titleView = (TextView) view;
            view = itemView.findViewById(R.id.id_text_image);
            subtitleView = (TextView) view;
            view = itemView.findViewById(R.id.id_image_online);
            onlineIcon = (ImageView) view;
            view = itemView.findViewById(R.id.id_image_shortlist);
            shortlistIcon = (ImageView) view;
            view = itemView.findViewById(R.id.id_image);
            imageView = (CircularImageView) view;

            this.titleView.setOnClickListener(this);
            this.onlineIcon.setOnClickListener(this);
            this.shortlistIcon.setOnClickListener(this);
            this.subtitleView.setOnClickListener(this);
            this.imageView.setOnClickListener(this);
            // The row and each child share the same click and long-click handlers, so a tap
            // anywhere in the row acts the same.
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
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.shortlistIcon.setVisibility(model.isShortlist() ? 0 : 8);

            View view;
            int visibility;
            if (position == 0) {
                view = itemView.findViewById(R.id.id_view_left);
                visibility = 0;
                view.setVisibility(visibility);
                view = itemView.findViewById(R.id.id_view_right);
                visibility = 8;
                view.setVisibility(visibility);
            } else if (position == count - 1) {
                view = itemView.findViewById(R.id.id_view_left);
                visibility = 8;
                view.setVisibility(visibility);
                view = itemView.findViewById(R.id.id_view_right);
                visibility = 0;
                view.setVisibility(visibility);
            } else {
                view = itemView.findViewById(R.id.id_view_left);
                visibility = 8;
                view.setVisibility(visibility);

                view = itemView.findViewById(R.id.id_view_right);
                visibility = 8;
                view.setVisibility(visibility);

            }
        }

        @Override
        public void onClick(View v) {
            // A tap on the shortlist icon toggles the shortlist, as a long press does. Any other
            // tap opens the category, as in the other holder.
            if (v.equals(this.shortlistIcon)) {
                onLongClick(v);
            } else {
                BaseListener eventListener = listener;
                List<Category> list = models;
                if (list == null) {
                    throw new NullPointerException();
                }
                eventListener.onItemEvent(list.get(getAdapterPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            List<Category> list = models;
            if (list == null) {
                throw new NullPointerException();
            }
            // This flips the flag on the list's own item before reporting ACTION_UPDATE, so the
            // listener gets the new value.
            Category model = list.get(getAdapterPosition());
            boolean shortlisted = model.isShortlist();
            model.setShortlist(!shortlisted);
            listener.onItemAction(model, ActionType.ACTION_UPDATE);
            return true;
        }
    }
}
