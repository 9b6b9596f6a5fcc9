/*
 * Declares country operations on SourceModel: batch insert, single update, clearing the recent and
 * shortlist stamps, one direct list read, and LiveData list reads.
 */
package app.category.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.SourceModel;

import java.util.List;

public interface CountryDao {

  void updateCountry(SourceModel source);

  void insertCountries(SourceModel... sources);

  void clearShortlistTimestamps();

  LiveData<List<SourceModel>> observeRecentCountries();

  void clearRecentTimestamps();

  List<SourceModel> getCountriesNow();

  LiveData<List<SourceModel>> getCountries();

  LiveData<List<SourceModel>> observeShortlistedCountries();
}
