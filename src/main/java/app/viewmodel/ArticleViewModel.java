/*
 * Thin view model over the article repository. It forwards fetches, saves and clears, and caches
 * the LiveData it hands out, so repeated calls return the same object.
 */
package app.viewmodel;

import static app.util.validation.Validations.isNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.entity.Article;
import app.news.repo.ArticleRepo;

import java.util.List;

public class ArticleViewModel extends ViewModel {

    private MutableLiveData<List<Article>> articlesLive;
    private LiveData<List<Article>> articles;

    public void fetchPage(int counter) {
        ArticleRepo.getInstance().fetchPage(counter);
    }

    public void saveArticle(Article article) {
        // Saving from here goes through updateArticle, which sets the shortlist stamp rather than
        // the recent one.
        ArticleRepo.getInstance().updateArticle(article);
    }

    public LiveData<List<Article>> observeArticles(int counter) {
        // Only the first call's counter counts: observeArticles(10) followed by observeArticles(8)
        // still returns the shortlisted query.
        if (isNull(articles)) {
            this.articles = ArticleRepo.getInstance().observeArticles(counter);
        }
        return articles;
    }

    public MutableLiveData<List<Article>> getArticlesLive() {
        if (isNull(articlesLive)) {
            // This is the repository's shared object, so every ArticleViewModel sees the same
            // fetched pages.
            this.articlesLive = ArticleRepo.getInstance().getArticles();
        }
        return articlesLive;
    }

    public void clearRecent() {
        ArticleRepo.getInstance().clearRecent();
    }

    public void clearShortlist() {
        ArticleRepo.getInstance().clearShortlist();
    }
}
