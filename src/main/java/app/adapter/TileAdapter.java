/*
 * Displays news items as tiles in a RecyclerView. The integer type passed to the constructor
 * chooses the layout, which optional fields exist and whether spacer views are used. The adapter
 * keeps its own row count separate from the backing list. setModels updates both and refreshes,
 * while callers that add to the list returned by getModels must then call notifyItemsAdded or
 * updateCount before the new rows appear. Each holder binds title, description, author, time,
 * image and a shortlist toggle. It forwards taps to the listener as ActionType actions and long
 * presses on the image as item events.
 */
package app.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.entity.NewsModel;
import app.dialog.TimeHelper;
import app.feedback.ToastHelper;
import app.model.ActionType;
import app.ui.base.BaseListener;
import app.ui.contract.CardStyles;
import app.util.validation.Validations;

import com.caldenor.android.R;
import com.caldenor.android.utils.ImageLoader;
import com.bumptech.glide.Glide;
import com.tc.utils.utils.customs.ImageTransformation;

import java.util.ArrayList;
import java.util.List;

public final class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {

    private final BaseListener listener;
    /**
     * May be null; null is handled like any unlisted value and gets the vertical layout and all
     * optional text fields.
     */
    private final Integer type;
    private ArrayList<NewsModel> models;
    /**
     * Number of rows reported to RecyclerView; it can lag behind models.size() until
     * notifyItemsAdded, updateCount or setModels brings it in line.
     */
    private int count;
    /**
     * Index into CardStyles.cardBackgroundDrawables used as the image placeholder; it advances
     * once per bind, so the placeholder follows binding order rather than item position.
     */
    private int colorIndex;

    private boolean supportsRounded;

