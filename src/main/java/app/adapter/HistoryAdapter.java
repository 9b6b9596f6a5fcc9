/*
 * Shows up to five search queries from HistoryModel entries. setHistories replaces the list and
 * its full count, and getItemCount caps the rows at five. A tap sends the row's query string to
 * the listener as an item event.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.ResourceIds;
import app.db.entity.HistoryModel;
import app.ui.base.BaseListener;
import app.util.validation.Validations;

import com.caldenor.android.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    private List<HistoryModel> histories;
    /**
     * Full size of the stored list, which can be more than the five rows shown.
     */
    private int count;
    private final BaseListener listener;

    public final List<HistoryModel> getHistories() {
        return histories;
    }

    public HistoryAdapter(BaseListener listener) {
        super();
        this.listener = listener;
    }

    // at most five entries are shown
    @Override
    public int getItemCount() {
        // For example, with eight histories the count is 8, so five rows are shown at positions 0
        // to 4.
        return count > 5 ? 5 : count;
    }

    @Override
    public void onBindViewHolder(HistoryHolder viewHolder, int position) {
        viewHolder.bind(histories.get(position), position);
    }

    public final void setHistories(List<HistoryModel> modelList) {
        if (Validations.isNullCollection(this.histories)) {
            this.histories = new ArrayList<>();
        }
        count = 0;
        if (Validations.isNullCollection(modelList)) {
            // Null or empty input leaves an empty list and count 0, so no rows are shown.
            this.histories = CollectionsKt.emptyList();
        } else {
            this.histories = modelList;

            List<HistoryModel> list = this.histories;
            if (list == null) {
                throw new NullPointerException();
            }
            count = list.size();
        }
        notifyDataSetChanged();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_history, viewGroup, false);
        return new HistoryHolder(view);
    }


    public final class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public HistoryHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public final void bind(HistoryModel historyModel, int position) {
            // The divider is hidden on the last row shown. With three histories that is position
            // 2. With eight, only five rows are shown, so position 4 matches instead.
            itemView.findViewById(R.id.id_view).setVisibility(position == count - 1 || position == 4 ? View.GONE : View.VISIBLE);
            TextView textView = itemView.findViewById(ResourceIds.id_text);
            textView.setText(historyModel.getQuery());
        }

        @Override
        public void onClick(View v) {
            // Only the query string is passed on, not the HistoryModel.
            listener.onItemEvent(getHistories().get(getAdapterPosition()).getQuery());
        }
    }
}
