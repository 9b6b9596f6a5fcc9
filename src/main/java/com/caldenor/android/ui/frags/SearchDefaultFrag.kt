/*
 * Builds the default search screen: a keyword grid whose taps pass the keyword string to the host
 * listener, and three child listings of type 9 for countries, sources and news. onViewCreated
 * calls onHideProgress, then onShowErrorState to set up the grid, then onRefreshData to add the
 * child fragments. The child fragments are added in one transaction and are skipped when they
 * already exist.
 */
package com.caldenor.android.ui.frags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.caldenor.android.R
import app.resource.ids.ResourceIds
import app.prefs.PreferenceStore
import app.adapter.KeywordsAdapter
import app.fragments.BaseFragment
import app.ui.base.BaseListener

class SearchDefaultFrag : BaseFragment() {

    private var listener: BaseListener? = null

    /**
     * Views found by getViewById, keyed by id, emptied when the view is destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_search_default, container, false)
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        onHideProgress()
        onShowErrorState()
        onRefreshData()
    }

    fun setListener(listener: BaseListener) {
        this.listener = listener
    }

    override fun onRefreshData() {
        super.onRefreshData()
        // The three listings that the child fragment manager kept or restored are not added again.
        if (childFragmentManager.findFragmentByTag("Mostly News") != null) return
        val transaction = childFragmentManager.beginTransaction()
        // The stored country becomes the news listing's model, and isSearch true makes that
        // listing show its progress while loading.
        val country = PreferenceStore.getInstance().country
        transaction.add(R.id.id_frag_mostly_country, CountryFrag.newInstance(9), "Mostly Country")
        transaction.add(R.id.id_frag_mostly_source, SourcesFrag.factory.newInstance(9), "Mostly Source")
        transaction.add(R.id.id_frag_mostly, NewsListingFrag.newInstance(9, country, true), "Mostly News")
        transaction.commit()
    }

    /**
     * Looks up a view of this fragment by id and caches it until the view is destroyed.
     */
    private fun getViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        // A null result is cached but still looked up again on the next call, and nothing is
        // cached before the view exists.
        if (cachedView == null) {
            val root = view ?: return null
            cachedView = root.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    override fun onShowErrorState() {
        super.onShowErrorState()
        val recyclerView = getViewById(ResourceIds.id_recycler_view_keywords) as RecyclerView?
        if (recyclerView != null) {
            // Three rows that scroll sideways.
            recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
        }
        ((getViewById(ResourceIds.id_recycler_view_keywords) as RecyclerView).setAdapter(KeywordsAdapter(object : BaseListener() {
            override fun onItemEvent(obj: Any?) {
                super.onItemEvent(obj)
                // Adapter events reach the host as the keyword string.
                listener?.onItemEvent(obj as String)

            }


        })))
    }
}
