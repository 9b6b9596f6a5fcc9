/*
 * Lets the user pick a country from a searchable list. Opening the screen also starts SyncService,
 * and the search box feeds its text to a CountryFrag as a query. Choosing an item stores it in
 * PreferenceStore and returns it under extra key "13" with RESULT_OK. Back first clears a
 * non-empty search and leaves the screen only when the search is already empty.
 */
package com.caldenor.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import app.fragments.BaseActivity;
import app.ui.base.BaseListener;
import app.db.entity.SourceModel;
import app.prefs.PreferenceStore;

import com.caldenor.android.R;
import com.caldenor.android.services.get.SyncService;
import com.caldenor.android.ui.frags.CountryFrag;

public final class CountryPickerActivity extends BaseActivity {

    public static final CountryFrag getCountryFragment(CountryPickerActivity activity) {
	return activity.countryFragment;
    }

    public static final EditText getSearchInput(CountryPickerActivity activity) {
	return activity.searchInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.activity_country_picker);
	this.initData();
	// initViews assigns searchInput, which onBackPressed and the clear button rely on; the
	// fragment is added after the listeners are in place.
	this.initViews();
	this.setupListeners();
	this.initFragments();
    }

    @Override
    public void initData() {
	super.initData();
	// Refreshes the local country table; when a sync is already running this does nothing.
	SyncService.start(this);
    }

    @Override
    public void initFragments() {
	super.initFragments();
	this.countryFragment = CountryFrag.Companion.newInstance(4);
	if (this.countryFragment != null) {
	    this.countryFragment.setListeners(new BaseListener() {
		@Override
		public void onItemEvent(Object object) {
		    super.onItemEvent(object);

		    // The clicked item is cast both to SourceModel and to Parcelable, so the list must
		    // deliver SourceModel items that are also Parcelable.
		    PreferenceStore.Companion.getInstance().setCountry((SourceModel) object);
		    CountryPickerActivity.this.setResult(RESULT_OK, new Intent().putExtra("13", (Parcelable) object));
		    CountryPickerActivity.this.finish();
		}
	    });
	}

	FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
	transaction.add(R.id.id_frag_country, this.countryFragment, this.getString(R.string.string_label_country));
	transaction.commit();
    }

    @Override
    public void onBackPressed() {
	// With "fr" typed, for example, the first back clears the box and the second leaves the
	// screen.
	if (this.searchInput.getText().length() > 0) {
	    if (this.searchInput != null) {
		this.searchInput.setText("");
	    }
	} else {
	    super.onBackPressed();
	}

    }

    @Override
    public void setupListeners() {
	super.setupListeners();

	this.findViewById(R.id.id_image_clear).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public final void onClick(View it) {
		if (getSearchInput(CountryPickerActivity.this) != null) {
		    // Clearing the text also fires onTextChanged, which passes an empty query to the
		    // fragment and hides this icon.
		    getSearchInput(CountryPickerActivity.this).setText("");
		}
		CountryPickerActivity.this.findViewById(R.id.id_image_clear).setVisibility(View.GONE);
	    }
	});
	this.findViewById(R.id.id_image_back).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public final void onClick(View it) {
		CountryPickerActivity.this.onBackPressed();
	    }
	});
    }

    @Override
    public void initViews() {
	super.initViews();

	this.searchInput = this.findViewById(R.id.id_edit_search);
	if (this.searchInput != null) {
	    this.searchInput.addTextChangedListener(new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		    CountryFrag frag = getCountryFragment(CountryPickerActivity.this);
		    if (frag != null) {
			// Every change passes the whole current text to the fragment, including an empty
			// string after clearing.
			frag.setQuery(s.toString());
		    }

		    int visibility;
		    // The clear icon shows only while there is text to clear.
		    if (s.length() > 0) {
			visibility = View.VISIBLE;
		    } else {
			visibility = View.GONE;
		    }
		    CountryPickerActivity.this.findViewById(R.id.id_image_clear).setVisibility(visibility);

		}
	    });
	}

    }

    /**
     * Set in initFragments and read by the listeners through the static accessor.
     */
    private CountryFrag countryFragment;
    private EditText searchInput;
}
