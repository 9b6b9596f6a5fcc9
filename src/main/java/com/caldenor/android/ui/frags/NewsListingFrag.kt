/*
 * Shows one feed of news tiles in a RecyclerView, chosen by an integer type and an optional model
 * read from the fragment arguments. onCreate reads those arguments. onViewCreated then builds the
 * TileAdapter and layout manager through onShowErrorState, and starts loading through
 * onShowProgress. Most types page through FeedViewModel.loadFeed via search: the canLoad flag lets
 * one request run at a time, and the scroll listener asks for the next page. Types 10 and 11
 * instead mirror a stored list from observeFeed. Tile taps go through itemListener, and load
 * results are reported to the host listener.
 */
package com.caldenor.android.ui.frags

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldenor.android.R
import app.resource.ids.ResourceIds
import app.db.entity.Article
import app.db.entity.Category
import app.db.entity.ChannelModel
import app.db.entity.NewsModel
import app.db.entity.SourceModel
import app.news.repo.CategoryRepo
import app.viewmodel.FeedViewModel
import com.caldenor.android.services.post.AnalyticService
import com.caldenor.android.ui.activities.InAppBrowserActivity
import com.caldenor.android.ui.activities.ViewImageActivity
import com.caldenor.android.utils.ProgressHelper
import app.adapter.TileAdapter
import app.fragments.BaseFragment
import app.util.validation.Validations
import app.ui.base.BaseListener
import app.model.ActionType
import app.model.StatusType

class NewsListingFrag : BaseFragment() {

    private var listener: BaseListener? = null
    private var adapter: TileAdapter? = null
    private var model: Any? = null
    private var countryModel: SourceModel? = null
    private var progressHelper: ProgressHelper? = null
    private var showProgress: Boolean = false
    private var parentLayout: LinearLayout? = null
    private var hideHeader: Boolean = false
    /**
     * Views found by getViewById, keyed by id. It is cleared in onDestroyView so that a recreated
     * view never gets views from the old one.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onStop() {
        super.onStop()
        // Cancels any feed request still running when the fragment stops.
        viewModel.cancelRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_news_listing, container, false)
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        progressHelper = ProgressHelper(activity!!, view)
        // onShowErrorState must run first because it creates the adapter, and the search that
        // onShowProgress may start dereferences adapter?.models with !!.
        onShowErrorState()
        onShowProgress()
    }

    fun setCountryModel(countryModel: SourceModel) {
        this.countryModel = countryModel
        // The model is replaced only when it is already a SourceModel; a Category or ChannelModel
        // model stays, and only countryModel changes.
        if (model is SourceModel) {
            this.model = this.countryModel
        }
    }

    fun setListener(listeners: BaseListener) {
        this.listener = listeners
    }

    private var canLoad = true
    fun setCanLoad(canLoad: Boolean) {
        this.canLoad = canLoad
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (Validations.isNotNull(arguments)) {
            // These keys match the ones newInstance writes. A missing type falls back to 8, the
            // same default as the field.
            type = arguments!!.getInt("11", 8)
            model = arguments!!.getParcelable<Parcelable?>("13")
            countryModel = arguments!!.getParcelable("16")
            showProgress = arguments!!.getBoolean("15")
            hideHeader = arguments!!.getBoolean("14")
        }
    }


    /**
     * Looks up a view of this fragment by id and caches it until the view is destroyed.
     */
    private fun getViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        // A cached null counts as a miss, so an id that was not found is searched for again on the
        // next call. Before the view exists nothing is cached and null is returned.
        if (cachedView == null) {
            val root = view ?: return null
            cachedView = root.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView

    }

