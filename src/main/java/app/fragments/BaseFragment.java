/*
 * Base fragment that gives empty bodies for its progress, data loading, refresh, visibility,
 * empty-state and error-state callbacks, so subclasses override only the ones they need. When the
 * fragment's view is torn down, it also empties its view cache.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

import app.ui.contract.Copyable;
import app.ui.contract.Explorable;
import app.ui.contract.Progressive;
import app.ui.contract.Updatable;

import java.util.HashMap;

public class BaseFragment extends Fragment implements
        Progressive, Updatable, Copyable, Explorable {

    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The super call comes first, so the framework finishes destroying the view before the
        // cache is emptied.
        clearViewCache();
    }

    public void onShowProgress() {
    }

    public void onHideProgress() {
    }

    public void onLoadData() {
    }

    public void onRefreshData() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onEmptyChanged(boolean isEmpty) {
    }

    public void onShowEmptyState() {
    }

    public void onShowErrorState() {
    }

    /**
     * Does nothing while the map is still null. Otherwise it removes every entry but keeps the map
     * object.
     */
    public void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();
    }
}
