package app.category.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Category;
import app.db.entity.Item;

import java.util.List;

/**
 * The read methods return Category lists. The insert, delete and find methods take or return Item,
 * except insertPublications, which takes Category.
 */
public interface BookDao {

    void insertBook(Item book);

    void insertBooks(Item... books);

    void deleteBook(Item book);

    void deleteAllBooks();

    void clearCache();

    LiveData<List<Category>> getAllBooks();

    LiveData<List<Category>> getPublications();

    LiveData<List<Category>> getLatestPublications();

    void insertPublications(Category... publications);

    Item findBook(String title, String subtitle);
}