    /**
     * Scoped to this fragment through ViewModelProviders.of(this).
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(FeedViewModel::class.java)
    }


    /**
     * The last query passed to search, which the scroll listener reuses for paging and
     * itemListener checks before sending analytics.
     */
    private var query = ""
    fun search(query: String) {
        // canLoad is cleared before the request, so further calls, such as repeated scroll events,
        // do nothing until a callback sets it again.
        if (canLoad) {
            canLoad = false
            // Only a different query empties the list. Calling with the same query, as the scroll
            // listener does, keeps what is shown.
            if (Validations.isNotNull(query) && this.query != query) {
                adapter?.clear()
            }
            this.query = query
            if (showProgress) {
                progressHelper?.showProgress()
                listener?.onItemAction(true, ActionType.ACTION_PROGRESS)
            }
            // The adapter's own model list is passed in. The callback below only tells the adapter
            // to refresh and never hands it new items.
            viewModel.loadFeed(query, model, countryModel, type, adapter?.models!!, object : BaseListener() {

                override fun onItemEvent(obj: Any?) {
                    super.onItemEvent(obj)
                    // An empty adapter gets updateCount, and a non-empty one gets
                    // notifyItemsAdded.
                    if (adapter != null && adapter!!.count == 0) {
                        adapter?.updateCount()
                    } else {
                        adapter?.notifyItemsAdded()
                    }
                    onEmptyChanged(Validations.isNullOrEmptyCollection(adapter?.models))
                    // Paging stays open only when the status is TYPE_REFRESH. Any other status
                    // leaves canLoad false, so scrolling stops asking for pages.
                    setCanLoad(obj == StatusType.TYPE_REFRESH)
                    progressHelper?.hideProgress()
                    listener?.onItemAction(obj, ActionType.ACTION_EXPLORE_MORE)
                }

                // The text callback shows the empty state but re-enables loading, so a later
                // search call can run.
                override fun onItemText(obj: Any?, txt: String) {
                    super.onItemText(obj, txt)
                    setCanLoad(true)
                    onEmptyChanged(true)
                }

            })
        }
    }


    /**
     * Subscribes to the shown category for the current country once visible.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible && model is Category && countryModel != null) {
            CategoryRepo.getInstance().subscribe((model as Category).categoryId, countryModel!!.countryId)
        }
    }


    override fun onEmptyChanged(isEmpty: Boolean) {
        super.onEmptyChanged(isEmpty)
        // parentLayout is assigned in onHideProgress, which this method calls only after this
        // line. On the first non-empty result it can still be null, and then no visibility changes
        // here.
        this.parentLayout?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // Reports emptiness to the host with position 1.
        listener?.onItemPosition(isEmpty, 1)
        if (!isEmpty) {
            onHideProgress();
        }
    }


    /**
     * The listing type from the arguments. It picks the list orientation and the header label, and
     * decides whether search or observeFeed fills the list.
     */
    private var type = 8

    /**
     * Receives tile events from the TileAdapter. Both handlers cast obj to NewsModel.
     */
    private val itemListener: BaseListener = object : BaseListener() {
        override fun onItemEvent(obj: Any?) {
            super.onItemEvent(obj)
            ViewImageActivity.start(activity, null, obj as NewsModel)
        }

        override fun onItemAction(obj: Any?, type: ActionType?) {
            super.onItemAction(obj, type)
            val newsModel = obj as NewsModel
            if (type == ActionType.ACTION_EXPLORE) {
                // Analytics are sent only while a non-empty query is set.
                if (!Validations.isNullOrEmptyString(query)) {
                    AnalyticService.start(context!!, 1, "3", newsModel.newsId.toString())
                }
                InAppBrowserActivity.startWithPost(context, newsModel)
            } else if (type == ActionType.ACTION_UPDATE) {
                viewModel.saveFeedItem(newsModel)
            }
        }

    }

