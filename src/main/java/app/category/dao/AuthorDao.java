/*
 * Declares the author data access calls: bulk insert, single update, two timestamp-clearing
 * writes, one blocking load and three observable queries, all over Article.
 */
package app.category.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Article;

import java.util.List;

public interface AuthorDao {

    void insertAll(Article... articles);

    void update(Article article);

    void clearShortlistTimestamps();

    LiveData<List<Article>> getShortlistedAuthors();

    LiveData<List<Article>> getRecentAuthors();

    void clearRecentTimestamps();

    List<Article> loadAllAuthors();

    LiveData<List<Article>> getAuthorsByName();
}
