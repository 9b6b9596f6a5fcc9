/*
 * Fetches news pages and single articles over HTTP and keeps a local Room table of news items,
 * which the UI observes as LiveData. A page load builds a query URL from a state code and a filter
 * model. ListCallback then appends the results to the caller's list and tells the BaseListener
 * whether another page may follow. Each page load cancels the one held in newsRequest, so only one
 * is pending at a time. Table writes run on AsyncTask's background executor; saveNews stamps
 * originalTitle and toggleSaved stamps originalSource with the current time.
 */
package app.news.repo

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import app.category.dao.ItemDao
import app.db.entity.Article
import app.db.entity.Category
import app.db.entity.ChannelModel
import app.db.entity.SourceModel
import app.db.entity.NewsModel
import com.caldenor.android.jetpack.room.DatabaseBuilder
import app.prefs.PreferenceStore
import app.dialog.TimeHelper
import app.util.validation.Validations
import app.ui.base.BaseListener
import app.model.StatusType
import app.net.listener.GenericListener
import app.net.util.RequestHeaders
import app.net.manager.RequestManager
import app.net.request.JsonArrayRequest
import app.net.request.JsonObjectRequest
import java.net.URLEncoder

class NewsRepository {
    private val dao: ItemDao = DatabaseBuilder.getInstance().newsDao

    /**
     * Held so that a later page load, or cancelRequest, can cancel a page request that is still
     * pending.
     */
    private var newsRequest: JsonArrayRequest? = null
    private var detailRequest: JsonObjectRequest? = null

    companion object {
        @Volatile
        private var instance: NewsRepository = NewsRepository()

        @JvmStatic
        @Synchronized
        fun getInstance(): NewsRepository {
            return instance
        }
    }

    // type 10 shows the shortlist, any other type the recent items
    fun selectNewsList(type: Int): LiveData<MutableList<NewsModel>?> {
        return if (type != 10) {
            dao.observeItems()
        } else dao.observeSelectedItems()
    }

    /**
     * Only the page request is cancelled here; a pending detail request is left to finish.
     */
    fun cancelRequest() {
        RequestManager.cancel(newsRequest)
    }

    fun loadNewsDetail(id: String, listeners: BaseListener) {
        detailRequest = JsonObjectRequest(
            "http://api.example/api/public/getnews/" + id, NewsModel::class.java,
            ItemCallback(listeners)
        )
        // The response is parsed as a NewsModel and delivered through ItemCallback.
        RequestHeaders.getInstance().addToRequestQueue(detailRequest!!)
    }

    /**
     * state chooses the sort, model chooses the single filter, and country, when given, overrides
     * the stored country. modelList serves both as the source of the page index and as the
     * destination of the results.
     */
    fun loadNewsPage(
        keyword: String?, model: Any?, country: SourceModel?,
        state: Int, modelList: ArrayList<NewsModel>, listener: BaseListener
    ) {
        var path: String
        // State 6 is the only branch that reads keyword, so keyword must be non-null there because
        // URLEncoder.encode receives it directly; 7, 9 and every other state each select a
        // different fixed sort value.
        when (state) {
            6 -> {
                path = "http://api.example/api/public/getnews?sort=" + "4" +
                        "&keyword=" + URLEncoder.encode(keyword, "utf-8")
            }
            7 -> {
                path = "http://api.example/api/public/getnews?sort=" + "1"
            }
            9 -> {
                path = "http://api.example/api/public/getnews?sort=" + "2"
            }
            else -> {
                path = "http://api.example/api/public/getnews?sort=" + "3"
            }
        }
        when {
            model is Category -> {
                path = if (Validations.isNotNull(country)) {
                    path + "&country=" + country?.countryId +
                            "&" + "&category=" + model.categoryId
                } else {
                    path + "&country=" + PreferenceStore.getInstance().country.countryId +
                            "&" + "&category=" + model.categoryId
                }
            }
            model is ChannelModel -> {
                path += "&source=" + model.sourceId
            }
            model is Article -> {
                path += "&author=" + URLEncoder.encode(model.name, "utf-8")
            }
            else -> {
                path += "&country=" + (if (Validations.isNotNull(country))
                    country?.countryId else PreferenceStore.getInstance().country.countryId)
            }
        }
        // pages hold 20 items, so the next page index follows from what is already loaded
        path += "&page=" + modelList.size / 20 + "&count=20"
        // With 40 items already loaded the page parameter is 40 / 20 = 2. Any page request still
        // pending is cancelled first, so its results cannot be appended after this one's.
        RequestManager.cancel(newsRequest)
        newsRequest =
            JsonArrayRequest(path, Array<NewsModel>::class.java, ListCallback(modelList, listener))
        RequestHeaders.getInstance().addToRequestQueue(newsRequest!!)
    }