    override fun onShowErrorState() {
        super.onShowErrorState()
        // A new adapter is created on every call, so calling this again drops the items shown so
        // far.
        adapter = TileAdapter(type, itemListener)
        var layoutManager: LinearLayoutManager = LinearLayoutManager(context)
        when (type) {
            // horizontal listings
            7, 9, 10, 11 -> {
                ((this.getViewById(ResourceIds.id_recycler_view) as RecyclerView)!!.setNestedScrollingEnabled(false))
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            else -> {
                // Only vertical lists with hideHeader page on scroll. Other vertical lists turn
                // off nested scrolling instead.
                if (hideHeader) {
                    ((this.getViewById(ResourceIds.id_recycler_view) as RecyclerView)!!.setItemViewCacheSize(5))
                    ((this.getViewById(ResourceIds.id_recycler_view) as RecyclerView)!!.setHasFixedSize(true))
                    (this.getViewById(ResourceIds.id_recycler_view) as RecyclerView)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            if (canLoadMore()) {
                                // layoutManager here is the vertical one, because only the
                                // horizontal branch reassigns it. Example: first visible position
                                // 12 plus 8 children gives 20, which reaches an itemCount of 20,
                                // so the next page is requested with the same query.
                                if (layoutManager.findFirstVisibleItemPosition() + layoutManager.childCount >= layoutManager.itemCount) {
                                    search(query)
                                }
                            }
                        }
                    })
                } else {
                    (this.getViewById(ResourceIds.id_recycler_view) as RecyclerView)!!.setNestedScrollingEnabled(false)
                }
            }
        }
        (this.getViewById(ResourceIds.id_recycler_view) as RecyclerView)!!.setLayoutManager(layoutManager)
        (this.getViewById(ResourceIds.id_recycler_view) as RecyclerView)!!.setAdapter(adapter)
    }

    fun canLoadMore(): Boolean {
        return canLoad
    }

    override fun onHideProgress() {
        super.onHideProgress()
        // Looked up directly on each call rather than through the view cache.
        this.parentLayout = view?.findViewById(R.id.id_parent) as LinearLayout?
        if (hideHeader) {
            (this.getViewById(ResourceIds.id_parent_header) as LinearLayout)!!.setVisibility(View.GONE)
        } else {
            (this.getViewById(ResourceIds.id_parent_header) as LinearLayout)!!.setVisibility(View.VISIBLE)
            (this.getViewById(ResourceIds.id_text) as TextView)!!.setText(when (type) {
                // Types outside 7 to 11 hide the header and get an empty label.
                8 -> getString(R.string.string_label_renctly)
                7 -> getString(R.string.string_label_trending)
                9 -> getString(R.string.string_label_mostly)
                10 -> getString(R.string.string_label_news_shortlisted)
                11 -> getString(R.string.string_label_recently_viewed)
                else -> {
                    (this.getViewById(ResourceIds.id_parent_header) as LinearLayout)!!.setVisibility(View.GONE)
                    ""
                }
            })
        }
    }

    override fun onShowProgress() {
        super.onShowProgress()
        // Types 10 and 11 show a stored list that updates itself and is observed only while the
        // view lifecycle lasts. Type 6 loads nothing here, and any other type starts with an
        // empty-query search.
        if (type == 10 || type == 11) {
            viewModel.observeFeed(type)?.observe(viewLifecycleOwner, object : Observer<List<NewsModel>> {

                override fun onChanged(newsModels: List<NewsModel>) {
                    // each change hands over the whole stored list, which replaces what is shown
                    adapter?.clear()
                    adapter?.setModels(newsModels)
                    onEmptyChanged(Validations.isNullOrEmptyCollection(newsModels))
                }
            })
        } else if (type != 6) {
            search("")
        }
    }

    fun resetPaging() {
        // Reopens paging and empties the list, so the next search call starts from an empty
        // adapter.
        setCanLoad(true)
        adapter?.clear()
    }

    fun clearList() {
        // Type 11 (recently viewed) clears the read history. Other types clear the saved news.
        if (type == 11)
            viewModel.clearReadHistory()
        else
            viewModel.clearSaved()
    }

    companion object {

        /**
         * A SourceModel goes under the country key rather than the model key, so onCreate reads it
         * as countryModel and leaves model null. A model of any other type is not stored.
         */
        fun newInstance(type: Int, model: Any, isSearch: Boolean = false): NewsListingFrag {
            val fragment = NewsListingFrag()
            val args = Bundle()
            args.putInt("11", type)
            if (model is ChannelModel || model is Category) {
                args.putParcelable("13", model as Parcelable)
            } else if (model is SourceModel) {
                args.putParcelable("16", model)
            } else if (model is Article) {
                args.putParcelable("13", model as Parcelable)
            }
            // isSearch is read back as showProgress in onCreate.
            args.putBoolean("15", isSearch)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(type: Int, model: Any, languageModel: SourceModel?, isSearch: Boolean, canNavigate: Boolean): NewsListingFrag {
            val fragment = NewsListingFrag()
            val args = Bundle()
            args.putInt("11", type)
            if (model is ChannelModel || model is Category) {
                args.putParcelable("13", model as Parcelable)
            } else if (model is SourceModel) {
                args.putParcelable("16", model)
            } else if (model is Article) {
                args.putParcelable("13", model as Parcelable)
            }
            // A non-null languageModel overwrites a SourceModel stored just above under the same
            // key.
            if (languageModel != null) {
                args.putParcelable("16", languageModel)
            }
            args.putBoolean("15", isSearch)
            // canNavigate is read back as hideHeader in onCreate.
            args.putBoolean("14", canNavigate)
            fragment.arguments = args
            return fragment
        }

        /**
         * No model is stored, so model and countryModel stay null after onCreate.
         */
        fun newInstance(type: Int, isSearch: Boolean = false): NewsListingFrag {
            val fragment = NewsListingFrag()
            val args = Bundle()
            args.putInt("11", type)
            args.putBoolean("15", isSearch)
            fragment.arguments = args
            return fragment
        }

    }

}
