/*
 * Declares the operations on NewsModel items: LiveData streams of all items and of selected items,
 * plain-list and by-id reads, bulk and single inserts, and deletes.
 */
package app.category.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.NewsModel;

import java.util.List;

public interface ItemDao {

    LiveData<List<NewsModel>> observeItems();

    LiveData<List<NewsModel>> observeSelectedItems();

    List<NewsModel> getItems();

    void insertAll(NewsModel... Items);

    public void insertList(List<NewsModel> items);

    public void insert(NewsModel item);

    void deleteAll();

    void deleteById(int id);

    void removeAllItems();

    NewsModel getItemById(int id);
}
