package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.entity.ChannelModel
import app.model.ActionType
import app.ui.base.BaseListener
import app.util.validation.Validations.isNotNull
import app.util.validation.Validations.isNullCollection
import app.util.validation.Validations.isNullOrEmptyCollection
import app.util.validation.Validations.isNullOrEmptyString
import com.caldenor.android.R
import com.caldenor.android.utils.ImageLoader

class TopicAdapter(private val displayMode: Int,
                        private val listener: BaseListener) : RecyclerView.Adapter<TopicAdapter.TopicHolder>() {

    /**
     * This must track the size of items. setItems and filter update both.
     */
    private var itemCount = 0
    private var items: List<ChannelModel>? = null
    private var backupItems: List<ChannelModel>? = null

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val model = items?.get(position)
        model?.let { holder.bind(it, position)}
    }

    inner class TopicHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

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
         * Mutates the shared ChannelModel and sets the icon at once without a rebind. Returning
         * true consumes the long press so no click follows.
         */
        override fun onLongClick(view: View?): Boolean {
            val model = items!![adapterPosition]
            model.isShortlist = !model.isShortlist
            shortlistIcon.visibility = if (model.isShortlist) VISIBLE else GONE
            listener.onItemAction(model, ActionType.ACTION_UPDATE)
            return true
        }

        fun bind(model: ChannelModel, position: Int) {
            titleView.text = model.name
            if (isNotNull(model.name)) {
                val letter = model.name!!.substring(0, 1)
                ImageLoader.applyLetterStyle(imageLabel, letter) // update title image with topic name
            }
            shortlistIcon.visibility = if (model.isShortlist) VISIBLE else GONE
            // Mode 3 uses the grid layout and skips the spacers entirely, so only the list layout
            // must contain id_view_left and id_view_right. In the list, position 0 shows
            // the left spacer and the last position shows the right one. With one item only the
            // left spacer shows.
            if (displayMode != 3) {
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
     * Non-empty text filters backupItems, the whole list, so a shorter text brings matches back,
     * while empty text restores backupItems. The match is case-sensitive, and each item must have
     * a non-null name.
     */
    fun filter(text: String) {
        items = if (isNullOrEmptyString(text)) backupItems
                else {
                    val modelList: MutableList<ChannelModel> = ArrayList()
                    for (model in backupItems!!) {
                        if (model.name!!.contains(text)) modelList.add(model)
                    }
                    modelList
                }
        itemCount = items!!.size
        notifyDataSetChanged()
    }

    fun setItems(modelList: List<ChannelModel>) {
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

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TopicHolder {
        // Mode 3 picks the grid layout, the same value bind checks.
        val view = if (displayMode == 3)
            LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_sources_grid, viewGroup, false)
        else
            LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_sources, viewGroup, false)
        return TopicHolder(view)
    }

}
