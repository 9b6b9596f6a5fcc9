/*
 * Shows SourceModel entries as countries in a RecyclerView. Modes 4 and 0 use vertical rows, and
 * other modes use card rows with edge spacers. setCountries stores a list, sets the row count and
 * makes that list the base that filter narrows by name or id. Taps send ACTION_EXPLORE to the
 * listener, and long presses flip the shortlist flag and send ACTION_UPDATE. Card rows take their
 * placeholder and text colours from CardStyles arrays indexed by colorIndex, which advances after
 * each card bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.entity.SourceModel;
import app.model.ActionType;
import app.ui.base.BaseListener;
import app.ui.contract.CardStyles;
import app.util.validation.Validations;

import com.caldenor.android.R;
import com.caldenor.android.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tk.jamun.elements.circularimageview.CircularImageView;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list currently displayed: either the base list or a filtered copy built by filter.
     */
    private List<SourceModel> countries;

    private BaseListener listener;

    private int mode;

    /**
     * Row count reported to RecyclerView. filter and setCountries set it from the displayed list,
     * and the holders compare it with the position to find the last row.
     */
    private int itemCount;
    /**
     * One index shared by all card holders. It advances per CountryHolder bind, not per position,
     * so a card's colours depend on the order in which rows were bound.
     */
    private int colorIndex;
    /**
     * Unfiltered base that filter reads. Only setCountries assigns it.
     */
    private List<SourceModel> allCountries;

    public CountryAdapter(int mode, BaseListener listener) {
        super();
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Non-empty input filters allCountries, so a shorter input brings entries back. Empty input
     * restores allCountries. Matching is a case-insensitive substring test on
     * name or country id: "an" keeps any entry whose name or id contains "an", "AN" or "An".
     */
    public void filter(String input) {
        if (Validations.isNullOrEmptyString(input)) {
            countries = allCountries;
        } else {
            ArrayList<SourceModel> filteredCountries = new ArrayList<>();
            for (SourceModel countryModel : allCountries) {
                if (countryModel.getName().toLowerCase().contains(input.toLowerCase()) || countryModel.getCountryId().toLowerCase().contains(input.toLowerCase())) {
                    filteredCountries.add(countryModel);
                }
            }
            // A new list is built, so allCountries itself is never changed by filtering. The
            // filtered list holds the same objects as the base list.
            countries = filteredCountries;
        }
        // For example, ten countries filtered down to three matches give three rows.
        itemCount = countries.size();
        notifyDataSetChanged();
    }

    public void setCountries(List<SourceModel> countries) {
        if (Validations.isNullCollection(this.countries)) {
            this.countries = Collections.emptyList();
        }

        itemCount = 0;
        if (Validations.isNullCollection(this.countries)) {
            this.countries = Collections.emptyList();
        } else {
            this.countries = countries;

            // The row count follows the stored list, and it stays 0 when the empty list is kept.
            itemCount = this.countries.size();
        }
        // The latest list becomes the filter base.
        allCountries = this.countries;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // modes 4 and 0 use the vertical country layout
        if (mode == 4 || mode == 0)
            return new CountryVerticalHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_country_vertical, viewGroup, false));
        else
            return new CountryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_country, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This is the same mode test as in onCreateViewHolder, so each cast matches the holder
        // type that was created.
        if (mode == 4 || mode == 0) {
            ((CountryVerticalHolder) viewHolder).bind(countries.get(position), position);

        } else {
            ((CountryHolder) viewHolder).bind(countries.get(position), position);

        }
    }


    /**
     * Country Holder
     */
    public class CountryHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView shortlistIcon;

        private TextView nameView;

        private CircularImageView flagView;

        /**
         * The flag image and the parent view each get both listeners. The name text and the
         * shortlist icon have no listeners of their own.
         */
        CountryHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.id_text_title);
            shortlistIcon = view.findViewById(R.id.id_image_shortlist);
            flagView = view.findViewById(R.id.id_image);
            flagView.setOnClickListener(this);
            view.findViewById(R.id.id_parent).setOnClickListener(this);
            flagView.setOnLongClickListener(this);
            view.findViewById(R.id.id_parent).setOnLongClickListener(this);
        }

        void bind(SourceModel countryModel, int position) {
            nameView.setText(countryModel.getName());

            // The flag is loaded from a fixed address prefix plus the model's image name. The
            // placeholder is the background drawable at the current colorIndex.
            ImageLoader.loadCircularImage(itemView.getContext(), "https://cdn.example/images/flags/"
                    + countryModel.getImage(), flagView, CardStyles.cardBackgroundDrawables[colorIndex]);

            shortlistIcon.setVisibility(countryModel.isShortlist() ? View.VISIBLE : View.GONE);
            // onCreateViewHolder builds this holder only for modes other than 4 and 0, so this
            // block runs on every bind.
            if (mode != 4 && mode != 0) {
                if (position == 0) {
                    itemView.findViewById(R.id.id_view_left).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.id_view_right).setVisibility(View.GONE);
                } else if (position == itemCount - 1) {
                    itemView.findViewById(R.id.id_view_left).setVisibility(View.GONE);
                    itemView.findViewById(R.id.id_view_right).setVisibility(View.VISIBLE);
                } else {
                    itemView.findViewById(R.id.id_view_left).setVisibility(View.GONE);
                    itemView.findViewById(R.id.id_view_right).setVisibility(View.GONE);
                }
            }

            // The text colour uses the same colorIndex as the placeholder, so one card takes
            // matching slots from both CardStyles arrays.
            nameView.setTextColor(itemView.getContext().getResources().getColor(CardStyles.cardTextColors[colorIndex]));
            // The wrap uses the length of cardBackgroundDrawables, so cardTextColors must be at
            // least that long for the text-colour lookup to stay in range.
            if(colorIndex < CardStyles.cardBackgroundDrawables.length - 1) {
                colorIndex++;
            } else {
                colorIndex = 0;
            }
        }

        @Override
        public void onClick(View v) {
            // Reports the model at the holder's current position as ACTION_EXPLORE.
            listener.onItemAction(countries.get(getAdapterPosition()), ActionType.ACTION_EXPLORE);
        }

        @Override
        public boolean onLongClick(View v) {
            SourceModel countryModel = countries.get(getAdapterPosition());
            countryModel.setShortlist(!countryModel.isShortlist());
            // The icon is updated at once, so the new state shows without waiting for a rebind.
            shortlistIcon.setVisibility(countryModel.isShortlist() ? View.VISIBLE : View.GONE);
            listener.onItemAction(countryModel, ActionType.ACTION_UPDATE);
            return true;
        }
    }

    /**
     * Country Vertical Holder
     */
    public class CountryVerticalHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView nameView;

        ImageView flagView;

        TextView codeView;

        /**
         * The whole row and its parent view each get both listeners.
         */
        CountryVerticalHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.id_text_name);
            codeView = view.findViewById(R.id.id_text_code);
            flagView = view.findViewById(R.id.id_image);
            view.setOnClickListener(this);
            view.findViewById(R.id.id_parent).setOnClickListener(this);
            view.setOnLongClickListener(this);
            view.findViewById(R.id.id_parent).setOnLongClickListener(this);
        }

        void bind(SourceModel countryModel, int position) {
            nameView.setText(countryModel.getName());
            // The id must be non-null, since it is uppercased here and lowercased in filter.
            codeView.setText(countryModel.getCountryId().toUpperCase());
            // The check mark shows only while the model's shortlist flag is set at bind time.
            itemView.findViewById(R.id.id_image_check).setVisibility(countryModel.isShortlist() ? View.VISIBLE : View.GONE);
            // This holder uses a fixed placeholder and does not read or advance colorIndex.
            ImageLoader.loadImage(itemView.getContext(), "https://cdn.example/images/flags/" + countryModel.getImage(), flagView, R.drawable.placeholder_one);
            // The divider is hidden only on the last row. For example, with five rows it is gone
            // at position 4.
            itemView.findViewById(R.id.id_view).setVisibility(position == itemCount - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            listener.onItemAction(countries.get(getAdapterPosition()), ActionType.ACTION_EXPLORE);
        }

        @Override
        public boolean onLongClick(View v) {
            SourceModel countryModel = countries.get(getAdapterPosition());
            // Filtered lists hold the same objects as allCountries, so the flipped flag stays
            // after the filter changes.
            countryModel.setShortlist(!countryModel.isShortlist());
            listener.onItemAction(countryModel, ActionType.ACTION_UPDATE);
            return true;
        }
    }
}