    fun clearReadHistory() {
        // Clears originalTitle on every stored row and writes the rows back before removeAllItems
        // is called, all off the main thread.
        AsyncTask.execute {
            val dataList = dao.getItems()
            for (item: NewsModel in dataList) {
                item.originalTitle = null
            }
            dao.insertList(dataList)
            dao.removeAllItems()
        }
    }

    /**
     * model.isShortlist carries the wanted state. For a stored row, saving stamps originalSource
     * and sets the flag, while unsaving deletes the row or clears both fields. With no stored row
     * the passed model is inserted with a fresh stamp, whatever its flag.
     */
    fun toggleSaved(model: NewsModel) {
        AsyncTask.execute {
            val value = dao.getItemById(model.newsId)
            if (Validations.isNotNull(value) && Validations.isNotNull(value?.newsId)) {
                if (model.isShortlist) {
                    value?.originalSource = TimeHelper.getInstance().getCurrentTime()
                    value?.isShortlist = true
                    dao.insertAll(value)
                } else {
                    // an unsaved item that was never read is removed entirely
                    if (Validations.isNull(value?.originalTitle)) {
                        dao.deleteById(value?.newsId!!)
                    } else {
                        value?.originalSource = null
                        value?.isShortlist = false
                        dao.insertAll(value)
                    }
                }
            } else {
                model.originalSource = TimeHelper.getInstance().getCurrentTime()
                dao.insert(model)
            }
        }
    }

    /**
     * Appends each page to the same list loadNewsPage used to compute the page index, so the
     * caller's list grows in place.
     */
    class ListCallback(
        private val modelList: ArrayList<NewsModel>,
        private val listener: BaseListener
    ) : GenericListener() {
        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            listener.onItemText(code, msg)
        }

        override fun onSuccess(model: Any?, msg: String?) {
            super.onSuccess(model, msg)
            val newsList: MutableList<NewsModel> = ArrayList()
            // The body is cast to an array without a type check, and elements that are not
            // NewsModel are dropped.
            for (obj in model as Array<*>) {
                if (obj is NewsModel) {
                    newsList.add(obj)
                }
            }
            modelList.addAll(newsList)
            // A non-empty page that leaves the total at a multiple of 20 hints that more may
            // follow. For example, 20 + 20 = 40 gives TYPE_REFRESH, while 40 + 7 = 47 or an empty
            // page gives TYPE_SUCCESS.
            if (newsList.isNotEmpty() && modelList.size % 20 == 0) {
                listener.onItemEvent(StatusType.TYPE_REFRESH)
            } else {
                listener.onItemEvent(StatusType.TYPE_SUCCESS)
            }
        }
    }

    /**
     * Stamps originalTitle with the current time. A stored row with the same newsId is updated;
     * otherwise the passed model is inserted.
     */
    fun saveNews(model: NewsModel) {
        AsyncTask.execute {
            val item: NewsModel? = dao.getItemById(model.newsId)
            if (Validations.isNotNull(item) && Validations.isNotNull(item?.newsId)) {
                item?.originalTitle = TimeHelper.getInstance().getCurrentTime()
                dao.insertAll(item)
            } else {
                model.originalTitle = TimeHelper.getInstance().getCurrentTime()
                dao.insert(model)
            }
        }
    }

    class ItemCallback(private val listeners: BaseListener) : GenericListener() {
        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            // A failed request reaches the listener as its code and message, as in ListCallback.
            listeners.onItemText(code, msg)
        }

        override fun onSuccess(model: Any?, msg: String?) {
            super.onSuccess(model, msg)
            // A null body produces no callback.
            if (model != null) {
                // The cast relies on the request having been built for NewsModel, as
                // loadNewsDetail does.
                listeners.onItemEvent(model as NewsModel)
            }
        }
    }

    /**
     * Clears originalSource and isShortlist on every stored row and writes the rows back, then
     * calls deleteAll, all on a background thread.
     */
    fun clearSaved() {
        AsyncTask.execute {
            val dataList = dao.getItems()
            for (item: NewsModel in dataList) {
                item.originalSource = null
                item.isShortlist = false
            }
            dao.insertList(dataList)
            dao.deleteAll()
        }
    }
}
