package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.entity.Article
import app.model.ActionType
import app.ui.base.BaseListener
import app.util.validation.Validations.isNotNull
import app.util.validation.Validations.isNullCollection
import app.util.validation.Validations.isNullOrEmptyCollection
import app.util.validation.Validations.isNullOrEmptyString
import com.caldenor.android.R
import com.caldenor.android.utils.ImageLoader

class SourceAdapter(private val listType: Int,
                          private val listener: BaseListener) : RecyclerView.Adapter<SourceAdapter.SourceHolder>() {

    /**
     * setItems and filter keep this equal to the size of items. Change both together.
     */
    private var itemCount = 0
    private var items: List<Article>? = null
    private var backupItems: List<Article>? = null

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(holder: SourceHolder, position: Int) {
        val model = items?.get(position)
        model?.let { holder.bind(it, position)}
    }

    inner class SourceHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

        private val titleView: TextView = itemView.findViewById(R.id.id_text_title)
        private val shortlistIcon: ImageView = itemView.findViewById(R.id.id_image_shortlist)
        private val imageLabel: TextView = itemView.findViewById(R.id.id_text_image)

        init {
            imageLabel.setOnClickListener(this)
            itemView.findViewById<View>(R.id.id_parent).setOnClickListener(this)
            imageLabel.setOnLongClickListener(this)
            itemView.findViewById<View>(R.id.id_parent).setOnLongClickListener(this)
        }

        override fun onClick(v: View) {
            listener.onItemAction(items?.get(adapterPosition), ActionType.ACTION_EXPLORE)
        }

        /**
         * Flips the flag on the shared Article and updates the icon directly instead of rebinding.
         * Returning true consumes the press, so onClick does not also fire.
         */
        override fun onLongClick(view: View?): Boolean {
            val model = items!![adapterPosition]
            model.isShortlist = !model.isShortlist
            shortlistIcon.visibility = if (model.isShortlist) VISIBLE else GONE
            listener.onItemAction(model, ActionType.ACTION_UPDATE)
            return true
        }

        fun bind(model: Article, position: Int) {
            titleView.text = model.name
            if (isNotNull(model.name)) {
                val letter = model.name!!.substring(0, 1)
                ImageLoader.applyLetterStyle(imageLabel, letter) // update title image with source name
            }
            shortlistIcon.visibility = if (model.isShortlist) VISIBLE else GONE
            // Type 5 (explore) uses the grid layout and never touches the spacers, so only the list
            // layout needs id_view_left and id_view_right. Otherwise the first item shows
            // the left spacer and the last item shows the right one. A single item matches
            // position 0, so it gets only the left spacer.
            if (listType != 5) {
                when {
                    position == 0 -> {
                        itemView.findViewById<View>(R.id.id_view_left).visibility = VISIBLE
                        itemView.findViewById<View>(R.id.id_view_right).visibility = GONE
                    }
                    position == itemCount - 1 -> {
                        itemView.findViewById<View>(R.id.id_view_left).visibility = GONE
                        itemView.findViewById<View>(R.id.id_view_right).visibility = VISIBLE
                    }
                    else -> {
                        itemView.findViewById<View>(R.id.id_view_left).visibility = GONE
                        itemView.findViewById<View>(R.id.id_view_right).visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Non-empty text narrows backupItems, the whole list, so a shorter text brings matches back,
     * while empty text restores backupItems. Matching is case-sensitive, and every item needs a
     * non-null name here.
     */
    fun filter(text: String) {
        items = if (isNullOrEmptyString(text)) backupItems
                else {
                    val modelList: MutableList<Article> = ArrayList()
                    for (model in backupItems!!) {
                        if (model.name!!.contains(text)) modelList.add(model)
                    }
                    modelList
                }
        itemCount = items!!.size
        notifyDataSetChanged()
    }

    fun setItems(modelList: List<Article>) {
        if (isNullCollection(items)) items = emptyList()
        if (isNullCollection(modelList)) {
            items = emptyList()
            itemCount = 0
        } else {
            items = modelList
            itemCount = items!!.size
        }
        // The latest list becomes the restore source for filter.
        backupItems = modelList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SourceHolder {
        // Type 5 selects the grid layout, matching the spacer check in bind.
        val view = if (listType == 5)
            LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_sources_grid, viewGroup, false)
        else
            LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_sources, viewGroup, false)
        return SourceHolder(view)
    }

}
