package app.category.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.SourceModel;

import java.util.List;

/**
 * Country queries over SourceModel. getCountriesNow returns a plain list, while the others return
 * LiveData.
 */
public interface CountryDao {

  void insertCountry(SourceModel source);

  void insertCountries(SourceModel... sources);

  void clearCountries();

  LiveData<List<SourceModel>> observeFavourites();

  void clearFavourites();

  List<SourceModel> getCountriesNow();

  LiveData<List<SourceModel>> getCountries();

  LiveData<List<SourceModel>> observeFavouriteCountries();
}