    public TileAdapter(Integer type, BaseListener listener) {
        this.type = type;
        this.listener = listener;

        this.models = new ArrayList<>();
        // Clearing Glide requests on recycle is done only on API 17 and above.
        this.supportsRounded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    @Override
    public int getItemCount() {
        return this.count;
    }

    @Override
    public void onViewRecycled(TileViewHolder holder) {
        super.onViewRecycled(holder);

        // Holders with a negative adapter position are skipped; clearing the image request stops a
        // pending load from landing in a view that is about to be reused.
        if (holder.getAdapterPosition() >= 0 && this.supportsRounded)
            Glide.with(holder.itemView.getContext()).clear((View) holder.itemView.findViewById(R.id.id_image));
    }

    @Override
    public void onBindViewHolder(TileViewHolder viewHolder, int position) {
        // bind reads colorIndex before it is advanced below. Example with three drawables:
        // successive binds use 0, 1, 2, then wrap back to 0.
        viewHolder.bind(this.models.get(position), position);

        // cycle through the placeholder backgrounds
        this.colorIndex++;
        if (this.colorIndex >= CardStyles.cardBackgroundDrawables.length)
            this.colorIndex = 0;
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // the layout depends on the list type
        int resId;
        // Types 11 and 9 use the horizontal tile, 10 the shortlisted tile, 7 the small horizontal
        // tile, and any other value or null the vertical tile. The holder constructor expects
        // these layouts and looks up fewer views for types 10 and 7.
        if (this.type != null) {
            if (this.type == 11
                    || this.type == 9) {
                resId = R.layout.adapter_tile_horizontal;
            } else if (this.type == 10) {
                resId = R.layout.adapter_tile_shortlisted;
            } else if (this.type == 7) {
                resId = R.layout.adapter_tile_horizontal_small;
            } else {
                resId = R.layout.adapter_tile_vertical;
            }
        } else {
            resId = R.layout.adapter_tile_vertical;
        }

        View view = layoutInflater.inflate(resId, viewGroup, false);

        return new TileViewHolder(view);
    }

    public final void clear() {
        this.count = 0;
        this.models.clear();
        notifyDataSetChanged();
    }

    /**
     * A non-empty list is appended to the existing models rather than replacing them, so two calls
     * with 10 items each give 20 rows; a null or empty list clears everything.
     */
    public final void setModels(List<NewsModel> modelList) {
        if (Validations.isNullOrEmptyCollection(modelList)) {
            this.models.clear();
            this.count = 0;
        } else {
            this.models.addAll(modelList);
            this.count = this.models.size();
        }

        ToastHelper.logError(this.count);

        notifyDataSetChanged();
    }

    public final void updateCount() {
        this.count = this.models.size();
        notifyDataSetChanged();
    }

    /**
     * Announces only the tail appended to models since the count was last synced. Example: count
     * is 10 and the list has grown to 25, so a range of 15 rows starting at 10 is inserted.
     */
    public final void notifyItemsAdded() {
        int start = this.count;
        this.count = this.models.size();
        notifyItemRangeInserted(start, this.count - start);
    }

    /**
     * Returns the live backing list; edits to it show only after updateCount or notifyItemsAdded.
     */
    public final ArrayList<NewsModel> getModels() {
        return this.models;
    }

    public final int getCount() {
        return this.count;
    }

    public final class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final TextView titleText;
        private final ImageView imageView;
        private final ImageView shortlistImage;

        /**
         * These stay null when the layout lacks the view: all three for type 10, and the author
         * for type 7. bind and the time step check for null before using them.
         */
        private TextView timeText;
        private TextView descriptionText;
        private TextView authorText;

        public TileViewHolder(View itemView) {
            super(itemView);

            this.titleText = itemView.findViewById(R.id.id_text_title);
            this.imageView = itemView.findViewById(R.id.id_image);
            this.shortlistImage = itemView.findViewById(R.id.id_image_shortlist);

            if (!(type != null && type == 10)) {
                this.timeText = itemView.findViewById(R.id.id_text_time);
                this.descriptionText = itemView.findViewById(R.id.id_text_description);

                if (!(type != null && type == 7))
                    this.authorText = itemView.findViewById(R.id.id_text_author);

            }

            itemView.findViewById(R.id.id_image_shortlist).setOnClickListener(this);
            this.shortlistImage.setOnClickListener(this);
            this.itemView.setOnClickListener(this);
            this.imageView.setOnLongClickListener(this);
        }

        public final void bind(NewsModel model, int position) {

            this.titleText.setText(model.getTitle());

            // A null or empty description hides the field instead of leaving a blank line; the
            // author below follows the same rule.
            if (!Validations.isNullOrEmptyString(model.getDescription())) {
                if (this.descriptionText != null) {
                    this.descriptionText.setVisibility(View.VISIBLE);
                    this.descriptionText.setText(model.getDescription());
                }
            } else {
                if (this.descriptionText != null)
                    this.descriptionText.setVisibility(View.GONE);
            }

            if (!Validations.isNullOrEmptyString(model.getAuthor())) {
                if (this.authorText != null) {
                    this.authorText.setVisibility(View.VISIBLE);
                    this.authorText.setText(model.getAuthor());
                }
            } else {
                if (this.authorText != null)
                    this.authorText.setVisibility(View.GONE);
            }

            // A shortlisted item hides the toggle except for type 10, which shows the shortlisted
            // icon instead. An item not shortlisted makes the toggle visible again, which undoes a
            // GONE left on a recycled holder.
            if (model.isShortlist()) {
                if (type != null && type == 10)
                    this.shortlistImage.setImageResource(model.isShortlist() ? R.drawable.icon_vd_shortlisted : R.drawable.icon_vd_shortlist);
                else
                    this.shortlistImage.setVisibility(View.GONE);
            } else {
                this.shortlistImage.setVisibility(View.VISIBLE);
                this.shortlistImage.setImageResource(model.isShortlist() ? R.drawable.icon_vd_shortlisted : R.drawable.icon_vd_shortlist);
            }

            // Type 7 loads with a rounded left placeholder and LEFT content type; other types use
            // the cycling card background and TOP.
            if (model.getImage() != null) {
                if (type != null && type == 7)
                    ImageLoader.loadImageWithType(this.itemView.getContext(), model.getImage(), this.imageView, R.drawable.placeholder_rounded_left_one, ImageTransformation.ContentType.LEFT);
                else
                    ImageLoader.loadImageWithType(this.itemView.getContext(), model.getImage(), this.imageView, CardStyles.cardBackgroundDrawables[colorIndex], ImageTransformation.ContentType.TOP);
            }

            // Formats the publish time through the TimeHelper singleton; skipped for type 10,
            // whose timeText is null.
            if (this.timeText != null)
                this.timeText.setText(TimeHelper.getInstance().getTime(model.getPublishTime()));

            // spacer views before the first and after the last item
            if ((type != null && type == 9)
                    || (type != null && type == 7)
                    || (type != null && type == 10)) {

                // Position 0 shows only the left spacer and the last position only the right one.
                // With a single item, position 0 is also the last, but the first branch wins, so
                // only the left spacer appears.
                if (position == 0) {
                    this.itemView.findViewById(R.id.id_view_left).setVisibility(View.VISIBLE);
                    this.itemView.findViewById(R.id.id_view_right).setVisibility(View.GONE);
                } else if (position == getCount() - 1) {
                    this.itemView.findViewById(R.id.id_view_left).setVisibility(View.GONE);
                    this.itemView.findViewById(R.id.id_view_right).setVisibility(View.VISIBLE);
                } else {
                    this.itemView.findViewById(R.id.id_view_left).setVisibility(View.GONE);
                    this.itemView.findViewById(R.id.id_view_right).setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onClick(View v) {
            NewsModel model = models.get(getAdapterPosition());
            // Tapping the toggle flips the shortlist flag on the model object itself, updates the
            // icon as bind does, and sends ACTION_UPDATE; a tap anywhere else on the tile sends
            // ACTION_EXPLORE.
            if (v.equals(this.shortlistImage)) {
                model.setShortlist(!model.isShortlist());
                if (model.isShortlist()) {
                    if (type != null && type == 10)
                        this.shortlistImage.setImageResource(model.isShortlist() ? R.drawable.icon_vd_shortlisted : R.drawable.icon_vd_shortlist);
                    else
                        this.shortlistImage.setVisibility(View.GONE);

                } else {
                    this.shortlistImage.setImageResource(model.isShortlist() ? R.drawable.icon_vd_shortlisted : R.drawable.icon_vd_shortlist);
                }

                listener.onItemAction(model, ActionType.ACTION_UPDATE);
            } else {
                listener.onItemAction(models.get(getAdapterPosition()), ActionType.ACTION_EXPLORE);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onItemEvent(models.get(getAdapterPosition()));
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    }

}
