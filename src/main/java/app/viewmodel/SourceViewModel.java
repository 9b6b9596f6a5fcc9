/*
 * Thin view model over the source repository. It forwards fetches, saves and clears, and caches
 * each LiveData on first request, so later calls return the same object.
 */
package app.viewmodel;

import static app.util.validation.Validations.isNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.entity.SourceModel;
import app.news.repo.SourceRepo;

import java.util.List;

public class SourceViewModel extends ViewModel {

    private MutableLiveData<List<SourceModel>> sourcesLive;
    private LiveData<List<SourceModel>> sources;

    public void fetchPage(int counter) {
        SourceRepo.getInstance().fetchPage(counter);
    }

    public void saveSource(SourceModel article) {
        // Goes through updateSource, which sets or clears localName according to the model's
        // isShortlist() before the background insert.
        SourceRepo.getInstance().updateSource(article);
    }

    public LiveData<List<SourceModel>> observeSources(int counter) {
        // The first counter fixes the query: observeSources(8) after observeSources(10) still
        // returns the shortlisted sources.
        if (isNull(sources)) {
            this.sources = SourceRepo.getInstance().observeSources(counter);
        }
        return sources;
    }

    public MutableLiveData<List<SourceModel>> getSourcesLive() {
        if (isNull(sourcesLive)) {
            // The repository's shared object, so every SourceViewModel sees the same fetched
            // pages.
            this.sourcesLive = SourceRepo.getInstance().getSources();
        }
        return sourcesLive;
    }

    public void clearRecent() {
        SourceRepo.getInstance().clearRecent();
    }

    public void clearShortlist() {
        SourceRepo.getInstance().clearShortlist();
    }
}
