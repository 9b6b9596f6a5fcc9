/*
 * Persists the chosen country, a share setting and two boolean flags in one private
 * SharedPreferences file. The country and the share setting are stored as JSON strings through the
 * shared Gson provider. Type tokens give Gson the target type on both read and write. Setters use
 * apply(), so the write reaches disk asynchronously while later reads in the same process already
 * see the new value.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.db.entity.SourceModel
import app.db.entity.SettingModel
import com.caldenor.android.utils.MyApplication
import com.google.gson.reflect.TypeToken
import app.net.request.GsonProvider

class PreferenceStore private constructor(context: Context) {
    private val preferences: SharedPreferences

    companion object {

        @Volatile
        private var instance: PreferenceStore = PreferenceStore(MyApplication.getInstance())

        @JvmStatic
        @Synchronized
        fun getInstance(): PreferenceStore {
            return instance
        }
    }

    init {
        this.preferences = context.getSharedPreferences("bulletin_storage_temp", Context.MODE_PRIVATE)
    }

    /**
     * When nothing is stored, a built-in JSON default is parsed instead, so this getter yields a
     * country even before setCountry is first called. NewsRepository relies on it whenever no
     * country is passed.
     */
    val country: SourceModel
        get() {
            val json = preferences.getString(
                "country",
                "{\"id\":1," + "\"image\":\"flag_india.png\"," +
                        "\"name\":\"India\"," + "\"countryId\":\"in\"," + "\"type\":1}"
            )
            return GsonProvider.getInstance()
                .fromJson(
                    GsonProvider.getInstance()
                        .getType(CountryTypeToken()), json
                ) as SourceModel
        }

    fun setCountry(value: SourceModel) {
        preferences.edit()
            .putString(
                "country", GsonProvider.getInstance()
                    .toJson(
                        value,
                        GsonProvider.getInstance().getType(CountryWriteTypeToken())
                    )
            ).apply()
    }

    class CountryTypeToken : TypeToken<SourceModel?>()

    class CountryWriteTypeToken : TypeToken<SourceModel?>()

    /**
     * Defaults to an empty JSON object, so an unset setting parses to a SettingModel with none of
     * its fields taken from stored JSON.
     */
    val shareSetting: SettingModel
        get() {
            val json = preferences.getString("share_setting", "{}")
            return GsonProvider.getInstance()
                .fromJson(
                    GsonProvider.getInstance()
                        .getType(SettingTypeToken()), json
                ) as SettingModel
        }

    fun setShareSetting(value: SettingModel) {
        preferences.edit()
            .putString(
                "share_setting", GsonProvider.getInstance()
                    .toJson(
                        value
                        , GsonProvider.getInstance().getType(SettingWriteTypeToken())
                    )
            ).apply()
    }

    class SettingTypeToken : TypeToken<SettingModel?>()

    class SettingWriteTypeToken : TypeToken<SettingModel?>()

    /**
     * Reads true until setFirstTime(false) has been stored, because the default is true.
     */
    fun isFirstTime(): Boolean {
        return preferences.getBoolean("first_time", true)
    }

    fun setFirstTime(value: Boolean) {
        preferences.edit().putBoolean("first_time", value).apply()
    }

    /**
     * Reads false until setSharedTheme(true) has been stored.
     */
    fun isSharedTheme(): Boolean {
        return preferences.getBoolean("shared theme", false)
    }

    fun setSharedTheme(value: Boolean) {
        preferences.edit().putBoolean("shared theme", value).apply()
    }
}
