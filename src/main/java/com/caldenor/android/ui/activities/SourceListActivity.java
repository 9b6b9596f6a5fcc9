/*
 * Shows one of three browse lists, picked once in onCreate from the intent extra, with a toolbar
 * search and a shortlist pane beneath the main list. onCreate reads listType before it sets the
 * layout, toolbar and fragments, because each of those steps switches on it. The main list
 * fragment is looked up in the inflated layout. A second fragment of the same kind, with list type
 * 10, is added into the id_frag_shortlist container. Search text goes to whichever fragment
 * matches the type, and resetting the search clears that filter and shows the shortlist pane
 * again.
 */
package com.caldenor.android.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.fragments.BaseActivity;
import app.ui.base.BaseListener;
import app.util.validation.Validations;
import app.dialog.IconTinter;

import com.caldenor.android.R;
import com.caldenor.android.ui.frags.AuthorFrag;
import com.caldenor.android.ui.frags.CountryFrag;
import com.caldenor.android.ui.frags.SourcesFrag;
import com.caldenor.android.utils.ProgressHelper;

// List type comes in the "11" extra: 3 = sources, 4 = countries, 5 = authors.
public class SourceListActivity extends BaseActivity {
    private SourcesFrag sourcesFrag;
    private CountryFrag countryFrag;
    private AuthorFrag authorFrag;
    private int listType;

    /**
     * Clears the current type's filter by passing an empty query, then makes the shortlist pane
     * visible again. This undoes the GONE set by the first setupSearch callback. Only the fragment
     * field for the current type is ever assigned, so each case touches only that one.
     */
    private void resetSearch() {
        switch (listType) {
            case 3:
                sourcesFrag.search("");
                break;
            case 4:
                this.countryFrag.setQuery("");
                break;
            case 5:
                authorFrag.search("");
                break;
        }
        findViewById(R.id.id_frag_shortlist).setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // While the toolbar search is open, back closes it and resets the list instead of leaving
        // the screen.
        if (IconTinter.getInstance().searchOpen) {
            IconTinter.getInstance().closeSearch(this, R.color.colorLayoutBackground, true);
            resetSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 3, the sources list, when the extra is absent.
        listType = getIntent().getIntExtra("11", 3);

        switch (listType) {
            case 3:
                setContentView(R.layout.activity_source_list);
                break;
            case 4:
                setContentView(R.layout.activity_country_list);
                break;
            case 5:
                setContentView(R.layout.activity_author_list);
                break;
        }

        // These calls come after setContentView because setupToolbar and setupFragments look up
        // views and fragments that exist only in the inflated layout.
        setupToolbar();
        setupViews();
        setupListeners();
        setupFragments();

        new ProgressHelper(this, null).getScrollView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        // The first callback hides the shortlist pane. The second routes each query to the
        // fragment for listType. The third resets the search and returns false.
        IconTinter.getInstance().setupSearch(R.id.id_menu_search,
                this,
                menu,
                view -> findViewById(R.id.id_frag_shortlist).setVisibility(View.GONE),
                query -> {
                    switch (listType) {
                        case 3:
                            sourcesFrag.search(query);
                            break;
                        case 4:
                            countryFrag.setQuery(query);
                            break;
                        case 5:
                            authorFrag.search(query);
                            break;
                    }
                },
                () -> {
                    resetSearch();
                    return false;
                },
                R.color.colorLayoutBackground,
                true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the home arrow included, is treated as back: it closes an open search
        // or else falls through to normal back handling.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupFragments() {
        super.setupFragments();
        switch (listType) {
            case 3: {
                // The main list fragment comes from the layout, so it is looked up by id rather
                // than added. The null check skips the listener when the layout lacks it.
                sourcesFrag = (SourcesFrag) getSupportFragmentManager().findFragmentById(R.id.id_frag_source);
                if (Validations.isNotNull(sourcesFrag)) {
                    // The listener adds nothing beyond BaseListener's own item handling.
                    sourcesFrag.setListener(new BaseListener() {
                        @Override
                        public void onItemEvent(Object item) {
                            super.onItemEvent(item);
                        }
                    });
                }
                FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
                // A new sources fragment with list type 10 goes into the shortlist container,
                // tagged with the shortlist label string.
                fragTransaction.add(R.id.id_frag_shortlist, SourcesFrag.factory.newInstance(10), getString(R.string.string_label_shortlist_source));
                fragTransaction.commit();
                break;
            }
            case 4: {
                this.countryFrag = (CountryFrag) getSupportFragmentManager().findFragmentById(R.id.id_frag_country);
                if (Validations.isNotNull(this.countryFrag)) {
                    this.countryFrag.setListeners(new BaseListener() {
                        @Override
                        public void onItemEvent(Object e) {
                            super.onItemEvent(e);
                        }
                    });
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // As in the sources case, but with a country fragment of type 10 and the country
                // label as tag.
                ft.add(R.id.id_frag_shortlist, CountryFrag.Companion.newInstance(10), getString(R.string.string_label_shortlist_country));
                ft.commit();
                break;
            }
            case 5: {
                this.authorFrag = (AuthorFrag) getSupportFragmentManager().findFragmentById(R.id.id_frag_author);
                if (Validations.isNotNull(this.authorFrag)) {
                    this.authorFrag.setListener(new BaseListener() {
                        @Override
                        public void onItemEvent(Object e) {
                            super.onItemEvent(e);
                        }
                    });
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // As in the sources case, but with an author fragment of type 10 and the author
                // label as tag.
                ft.add(R.id.id_frag_shortlist, AuthorFrag.Companion.newInstance(10), getString(R.string.string_label_shortlist_author));
                ft.commit();
                break;
            }
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The app bar view must become the action bar before IconTinter sets the title on it.
        setSupportActionBar(findViewById(R.id.id_app_bar));

        // Any list type other than 3, 4 or 5 gets no title set here.
        switch (listType) {
            case 3:
                IconTinter.getInstance().setTitle(this, R.string.string_activity_name_explore_sources);
                break;
            case 4:
                IconTinter.getInstance().setTitle(this, R.string.string_activity_name_explore_country);
                break;
            case 5:
                IconTinter.getInstance().setTitle(this, R.string.string_activity_name_explore_authors);
                break;
        }
    }
}
