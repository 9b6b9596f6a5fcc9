/*
 * Forwards category fetches, subscription changes and clears to the category repository. It caches
 * the two LiveData objects it returns, so the first request fixes which one a caller gets. The
 * subscribe method here drives the repository's shortlist path, not its recent-stamp path.
 */
package app.viewmodel;

import static app.util.validation.Validations.isNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.entity.Category;
import app.news.repo.CategoryRepo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryViewModel extends ViewModel {
    private LiveData<List<Category>> categories;
    private MutableLiveData<List<Category>> categoriesLive;

    public final void fetchPage(int count) {
        CategoryRepo.getInstance().fetchPage(count);
    }

    public final void subscribe(String categoryId, String countryId, boolean active) {
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");
        Intrinsics.checkParameterIsNotNull(countryId, "countryId");
        // The active flag selects updateSubscription's shortlist handling; the repository's own
        // subscribe, which sets the recent stamp, is not used here.
        CategoryRepo.getInstance().updateSubscription(categoryId, countryId, active);
    }

    public final LiveData<List<Category>> observeCategories(int count) {
        // Only the first count is used: a later call with another count returns the query chosen
        // the first time.
        if (isNull(this.categories)) {
            this.categories = CategoryRepo.getInstance().observeCategories(count);
        }
        return this.categories;
    }

    public final MutableLiveData<List<Category>> getCategoriesLive() {
        if (isNull(this.categoriesLive)) {
            CategoryRepo instance = CategoryRepo.getInstance();
            // Throws if the repository accessor returned null.
            Intrinsics.checkExpressionValueIsNotNull(instance, "CategoryRepo.getInstance()");
            this.categoriesLive = instance.getCategories();
        }
        MutableLiveData<List<Category>> result = this.categoriesLive;
        // getCategories creates its object when it is missing, so the shown flow passes this
        // check. throwNpe always throws, and the throw null only ends that path without a return
        // value.
        if (result != null) {
            return result;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void clearRecent() {
        CategoryRepo.getInstance().clearRecent();
    }

    public final void clearShortlist() {
        CategoryRepo.getInstance().clearShortlist();
    }
}
