/*
 * Keeps login state and a user profile in a private SharedPreferences file. A process-wide
 * instance is created at class load from the application context. saveUser writes profile fields
 * under fixed keys, and getUser reads them back into a new DetailModel, adding a phone value taken
 * from PreferenceStore's country name. clearSession removes every key, then asks the application
 * to refresh its login state.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.db.entity.DetailModel;

import com.caldenor.android.utils.MyApplication;

import common.model.Shortlist;

import java.util.ArrayList;

public final class SessionStore {

    public static final Companion Companion = new Companion();
    /**
     * Created when the class first loads, so MyApplication's context must be available by then.
     * setInstance can replace it, and volatile makes the replacement visible to other threads.
     */
    private static volatile SessionStore instance = new SessionStore(MyApplication.companion.getAppContext());
    private final SharedPreferences prefs;
    /**
     * Holds the editor from the last saveUser call.
     */
    private SharedPreferences.Editor editor;

    public SessionStore(Context context) {
        this.prefs = context.getSharedPreferences("bulletin_storage", Context.MODE_PRIVATE);
    }

    public static final void setInstance(SessionStore store) {
        instance = store;
    }

    public static final SessionStore getInstance() {
        return instance;
    }

    /**
     * This locks on the class, while Companion.getInstance locks on the Companion object.
     */
    public static final synchronized SessionStore getSynchronizedInstance() {
        return instance;
    }

    public final ArrayList<Shortlist> emptyHeaders() {
        return new ArrayList<>();
    }

    @SuppressLint("CommitPrefEdits")
    public final void saveUser(DetailModel userModel) {
        // getUser reverses this exact key-to-field pairing, so saving and then loading restores
        // each field. apply updates the in-memory values at once and writes them to disk in the
        // background.
        this.editor = this.prefs.edit();
        editor.putString("userId", userModel.getNickname());
        editor.putString("email", userModel.getAddress());
        editor.putString("profilePicture", userModel.getRegion());
        editor.putString("name", userModel.getEmail());
        editor.putString("dob", userModel.getCity());
        editor.putString("gender", userModel.getPostalCode());
        editor.apply();
    }

    public final void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("loggedIn", loggedIn).apply();
    }


    public final String getUserId() {
        // Returns the empty string when no user has been saved.
        String from = this.prefs.getString("userId", "");
        if (from == null) {
            throw new NullPointerException();
        }
        return from;
    }

    public final DetailModel getUser() {
        DetailModel   user = new DetailModel();
        user.setNickname(prefs.getString("userId", null));
        String from = prefs.getString("profilePicture", "");
        if (from == null) {
            throw new NullPointerException();
        }
        user.setRegion(from);
        user.setEmail(prefs.getString("name", null));
        from = prefs.getString("email", "");
        if (from == null) {
            throw new NullPointerException();
        }
        user.setAddress(from);
        user.setCity(prefs.getString("dob", null));
        // The gender key falls back to "Male" when it is absent.
        user.setPostalCode(prefs.getString("gender", "Male"));
        // The phone field takes the name of the country that PreferenceStore holds, not a value
        // from this file.
        user.setPhone(PreferenceStore.Companion.getInstance().getCountry().getName());

        return user;
    }

    public final boolean isLoggedIn() {
        return this.prefs.getBoolean("loggedIn", false);
    }

    public final void clearSession() {
        // clear also removes loggedIn, so isLoggedIn returns false afterwards, and refreshLoggedIn
        // already sees the cleared values.
        this.prefs.edit().clear().apply();
        MyApplication.getInstance().refreshLoggedIn();
    }


    public static final class Companion {
        private Companion() {
        }

        public final synchronized SessionStore getInstance() {
            return SessionStore.getInstance();
        }

        public final void setInstance(SessionStore store) {
            SessionStore.setInstance(store);
        }

    }


}
