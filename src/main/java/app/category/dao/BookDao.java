package app.category.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Category;
import app.db.entity.Item;

import java.util.List;

/**
 * The read methods return Category lists. The insert, delete and find methods take or return Item,
 * except insertCategories, which takes Category.
 */
public interface BookDao {

    void deleteItem(Item item);

    void insertItems(Item... items);

    void updateItem(Item item);

    void clearShortlistTimestamps();

    void clearRecentTimestamps();

    LiveData<List<Category>> getCategoriesByName();

    LiveData<List<Category>> getShortlistedCategories();

    LiveData<List<Category>> getRecentCategories();

    void insertCategories(Category... categories);

    Item findItem(String categoryId, String countryId);
}
