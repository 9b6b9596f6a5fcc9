/*
 * Shared helper for the action bar and menu. It tints menu icons, sets a screen's title with the
 * up arrow, and wires a SearchView action view to the caller's callbacks. setupSearch must run
 * before closeSearch, because it stores the menu item that closeSearch later clears and collapses.
 * Both methods keep the public searchOpen flag in step with the search box. They also repaint the
 * window background when the colour flag is set.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints menu icons, titles a screen's action bar, and runs the search action view of a list screen.
 */
public final class IconTinter {

    /** What the search box reports as the user types. */
    public interface QueryListener {
        void onQuery(String query);
    }

    /**
     * One instance serves the whole app, so searchOpen and searchItem belong to whichever screen
     * called setupSearch last.
     */
    private static final IconTinter instance = new IconTinter();

    public boolean searchOpen;
    private MenuItem searchItem;

    public static IconTinter getInstance() {
        return instance;
    }

    public void tint(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            // The drawable is mutated before tinting so the colour does not spread to other users
            // of the same icon resource.
            icon = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(icon, color);
            item.setIcon(icon);
        }
    }

    public void setTitle(Activity activity, int title) {
        // Does nothing unless the activity is an AppCompatActivity that has a support action bar.
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) activity).getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Opening the search view calls onOpen, each change of the text onQuery, closing it onClose; while
     * it is open the window takes the given background colour (when colour is true).
     */
    public void setupSearch(int menuItemId, final Activity activity, Menu menu, final View.OnClickListener onOpen,
                            final QueryListener onQuery, final SearchView.OnCloseListener onClose, final int background, final boolean colour) {
        // The item is kept so that closeSearch can reach the same SearchView.
        searchItem = menu.findItem(menuItemId);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnSearchClickListener(view -> {
            searchOpen = true;
            if (colour) activity.getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, background));
            onOpen.onClick(view);
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onQuery.onQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Submit and each text change both reach onQuery, so the caller filters as the
                // user types. Returning true marks the event handled.
                onQuery.onQuery(text);
                return true;
            }
        });
        searchView.setOnCloseListener(() -> {
            searchOpen = false;
            return onClose.onClose();
        });
    }

    public void closeSearch(Activity activity, int background, boolean colour) {
        searchOpen = false;
        // Clears the text without submitting it, then collapses the view. This only happens if
        // setupSearch has stored a SearchView item.
        if (searchItem != null && searchItem.getActionView() instanceof SearchView) {
            ((SearchView) searchItem.getActionView()).setQuery("", false);
            ((SearchView) searchItem.getActionView()).setIconified(true);
        }
        if (colour) activity.getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, background));
    }
}
