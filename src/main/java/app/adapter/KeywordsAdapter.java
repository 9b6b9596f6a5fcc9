/*
 * Shows a fixed list of topic keywords in a RecyclerView and reports a tapped keyword to the
 * listener. The list is built once in the constructor, and bindKeyword fills each row's text view.
 * The row's click handler looks the keyword up again by adapter position and passes the string to
 * onItemEvent.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.ResourceIds;
import app.ui.base.BaseListener;

import com.caldenor.android.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class KeywordsAdapter extends RecyclerView.Adapter<KeywordsAdapter.KeywordViewHolder> {

    private final BaseListener listener;
    private final List<String> keywords;
    private final int keywordCount;

    public KeywordsAdapter(BaseListener listener) {
        this.listener = listener;

        // The list is fixed at thirteen entries and never changes afterwards, so its size can be
        // cached once for getItemCount.
        this.keywords = CollectionsKt.listOf(new String[]{"India", "Politics", "Entertainment", "Cricket", "Government", "Football", "Sports", "Bollywoood",
                "Hollywood", "Health", "United Nation", "Crime", "Environment"});
        this.keywordCount = this.keywords.size();
    }

    @Override
    public int getItemCount() {
        return this.keywordCount;
    }

    @Override
    public void onBindViewHolder(KeywordViewHolder keywordViewHolder, int position) {
        keywordViewHolder.bindKeyword(this.keywords.get(position));
    }

    @Override
    public KeywordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params are still applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.adapter_keywords, viewGroup, false);

        return new KeywordViewHolder(view);
    }

    public final class KeywordViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public KeywordViewHolder(View itemView) {
            super(itemView);

            // Only the text view is given the click listener, so a tap elsewhere in the row does
            // nothing.
            itemView.findViewById(ResourceIds.id_text).setOnClickListener(this);
        }

        public final void bindKeyword(String keyword) {
            ((TextView) this.itemView.findViewById(ResourceIds.id_text)).setText(keyword);
        }

        @Override
        public void onClick(View v) {
            listener.onItemEvent(KeywordsAdapter.this.keywords.get(getAdapterPosition()));
        }
    }

}
